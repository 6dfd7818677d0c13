/*
 * Runs the OTP step of registration. It binds its views, starts a countdown and an SMS receiver
 * that fills in the OTP, and sends the registration through registerRequest when the code-input
 * callback fires. Results come back through the @Subscribe methods: a register response with
 * status 2 restarts the countdown after a resend, any other register response starts a login with
 * the same phone and PIN, and a login response saves the phone and security key and then opens the
 * initiating page. securityKey is computed while building a register request and reused by the
 * login request and the save step, so a register request must come first. A non-null smsReceiver
 * marks a running countdown, which resetResendState ends.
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
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.RegisterWithEtalazeMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

public class ValidateOtpRegisterPage extends BaseFragment implements Validator.ValidationListener {

    /**
     * These view fields are set by ValidateOtpRegisterPage_ViewBinding and set back to null on
     * unbind, which is why resetResendState checks them for null before use.
     */
    Toolbar toolbar;
    TextView title;
    LinearLayout lnlTimer;
    Button btn_resend_otp;
    @Password(message = "Format Password Salah", scheme = Password.Scheme.ANY)
    CodeInputEditText etOtp;
    TextView lblTimer;

    private LoginMethodRequest loginRequest;
    private RegisterWithEtalazeMethodRequest registerRequest;

    /**
     * Comes from the "REGISTER_DATA" argument and stays null if no arguments were given; every
     * request builder reads from it.
     */
    private RegisterWithEtalazeReq registerData;

    private GenericCallbacks callbacks;

    /**
     * Both are created in startResendTimer and cleared in resetResendState, so together they
     * describe one running countdown.
     */
    private CountDownTimer resendTimer;
    private SmsOTPReceiver smsReceiver;

    /**
     * Hash of phone and PIN, refreshed on each register request and later sent with login and
     * stored through realmHelper.
     */
    private String securityKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Validator validator = new Validator(this);
        validator.setValidationListener(this);

        loginRequest = new LoginMethodRequest(getActivity(), null);
        registerRequest = new RegisterWithEtalazeMethodRequest(getActivity(), null);
        // The host activity is cast to LoginActivity here and in setupToolbar, so this fragment
        // only works inside that activity.
        callbacks = ((LoginActivity) getActivity());

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            registerData = bundle.getParcelable("REGISTER_DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_forgot_pin_otp, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupToolbar();
        setupOtpInput();
        // Clears any receiver or timer left from an earlier view before starting new ones, so only
        // one SMS receiver is ever registered.
        resetResendState();
        startResendTimer();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer and unregisters the receiver, so their callbacks no longer write to
        // this fragment's views once it is destroyed.
        resetResendState();
    }

    @Subscribe
    public void onLoginResp(LoginResp loginResp) {
        // The phone and security key are saved before navigation, so the next page can already
        // read them.
        saveLoginAndProceed();
        goToInitiatingPage();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
    }

    @Subscribe
    public void onRegisterWithEtalazeResp(RegisterWithEtalazeResp response) {
        GlobalDialog.dismissDialog();

        // status 2: a new OTP was requested, so restart the countdown
        if (response.getResponseStatus() == 2) {
            resetResendState();
            GlobalDialog.showMessage(getActivity(), getString(R.string.text_success_request_otp));
            startResendTimer();
        } else {
            // Otherwise the OTP was accepted; login uses the securityKey computed while building
            // the register request that produced this response.
            MentimunPayController.getInstance().logSimpleEvent("USER_REGISTER");
            loginRequest.login(buildLoginReq());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();

        // Failures with any other request tag only dismiss the loading dialog.
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case LOGIN_REQUEST:
                LoginResp response = (LoginResp) responseFailure.getResponseTag().getData();

                // Only the first error's code is checked, ignoring case; a code that matches none
                // of the three falls back to the connection error text.
                if (response.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_invalid_account_prefix));
                } else if (response.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_account_is_locked));
                } else if (response.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_security_key_false));
                } else {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                }
                break;
            case REGISTER_WITH_ETALAZE:
                RegisterWithEtalazeResp registerResp = (RegisterWithEtalazeResp) responseFailure.getResponseTag().getData();

                // The server's own message is shown when there is one; otherwise a generic
                // response error is shown.
                if (registerResp.getResponseMessage() != null) {
                    GlobalDialog.showMessage(getActivity(), registerResp.getResponseMessage());
                } else {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.response_error));
                }
                break;
        }
    }
    
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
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

    private LoginReq buildLoginReq() {
        LoginReq loginReq = new LoginReq();
        loginReq.setAccount(registerData.getHandphoneNumber());
        // Fixed issuer value sent with every login from this page.
        loginReq.setIssuer("821200");
        loginReq.setPassword(registerData.getPinMpay());
        loginReq.setSecurityKey(securityKey);
        return loginReq;
    }

    private RegisterWithEtalazeReq buildRegisterRequest(boolean isValidateOtp) {
        // Refreshes the securityKey field as a side effect, which buildLoginReq and
        // saveLoginAndProceed depend on later.
        computeSecurityKey();

        RegisterWithEtalazeReq request = new RegisterWithEtalazeReq();
        request.setFullName(registerData.getFullName());
        request.setEmail(registerData.getEmail());
        request.setHandphoneNumber(registerData.getHandphoneNumber());
        request.setPinMpay(registerData.getPinMpay());
        request.setMpayReferalCodeLinkedToAgent(registerData.getMpayReferalCodeLinkedToAgent());
        // When resending, the OTP field is left unset; when submitting, it carries the digits
        // typed into etOtp.
        if (isValidateOtp) {
            request.setOtpForMpayRegister(etOtp.getText().toString());
        }

        return request;
    }

    private void setupToolbar() {
        ((LoginActivity) getActivity()).setSupportActionBar(toolbar);
        title.setText(getString(R.string.title_otp_regiter_pin));

        // The action bar can be null, so elevation and title are set only when it exists.
        if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
            ((LoginActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((LoginActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_otp_regiter_pin));
        }
    }

    private void goToInitiatingPage() {
        callbacks.openFragment(FragmentName.INITIATING_MENTIMUN_PAY_PAGE, null);
    }

    /**
     * Safe to call repeatedly: it restores the green resend button, hides the timer row, cancels
     * the countdown and unregisters the receiver. Setting smsReceiver to null is what makes
     * doResendOtp accept the next tap.
     */
    private void resetResendState() {
        if (btn_resend_otp != null) {
            btn_resend_otp.setBackgroundResource(R.drawable.green_button);
        }

        if (lnlTimer != null) {
            lnlTimer.setVisibility(View.GONE);
        }
        if (resendTimer != null) resendTimer.cancel();

        if (smsReceiver != null) {
            // Unregistering can throw, for example if the receiver was already removed; the error
            // is logged and the field is still cleared.
            try {
                getActivity().unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                GlobalLog.logException(e);
            }

            smsReceiver = null;
        }
    }

    private void saveLoginAndProceed() {
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, registerData.getHandphoneNumber());
        realmHelper.updateSecurityKey(securityKey);
    }

    private void computeSecurityKey() {
        String phone = registerData.getHandphoneNumber();
        String pin = registerData.getPinMpay();
        SecurityKey helper = new SecurityKey(phone, pin);
        securityKey = helper.computeHash();
    }

    /**
     * Greys out the resend button and shows the timer. An incoming SMS writes its message text
     * into etOtp and ends the countdown early through resetResendState.
     */
    private void startResendTimer() {
        lnlTimer.setVisibility(View.VISIBLE);
        btn_resend_otp.setBackgroundResource(R.drawable.disable_button);

        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel otp) {
                etOtp.setText(otp.getMessage());
                resetResendState();
            }
        });

        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(smsReceiver, intentFilter);

        // Counts down GenericConstantValue.TIMEOUT_MS with a tick every 1000 ms; when it finishes,
        // the resend state is reset.
        resendTimer = new CountDownTimer(GenericConstantValue.TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after unbind has set the label to null.
                if (lblTimer == null) return;

                // For example, 125000 ms left gives second = 125, which is shown as "02:05".
                long second = millisUntilFinished / 1000;

                String timer = String.format(new Locale("in_ID"), "%02d:%02d", second / 60, second % 60);
                lblTimer.setText(timer);
            }

            @Override
            public void onFinish() {
                resetResendState();
            }
        }.start();
    }

    void doResendOtp() {
        // resending is blocked while the countdown is still running
        if (isReceiverRegistered()) return;

        // A resend is a register request without the OTP; a response status of 2 restarts the
        // countdown in onRegisterWithEtalazeResp.
        GlobalDialog.showLoading(getActivity());
        registerRequest.registerWithEtalaze(buildRegisterRequest(false));
    }

    public void setupOtpInput() {
        // Masks the digits and asks for a numeric password keyboard.
        etOtp.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etOtp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etOtp.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText v, Character code) {
            }

            @Override
            public void a(CodeInputEditText v, String code) {
                GlobalDialog.showLoading(getActivity());
                registerRequest.registerWithEtalaze(buildRegisterRequest(true));
            }
        });
    }

    /**
     * True from startResendTimer until resetResendState runs, whether by timeout, SMS receipt,
     * view recreation or destroy.
     */
    public boolean isReceiverRegistered() {
        return smsReceiver != null;
    }
}
