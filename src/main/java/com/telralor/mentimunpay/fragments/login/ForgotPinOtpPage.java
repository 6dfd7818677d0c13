/*
 * Runs the one-time-code step of PIN recovery for the phone number passed in the "HANDPHONE"
 * argument. When the view is created, a countdown starts and an SMS receiver is registered that
 * writes an incoming message into the code input. Entering a complete code sends a validation
 * request, and a success opens the reset-PIN page with this fragment's arguments. A new code can
 * be requested only after resetResendState has unregistered the receiver, which happens when the
 * countdown ends, an SMS arrives or a resend succeeds. Results are handled by both the
 * RequestCallback methods and the event-bus subscribers, and both take the same action for each
 * request tag.
 */
package com.telralor.mentimunpay.fragments.login;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ForgotPinActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.SendOtpForgotPinRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ValidateOtpForgotPinRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

public class ForgotPinOtpPage extends BaseFragment implements Validator.ValidationListener, RequestCallback {

    private Validator validator;

    /**
     * Incremented before each resend request, so the first resend sends 2 and the second sends 3;
     * nothing in this class resets it.
     */
    private int resendCount = 1;
    private String phoneNumber;

    Toolbar toolbar;
    TextView title;
    LinearLayout lnlTimer;
    TextView lblTimer;

    @Password(message = "Format Password Salah", scheme = Password.Scheme.ANY)
    CodeInputEditText etOtp;

    Button btn_resend_otp;

    private GenericCallbacks callbacks;
    private ValidateOtpForgotPinRequest validateOtpRequest;
    private SendOtpForgotPinRequest sendOtpRequest;
    private SmsOTPReceiver smsReceiver;
    private CountDownTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Both request objects receive this fragment as their callback, so their results reach
        // onSuccess, onFailure and onNetworkFailure2 below.
        validateOtpRequest = new ValidateOtpForgotPinRequest(getActivity(), this);
        sendOtpRequest = new SendOtpForgotPinRequest(getActivity(), this);
        // The cast throws ClassCastException if the host activity is anything other than
        // ForgotPinActivity.
        callbacks = (ForgotPinActivity) getActivity();

