/*
 * Runs a phone-and-PIN login screen. The login button triggers Saripaar validation, then extra
 * phone-number checks, then hashes a security key from phone and PIN and sends a login request.
 * Results come back either through the RequestCallback methods (onSuccess, onFailure,
 * onNetworkFailure2) or through Otto @Subscribe handlers that do the same work. When login fails
 * with an invalid-account code and user data arrived in the arguments, a registration is sent, and
 * a successful registration sends the login again with the same key. A successful login stores the
 * phone and key, clears the stored reset-PIN entries and opens the initiating page.
 */
package com.telralor.mentimunpay.fragments.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.SendOtpForgotPinRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RegistrationMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.beans.jeruk.RegisterReq;
import com.telralor.mentimunpay.beans.jeruk.RegisterResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.gcm.GcmManager;
import com.telralor.mentimunpay.gcm.GcmManagerCallbacks;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SessionIdentifierGenerator;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

/**
 * Each of the three request objects is built with this fragment as its RequestCallback, so their
 * results land in onSuccess, onFailure and onNetworkFailure2. Saripaar reports form checks through
 * the ValidationListener methods.
 */
public class LoginPage extends BaseFragment implements Validator.ValidationListener, RequestCallback {
    public static final String TAG = "LoginPage";
    private MentimunPayUserData userData;
    private GenericCallbacks callbacks;

    /**
     * Saripaar checks only annotated fields, so an empty phone number is reported in
     * onValidationFailed and never reaches the length and prefix checks in onValidationSucceeded.
     */
    @NotEmpty(messageResId = R.string.phone_no_empty)
    @BindView(R.id.et_hp)
    EditText et_hp;

    /**
     * Any character scheme is accepted here. A validation message for this field is shown in
     * lblPin with a red underline, not on a TextInputLayout.
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    @BindView(R.id.pinMpay)
    CodeInputEditText pinMpay;

    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    @BindView(R.id.lblPin)
    TextView lblPin;

    @BindView(R.id.b_register)
    Button b_register;

    @BindView(R.id.lbl_info)
    TextView lbl_info;

    @BindView(R.id.b_forgot_password)
    TextView b_forgot_password;

    /**
     * Not bound by ButterKnife: textTnc assigns it from the terms dialog's custom view, so it is
     * null until that dialog has been opened, and setupWebView needs it set.
     */
    public WebView webView;

    @BindView(R.id.check_tnc)
    CheckBox check_tnc;


    private Validator validator;
    private LoginMethodRequest loginMethodRequest;
    private RegistrationMethodRequest registrationMethodRequest;
    private SendOtpForgotPinRequest sendOtpForgotPinRequest;
    /**
     * Set by computeSecurityKey before each login attempt. The same value is reused by a chained
     * registration and its follow-up login, and it is persisted by savePhoneAndKey only after a
     * login succeeds.
     */
    private String securityKey;
    /**
     * Filled asynchronously by the GcmManager callback started in onCreate. If registration has
     * not finished or has failed, requests are built with null here.
     */
    private String gcmToken;
    /**
     * Reset to 0 in onStart and raised once per security-key failure. The check runs before the
     * increment, so failures one to three see 0, 1 and 2 and get the normal message, and the
     * fourth sees 3 and gets the three-times message.
     */
    private int securityKeyFailCount;
    private boolean phoneReadOnly = false;
    /**
     * Set in onResume from the stored reset-PIN entries and handed to the reset-PIN screen by
     * forgotPassword.
     */
    private boolean waitingOtpReset = false;

    /**
     * Only CodeInputEditText views are recolored; any other view is ignored. It resolves colors
     * through getActivity, so the fragment must be attached when it runs.
     */
    private void setPinUnderlineError(View v) {

        if (v instanceof CodeInputEditText) {
            ((CodeInputEditText) v).setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
            ((CodeInputEditText) v).setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
        }
    }

