/*
 * Shows the recipient and amount of a pending VA-to-VA transfer, collects an OTP, and submits the
 * transfer once the OTP field passes validation. When the view is created, it starts a countdown
 * with a progress bar and registers an SMS receiver that fills in the OTP; a non-null smsReceiver
 * marks this listening phase. The retry button resends the OTP and raises a per-flow attempt
 * counter, stored through realmHelper. The host activity's type picks the counter key:
 * TRANSFERVATOVA or KIRIMAAMPLOP. Results arrive as Otto events; on success the reference number
 * goes to the host, which must implement PaymentSubmissionCallbacks.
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
import com.telralor.mentimunpay.activities.menu.TransferVaToVaActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaResp;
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

/**
 * Custom dialog fragment to show confirmation page for transfer VA to VA
 *
 */
public class TransferVaToVaConfirmationDialog extends CustomBlurDialogFragment implements Validator.ValidationListener {

    /**
     * Filled in by TransferVaToVaConfirmationDialog_ViewBinding when onCreateView binds the
     * layout, and set back to null by its unbind().
     */
    TextView tvDestinationAccount;
    TextView tvAmount;
    /**
     * While this field is empty, pay() ends in onValidationFailed, which shows otp_wrong_format as
     * the field's error.
     */
    @NotEmpty(messageResId = R.string.otp_wrong_format)
    EditText etOtp;
    Button btnRetry;
    LinearLayout lnlTimer;
    TextView lblTimer;
    RoundCornerProgressBar progressTimer;

    private CountDownTimer countDownTimer;
    /**
     * Counts the countdown ticks so far and drives progressTimer; startOtpCountdown resets it to
     * zero.
     */
    private int progress;

    private Validator validator;
    /**
     * Read from the fragment arguments in onCreate; a missing key gives "" or 0.
     */
    private String transactionId;
    private String recipientName;
    private double amount;
    private ApiEtalazeHelper apiHelper;
    private TransferVaToVaMethodRequest transferMethodRequest;
    /**
     * Non-null only while registered: startOtpCountdown sets it and stopOtpListening unregisters
     * it and clears it.
     */
    private SmsOTPReceiver smsReceiver;

    /**
     * Reads the OTP text at call time, so it must run after validation and not earlier.
     */
    private TransferVaToVaReq buildRequest() {
        TransferVaToVaReq request = new TransferVaToVaReq();
        request.setTrxId(transactionId);
        request.setSecurityKey(realmHelper.getSecurityKey());
        request.setOtp(etOtp.getText().toString());
        request.setIssuer("821200");
        return request;
    }

    /**
     * True only between startOtpCountdown and the next stopOtpListening, i.e. while the countdown
     * or SMS wait is active.
     */
    private boolean isSmsReceiverRegistered() {
        return smsReceiver != null;
    }

    /**
     * Can be called repeatedly. Because the field is nulled, unregisterReceiver runs once per
     * registration, and a second call would throw IllegalArgumentException.
     */
    private void stopOtpListening() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

