package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.ListPromoActv;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.webview.WebViewGroupPromoActivity;
import com.telralor.mentimunpay.fragments.menu.MyQrcodeDialogPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


/** Jobs 5 and 6, from the dashboard: my VA as a QR code and shared as text; promo banners show their pictures, and they and the promo list open their pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the banners' pictures only with native graphics
public class DashboardQrPromoTest extends ProfileTestBase {

    /** The next activity {@code from} starts of that class, skipping others. */
    static Intent startedOf(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The colour at the centre of v as drawn now. */
    static int centreColour(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void myVaIsShownAsQrCodeAndShared() throws Exception {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        click(s.findViewById(R.id.iv_qrcode));
        MyQrcodeDialogPage qr = (MyQrcodeDialogPage) s.getSupportFragmentManager().findFragmentByTag("MyQrcodeDialogPage");
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.getView().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(POCKET, decoded);

        click(s.findViewById(R.id.share));
        Intent chooser = null;
        while (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = started(s);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Virtual Account ku : " + POCKET));
    }

    /** The dashboard's promo pager (remote config's IS_BANNER_SHOW is on) and its "show all" list open the promo pages. */
    @Test
    public void promoBannerAndPromoListOpenTheGroupPage() {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = s.findViewById(R.id.pager);
        waitFor(() -> s.findViewById(R.id.ll_banner_promo).getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        // the first banner shows its own picture (stubs/server/images/promo/belanja50.png) once it has faded in
        waitFor(() -> centreColour(pager.getChildAt(0)) == 0xFF43A047);
        click(pager.getChildAt(0));
        WebViewGroupPromoActivity page = open(startedOf(s, WebViewGroupPromoActivity.class));
        assertEquals("Diskon belanja 50rb", text(page, R.id.title));

        click(s.findViewById(R.id.show_all));
        ListPromoActv all = open(startedOf(s, ListPromoActv.class));
        RecyclerView list = all.findViewById(R.id.rv_promo);
        waitFor(() -> list.getAdapter() != null);
        click(row(list, 1).findViewById(R.id.bannerID));
        assertEquals(text(row(list, 1), R.id.bannerName),
                startedOf(all, WebViewGroupPromoActivity.class).getStringExtra("NAME_GROUP_PROMO"));
    }
}
