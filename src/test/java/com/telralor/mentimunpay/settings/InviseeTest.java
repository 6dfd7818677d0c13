/*
 * Opens the Invisee web page from the settings screen and checks the URL it loads, how its
 * `WebViewClient` routes each kind of link, and how an image picked from the gallery comes back
 * into the page. The single test is one chain: each step reuses the page, the `WebView` and the
 * client from the step before, and `nextStarted()` consumes started activities in order. `setUp`
 * creates an upgraded wallet, and `tearDown` closes all activities.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.manager.NgobrolManager;
import com.telralor.mentimunpay.activities.menu.InviseeWebviewActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.Store;
import stubserver.Wallet;

/** The mutual-fund (Invisee) page, opened from the settings' "update profile" row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked image is decoded and encoded for real
public class InviseeTest {
    static final String PHONE = "081234567103";

    private ActivityController<StartActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Tono Wijaya", "tono@mail.example");
        Wallet.upgrade(PHONE);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /**
     * Each call removes one entry from the application's queue of started activities and returns
     * null when it is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageOpensWithTheUsersDataAndLinksGoWhereTheCodeSendsThem() {
        dashboard = Steps.open(Steps.login(PHONE));
        // The URL below expects `agentId=0`, so the test waits until the role menu has stored that
        // agent id.
        Steps.waitFor("role menu", () -> SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID) == 0);
        shadowOf(dashboard.get()).clickMenuItem(R.id.menu_setting);
        Activity settings = Steps.next(dashboard.get());
        Steps.click(settings, R.id.ll_update_profile_tabungan);
        Activity page = Steps.next(settings);
        assertTrue(page instanceof InviseeWebviewActivity);

        WebView web = page.findViewById(R.id.webview);
        // The last loaded URL is the page address the screen built at creation.
        String url = shadowOf(web).getLastLoadedUrl();
        Store.User user = Store.user(PHONE);
        // The e-mail is URL-encoded, with "@" becoming "%40". `version` is fixed at 88, and
        // `deviceId` is read from the same preferences the screen uses. The token after `token=`
        // is checked separately because it changes.
        String expected = "https://www.webstore.example/mpay_reksa_dana?userId=" + user.userId + "&agentId=0&email=tono%40mail.example"
                + "&securityKey=" + Wallet.securityKey(PHONE, Steps.PIN) + "&customerId=" + user.customerId
                + "&pocket=" + Wallet.pocketOf(PHONE) + "&phoneNo=" + PHONE + "&version=88&deviceId="
                + SharedPreferencesHelper.getString(SharedPreferencesKey.DEVICE_ID) + "&token=";
        assertTrue(url, url.startsWith(expected));
        // The token tail is 32 lowercase hex characters, a dash, the user id and two digits from
        // 00 to 49, then `openUpdatePage=1`. For user id 12 an ending could be
        // "-1237&openUpdatePage=1".
        assertTrue(url, url.substring(expected.length()).matches("[0-9a-f]{32}-" + user.userId + "[0-4][0-9]&openUpdatePage=1"));

        // The client is called directly, so each link's routing is tested without loading
        // anything.
        WebViewClient client = shadowOf(web).getWebViewClient();
        Steps.startedClasses();
        // Returning false lets the `WebView` load the link itself, and nothing is started.
        assertFalse("web links stay in the page", client.shouldOverrideUrlLoading(web, "https://www.webstore.example/reksadana/produk"));
        assertNull(nextStarted());

        // Call permission is granted first so that the tel link is handed to a view intent
        // carrying the same number.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0215550100"));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:0215550100"), call.getData());

        // A mailto link starts an intent that carries the `SENDTO` intent in `EXTRA_INTENT`, as a
        // chooser does.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:cs@mail.example"));
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:cs@mail.example"), mail.getData());

        // The `TOP_UP` action opens `WebViewActivity` on the help URL, formatted with the pocket
        // and false.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://mpay#scheme=intent;package=com.telralor.mentimunpay;action=TOP_UP"));
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The expected URL is built with the same format string the app uses, so only the
        // arguments are under test.
        assertEquals(String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), Wallet.pocketOf(PHONE), false), help.getStringExtra("URL"));
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://mpay#scheme=intent;package=com.telralor.mentimunpay;action=HOME"));
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The chat link goes to `NgobrolManager` with the link's action passed as
        // `NGOBROL_ACTION`.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://mngobrol#package=com.mentimun.ngobrol.LaunchActivity;action=CHAT"));
        Intent chat = nextStarted();
        assertEquals(NgobrolManager.class.getName(), chat.getComponent().getClassName());
        assertEquals("CHAT", chat.getStringExtra("NGOBROL_ACTION"));

        // the page asks for an image, the user picks one from the gallery, and the page gets it
        // back as one unbroken Base64 string
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        // A 600 by 600 single-colour bitmap is compressed to PNG and served from a content URI as
        // the gallery's pick.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The registered stream is read once, so the image can be picked only once in this test.
        shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((InviseeWebviewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("mpayBillerJs")).openCamera();
        // The page's `openCamera` call offers a choice, and "Galeri" opens the gallery for a
        // result.
        Steps.choose("Galeri");
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        // The gallery is started with this request code.
        assertEquals(89, gallery.requestCode);
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The page receives the image through a `javascript:` URL loaded into the same `WebView`.
        Steps.waitFor("the image sent to the page", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:displayPickedImage"));
        String shown = shadowOf(web).getLastLoadedUrl();
        // Only Base64 characters and trailing padding may appear between the quotes, so any line
        // break inside the data fails the match.
        assertTrue(shown, shown.matches("javascript:displayPickedImage\\('[A-Za-z0-9+/]+=*'\\)"));
        // `"javascript:displayPickedImage('"` is 31 characters long, and the trailing `"')"` takes
        // the last two, so this substring is the Base64 text alone.
        byte[] jpeg = Base64.decode(shown.substring(31, shown.length() - 2), Base64.DEFAULT);
        // The bytes start with 0xFF 0xD8, the JPEG start marker, so the PNG that was picked comes
        // back re-encoded as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }
}