        // lnlTimer is null once unbind() has cleared the bound views, for example when this runs
        // from onDestroy.
        if (lnlTimer != null) {
            lnlTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the timer, hides retry, registers the SMS receiver, then starts a one-second countdown
     * whose end reveals the retry button again.
     */
    private void startOtpCountdown() {

        lnlTimer.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);

        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel model) {
                // The whole SMS message text becomes the OTP, and listening stops at once, so only
                // the first received SMS is used.
                etOtp.setText(model.getMessage());
                stopOtpListening();
            }
        });

        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(smsReceiver, intentFilter);

        // Restarts the bar from empty on every call, including each successful OTP resend.
        progress = 0;
        long TIMEOUT_MS = GenericConstantValue.TIMEOUT_MS;
        progressTimer.setProgress(progress);
        // The bar's maximum is the timeout in seconds, matching one increment per tick. For
        // example, a 60000 ms timeout gives a maximum of 60.
        progressTimer.setMax((int) TIMEOUT_MS / 1000);

        countDownTimer = new CountDownTimer(TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long l) {
                progress++;
                progressTimer.setProgress(progress);
                // l is the time left in milliseconds. For example, 95000 gives 95 seconds,
                // formatted as "01:35" and inserted into the otp_info string.
                long seconds = l / 1000;
                String countdownFormat = getString(R.string.otp_info);
                String splitTime = String.format("%02d:%02d", seconds / 60, seconds % 60);
                lblTimer.setText(String.format(countdownFormat, splitTime));
            }

            @Override
            public void onFinish() {
                // Once the receiver is cleared here, cancel() becomes active and the user can
                // choose to retry.
                stopOtpListening();
                btnRetry.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    void cancel() {
        // While the OTP wait is running, tapping cancel does nothing.
        if (isSmsReceiverRegistered()) {
            return;
        }

        // Any other host activity leaves this null, and then no dialog is shown.
        OtpCounterModel otpCounterModel = null;
        if (getActivity() instanceof TransferVaToVaActivity)
            otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
        else if (getActivity() instanceof KirimAmplopActivity)
            otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
        if (otpCounterModel != null) {
            // The confirmation text includes how many OTP attempts have been used.
            String errorMessage = String.format(getString(R.string.otp_confirmation_close), otpCounterModel.getAttemptCount());
            GlobalDialog.showConfirmDialog(getActivity(), errorMessage, "", new GlobalDialog.GlobalDialogListener() {
                @Override
                public void onPositive(String inputMessage) {
                    // On confirmation, the host checks its OTP limit before this dialog closes.
                    // onNegative does nothing, so the dialog stays open.
                    if (getActivity() instanceof TransferVaToVaActivity)
                        ((TransferVaToVaActivity) getActivity()).isOtpLimitReached();
                    else if (getActivity() instanceof KirimAmplopActivity)
                        ((KirimAmplopActivity) getActivity()).checkOtpLimit();

                    dismiss();
                }

                @Override
                public void onNegative(String inputMessage) {
                }
            });
        }
    }

    /**
     * Checks the annotated fields and then calls onValidationSucceeded or onValidationFailed.
     */
    void pay() {
        validator.validate();
    }

    void retryOtp() {
        if (getActivity() instanceof TransferVaToVaActivity) {
            // Stops here with an error message when the host flow's counter is at its limit, so no
            // request is sent.
            if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.TRANSFERVATOVA.toString())) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs));
                return;
            }
        } else if (getActivity() instanceof KirimAmplopActivity) {
            if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.KIRIMAAMPLOP.toString())) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs));
                return;
            }
        }

        GlobalDialog.showProgressDialog(getActivity());
        // The result comes back as a ResponseSuccess tagged OTP_RETRY, which restarts the
        // countdown and raises the counter.
        apiHelper.resendTopupOtp(transactionId, realmHelper.getSecurityKey());
    }

    /**
     * Shows used attempts and the maximum, e.g. 2 and 3 passed into resend_otp_format. The label
     * stays unchanged when no counter record exists.
     */
    public void updateRetryButton() {
        OtpCounterModel otpCounterModel = null;
        if (getActivity() instanceof TransferVaToVaActivity)
            otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
        else if (getActivity() instanceof KirimAmplopActivity)
            otpCounterModel = realmHelper.findOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
        if (otpCounterModel != null) {
            int max = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_MAX);
            String retryOtp = String.format(getString(R.string.resend_otp_format), otpCounterModel.getAttemptCount(), max);
            btnRetry.setText(retryOtp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Validator reads the saripaar annotations on this fragment's fields, such as
        // @NotEmpty on etOtp.
        validator = new Validator(this);
        validator.setValidationListener(this);

        transactionId = getArguments().getString("trxId", "");
        recipientName = getArguments().getString("name", "");
        amount = getArguments().getDouble("amount", 0);

        transferMethodRequest = new TransferVaToVaMethodRequest(getActivity(), null);
        apiHelper = new ApiEtalazeHelper(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before the dialog's content is set, so it is done here, before
        // the dialog is shown.
        if (d.getWindow() != null)
            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_va_to_va_confirmation_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvDestinationAccount.setText(getString(R.string.transfer_to) + recipientName);
        tvAmount.setText(getString(R.string.total) + PriceFormatter.formatRupiah(amount));

        // Each time the view is created, a new countdown and receiver registration start.
        startOtpCountdown();
        updateRetryButton();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and the receiver so their callbacks no longer touch this fragment, then
        // cancels any transfer request still in flight.
        stopOtpListening();

        transferMethodRequest.cancelRequest();
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // Every network failure dismisses the progress dialog, but only a failed transfer request
        // shows a message.
        GlobalDialog.dismissProgressDialog();

        switch (networkFailure.getTag()) {
            case TRANSFER_VA_TO_VA_REQUEST:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        GlobalDialog.dismissProgressDialog();

        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case OTP_RETRY:
                // Restarts the countdown, then raises the counter before updateRetryButton so the
                // label shows the new count.
                startOtpCountdown();
                if (getActivity() instanceof TransferVaToVaActivity) {
                    realmHelper.incrementOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
                } else if (getActivity() instanceof KirimAmplopActivity) {
                    realmHelper.incrementOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
                }
                updateRetryButton();
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissProgressDialog();

        switch (responseFailure.getResponseTag().getRequestTag()) {
            case TRANSFER_VA_TO_VA_REQUEST: {
                // The failure payload is cast to TransferVaToVaResp, and P2PType maps it to a
                // message. The dialog stays open so the user can try again.
                TransferVaToVaResp response = (TransferVaToVaResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(response));
                MentimunPayController.getInstance().logSimpleEvent("TRANSFER_VA_TO_VA_FAILED");
            }
            break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Makes the dialog span the screen width and only as tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onTransferVaToVaResp(TransferVaToVaResp transferVaToVaResp) {
        GlobalDialog.dismissProgressDialog();

        Bundle trxNumberBundle = new Bundle();
        trxNumberBundle.putString("referenceNumber", transferVaToVaResp.getRefNum());
        ((PaymentSubmissionCallbacks) getActivity()).onPaymentVerified(trxNumberBundle);

        // Clearing the counter after a successful transfer means the next transfer in this flow
        // starts counting from zero.
        if (getActivity() instanceof TransferVaToVaActivity) {
            realmHelper.deleteOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
        } else if (getActivity() instanceof KirimAmplopActivity) {
            realmHelper.deleteOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
        }
        dismiss();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            // Only EditText views receive the message, through setError. Errors on other view
            // types are not shown.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The progress dialog stays up until onTransferVaToVaResp, onResposeFailure or
        // onNetworkFailure dismisses it.
        GlobalDialog.showProgressDialog(getActivity());
        transferMethodRequest.submitTransferVaToVa(buildRequest());
    }
}
