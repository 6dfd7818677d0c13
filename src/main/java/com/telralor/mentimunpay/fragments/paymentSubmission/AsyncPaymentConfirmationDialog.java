/*
 * Confirms a pending payment with an SMS one-time password inside a title-less blurred dialog. On
 * creation it reads the order id, transaction id, amount and installment flag from its arguments.
 * It then starts a countdown that listens for an incoming SMS to fill the OTP field, and shows a
 * retry button once the countdown ends. Pay runs the Validator and, when that passes, sends the
 * order, transaction, security key and OTP through payRequest; the results arrive as bus events
 * handled by the @Subscribe methods. OTP resend attempts are counted under the ORDERPAYMENT key
 * through realmHelper, and that count gates retrying, labels the retry button and controls
 * closing.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.EtalazePayWithMPayMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.util.List;

public class AsyncPaymentConfirmationDialog extends CustomBlurDialogFragment implements Validator.ValidationListener {

    /**
     * View fields stay package-private so AsyncPaymentConfirmationDialog_ViewBinding can assign
     * them from the layout and set them back to null when unbinding.
     */
    TextView tvAmount;
    /**
     * This is the only Saripaar rule here: an empty OTP makes validation fail and shows
     * otp_wrong_format on this field, and no payment is sent.
     */
    @NotEmpty(messageResId = R.string.otp_wrong_format)
    EditText etOtp;
    Button btnRetry;
    LinearLayout lnlTimer;
    TextView lblTimer;
    RoundCornerProgressBar progressTimer;

    private Validator validator;
    /**
     * Set just before the receiver is registered and nulled right after it is unregistered; cancel
     * refuses to close the dialog while it is set.
     */
    private SmsOTPReceiver smsReceiver;
    private CountDownTimer otpTimer;
    private PaymentSubmissionCallbacks callbacks;
    /**
     * Rebuilt on each successful payment before it is handed to the activity callbacks.
     */
    private Bundle resultBundle;
    private long orderId;
    private String trxId;
    private double amount;
    private boolean installment;
    /**
     * Counts ticks since the last startOtpTimer, which resets it to 0; it is drawn as the progress
     * bar value.
     */
    private int timerProgress;
    private ApiEtalazeHelper apiHelper;

    /**
     * Created once in onCreate with the installment flag, and its cancelRequest is called in
     * onDestroy.
     */
    private EtalazePayWithMPayMethodRequest payRequest;

    /**
     * Reads the OTP straight from etOtp, so this must run while the views are bound; the numeric
     * order id is sent as text, e.g. 1057 becomes "1057".
     */
    private EtalazePayWithMPayReq buildPayRequest() {
        EtalazePayWithMPayReq payReq = new EtalazePayWithMPayReq();
        payReq.setOrderId(orderId + "");
        payReq.setTrxId(trxId);
        payReq.setSecurityKey(realmHelper.getSecurityKey());
        payReq.setOtp(etOtp.getText().toString());
        return payReq;
    }

    private boolean hasSmsReceiver() {
        return smsReceiver != null;
    }

    /**
     * Can run more than once because every step is guarded. smsReceiver is nulled after
     * unregistering because unregistering the same receiver twice throws IllegalArgumentException,
     * and lnlTimer is checked because unbinding nulls the view fields.
     */
    private void stopOtpTimer() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        if (hasSmsReceiver()) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (lnlTimer != null) {
            lnlTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Retry is hidden while counting and only onFinish makes it visible again, so a new resend can
     * only be requested after a countdown runs out.
     */
    private void startOtpTimer() {
        this.lnlTimer.setVisibility(View.VISIBLE);
        this.btnRetry.setVisibility(View.GONE);
        // An arriving OTP SMS fills the field and stops the countdown, which also unregisters this
        // receiver and so allows cancel.
        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel smsOtp) {
                etOtp.setText(smsOtp.getMessage());
                stopOtpTimer();
            }
        });
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Registered on the activity, so stopOtpTimer must unregister it from that same activity.
        getActivity().registerReceiver(smsReceiver, intentFilter);

        timerProgress = 0;
        long countdown = GenericConstantValue.TIMEOUT_MS;
        progressTimer.setProgress(timerProgress);
        // The max is the countdown in whole seconds and the timer ticks once per second, so each
        // tick moves the bar one step; a 120000 ms timeout gives a max of 120.
        progressTimer.setMax((int) countdown / 1000);

        otpTimer = new CountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long duration) {
                timerProgress++;
                progressTimer.setProgress(timerProgress);
                // The remaining time is split into minutes and seconds for the label, e.g. 95000
                // ms left gives 95 s, shown as 01:35 inside the otp_info template.
                long minuteDuration = (duration / 1000) / 60;
                long secondDuration = (duration / 1000) % 60;
                String timerTemplate = getString(R.string.otp_info);
                timerTemplate = String.format(timerTemplate, String.format("%02d:%02d", minuteDuration, secondDuration));
                lblTimer.setText(timerTemplate);
            }

            @Override
            public void onFinish() {
                // When time runs out the SMS receiver is dropped and the retry button appears.
                stopOtpTimer();
                btnRetry.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The hosting activity must implement PaymentSubmissionCallbacks, otherwise this cast
        // throws ClassCastException.
        callbacks = (PaymentSubmissionCallbacks) getActivity();
        resultBundle = new Bundle();
        // Arguments must be present; missing keys fall back to order 0, an empty trxId, amount 0
        // and a non-installment payment.
        orderId = getArguments().getLong("orderId", 0);
        trxId = getArguments().getString("trxId", "");
        amount = getArguments().getDouble("amount", 0);
        installment = getArguments().getBoolean("installment", false);
        payRequest = new EtalazePayWithMPayMethodRequest(getActivity(), null, installment);
        apiHelper = new ApiEtalazeHelper(getActivity());
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog's content is set, which is why it sits here
        // rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_with_mentimunpay_confirmation_dialog, container, false);
        // Views must be bound before the amount label and the timer touch them.
        unbinder = ButterKnife.bind(this, view);
        tvAmount.setText(getString(R.string.total_amount_id) + PriceFormatter.formatRupiah(amount));
        // The countdown and SMS listener start as soon as the view exists, and the retry label
        // takes any stored attempt count.
        startOtpTimer();
        updateRetryButton();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pay call through payRequest, then stops the countdown and unregisters the
        // SMS receiver from the activity.
        payRequest.cancelRequest();
        stopOtpTimer();
    }

    /**
     * Installment payments report success with the reference number as a string. Other payments
     * pass it as a long under "orderNumber" to onPaymentRetry. The stored ORDERPAYMENT counter is
     * then deleted, so a later findOtpCounter returns nothing until it is created again.
     */
    @Subscribe
    public void onEtalazePayWithMPayRespSuccess(EtalazePayWithMPayResp payResp) {
        // Each bus handler first closes the shared loading dialog that was opened before its
        // request.
        GlobalDialog.dismissDialog();
        resultBundle = new Bundle();
        if (installment) {
            resultBundle.putString("referenceNumber", payResp.getRefNum() + "");
            callbacks.onPaymentSuccess(resultBundle);
        } else {
            resultBundle.putLong("orderNumber", payResp.getRefNum());
            callbacks.onPaymentRetry(resultBundle);
        }
        realmHelper.deleteOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
    }

    /**
     * Only a network failure of the pay request shows a toast; any other tag just closes the
     * loading dialog.
     */
    @Subscribe
    public void onNetworkFailure(final NetworkFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getTag()) {
            case ETALAZE_PAY_WITH_MPAY_REQUEST:
                Toast.makeText(getActivity(), getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A successful resend restarts the countdown and SMS listener, adds one to the ORDERPAYMENT
     * attempt count and refreshes the retry label with the new count.
     */
    @Subscribe
    public void onResponseSuccess(final ResponseSuccess success) {
        GlobalDialog.dismissDialog();
        switch (success.getResponseTag().getRequestTag()) {
            case OTP_RETRY:
                startOtpTimer();
                realmHelper.incrementOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
                updateRetryButton();
                break;
        }
    }

    /**
     * Any failure whose tag is not the pay request only closes the loading dialog.
     */
    @Subscribe
    public void onResposeFailure(final ResponseFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getResponseTag().getRequestTag()) {
            case ETALAZE_PAY_WITH_MPAY_REQUEST:
                // Only this tag carries an EtalazePayWithMPayResp (null when the reply was unparsable).
                EtalazePayWithMPayResp payResp = (EtalazePayWithMPayResp) failure.getResponseTag().getData();
                //If Payment Failed.
                GlobalDialog.showMessage(getActivity(), payResp != null && payResp.getResponseMessage() != null ? payResp.getResponseMessage() : "Gagal Melakukan Pembayaran. Silahkan Coba Lagi.");
                break;
        }
    }

    /**
     * Stretches the dialog to the full screen width, with its height wrapping the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the collated message as the inline error on each failing EditText; errors on other view
     * types are not shown.
     */
    @Override
    public void onValidationFailed(List<ValidationError> validationErrors) {
        for (ValidationError error : validationErrors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
        payRequest.payWithMPay(buildPayRequest());
    }

    /**
     * Bound to the pay button; the Validator's outcome decides whether onValidationSucceeded sends
     * the payment.
     */
    void pay() {
        validator.validate();
    }

    /**
     * Bound to the retry button. Once the stored attempt count reaches the limit, it only shows
     * the maximum-attempts message; otherwise it opens the loading dialog and requests a resend
     * for this transaction.
     */
    void retryOtp() {
        //If OTP COUNT EXCEEDED
        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.ORDERPAYMENT.toString())) {
            GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs));
            return;
        }
        GlobalDialog.showLoading(getActivity());
        apiHelper.resendTopupOtp(trxId, realmHelper.getSecurityKey());
    }

    void cancel() {
        // Closing is blocked while the OTP countdown is still listening for SMS
        if (hasSmsReceiver()) return;
        // With no stored attempt counter nothing happens; with one, the user must confirm closing
        // in a dialog that shows the attempt count.
        OtpCounterModel model = realmHelper.findOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
        if (model != null) {
            GlobalDialog.showConfirmDialog(getActivity(), String.format(getString(R.string.otp_confirmation_close), model.getAttemptCount()), "", new GlobalDialog.GlobalDialogListener() {
                // On confirm, the host must be an AsyncPaymentDetailActivity or the cast throws
                // ClassCastException; its isOtpLimitReached runs before the dialog is dismissed.
                @Override
                public void onPositive(String text) {
                    ((AsyncPaymentDetailActivity) getActivity()).isOtpLimitReached();
                    dismiss();
                }

                @Override
                public void onNegative(String text) {
                }
            });
        }
    }

    /**
     * Labels retry with the attempts used and the OTP_MAX preference, e.g. 2 attempts and a max of
     * 3 fill resend_otp_format with 2 and 3; with no stored counter the label is left unchanged.
     */
    public void updateRetryButton() {
        OtpCounterModel model = realmHelper.findOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
        if (model != null) {
            int otpMax = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_MAX);
            btnRetry.setText(String.format(getString(R.string.resend_otp_format), model.getAttemptCount(), otpMax));
        }
    }

    /**
     * Both hooks return true, turning on action-bar blurring and dimming in the blur dialog base.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }
}