    /**
     * Called from the per-character input callback, so typing into the PIN clears the red state
     * set by setPinUnderlineError.
     */
    private void setPinUnderlineDefault(View v) {
        if (v instanceof CodeInputEditText) {
            ((CodeInputEditText) v).setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_default_color));
            ((CodeInputEditText) v).setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.underline_selected_color));
        }
    }

    /**
     * Reads the field text at call time. When this runs after a registration, it sends whatever
     * the phone and PIN fields hold at that moment, together with the current securityKey and
     * gcmToken.
     */
    private LoginReq buildLoginRequest() {
        LoginReq loginReq = new LoginReq();
        loginReq.setAccount(et_hp.getText().toString());
        loginReq.setIssuer("821200");
        loginReq.setPassword(pinMpay.getText().toString());
        loginReq.setSecurityKey(securityKey);
        loginReq.setGcmId(gcmToken);
        return loginReq;
    }

    /**
     * Name, phone and email come from userData, not from the phone field, so userData must be
     * non-null; both failure paths check that before calling. The password is read from the PIN
     * field, and the remaining fields are fixed values.
     */
    private RegisterReq buildRegisterRequest() {
        RegisterReq registerReq = new RegisterReq();
        registerReq.setName(userData.getName());
        registerReq.setPhoneNumber(userData.getPhoneNumber());
        registerReq.setEmail(userData.getEmail());
        registerReq.setPassword(pinMpay.getText().toString());
        registerReq.setSecurityKey(securityKey);
        registerReq.setGcmID(gcmToken);
        registerReq.setIssuer("821200");
        registerReq.setAccountType("1");
        registerReq.setBirthday("1901-01-01");
        registerReq.setGender("M");
        registerReq.setCardNumber(getEmptyStringArray());
        // A fresh identifier is generated on every build, so each registration attempt carries a
        // different one.
        registerReq.setRegId(new SessionIdentifierGenerator().generateSessionId());
        return registerReq;
    }

    private String[] getEmptyStringArray() {
        return new String[0];
    }

    private void hideErrorMessage() {
        tvErrorMessage.setVisibility(View.GONE);
    }

    /**
     * A null message falls back to the connection error. This covers server-supplied text such as
     * the response message in the forgot-PIN failure path.
     */
    private void showErrorMessage(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(R.string.error_connection);
        }
        tvErrorMessage.setText(errorMessage);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    private void openInitiatingPage() {
        callbacks.openFragment(FragmentName.INITIATING_MENTIMUN_PAY_PAGE, null);
    }

    /**
     * Runs only on login success, so the phone and security key are stored only after the server
     * has accepted them.
     */
    private void savePhoneAndKey() {
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, et_hp.getText().toString());
        realmHelper.updateSecurityKey(securityKey);
    }

    /**
     * The hash depends on both the phone and the PIN as typed now. onValidationSucceeded calls
     * this on every attempt before building the request, so edits to either field are picked up.
     */
    private void computeSecurityKey() {
        String account = et_hp.getText().toString();
        String accountPin = pinMpay.getText().toString();
        SecurityKey security = new SecurityKey(account, accountPin);
        securityKey = security.computeHash();
    }

    /**
     * Mirrors the checkbox into a preference. It is called after the terms dialog's agree button
     * checks the box.
     */
    public void doChecked(){
        if (check_tnc.isChecked()){
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, true);
        } else {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, false);
        }
    }

    @OnClick({R.id.b_register})
    void doRegister() {
        callbacks.openFragment(FragmentName.REGISTRATION_PAGE, null);
    }

    /**
     * The transformation hides digits on screen, and the numeric password input type requests a
     * number keypad without suggestions.
     */
    void setPinInputMasked() {
        pinMpay.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pinMpay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * The flag passed under IS_WAITING_OTP_RESET_PIN reflects what onResume found in the stored
     * reset-PIN entries.
     */
    @OnClick({R.id.b_forgot_password})
    void forgotPassword() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_WAITING_OTP_RESET_PIN", waitingOtpReset);
        callbacks.navigateTo(ActivityName.RESET_PIN, null, bundle);
    }

    /**
     * JavaScript is enabled for the local terms page. A single window, no zoom and no saved form
     * data keep the view limited to that one page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

            // Returning true tells the WebView the alert is handled here. The page script waits
            // until result.confirm is called, and the dialog cannot be cancelled, so its OK button
            // is the only way out and it confirms.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });

    }

    void setupListeners() {
        et_hp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting all text leaves any error in place; only non-empty input clears it.
                if (s.length() == 0) return;
                // TextInputLayout extends LinearLayout, so this matches when the layout places the
                // field two levels below its TextInputLayout. onValidationFailed uses the same
                // lookup to set the error.
                if (et_hp.getParent().getParent() instanceof LinearLayout) {
                    ((TextInputLayout) et_hp.getParent().getParent()).setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The overload that takes a Character runs on each entered digit and clears the PIN error
        // label and underline. The overload that takes a String does nothing.
        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, Character entered) {
                lblPin.setText(null);
                setPinUnderlineDefault(pinMpay);
            }

            @Override
            public void a(CodeInputEditText codeInputEditText, String entered) {

            }
        });
    }

    /**
     * Clears the previous server error first so it does not stay next to new validation results,
     * which arrive in onValidationFailed or onValidationSucceeded.
     */
    @OnClick(R.id.btnLogin)
    void validateForm() {
        hideErrorMessage();
        validator.validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three request objects report back to this fragment and are cancelled in onDestroy.
        loginMethodRequest = new LoginMethodRequest(getActivity(), this);
        registrationMethodRequest = new RegistrationMethodRequest(getActivity(), this);
        sendOtpForgotPinRequest = new SendOtpForgotPinRequest(getActivity(), this);
        // The host activity must be a LoginActivity, or this cast throws.
        callbacks = (LoginActivity) getActivity();
        // A new session token is stored on each creation, replacing any earlier one.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN, new SessionIdentifierGenerator().generateSessionId());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // userData stays null when there are no arguments, and that null decides whether an
            // invalid-account failure triggers registration.
            userData = (MentimunPayUserData) bundle.getSerializable("mentimunPayUserData");
        }
        // Any exception during GCM setup is printed and ignored, so the screen still works with
        // gcmToken left null.
        try {
            GcmManager gcmManager = new GcmManager(getActivity(), new GcmManagerCallbacks() {
                @Override
                public void onRegistered(String Id) {
                    gcmToken = Id;
                }

                @Override
                public void onRegistrationFailed() {

                }
            });

            gcmManager.register();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_login_page, container, false);
        // The Validator scans the bound annotated fields, so binding has to happen before it is
        // created below.
        unbinder = ButterKnife.bind(this, view);

        setPinInputMasked();
        validator = new Validator(this);
        validator.setValidationListener(this);
        if (userData != null && GlobalController.isNotEmpty(userData.getPhoneNumber())) {
            // Reached only when userData is not null, which comes only from the argument bundle, so
            // the bundle is present here.
            int mentimunPayMenuId = getArguments().getInt("mentimunPayMenuAccess", 3);
            // A stored menu value of 6 hides the info label. Any other value, including the
            // default 3 when the key is absent, shows it. Both branches prefill and lock the phone
            // and hide the register button.
            if (mentimunPayMenuId == 6) {
                et_hp.setText(userData.getPhoneNumber());

                // NO.HP TIDAK BISA DIUBAH
                et_hp.setEnabled(false);
                b_register.setVisibility(View.GONE);
                lbl_info.setVisibility(View.GONE);
                phoneReadOnly = false;

            } else {
                et_hp.setText(userData.getPhoneNumber());

                // NO.HP TIDAK BISA DIUBAH
                et_hp.setEnabled(false);
                b_register.setVisibility(View.GONE);

                phoneReadOnly = true;
                lbl_info.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a known phone number the field stays editable and the user can open
            // registration instead.
            b_register.setVisibility(View.VISIBLE);
            lbl_info.setVisibility(View.GONE);
            phoneReadOnly = false;
        }

        setupListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        // The request objects are cancelled here because their callbacks touch this fragment's
        // views and activity.
        super.onDestroy();
        loginMethodRequest.cancelRequest();
        registrationMethodRequest.cancelRequest();
        sendOtpForgotPinRequest.cancelRequest();
    }

    @Subscribe
    public void onLoginResp(LoginResp loginResp) {
        GlobalDialog.dismissDialog();
        savePhoneAndKey();
        openInitiatingPage();

        MentimunPayController.getInstance().logSimpleEvent("USER_LOGIN");

        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_HANDPHONE);
        SharedPreferencesHelper.remove(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);
        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP);

    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        showErrorMessage(getString(R.string.error_connection));
    }

    @Subscribe
    public void onRegisterResp(RegisterResp registerResp) {

        MentimunPayController.getInstance().logSimpleEvent("USER_REGISTER");

        loginMethodRequest.login(buildLoginRequest());
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        // Only the forgot-PIN OTP tag is handled; success events for other tags are ignored here.
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case SEND_OTP_FORGOT_PIN:
                GlobalDialog.dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putString("HANDPHONE", et_hp.getText().toString());
                callbacks.navigateTo(ActivityName.FORGOT_PIN, null, bundle);
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case LOGIN_REQUEST:
                LoginResp loginResp = (LoginResp) responseFailure.getResponseTag().getData();
                // Only the first error's code is examined, so the response must carry at least one
                // error.
                String errorCode = loginResp.getErrors().get(0).getCode();

                if (errorCode.equalsIgnoreCase(JerukCode.ACCOUNT_INVALID.toString())) {
                    // With known user data, an unknown account is registered with the typed PIN
                    // instead of being reported.
                    if (userData != null) {
                        registrationMethodRequest.register(buildRegisterRequest());
                    } else {
                        showErrorMessage(getString(R.string.error_invalid_account));
                    }
                } else if (errorCode.equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString())) {
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                } else if (errorCode.equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString())) {
                    showErrorMessage(getString(R.string.error_account_is_locked));
                } else if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {
                    // See securityKeyFailCount: the check comes before the increment, so the
                    // three-times message first appears on the fourth failure.
                    if (securityKeyFailCount >= 3) {
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    } else {
                        showErrorMessage(getString(R.string.error_security_key_false));
                    }
                    securityKeyFailCount++;
                } else {
                    showErrorMessage(getString(R.string.error_connection));
                }

                break;
            case REGISTER_REQUEST:
                RegisterResp registerResp = (RegisterResp) responseFailure.getResponseTag().getData();
                // The server text is used only when the list exists and its first entry has text;
                // otherwise a generic response error is shown.
                if (registerResp.getErrors() != null &&
                        registerResp.getErrors().get(0).getText() != null) {
                    String errorCode2 = registerResp.getErrors().get(0).getCode();
                    if (errorCode2.equalsIgnoreCase(JerukCode.DUPLICATE_ACCOUNT.toString())) {
                        showErrorMessage(getString(R.string.error_duplicate_account));
                    } else {
                        showErrorMessage(registerResp.getErrors().get(0).getText());
                    }
                } else {
                    showErrorMessage(getString(R.string.response_error));
                }
                break;
            case SEND_OTP_FORGOT_PIN:
                // The response message may be null, in which case showErrorMessage falls back to
                // the connection error.
                com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp genericResp = (com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp) responseFailure.getResponseTag().getData();
                showErrorMessage(genericResp.getResponseMessage());
                break;
        }
    }

    @Override
    public void onResume() {

        String handphone = SharedPreferencesHelper.getString(SharedPreferencesKey.RESET_PIN_HANDPHONE);
        String idRequestOtp = SharedPreferencesHelper.getString(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);

        if (GlobalController.isNotEmpty(handphone) && GlobalController.isNotEmpty(idRequestOtp)) {
            waitingOtpReset = true;
            String string = getString(R.string.text_permintaan_lupa_pin_diproses);
            // From API 24 the overload with a mode flag is used; older releases only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                b_forgot_password.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
            } else {
                b_forgot_password.setText(Html.fromHtml(string));
            }
        } else {
            waitingOtpReset = false;
            b_forgot_password.setText(getString(R.string.forgot_password));
        }

        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        securityKeyFailCount = 0;
        GlobalLog.logMessage(TAG, "COUNTER LOGIN = " + securityKeyFailCount);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                if (view.getId() == R.id.pinMpay) {
                    lblPin.setText(message);
                    setPinUnderlineError(pinMpay);
                } else if (view.getParent().getParent() instanceof LinearLayout) {
                    ((TextInputLayout) view.getParent().getParent()).setError(message);
                }
            }

            // EditText is a TextView, so the PIN also gets the standard error indicator in
            // addition to the label set above.
            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay) {
                    ((TextView) view).setError(message);
                }
            }

        }
    }

    @Override
    public void onValidationSucceeded() {
        String mobilePhone = et_hp.getText().toString();

        if (mobilePhone.length() < 10) {
            TextInputLayout parent = (TextInputLayout) et_hp.getParent().getParent();
            parent.setError("Nomor Handphone tidak valid");
            return;
        }

        String lastFourChar = "";
        if (mobilePhone.length() >= 10) {
            lastFourChar = mobilePhone.substring(mobilePhone.length() - 4);
        }

        String operatorPrefix7 = "";
        if (mobilePhone.length() >= 10) {
            operatorPrefix7 = mobilePhone.substring(mobilePhone.length() - 7).substring(0, 3);
        }

        String zeroPrefix3 = "";
        if (mobilePhone.length() >= 10) {
            zeroPrefix3 = mobilePhone.substring(mobilePhone.length() - 10).substring(0, 3);
        }

        int operatorPrefix3_int = 0;
        try {
            // Non-digit characters make parsing fail and leave 0, which lies outside 810–899, so
            // that rule cannot reject the number.
            operatorPrefix3_int = Integer.parseInt(operatorPrefix7);
        } catch (Exception e) {
        }


        if ("100".equalsIgnoreCase(zeroPrefix3) && "0000".equalsIgnoreCase(lastFourChar) &&
                operatorPrefix3_int >= 810 && operatorPrefix3_int <= 899) {
            TextInputLayout parent = (TextInputLayout) et_hp.getParent().getParent();
            parent.setError("Nomor Handphone tidak valid");
            return;
        }

        String t10 = "";
        if (mobilePhone.length() >= 10) {
            t10 = mobilePhone.substring(mobilePhone.length() - 10);
        }
        // A number whose last ten characters are all zeros, such as 620000000000, is rejected.
        if ("0000000000".equalsIgnoreCase(t10)) {
            TextInputLayout parent = (TextInputLayout) et_hp.getParent().getParent();
            parent.setError("Nomor Handphone tidak valid");
            return;
        }

        // With no network the request is never sent and no loading dialog appears. Otherwise the
        // key is recomputed from the current fields before the request is built.
        if (MentimunPayController.getInstance().isNetworkAvailable()) {
            GlobalDialog.showLoading(getActivity());
            computeSecurityKey();
            loginMethodRequest.login(buildLoginRequest());
        } else {
            showErrorMessage(getResources().getString(R.string.network_problem));
        }

    }

    /**
     * Hides the soft keyboard once the view exists. Any failure, such as a missing window token,
     * is only logged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            GlobalLog.logException(e);
        }
    }

    /**
     * The terms dialog cannot be dismissed except through its agree button, which checks the box
     * and stores its state through doChecked.
     */
    @OnClick({R.id.tnc})
    void textTnc() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(getString(R.string.tnc));
        builder.customView(R.layout.d_tnc, false);
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);

        Typeface fontRegular = FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity());
        Typeface fontLight = FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity());
        // The bold font is passed as the first typeface and the regular font as the second.
        builder.typeface(fontRegular, fontLight);

        builder.positiveText(getResources().getString(R.string.btn_agree));

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                check_tnc.setChecked(true);
                doChecked();
            }
        });

        MaterialDialog dialog = builder.show();

        // The custom view exists only after show(), so the WebView is looked up and configured
        // after the dialog is displayed and before the local asset page loads.
        webView = (WebView) dialog.getCustomView().findViewById(R.id.webView);
        setupWebView();
        webView.loadUrl("file:///android_asset/web/tnc.html");
    }

    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable serializableValue) {
        switch (tag) {
            case LOGIN_REQUEST:
                GlobalDialog.dismissDialog();
                savePhoneAndKey();
                openInitiatingPage();

                SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_HANDPHONE);
                SharedPreferencesHelper.remove(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);
                SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP);

                MentimunPayController.getInstance().logSimpleEvent("USER_LOGIN");

                break;
            case REGISTER_REQUEST:
                MentimunPayController.getInstance().logSimpleEvent("USER_REGISTER");

                loginMethodRequest.login(buildLoginRequest());
                break;
            case SEND_OTP_FORGOT_PIN:
                GlobalDialog.dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putString("HANDPHONE", et_hp.getText().toString());
                callbacks.navigateTo(ActivityName.FORGOT_PIN, null, bundle);
                break;
        }

    }

    @Override
    public void onFailure(VolleyRequestTag tag, Serializable serializableValue) {
        GlobalDialog.dismissDialog();
        switch (tag) {
            case LOGIN_REQUEST:
                LoginResp loginResp = (LoginResp) serializableValue;
                String errorCode = loginResp.getErrors().get(0).getCode();

                if (errorCode.equalsIgnoreCase(JerukCode.ACCOUNT_INVALID.toString())) {
                    // userData is set only from the argument value, so it is null when there are no
                    // arguments or they hold no such entry.
                    if (userData != null) {
                        registrationMethodRequest.register(buildRegisterRequest());
                    } else {
                        showErrorMessage(getString(R.string.error_invalid_account));
                    }
                } else if (errorCode.equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString())) {
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                } else if (errorCode.equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString())) {
                    showErrorMessage(getString(R.string.error_account_is_locked));
                } else if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {
                    if (securityKeyFailCount >= 3) {
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    } else {
                        showErrorMessage(getString(R.string.error_security_key_false));
                    }
                    securityKeyFailCount++;
                } else {
                    showErrorMessage(getString(R.string.error_connection));
                }

                break;
            case REGISTER_REQUEST:
                RegisterResp registerResp = (RegisterResp) serializableValue;
                if (registerResp.getErrors() != null &&
                        registerResp.getErrors().get(0).getText() != null) {
                    String errorCode2 = registerResp.getErrors().get(0).getCode();
                    if (errorCode2.equalsIgnoreCase(JerukCode.DUPLICATE_ACCOUNT.toString())) {
                        showErrorMessage(getString(R.string.error_duplicate_account));
                    } else {
                        showErrorMessage(registerResp.getErrors().get(0).getText());
                    }
                } else {
                    showErrorMessage(getString(R.string.response_error));
                }
                break;
            case SEND_OTP_FORGOT_PIN:
                com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp genericResp = (com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp) serializableValue;
                showErrorMessage(genericResp.getResponseMessage());
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        GlobalDialog.dismissDialog();
        showErrorMessage(getString(R.string.error_connection));
    }
}
