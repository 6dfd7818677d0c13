/*
 * Shows a non-cancelable dialog that confirms a FIF bill payment, asks for an OTP and sends the
 * payment. showDialog registers with the Otto bus, inflates the views and starts a countdown plus
 * an SMS receiver that fills in the OTP. Pressing pay runs Saripaar validation on the OTP field;
 * on success a PaymentFIFRequest is built from the check response and stored preferences and then
 * sent. Results come back as bus events to the @Subscribe methods, and the caller hears the
 * outcome through PaymentFIFListener. A Realm OTP counter keyed by FIFPAYMENT limits resends and
 * is cleared after a "00" payment. showDialog must run before any other method, because every view
 * field stays null until then.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFPaymentMethodRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.OtpRetryResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Handles its own button clicks, Saripaar validation callbacks and GlobalDialog alert callbacks,
 * so alerts shown with this as listener route back into onPositive.
 */
public class PaymentFIFConfirmationDialog implements View.OnClickListener, Validator.ValidationListener, GlobalDialog.GlobalDialogListener{
    @Inject
    Bus bus;
    @Inject
    RealmHelper realmHelper;

    private TextView contractText, amountText;
    /**
     * Saripaar scans this object for annotated fields, so this rule is the only check made before
     * paying.
     */
    @NotEmpty(message = "OTP must be filled")
    private EditText otpEditText;
    private Button payButton, cancelButton, retryButton;
    private CheckBox saveCheckBox;
    private LinearLayout favoriteLayout,timerLayout;
    private RoundCornerProgressBar timerProgressBar;
    private TextView timerLabel;
    private SmsOTPReceiver smsReceiver;
    private CountDownTimer countDownTimer;
    /**
     * Counts elapsed one-second ticks to drive the progress bar; startTimer resets it to zero.
     */
    private int tickCount;
    private MaterialDialog dialog;
    private boolean hideFavorite=false;

    private PaymentFIFListener listener;
    private CheckBillerFIFResponse checkResponse;
    private String customerId, productCode;
    private Context context;
    private Validator validator;

    private BillerFIFPaymentMethodRequest paymentMethodRequest;
    private ApiEtalazeHelper apiHelper;


