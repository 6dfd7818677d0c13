/*
 * Confirms a transfer to another bank: it shows the details passed in the intent, requests an OTP,
 * and submits the transfer once the entered OTP passes validation. The OTP path runs doRequestOtp,
 * then onSuccess for REQUEST_OTP, then startOtpTimer, which listens for three minutes for an SMS
 * to fill editOtp. The transfer path runs doNext, then the Validator, then onValidationSucceeded,
 * then onSuccess or onFailure for TRANSFER_POST. Both request bodies reuse the trxId and
 * securityKey read by loadIntentExtras. Each path closes the kind of dialog its start opened:
 * showLoading pairs with dismissDialog, and showProgressDialog pairs with dismissProgressDialog.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.api.jerukRequest.RequestOtpRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferPostRequest;
import com.telralor.mentimunpay.beans.BankModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.jeruk.RequestOtpReq;
import com.telralor.mentimunpay.beans.jeruk.RequestOtpResp;
import com.telralor.mentimunpay.beans.jeruk.TransferpostReq;
import com.telralor.mentimunpay.beans.jeruk.TransferpostResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.BundleKeyType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class P2PInquiryActivity extends AppCompatActivity implements RequestCallback, Validator.ValidationListener {

    Toolbar toolbar;
    TextView title;
    TextView lblNoRekening;
    TextView lblNameRekening;
    TextView lblBankName;
    TextView lblAmount;
    TextView lblAdminFee;
    TextView lblTotalTransfer;

    Button btnRequesrOtp;
    /**
     * Checked by validator.validate: the OTP must be numeric and at least 6 characters long, or
     * editOtp shows the otp_wrong_format message.
     */
    @Password(min = 6, scheme = Password.Scheme.NUMERIC, messageResId = R.string.otp_wrong_format)
    EditText editOtp;

    LinearLayout lnlTimer;
    RoundCornerProgressBar progressTimer;
    TextView lblTimer;
    TextView lblErrorOtp;

    private String trxId;
    private String securityKey;
    private ArrayList<BankModel.Bank> banks = new ArrayList<>();

    private Validator validator;
    private SmsOTPReceiver smsReceiver;
    private CountDownTimer otpTimer;
    /**
     * Counts timer ticks since the last startOtpTimer, one per second, and drives progressTimer
     * toward its maximum of 180.
     */
    private int elapsedTicks;
    /**
     * Kept as fields so onDestroy can cancel whatever is still pending on either request.
     */
    private RequestOtpRequest otpRequest;
    private TransferPostRequest transferRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_p_to_p_inquiry);

        ButterKnife.bind(this);
        otpRequest = new RequestOtpRequest(this, this);
        transferRequest = new TransferPostRequest(this, this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        setupToolbar();
        loadIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the timer is wrapped so that a failure there is only logged, and both requests
        // are still cancelled.
        try {
            stopOtpTimer();
        }
        catch (Exception ex) {
            GlobalLog.logException(ex);
        }
        otpRequest.cancelRequest();
        transferRequest.cancelRequest();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        title.setText(getString(R.string.transfer_other_bank));
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Can run more than once: after an SMS, on expiry and from onDestroy. smsReceiver is nulled
     * after unregistering, so later calls skip unregisterReceiver, which throws for a receiver
     * that is not registered. Each call also hides the countdown and re-enables the OTP button.
     */
    private void stopOtpTimer() {
        if(otpTimer != null) {
            otpTimer.cancel();
        }
        if(smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if(lnlTimer != null)
            lnlTimer.setVisibility(View.GONE);

        if(btnRequesrOtp != null) {
            btnRequesrOtp.setEnabled(true);
            btnRequesrOtp.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.grey_button,null));
        }
    }

    private void startOtpTimer() {

        // The OTP button stays disabled for the whole countdown, so no second OTP can be requested
        // until stopOtpTimer re-enables it.
        btnRequesrOtp.setEnabled(false);
        btnRequesrOtp.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.grey_button,null));

        lnlTimer.setVisibility(View.VISIBLE);

        // An incoming SMS copies its message text into editOtp and ends the countdown early.
        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel sms) {
                editOtp.setText(sms.getMessage());
                stopOtpTimer();
            }
        });
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);

        elapsedTicks = 0;
        progressTimer.setProgress(elapsedTicks);
        // 180000 ms divided by 1000 gives a maximum of 180, one step per one-second tick.
        progressTimer.setMax((int) 180000L / 1000);

        // Three-minute countdown, ticking once per second
        otpTimer = new CountDownTimer(180000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTicks++;
                progressTimer.setProgress(elapsedTicks);
                // Example: 125000 ms left gives 125 seconds, which is formatted as minutes and
                // seconds "02:05" and inserted into the otp_info string.
                long totalSecond = millisUntilFinished/1000;
                String text = getString(R.string.otp_info);
                String time = String.format("%02d:%02d", totalSecond / 60, totalSecond % 60);
                lblTimer.setText(String.format(text, time));
            }

            @Override
            public void onFinish() {
                // On expiry the receiver is removed, the button is re-enabled and lblErrorOtp is
                // shown, so the user can request a new OTP.
                stopOtpTimer();
                lblErrorOtp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, the labels stay as set in the layout, and trxId and securityKey stay
        // null.
        if(extras != null) {
            lblNoRekening.setText(extras.getString(BundleKeyType.NO_REKENING.toString(), ""));
            lblNameRekening.setText(extras.getString(BundleKeyType.NAMA.toString(), ""));
            lblBankName.setText(extras.getString(BundleKeyType.BANK_NAME.toString(), ""));
            lblAmount.setText(extras.getString(BundleKeyType.AMOUNT.toString(), ""));
            String biayaAdmin=PriceFormatter.formatRupiah(Double.parseDouble(extras.getString(BundleKeyType.ADMIN_FEE.toString(), "0")));
            try {
                lblAdminFee.setText(biayaAdmin);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The total is rebuilt from text. Every non-digit is stripped from the amount
                // extra and from the formatted admin fee, then the two numbers are added; an
                // amount of "50.000" becomes 50000. A parse failure leaves lblTotalTransfer
                // unchanged.
                double amount = Double.parseDouble(extras.getString(BundleKeyType.AMOUNT.toString(), "0").replaceAll("[^0-9]",""));
                GlobalLog.logMessage("amount", amount+"");


                double adminFee = Double.parseDouble(biayaAdmin.replaceAll("[^0-9]",""));
                GlobalLog.logMessage("adminFee", adminFee+"");

                double totalTransfer = amount + adminFee;
                GlobalLog.logMessage("total", totalTransfer+"");
                lblTotalTransfer.setText(PriceFormatter.formatRupiah(totalTransfer));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both default to an empty string when absent, and are sent unchanged in the OTP and
            // transfer requests.
            trxId = extras.getString(BundleKeyType.TRXID.toString(),"");
            securityKey = extras.getString(BundleKeyType.SECURITYKEY.toString(),"");
        }
    }

    /**
     * The progress dialog opens before validation. On success it stays open through the transfer
     * call; otherwise onValidationFailed closes it.
     */
    public void doNext() {
        GlobalDialog.showProgressDialog(this);
        validator.validate();
    }

    public void doRequestOtp() {
        GlobalDialog.showLoading(this);
        otpRequest.requestOtp(buildOtpRequest());
    }

    @Override
    public void onValidationSucceeded() {
        transferRequest.submitTransferPost(buildTransferRequest());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Messages are shown only on EditText fields; errors on other view types are dropped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setError(message);
            }
        }
        GlobalDialog.dismissProgressDialog();
    }

    /**
     * The card number is read from shared preferences at call time, while trxId and securityKey
     * come from the intent.
     */
    public RequestOtpReq buildOtpRequest() {
        RequestOtpReq request = new RequestOtpReq();
        request.setTrxId(trxId);
        request.setSecurityKey(securityKey);
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        return request;
    }

    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable result) {
        // The tag tells which request answered, so each case closes the dialog that its own
        // request opened.
        switch (tag){
            case REQUEST_OTP:
                GlobalDialog.dismissDialog();
                startOtpTimer();
                break;
            case TRANSFER_POST:
                GlobalDialog.dismissProgressDialog();
                showSuccessDialog((TransferpostResp) result);
                break;
        }
    }

    /**
     * The OTP is sent exactly as typed, since validation has already run when
     * onValidationSucceeded builds this; the processing code is a fixed literal.
     */
    public TransferpostReq buildTransferRequest() {
        TransferpostReq request = new TransferpostReq();
        request.setTrxId(trxId);
        request.setSecurityKey(securityKey);
        request.setOtp(editOtp.getText().toString());
        request.setIssuer("821200");
        return request;
    }

    public void showSuccessDialog(TransferpostResp resp) {
        MaterialDialog.Builder builder=new MaterialDialog.Builder(this);
        builder.customView(R.layout.d_transfer_bank_succes, true);
        builder.cancelable(false);
        final MaterialDialog dialog=builder.show();
        View view = dialog.getCustomView();
        // The reference number from the transfer response is shown in the dialog's custom layout.
        TextView tv_ref_number = (TextView) view.findViewById(R.id.tv_ref_number);
        tv_ref_number.setText(resp.getRefNo());
        Button b_ok = (Button) view.findViewById(R.id.b_ok);
        // OK is the close path wired here. It dismisses the dialog, returns GenericConstantValue.DEFAULT_VERSION_FLAG
        // to the caller (the result code P2PActivity.onActivityResult checks for), and finishes
        // this screen.
        b_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(GenericConstantValue.DEFAULT_VERSION_FLAG);
                finish();
            }
        });
    }

    @Override
    public void onFailure(VolleyRequestTag tag, Serializable result) {
        switch (tag){
            case REQUEST_OTP:
                GlobalDialog.dismissDialog();
                // The failure payload is cast to its request's response type, and
                // P2PType.getErrorMessage turns it into the text shown.
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((RequestOtpResp) result));
                break;
            case TRANSFER_POST:
                GlobalDialog.dismissProgressDialog();
                final TransferpostResp resp = (TransferpostResp) result;
                GlobalDialog.showAlertDialog(this, P2PType.getErrorMessage(resp), "", new GlobalDialog.GlobalDialogListener() {
                    @Override
                    public void onPositive(String tag) {
                        // After the alert is confirmed, the screen closes only when the first
                        // error code is 58 or 52. Any other code keeps it open for another
                        // attempt, and an empty or null errors list throws inside the try and is
                        // only printed.
                        try {
                            if("58".equalsIgnoreCase(resp.getErrors().get(0).getCode()) ||
                                    "52".equalsIgnoreCase(resp.getErrors().get(0).getCode()))
                           finish();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNegative(String tag) {
                    }
                });
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        // A connection failure shows the same error_connection message for either request, after
        // closing that request's dialog.
        switch (tag){
            case REQUEST_OTP:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TRANSFER_POST:
                GlobalDialog.dismissProgressDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

}
