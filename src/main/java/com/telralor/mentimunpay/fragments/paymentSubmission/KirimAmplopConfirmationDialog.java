/*
 * Shows an OTP confirmation dialog for a payment whose transaction id, destination and amount
 * arrive in the fragment arguments, and submits that payment once the OTP field passes validation.
 * Opening the view fills the summary labels and starts a countdown together with an SMS receiver;
 * an arriving SMS fills the OTP field and stops both, and when the countdown ends the retry button
 * appears. Results come back through Otto @Subscribe methods, which close the loading dialog and
 * then report success to the host activity or show an error. A stored attempt counter is raised on
 * each successful OTP resend, shown on the retry label and in the close prompt, and deleted after
 * a successful payment.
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

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.PaymentEventMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.jeruk.PaymentEventReq;
import com.telralor.mentimunpay.beans.jeruk.PaymentEventResp;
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
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.util.List;

public class KirimAmplopConfirmationDialog extends CustomBlurDialogFragment implements Validator.ValidationListener {
    /**
     * Validation fails with otp_wrong_format when this field is empty.
     */
    @NotEmpty(messageResId = R.string.otp_wrong_format)
    EditText etOtp;
    TextView tvAmount;
    TextView tvDestinationAccount;


    /**
     * Hidden while the countdown runs and shown again by onFinish.
     */
    Button btnRetry;
    LinearLayout lnlTimer;
    TextView lblTimer;
    RoundCornerProgressBar progressTimer;

    private PaymentSubmissionCallbacks callbacks;
    private Validator validator;
    private Bundle extras;
    private ApiEtalazeHelper apiHelper;
    private PaymentEventMethodRequest paymentRequest;
    /**
     * Non-null exactly while an SMS is awaited, because stopOtpTimer nulls it after unregistering.
     */
    private SmsOTPReceiver otpReceiver;
    private String trxId;
    private String destinationAccount;
    /**
     * Read from the arguments with a default of 0, then shown through PriceFormatter.formatRupiah.
     */
    private double amount;

    private CountDownTimer countDownTimer;
    /**
     * Counts ticks since the last start; it is the progress value measured against a maximum given
     * in seconds.
     */
    private int timerTicks;

    /**
     * Reads the OTP text as it stands when Pay succeeds validation, so a code filled in from an
     * SMS is included; the issuer is a fixed value.
     */
    private PaymentEventReq buildPaymentEventReq() {
        PaymentEventReq req = new PaymentEventReq();
        req.setTrxId(trxId);
        req.setSecurityKey(realmHelper.getSecurityKey());
        req.setOtp(etOtp.getText().toString());
        req.setIssuer("821200");
        return req;
    }

    private boolean isOtpReceiverRegistered() {
        return otpReceiver != null;
    }

    /**
     * Every step checks for null, so it can run from the SMS callback, onFinish and onDestroy in
     * any order without a second unregister, which would throw IllegalArgumentException.
     */
    private void stopOtpTimer() {
        if (countDownTimer!=null) countDownTimer.cancel();

        if (otpReceiver != null) {
            getActivity().unregisterReceiver(otpReceiver);
            otpReceiver = null;
        }

        // lnlTimer can already be null here, because onDestroy calls this method after the view
        // binding may have cleared the fields.
        if (lnlTimer!=null) lnlTimer.setVisibility(View.GONE);
    }



    /**
     * Assigns a new receiver over otpReceiver without unregistering the old one, so stopOtpTimer
     * must have run before any restart.
     */
    private void startOtpTimer() {
        lnlTimer.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);

        otpReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel smsOTPModel) {
                // The OTP field receives whatever getMessage returns, and stopping at once also
                // unregisters the receiver.
                etOtp.setText(smsOTPModel.getMessage());
                stopOtpTimer();
            }
        });

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(otpReceiver, filter);

        timerTicks = 0;
        long timeout = GenericConstantValue.TIMEOUT_MS;
        progressTimer.setProgress(timerTicks);
        // The maximum is in seconds and progress rises by one per one-second tick; for example, a
        // 120000 ms timeout gives a maximum of 120.
        progressTimer.setMax((int) timeout / 1000);
        countDownTimer = new CountDownTimer(timeout, 1000) {

            @Override
            public void onFinish() {
                stopOtpTimer();
                btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timerTicks++;
                progressTimer.setProgress(timerTicks);

                // For example, 95400 ms left gives 95 seconds, which prints as "01:35" inside the
                // otp_info format.
                long seconds = millisUntilFinished / 1000;

                String lblFormat = getString(R.string.otp_info);
                String lblTime = String.format("%02d:%02d", seconds / 60, seconds % 60);
                lblTimer.setText(String.format(lblFormat, lblTime));
            }
        }.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The host activity must implement PaymentSubmissionCallbacks, or this cast throws
        // ClassCastException.
        callbacks = (PaymentSubmissionCallbacks) getActivity();
        extras = new Bundle();
        // Arguments must be set; a missing key gives "" for strings and 0 for the amount.
        trxId = getArguments().getString("trxId", "");
        destinationAccount = getArguments().getString("pocket", "");
        amount = getArguments().getDouble("amount", 0);
        paymentRequest = new PaymentEventMethodRequest(getActivity(), null);
        apiHelper = new ApiEtalazeHelper(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Touching outside does not close the dialog, so the user leaves only through the cancel
        // or success paths.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_kirim_amplop_confirmation_dialog, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The label text and the account are joined with no separator.
        tvDestinationAccount.setText(getString(R.string.kirim_ke) + destinationAccount);
        tvAmount.setText(getString(R.string.total) + PriceFormatter.formatRupiah(amount));

        // The countdown starts again each time the view is created, and the retry label is filled
        // from the stored counter.
        startOtpTimer();
        updateRetryButtonText();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and receiver and cancels the pending payment request when the
        // fragment goes away.
        stopOtpTimer();
        paymentRequest.cancelRequest();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        // Only a PAYMENT_EVENT failure shows a message; any other tag just closes the loading
        // dialog.
        switch (networkFailure.getTag()) {
            case PAYMENT_EVENT:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    @Subscribe
    public void onPaymentEventResp(PaymentEventResp resp) {
        GlobalDialog.dismissDialog();
        Bundle bundle = new Bundle();
        // "referenceNumber" is the same key that KirimAmplopSuccessDialog reads from its
        // arguments.
        bundle.putString("referenceNumber", resp.getRefNum());
        callbacks.onPaymentSuccess(bundle);
        // The attempt counter is deleted after a successful payment, so the next transaction
        // starts without recorded resends.
        realmHelper.deleteOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
        dismiss();
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess resp) {
        GlobalDialog.dismissDialog();
        // After OTP_RETRY the countdown restarts, and the counter is raised before the label is
        // refreshed so the label shows the new count.
        switch (resp.getResponseTag().getRequestTag()) {
            case OTP_RETRY:
                startOtpTimer();
                realmHelper.incrementOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
                updateRetryButtonText();
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure response) {
        GlobalDialog.dismissDialog();
        switch (response.getResponseTag().getRequestTag()) {
            case PAYMENT_EVENT:
                // The failure payload is cast to PaymentEventResp, and P2PType derives the
                // displayed message from it.
                PaymentEventResp resp = (PaymentEventResp) response.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(resp));
                MentimunPayController.getInstance().logSimpleEvent("KIRIM_AMPLOP_FAILED");
                break;
        }
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // The window is sized in onStart, where it exists; the layout spans the full width and
            // takes the height of its content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing EditText gets its own error text, and errors on other view types are
        // dropped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The loading dialog stays up until one of the @Subscribe methods closes it.
        GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
        paymentRequest.submitPaymentEvent(buildPaymentEventReq());
    }

    void cancel() {
        // Ignored while the OTP receiver is still waiting for an SMS
        if (isOtpReceiverRegistered()) {
            return;
        }

        OtpCounterModel counter = realmHelper.findOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());

        // If no counter exists, the click does nothing; otherwise the prompt shows the attempt
        // count, and a positive answer asks the host, which must be a KirimAmplopActivity, to
        // check the limit before the dialog closes.
        if (counter != null) {
            String title = String.format(getString(R.string.otp_confirmation_close), counter.getAttemptCount());
            GlobalDialog.showConfirmDialog(getActivity(), title, "", new GlobalDialog.GlobalDialogListener() {
                @Override
                public void onPositive(String s) {
                    ((KirimAmplopActivity) getActivity()).checkOtpLimit();
                    dismiss();
                }

                @Override
                public void onNegative(String s) {
                }
            });
        }
    }

    void pay() {
        validator.validate();
    }

    void retryOtp() {
        // Once the limit is reached, only a message appears; otherwise a loading dialog covers the
        // resend call for this transaction.
        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.KIRIMAAMPLOP.toString())) {
            GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs));
        } else {
            GlobalDialog.showLoading(getActivity());
            apiHelper.resendTopupOtp(trxId, realmHelper.getSecurityKey());
        }
    }

    /**
     * With 2 stored attempts and an OTP_MAX of 3, resend_otp_format is filled with 2 and 3; with
     * no counter, the label stays unchanged.
     */
    public void updateRetryButtonText() {
        OtpCounterModel counter = realmHelper.findOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
        if (counter != null) {
            int max = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_MAX);
            String format = getString(R.string.resend_otp_format);
            String label = String.format(format, counter.getAttemptCount(), max);
            btnRetry.setText(label);
        }
    }
}
