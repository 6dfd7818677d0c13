/*
 * Shows a camera barcode scanner and passes any decoded text to the hosting PaymentOrderActivity's
 * searchOrder. The scanner view is created in onCreateView and added to the bound frame, and the
 * camera runs only between onResume and onPause.
 */
package com.telralor.mentimunpay.fragments.paymentOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PayOrderrQRFragment extends BaseFragment implements ZXingScannerView.ResultHandler {


    FrameLayout llQr;

    private ZXingScannerView scanner;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_pay_order_qr, container, false);
        unbinder = ButterKnife.bind(this, v);

        //Barcode
        scanner = new ZXingScannerView(getActivity());
        // The scanner is added to llQr, so ButterKnife.bind must have run on the line above.
        llQr.addView(scanner);
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_QR_PAYMENT_PAGE");
        return v;
    }



    @Override
    public void onPause() {
        super.onPause();
        scanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        startScanner();
    }


    /**
     * Stopping first lets this be called while the camera already runs; the handler is set before
     * startCamera so that results reach handleResult.
     */
    public void startScanner(){
        scanner.stopCamera();
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    /**
     * The cast requires PaymentOrderActivity as host, and the raw decoded text is used as the
     * order number.
     */
    @Override
    public void handleResult(Result result) {
        ((PaymentOrderActivity)getActivity()).searchOrder(result.getText());
    }
}