        // Without arguments, phoneNumber stays null and is passed unchanged to both the send and
        // the validate request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            phoneNumber = arguments.getString("HANDPHONE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_forgot_pin_otp, container, false);
        // Binding must come before the three setup calls, because they all use the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupToolbar();
        setupOtpInput();
        // The countdown and SMS receiver start as soon as the screen is shown, so the resend
        // button begins in its disabled style and doResendOtp ignores clicks.
        startResendTimer();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pending requests are cancelled here so neither can call back after destroy.
        validateOtpRequest.cancelRequest();
        sendOtpRequest.cancelRequest();
        // This unregisters the SMS receiver through getActivity and cancels the countdown.
        resetResendState();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess success) {
        GlobalDialog.dismissDialog();
        // Tags other than these two only dismiss the loading dialog.
        switch (success.getResponseTag().getRequestTag()) {
            case VALIDATE_OTP_FORGOT_PIN:
                callbacks.openFragment(FragmentName.RESET_PIN_PAGE, getArguments());
                break;
            case SEND_OTP_FORGOT_PIN:
                // The old timer is cancelled and the old receiver unregistered before
                // startResendTimer replaces them with new ones.
                resetResendState();
                GlobalDialog.showMessage(getActivity(), getString(R.string.text_success_request_otp));
                startResendTimer();
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getResponseTag().getRequestTag()) {
            case VALIDATE_OTP_FORGOT_PIN:
                // The failure payload is cast to GenericResp, and its server message is shown
                // unchanged.
                GenericResp validateOtpResp = (GenericResp) failure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), validateOtpResp.getResponseMessage());
                break;
            case SEND_OTP_FORGOT_PIN:
                GenericResp otpResp = (GenericResp) failure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), otpResp.getResponseMessage());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Invoked by the resend button's click listener in the view binding. While the receiver is
     * registered, meaning the countdown is still running, the click does nothing. The button
     * itself stays clickable; only its background marks it as disabled.
     */
    void doResendOtp() {
        if (isSmsReceiverRegistered()) return;
        GlobalDialog.showLoading(getActivity());
        // Incremented before sending, so the server sees the attempt number, starting at 2.
        resendCount++;
        sendOtpRequest.sendOtp(phoneNumber, resendCount);
    }

    public void setupOtpInput() {
        etOtp.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Shows a numeric keypad and masks the digits that are typed.
        etOtp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etOtp.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText editable, String string) {
                GlobalDialog.showLoading(getActivity());
                validateOtpRequest.validateOtp(phoneNumber, string);
            }

            @Override
            public void a(CodeInputEditText editable, Character character) {

            }
        });
    }

    private void setupToolbar() {
        ((ForgotPinActivity) getActivity()).setSupportActionBar(toolbar);
        title.setText(getString(R.string.title_otp_forgot_pin));
        // The action bar can be null, so elevation and title are set only when one exists; the
        // title view and the action bar show the same string.
        if (((ForgotPinActivity) getActivity()).getSupportActionBar() != null) {
            ((ForgotPinActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((ForgotPinActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_otp_forgot_pin));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An inline error is set only on views that are EditText instances; errors on any other
        // view are dropped.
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
        MentimunPayController.getInstance().isNetworkAvailable();
    }

    @Override
    public void onFailure(VolleyRequestTag requestTag, Serializable data) {
        GlobalDialog.dismissDialog();
        switch (requestTag) {
            case VALIDATE_OTP_FORGOT_PIN:
                GenericResp validateOtpResp = (GenericResp) data;
                GlobalDialog.showMessage(getActivity(), validateOtpResp.getResponseMessage());
                break;
            case SEND_OTP_FORGOT_PIN:
                GenericResp otpResp = (GenericResp) data;
                GlobalDialog.showMessage(getActivity(), otpResp.getResponseMessage());
                break;
        }
    }

    @Override
    public void onSuccess(VolleyRequestTag requestTag, Serializable data) {
        GlobalDialog.dismissDialog();
        switch (requestTag) {
            case VALIDATE_OTP_FORGOT_PIN:
                callbacks.openFragment(FragmentName.RESET_PIN_PAGE, getArguments());
                break;
            case SEND_OTP_FORGOT_PIN:
                resetResendState();
                GlobalDialog.showMessage(getActivity(), getString(R.string.text_success_request_otp));
                startResendTimer();
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag requestTag) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
    }

    @SuppressWarnings("deprecation")
    private void startResendTimer() {
        lnlTimer.setVisibility(View.VISIBLE);
        btn_resend_otp.setBackgroundResource(R.drawable.disable_button);
        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel data) {
                // Puts the whole SMS message body into the code input, then ends the resend wait.
                etOtp.setText(data.getMessage());
                resetResendState();
            }
        });
        // Listens for the platform's incoming-SMS broadcast action.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(smsReceiver, filter);

        // Ticks once a second for GenericConstantValue.TIMEOUT_MS in total.
        resendTimer = new CountDownTimer(GenericConstantValue.TIMEOUT_MS, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 125000 ms left gives 125 s and the
                // label "02:05"; 1999 ms left shows "00:01".
                long seconds = millisUntilFinished / 1000;
                String text = String.format("%02d:%02d", seconds / 60, seconds % 60);
                lblTimer.setText(text);
            }

            public void onFinish() {
                resetResendState();
            }
        }.start();
    }

    /**
     * Each step is guarded, so the method can run after the views are unbound (they are null then)
     * or when no receiver is registered. smsReceiver is set to null after unregistering, so a
     * second call does not unregister again, and it also clears the flag that doResendOtp checks.
     */
    private void resetResendState() {

        if (lnlTimer != null) {
            lnlTimer.setVisibility(View.GONE);
        }

        if (btn_resend_otp != null) {
            btn_resend_otp.setBackgroundResource(R.drawable.green_button);
        }

        if (resendTimer != null) {
            resendTimer.cancel();
        }

        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * A registered receiver is used as the marker that a countdown is in progress.
     */
    public boolean isSmsReceiverRegistered() {
        return smsReceiver != null;
    }
}
