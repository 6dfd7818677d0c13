/*
 * Shows the stored card number as a QR code in a blurred dialog. onCreate reads the number from
 * shared preferences, and onCreateView inflates the layout and binds the loading text and image
 * view. onViewCreated then encodes the number into a bit matrix, draws it into a bitmap and hides
 * the loading text; an encoding failure is logged and closes the dialog. The number must be read
 * in onCreate before onViewCreated encodes it.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class MyQrcodeDialogPage extends SupportBlurDialogFragment {

    TextView tvLoading;
    ImageView ivQrcode;

    private String cardNumber;

    /**
     * Creates a fresh instance and shows it with the class's simple name as the fragment tag.
     */
    public static void show2(FragmentManager fragmentManager) {
        MyQrcodeDialogPage dialog = new MyQrcodeDialogPage();
        dialog.show(fragmentManager, MyQrcodeDialogPage.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, so the title bar
        // is removed here, right after the base dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_myqrcode_dialog, container, false);

        // Fills tvLoading and ivQrcode; onViewCreated dereferences both.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Encoding runs synchronously below. On success the loading text is hidden again within
        // this same call, before the view is first drawn.
        tvLoading.setVisibility(View.VISIBLE);
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // Asks for a 500 by 500 matrix. toBitmap takes its size from whatever matrix comes
            // back, so the bitmap always matches it.
            BitMatrix bitMatrix = writer.encode(cardNumber, BarcodeFormat.QR_CODE, 500, 500);
            Bitmap bitmap = toBitmap(bitMatrix);
            ivQrcode.setImageBitmap(bitmap);
            tvLoading.setVisibility(View.GONE);
        } catch (WriterException e) {
            GlobalLog.logException(e);
            dismiss();
        }
    }

    /**
     * Walks every cell and paints set bits black and unset bits white. For a 500 by 500 matrix
     * that is 250,000 setPixel calls. RGB_565 has no alpha channel and uses two bytes per pixel,
     * which is enough for two colours.
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    /**
     * This flag and the two below tell SupportBlurDialogFragment to blur the action bar as well,
     * to blur with RenderScript, and to dim the background behind the dialog.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

}