    /**
     * hideFavorite hides the save-as-favorite row. checkResponse supplies the contract number,
     * amount and other request fields.
     */
    public PaymentFIFConfirmationDialog(Context context, String customerId, String productCode, CheckBillerFIFResponse checkResponse, PaymentFIFListener listener,boolean hideFavorite){
        this.context = context;
        this.listener = listener;
        this.customerId = customerId;
        this.productCode = productCode;
        this.checkResponse = checkResponse;
        this.hideFavorite=hideFavorite;
        // Passing this makes the validator read the @NotEmpty annotation on otpEditText; results
        // arrive in onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        paymentMethodRequest = new BillerFIFPaymentMethodRequest(context);
        apiHelper = new ApiEtalazeHelper(context);
        // Fills bus and realmHelper; both stay null until this call.
        MentimunPayController.getInstance().getApplicationComponent().inject(PaymentFIFConfirmationDialog.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_pay:
                // Stays disabled until a bus handler or a validation failure re-enables it, which
                // blocks double submission.
                payButton.setEnabled(false);
                validator.validate();
                break;
            case R.id.b_cancel:
                // cancelling is ignored while still waiting for the OTP SMS
                if (isOtpReceiverActive()){
                    return;
                }

                // With no counter record the cancel button does nothing; with one, the confirm
                // text shows the attempt count and only the positive choice closes the dialog.
                OtpCounterModel otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.FIFPAYMENT.toString());
                if (otpCounterModel != null){
                    GlobalDialog.showConfirmDialog(context,
                            String.format(context.getString(R.string.otp_confirmation_close),otpCounterModel.getAttemptCount()),
                            "",
                            new GlobalDialog.GlobalDialogListener() {
                                @Override
                                public void onPositive(String tag) {
                                    dismissDialog();
                                    listener.onDismissed();
                                }

                                @Override
                                public void onNegative(String tag) {

                                }
                            });
                }
                break;
            case R.id.btnRetry:
                // Once the counter limit is reached no resend is sent and only a message is shown.
                boolean max = GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.FIFPAYMENT.toString());
                if (max) {
                    GlobalDialog.showMessage(context, context.getString(R.string.error_otp_maxs));
                    break;
                }
                GlobalDialog.showLoading(context);
                // The outcome comes back as a ResponseSuccess, ResponseFailure or NetworkFailure
                // tagged OTP_RETRY.
                apiHelper.resendTopupOtp(customerId,realmHelper.getTokenMpr());
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure){
        // Both tags close the loading dialog and show an alert tagged "FAILURE". Confirming that
        // alert closes this dialog through onPositive.
        payButton.setEnabled(true);
        switch (networkFailure.getTag()){
            case OTP_RETRY:
                GlobalDialog.dismissDialog();
                GlobalDialog.showAlertDialog(context, context.getString(R.string.error_connection), "FAILURE", this);
                break;
            case FIF_PAY:
                GlobalDialog.dismissDialog();
                GlobalDialog.showAlertDialog(context, context.getString(R.string.error_connection), "FAILURE", this);
                break;
        }
    }

    @Subscribe
    public void onPaymentFIFResponse(PaymentFIFResponse paymentResponse){
        payButton.setEnabled(true);
        GlobalDialog.dismissDialog();
        try {
            // A null response code throws here and falls to the catch, which shows the connection
            // error instead.
            if (paymentResponse.getResponCode().equalsIgnoreCase("00")) {
                // Deleting the record resets the resend count, so a later payment starts from no
                // attempts.
                realmHelper.deleteOtpCounter(OtpCounterType.FIFPAYMENT.toString());
                // The favorite flag is read from the checkbox before the dialog is dismissed.
                listener.onPaymentSuccess(paymentResponse, saveCheckBox.isChecked());
                dismissDialog();
            } else if ("15".equalsIgnoreCase(paymentResponse.getResponCode())) {
                String message = context.getString(R.string.error_query_data_d_fif);
                GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
            } else if ("17".equalsIgnoreCase(paymentResponse.getResponCode())) {
                String message = context.getString(R.string.tidak_terproses);
                GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
            } else if ("22".equalsIgnoreCase(paymentResponse.getResponCode())) {
                String message = context.getString(R.string.error_last_payment_fif);
                GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
            } else {
                String message = context.getString(R.string.tidak_terproses)+"\ncode :  "+paymentResponse.getResponCode();
                GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
            }
        }catch (Exception e){
            GlobalDialog.showAlertDialog(context, context.getString(R.string.error_connection), "FAILURE", this);
        }
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess){
        payButton.setEnabled(true);
        switch (responseSuccess.getResponseTag().getRequestTag()){
            case OTP_RETRY:
                GlobalDialog.dismissDialog();
                // The counter is incremented only after the server accepts the resend. Retry is
                // visible only after onFinish, which has already unregistered the previous
                // receiver, so startTimer can register a fresh one.
                realmHelper.incrementOtpCounter(OtpCounterType.FIFPAYMENT.toString());
                startTimer();
                updateResendButton();
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure){
        payButton.setEnabled(true);
        switch (responseFailure.getResponseTag().getRequestTag()){
            case OTP_RETRY:
                GlobalDialog.dismissDialog();
                // For OTP_RETRY failures the tag data is expected to be an OtpRetryResp; its
                // message is shown as it is.
                OtpRetryResp otpRetryResp = (OtpRetryResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(context, otpRetryResp.getMessage());
                break;
            case FIF_PAY:
                GlobalDialog.dismissDialog();
                PaymentFIFResponse paymentResponse = (PaymentFIFResponse) responseFailure.getResponseTag().getData();
                try {
                    // An invalid OTP only shows a message and keeps this dialog open, so the user
                    // can enter the code again.
                    if (JerukCode.INVALID_OTP.toString().equals(paymentResponse.getCode())) {
                        GlobalDialog.showMessage(context, P2PType.getErrorMessage(paymentResponse.getCode()));
                    } else if (JerukCode.FIF_MORE_3_time.toString().equals(paymentResponse.getCode())) {
                        String message = P2PType.getErrorMessage(paymentResponse.getCode());
                        // Both buttons close this dialog and notify the listener; the positive one
                        // also opens the guide page in WebViewActivity first.
                        GlobalDialog.showCustomConfirmDialog(context, message, "", "Info", "Mengerti", new GlobalDialog.GlobalDialogListener() {
                            @Override
                            public void onPositive(String tag) {
                                WebViewActivity.start(context,"https://help.example/fif-guide/index.html", WebviewType.FIF_MORE_3_TIMES.toString());
                                dismissDialog();
                                listener.onDismissed();
                            }

                            @Override
                            public void onNegative(String tag) {
                                dismissDialog();
                                listener.onDismissed();
                            }
                        });
                    } else {
                        String message = P2PType.getErrorMessage(paymentResponse.getCode());
                        GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
                    }
                }
                catch (Exception e){
                    // Any exception while matching codes still ends in an alert tagged "FAILURE",
                    // which closes the dialog when confirmed.
                    String message = P2PType.getErrorMessage(paymentResponse.getCode());
                    GlobalDialog.showAlertDialog(context, message, "FAILURE", this);
                }
                break;
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Only EditText views get an inline error; the collated message joins every failed rule
        // for that view.
        for (ValidationError error : list) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(context);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
        payButton.setEnabled(true);
    }

    @Override
    public void onValidationSucceeded() {
        // The loading dialog is closed by whichever bus handler receives the payment result.
        GlobalDialog.showLoadingDialog(context, context.getString(R.string.pd_processing_transaction_request));
        paymentMethodRequest.pay(buildPaymentRequest());
    }

    private boolean isOtpReceiverActive(){
        // A non-null receiver means it is registered. stopTimer unregisters it and nulls this
        // field.
        return smsReceiver != null;
    }

    /**
     * Runs after an SMS arrives, after the countdown ends and on any dialog dismissal. The null
     * checks make a repeat call skip unregistering a receiver that is already gone.
     */
    private void stopTimer(){
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        if (smsReceiver != null){
            context.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (timerLayout != null){
            timerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides retry while the countdown runs; only onFinish shows it again, so an SMS that arrives
     * early leaves retry hidden.
     */
    private void startTimer(){
        timerLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel smsOTPModel) {
                otpEditText.setText(smsOTPModel.getMessage());
                stopTimer();
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        // Any SMS broadcast reaches the receiver; SmsOTPReceiver decides what reaches
        // onSmsOTPReceived.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        context.registerReceiver(smsReceiver, intentFilter);

        tickCount=0;
        long timerDura1 = GenericConstantValue.TIMEOUT_MS;
        timerProgressBar.setProgress(tickCount);
        // The bar counts whole seconds, so a 60000 ms timeout gives a maximum of 60 that one tick
        // per second fills.
        timerProgressBar.setMax((int) timerDura1 /1000);


        countDownTimer = new CountDownTimer(timerDura1, 1000) {
            @Override
            public void onFinish() {
                stopTimer();
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millis) {
                tickCount++;
                timerProgressBar.setProgress(tickCount);
                // The label shows the remaining time as mm:ss; for example 95000 ms left gives 95
                // s, so 95/60=1 and 95%60=35, shown as "01:35".
                long secondsUntilFinished = millis / 1000;
                String templateString = context.getString(R.string.otp_info);
                String timer = String.format("%02d:%02d",
                        secondsUntilFinished / 60,
                        secondsUntilFinished % 60);
                timerLabel.setText(String.format(templateString, timer));
            }
        };

        countDownTimer.start();
    }

    /**
     * Otto throws IllegalArgumentException when unregistering an object that is not registered, so
     * a second call is caught here. Dismissing the dialog fires the dismiss listener, which runs
     * stopTimer.
     */
    public void dismissDialog(){
        try {
            bus.unregister(this);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Reads the OTP from the field, so it needs showDialog to have run. The transaction id is the
     * customerId and the security key is productCode; the update date is formatted as day, short
     * month name and four-digit year in the default locale.
     */
    public PaymentFIFRequest buildPaymentRequest(){
        PaymentFIFRequest request = new PaymentFIFRequest();
        request.setCaCode(checkResponse.getVcaCode());
        request.setAmount(checkResponse.getVtagihan());
        request.setTrxId(customerId);
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setContractNo(checkResponse.getVcontractNo());
        request.setSecurityKey(productCode);
        request.setTerminalId("01");
        request.setVupdatedate(DateTimeFormat.forPattern("dd-MMM-yyyy").print(new DateTime()));
        request.setVnomortandaterima("00");
        request.setOtp(otpEditText.getText().toString());
        request.setCode("FIF");
        request.setPhoneNo(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setCustPhoneNo(checkResponse.getCustPhoneNo());
        return request;
    }

    /**
     * The button text shows the attempts used out of the OTP_MAX stored in preferences. With no
     * counter record the text is left unchanged.
     */
    public void updateResendButton(){
        OtpCounterModel otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.FIFPAYMENT.toString());
        if (otpCounterModel != null){
            int max = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_MAX);
            retryButton.setText(String.format(context.getString(R.string.resend_otp_format),otpCounterModel.getAttemptCount(),max));
        }
    }

    /**
     * Registers with the bus before the views exist, so events that arrive early would reach null
     * views.
     */
    public void showDialog(){
        try {
            bus.register(this);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
        String amount = checkResponse.getVtagihan();
        try {
            // If the amount does not parse as a number, the raw string from the check response is
            // shown instead.
            amount = PriceFormatter.formatRupiah(Double.parseDouble(amount));
        }catch (Exception e){
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.f_payment_fif_confirmation_dialog, false);
        // Back and outside taps cannot close the dialog, so it closes only through dismissDialog.
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        dialog = builder.show();
        View inflatedView = dialog.getCustomView();
        amountText = (TextView) inflatedView.findViewById(R.id.tv_amount);
        contractText = (TextView) inflatedView.findViewById(R.id.tv_contract);
        otpEditText = (EditText) inflatedView.findViewById(R.id.et_otp);
        payButton = (Button) inflatedView.findViewById(R.id.b_pay);
        cancelButton = (Button) inflatedView.findViewById(R.id.b_cancel);
        retryButton =(Button) inflatedView.findViewById(R.id.btnRetry);
        timerLayout = (LinearLayout) inflatedView.findViewById(R.id.lnl_timer);
        timerLabel = (TextView) inflatedView.findViewById(R.id.lbl_timer);
        timerProgressBar = (RoundCornerProgressBar)inflatedView.findViewById(R.id.progress_timer);
        saveCheckBox = (CheckBox) inflatedView.findViewById(R.id.checkSimpan);
        favoriteLayout = (LinearLayout) inflatedView.findViewById(R.id.lnlFavorite);
        if(hideFavorite){
            favoriteLayout.setVisibility(View.GONE);
        }

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        contractText.setText(checkResponse.getVcontractNo());
        amountText.setText(amount);

        // The OTP countdown and SMS listening start as soon as the dialog opens.
        startTimer();
        updateResendButton();

        // Makes sure the timer and receiver stop however the dialog is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopTimer();
            }
        });
    }

    @Override
    public void onPositive(String tag) {
        switch (tag){
            case "FAILURE":
                dismissDialog();
                listener.onDismissed();
                break;
        }
    }

    @Override
    public void onNegative(String tag) {
    }

    /**
     * onPaymentSuccess fires only for response code "00". onDismissed fires when the dialog closes
     * without a successful payment.
     */
    public interface PaymentFIFListener{
        void onPaymentSuccess(PaymentFIFResponse response, boolean saveAsFavorite);

        void onDismissed();
    }
}
