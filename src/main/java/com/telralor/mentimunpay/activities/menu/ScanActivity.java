/*
 * Runs a camera barcode scanner inside llQr and routes each decoded text by its prefix, either to
 * a warung order lookup or to the transfer screen. The scanner view is created in onCreate, its
 * camera is started in onResume and stopped in onPause, and each decode arrives in handleResult. A
 * warung lookup answers through the @Subscribe methods: success opens the payment detail screen
 * for a result, and a failure shows an alert whose positive button restarts scanning. A result
 * code of 212 from the payment screen closes this activity.
 */
package com.telralor.mentimunpay.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.OrderWarungResp;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.squareup.otto.Subscribe;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler, GlobalDialog.GlobalDialogListener{
    /**
     * Created in onCreate and added to llQr, so it exists before onResume first starts the camera.
     */
    private ZXingScannerView scanner;

    Toolbar toolbar;

    TextView title;


    FrameLayout llQr;


    private ApiEtalazeHelper etalazeHelper;

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8.0f);
        }

    }


    /**
     * Receives each decode from the scanner; text matching neither prefix below is logged and
     * scanning resumes (the scanner stops its preview after every decode).
     */
    @Override
    public void handleResult(Result rawResult) {

        GlobalLog.logMessage("ScanActivity", "Contents = " + rawResult.getText() +
                ", Format = " + rawResult.getBarcodeFormat().toString());

        String resultScan = rawResult.getText();

        // "WRNG" codes are warung orders, "821200" codes are account numbers for a transfer
        if (resultScan.startsWith("WRNG")){
            etalazeHelper.searchWarungOrder(resultScan);
        }else if (resultScan.startsWith("821200")) {
            // Opened for a result by the transfer screen: the scanned account goes back as "PhoneNumber".
            if (getCallingActivity() != null) {
                setResult(RESULT_OK, new Intent().putExtra("PhoneNumber", resultScan));
                finish();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("PHONE_NUMBER", resultScan);
            // The whole scanned text, prefix included, goes out as PHONE_NUMBER.
            TransferVaToVaActivity.startWithExtras(this,bundle);
        }else {
            resumeScanning();
        }

    }

    /**
     * Restarts the preview by stopping the camera, registering this activity as handler again and
     * starting the camera; used after an order is found and after the alert's positive button.
     */
    public void resumeScanning() {
        scanner.stopCamera();
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // warung payment finished successfully
            case 212:
                Toast.makeText(ScanActivity.this, "Bayar Warung Sukses", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_scan);
        ButterKnife.bind(this);

        setupToolbar();
        title.setText(getString(R.string.title_bayar_tagihan));

        etalazeHelper = new ApiEtalazeHelper(this);

        scanner = new ZXingScannerView(this);
        llQr.addView(scanner);
    }

    /**
     * Only the SEARCH_WARUNG_ORDER tag is handled; the alert is tagged "SEARCH_ORDER_WARUNG" so
     * onPositive can resume scanning.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        GlobalDialog.dismissDialog();

        switch (failure.getTag()) {
            case SEARCH_WARUNG_ORDER:
                GlobalDialog.dismissDialog();
                GlobalDialog.showAlertDialog(this,
                        getString(R.string.error_connection), "SEARCH_ORDER_WARUNG", this);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item. getItemId()) {
            case android.R.id.home:
                onBackPressed ();
                return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        scanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.setResultHandler(this);
        scanner.startCamera();

        scanner.setAutoFocus(true);
    }

    /**
     * Casts the attached response to OrderWarungResp to show its message, so a failure with this
     * tag must carry that type.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {

        switch (failure.getResponseTag().getRequestTag()) {
            case SEARCH_WARUNG_ORDER:
                GlobalDialog.dismissDialog();
                GlobalDialog.showAlertDialog(this,
                        ((OrderWarungResp) failure.getResponseTag().getData()).getResponseMessage(), "SEARCH_ORDER_WARUNG", this);
                break;

        }
    }

    /**
     * Passes the order as a Parcelable to the payment detail screen; its 212 result is handled in
     * onActivityResult.
     */
    @Subscribe
    public void orderWarungRespSuccess(OrderWarungResp resp) {
        GlobalDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORDER_WARUNG_DATA", resp);
        WarungPaymentDetailActivity.startForResult(this, bundle);
        resumeScanning();
    }

    /**
     * The positive button of either failure alert restarts the camera; other tags do nothing.
     */
    @Override
    public void onPositive(String tag) {
        switch (tag) {
            case "SEARCH_ORDER_WARUNG":

                resumeScanning();
                break;
        }
    }

    @Override
    public void onNegative(String tag) {

    }
}
