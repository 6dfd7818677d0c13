/*
 * Lets a user whose details arrive in the fragment arguments sign in with only a password, and
 * registers the account on the spot when the login service reports it as invalid. A tap on the
 * sign-in button checks the terms box, then validates the password, then derives a security key
 * from phone number and password and sends a login request. Results arrive either through the
 * RequestCallback methods or through the Otto-subscribed event methods, and each pair applies the
 * same decisions per request tag. A login refused with ACCOUNT_INVALID starts a registration with
 * the same key, a successful registration retries the login, and a successful login stores the key
 * and opens the initiating page. The four request objects made in onCreate serve all of these
 * paths and are cancelled together in onDestroy.
 */
package com.telralor.mentimunpay.fragments.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.api.b2cBackOfficeRequest.PushGCMRegIdMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.ForgotPinMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RegistrationMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.b2cBackOffice.B2CLoginMPayResp;
import com.telralor.mentimunpay.beans.b2cBackOffice.PushRegIdReq;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinReq;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.beans.jeruk.RegisterReq;
import com.telralor.mentimunpay.beans.jeruk.RegisterResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.gcm.GcmManagerCallbacks;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SessionIdentifierGenerator;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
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
import java.util.Random;

/**
 * Acts as its own validation listener, as the callback for all four requests and as the receiver
 * of GCM registration results, so every asynchronous outcome ends up in a method of this class.
 */
public class LoginFromOtherAppsPage extends BaseFragment implements Validator.ValidationListener, RequestCallback, GcmManagerCallbacks {
    public static final String TAG = "LoginFromOtherAppsPage";
    /**
     * These annotations are what validator.validate() checks when in() runs; a failure comes back
     * through onValidationFailed as an inline error on this field.
     */
    @NotEmpty(message = "Password Tidak Boleh Kosong")
    @Password(message = "Format Password Salah", scheme = Password.Scheme.ANY)
    EditText etPassword;
    /**
     * The three view fields are filled by the binding class when onCreateView binds and are set
     * back to null on unbind, so they can only be used while the view exists.
     */
    TextView tvErrorMessage;
    CheckBox check_tnc;

    /**
     * Shown when a login starts and not cancelable, so it stays up until a result handler
     * dismisses it.
     */
    private ProgressDialog accessingDialog;
    private ProgressDialog forgotPasswordDialog;
    private Validator validator;
    private LoginMethodRequest loginRequest;
    private ForgotPinMethodRequest forgotPinRequest;
    private PushGCMRegIdMethodRequest pushRegIdRequest;
    private RegistrationMethodRequest registrationRequest;
    private GenericCallbacks callbacks;
    /**
     * Starts as an empty instance and is replaced in onCreate by the "mentimunPayUserData"
     * argument when arguments are present.
     */
    private MentimunPayUserData userData = new MentimunPayUserData();
    /**
     * Computed by generateSecurityKey before each button-started login, then reused by
     * buildRegisterRequest and by the login retry after registration, and persisted by
     * saveLoginData.
     */
    private String securityKey;
    /**
     * Reset in onStart and raised after each SECURITY_KEY_FALSE refusal; the check runs before the
     * increment, so failures one to three since onStart show the normal message and the fourth
     * shows the three-times message.
     */
    private int securityKeyFailCount;
    /**
     * Taken from userData's gcm value, replaced by onRegistered and emptied by
     * onRegistrationFailed; login, register and push requests all read whatever value it holds at
     * the time they are built.
     */
    private String registrationId;
    /**
     * Assigned only when textTnc opens the terms dialog, and null before that.
     */
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the view fields and click handlers through
        // LoginFromOtherAppsPage_ViewBinding; the returned Unbinder is kept in the inherited
        // unbinder field.
        View view = inflater.inflate(R.layout.f_login_from_other_apps_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The validator scans this fragment's annotated fields and reports back to this fragment
        // as listener.
        this.validator = new Validator(this);
        this.validator.setValidationListener(this);
        // Each request gets this fragment as its callback, so its result comes back to onSuccess,
        // onFailure or onNetworkFailure2 with the matching VolleyRequestTag.
        loginRequest = new LoginMethodRequest(getActivity(), this);
        forgotPinRequest = new ForgotPinMethodRequest(getActivity(), this);
        pushRegIdRequest = new PushGCMRegIdMethodRequest(getActivity(), this);
        registrationRequest = new RegistrationMethodRequest(getActivity(), this);
        if(getArguments() != null)
            userData = (MentimunPayUserData) getArguments().getSerializable("mentimunPayUserData");
        registrationId = userData.getGcm();
        // The cast requires the host activity to be a LoginActivity; any other host throws
        // ClassCastException here.
        callbacks = (LoginActivity) getActivity();

        // Both progress dialogs are built once here and reused by every attempt.
        accessingDialog = new ProgressDialog(getActivity());
        accessingDialog.setMessage(getString(R.string.pd_accessing_mentimun_pay));
        accessingDialog.setCancelable(false);

        forgotPasswordDialog = new ProgressDialog(getActivity());
        forgotPasswordDialog.setMessage(getString(R.string.pd_forgot_password));
        forgotPasswordDialog.setCancelable(false);

        // Each creation stores a fresh session id under TOKEN, and it stays there until a
        // successful B2C login response overwrites it with the server token.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN
                , new SessionIdentifierGenerator().generateSessionId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The three-strike message therefore counts only the failures since the fragment last
        // became visible.
        securityKeyFailCount = 0;
        GlobalLog.logMessage(TAG, "COUNTER LOGIN = "+securityKeyFailCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pushRegIdRequest.cancelRequest();
        loginRequest.cancelRequest();
        forgotPinRequest.cancelRequest();
        registrationRequest.cancelRequest();
    }

    /**
     * The reference number is nextInt(900000) + 100000, which is always six digits: a draw of 0
     * gives "100000" and 899999 gives "999999". The issuer is the same fixed value used by login
     * and registration.
     */
    private ForgotPinReq buildForgotPinRequest() {
        ForgotPinReq request = new ForgotPinReq();
        request.setIssuer("821200");
        request.setAccount(userData.getPhoneNumber());
        request.setReferenceNumber(Integer.toString(new Random().nextInt(900000) + 100000));
        return request;
    }

    /**
     * The password is read from the field when this runs, and the key is whatever
     * generateSecurityKey last stored, so it must run after that method; the retry after
     * registration reuses the key from the first attempt.
     */
    private LoginReq buildLoginRequest() {
        LoginReq service = new LoginReq();
        service.setAccount(userData.getPhoneNumber());
        service.setIssuer("821200");
        service.setPassword(etPassword.getText().toString());
        service.setSecurityKey(this.securityKey);
        service.setGcmId(registrationId);
        return service;
    }

    /**
     * Name, phone and email come from userData, and password, key and GCM id are the same as in
     * the login. Account type, birthday and gender are fixed values, the card list is empty, and
     * regId is a new session id on every call.
     */
    private RegisterReq buildRegisterRequest() {
        RegisterReq service = new RegisterReq();
        service.setName(userData.getName());
        service.setPhoneNumber(userData.getPhoneNumber());
        service.setEmail(userData.getEmail());
        service.setPassword(etPassword.getText().toString());
        service.setSecurityKey(this.securityKey);
        service.setGcmID(registrationId);
        service.setIssuer("821200");
        service.setAccountType("1");
        service.setBirthday("1901-01-01");
        service.setGender("M");
        service.setCardNumber(this.emptyStringArray());
        service.setRegId(new SessionIdentifierGenerator().generateSessionId());
        return service;
    }

    private String[] emptyStringArray() {
        return new String[] {};
    }

    /**
     * Called first in in(), so a message from an earlier attempt does not stay on screen next to a
     * new one.
     */
    private void hideErrorMessage() {
        this.tvErrorMessage.setVisibility(View.GONE);
    }

    private void navigateToInitiatingPage() {
        callbacks.openFragment(FragmentName.INITIATING_MENTIMUN_PAY_PAGE, null);
    }

    /**
     * Only the security key is persisted, through the inherited realmHelper.
     */
    private void saveLoginData() {
        realmHelper.updateSecurityKey(this.securityKey);
    }

    @Subscribe
    public void onLoginResp(LoginResp resp) {
        saveLoginData();
        navigateToInitiatingPage();
    }

    @Subscribe
    public void onRegisterResp(RegisterResp resp) {
        this.loginRequest.login(buildLoginRequest());
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        accessingDialog.dismiss();
        switch (failure.getResponseTag().getRequestTag()) {
            case FORGOT_PIN:
                forgotPasswordDialog.dismiss();
                showErrorMessage(getString(R.string.response_error));
                break;
            case REGISTER_REQUEST:
                RegisterResp registerResp = (RegisterResp) failure.getResponseTag().getData();
                // A null or empty list or a null first message falls back to the generic text.
                if (registerResp.getErrors() == null || registerResp.getErrors().isEmpty() || registerResp.getErrors().get(0).getText() == null )
                    showErrorMessage(getString(R.string.response_error));
                else {
                    String responseCode = registerResp.getErrors().get(0).getCode();
                    if(responseCode.equalsIgnoreCase(JerukCode.DUPLICATE_ACCOUNT.toString()))
                        showErrorMessage(getString(R.string.error_duplicate_account));
                    else showErrorMessage(registerResp.getErrors().get(0).getText());
                }
                break;
            case LOGIN_REQUEST:
                // The first error code is checked in this order: ACCOUNT_INVALID starts a
                // registration instead of showing an error, the prefix, lock and security-key
                // codes get their own messages, and any other code shows the connection error.
                LoginResp loginResp = (LoginResp) failure.getResponseTag().getData();
                String responseCode = loginResp.getErrors().get(0).getCode();
                if(responseCode.equalsIgnoreCase(JerukCode.ACCOUNT_INVALID.toString()))
                    registrationRequest.register(buildRegisterRequest());
                else if(responseCode.equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString()))
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                else if(responseCode.equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString()))
                    showErrorMessage(getString(R.string.error_account_is_locked));
                else if (loginResp.getErrors().get(0).getCode()
                        .equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {
                    // With the count at 0, 1 or 2 the normal message shows; from 3 on the
                    // three-times message shows, and the count rises either way.
                    if (securityKeyFailCount >= 3)
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    else showErrorMessage(getString(R.string.error_security_key_false));

                    securityKeyFailCount++;
                }
                else showErrorMessage(getString(R.string.error_connection));
                break;
            case B2C_LOGIN_MPAY_REQUEST:
                // A B2C failure gets only the generic response error, with no code inspection.
                showErrorMessage(getString(R.string.response_error));
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        accessingDialog.dismiss();
        // A LOGIN_REQUEST timeout shows the same connection error as registration.
        switch (failure.getTag()) {
            case FORGOT_PIN:
                // The forgot-PIN flow uses its own dialog, so that dialog must be closed here as
                // well.
                forgotPasswordDialog.dismiss();
                showErrorMessage(getString(R.string.forgot_pin_timeout));
                break;
            case REGISTER_REQUEST:
            case LOGIN_REQUEST:
            case B2C_LOGIN_MPAY_REQUEST:
                accessingDialog.dismiss();
                showErrorMessage(getString(R.string.error_connection));
                break;
        }
    }

    /**
     * Hashes the phone number together with the current password text through
     * SecurityKey.computeHash. It must run before either request builder, because both read
     * this.securityKey.
     */
    private void generateSecurityKey() {
        String msisdn = userData.getPhoneNumber();
        String pin = etPassword.getText().toString();
        SecurityKey securityKeyGenerator = new SecurityKey(msisdn, pin);
        this.securityKey = securityKeyGenerator.computeHash();
    }

    /**
     * There is a single message view, so each call replaces the previous text; the forgot-password
     * success notice is shown through it too.
     */
    private void showErrorMessage(String message) {
        tvErrorMessage.setText(message);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView () {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setSaveFormData(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();

                return true;
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        if(MentimunPayController.getInstance().isNetworkAvailable()) {
            accessingDialog.show();
            generateSecurityKey();
            this.loginRequest.login(buildLoginRequest());
        }
        else showErrorMessage(getString(R.string.network_problem));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * Copies the checkbox state into a temporary preference. It runs on a direct click on the box
     * and after the agree button in the terms dialog ticks the box in code.
     */
    public void doChecked(){
        if(check_tnc.isChecked()) {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, true);
        }else{
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, false);
        }
    }

    /**
     * The WebView lives in the dialog's custom layout, so it is looked up and set up only after
     * the dialog exists; it then loads the terms page from the app assets. Agreeing ticks the box
     * and calls doChecked, because a tick set in code does not fire the click listener.
     */
    void textTnc(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(getString(R.string.tnc));
        builder.customView(R.layout.d_tnc, false);
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH , getActivity())
                ,FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH , getActivity()));
        builder.positiveText(getResources().getString(R.string.btn_agree));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                check_tnc.setChecked(true);
                doChecked();
            }
        });

        MaterialDialog materialDialog = builder.show();
        webView = (WebView) materialDialog.getCustomView().findViewById(R.id.webView);
        setupWebView();
        webView.loadUrl("file:///android_asset/web/tnc.html");
    }

    /**
     * The order is: clear the old message, require the terms box, then validate; the flow
     * continues in onValidationSucceeded or onValidationFailed.
     */
    void in() {
        hideErrorMessage();
        if(!check_tnc.isChecked()){
            showErrorMessage(getString(R.string.error_checked_tnc));
        }else{
            this.validator.validate();
        }
    }

    /**
     * Asks for confirmation first. On yes it opens the forgot-password progress dialog and sends
     * the request, and every FORGOT_PIN branch in the result handlers closes that dialog.
     */
    void forgotPassword() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.are_u_sure))
                .setMessage(getString(R.string.forgot_password_rule))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        forgotPasswordDialog.show();
                        forgotPinRequest.requestForgotPin(buildForgotPinRequest());
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onSuccess(VolleyRequestTag requestTag, Serializable baseBean) {
        accessingDialog.dismiss();
        switch (requestTag) {
            case B2C_LOGIN_MPAY_REQUEST:
                accessingDialog.dismiss();
                B2CLoginMPayResp loginMPayResp = (B2CLoginMPayResp) baseBean;
                // A result of "success" (in any case) saves the key, swaps the session token for
                // the server token, pushes the GCM id and then navigates. A result of "failed"
                // looks at the code. Any other result leaves only the dismissed dialog.
                if(loginMPayResp.getResult().equalsIgnoreCase("success")) {
                    saveLoginData();
                    SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN
                            , loginMPayResp.getData().getToken());
                    pushRegistrationId();
                    navigateToInitiatingPage();
                }
                else if(loginMPayResp.getResult().equalsIgnoreCase("failed")) {
                    String responseCode = loginMPayResp.getData().getCode();
                    // ACCOUNT_INVALID starts a registration, three codes show the server's own
                    // message, and every other code shows a fixed message.
                    if(responseCode.
                            equalsIgnoreCase(JerukCode.ACCOUNT_INVALID.toString()))
                        registrationRequest.register(buildRegisterRequest());
                    else if(responseCode.
                            equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())
                            || responseCode.
                            equalsIgnoreCase(JerukCode.INVALID_PASSWORD.toString())
                            || responseCode.
                            equalsIgnoreCase(JerukCode.INVALID_ISSUER.toString()))
                        showErrorMessage(loginMPayResp.getMessage());
                    else showErrorMessage(getString(R.string.problem_on_accessing_mentimun_pay));
                }
                break;
            case FORGOT_PIN:
                forgotPasswordDialog.dismiss();
                ForgotPinResp forgotPinResp = (ForgotPinResp) baseBean;
                // A failure shows the first server error text; a success shows a confirmation in
                // the same message view.
                if(forgotPinResp.isFailure()) showErrorMessage(forgotPinResp.getErrors().get(0).getText());
                else showErrorMessage(getString(R.string.forgot_password_success));
                break;
            case LOGIN_REQUEST:
                // A successful login stores the key and moves on, the same as onLoginResp.
                saveLoginData();
                navigateToInitiatingPage();
                break;
            case REGISTER_REQUEST:
                // After a successful registration, the login is retried with the same password and
                // key.
                this.loginRequest.login(buildLoginRequest());
                break;
        }
    }

    @Override
    public void onFailure(VolleyRequestTag requestTag, Serializable baseBean) {
        accessingDialog.dismiss();
        switch (requestTag) {
            case FORGOT_PIN:
                forgotPasswordDialog.dismiss();
                showErrorMessage(getString(R.string.response_error));
                break;
            case REGISTER_REQUEST:
                RegisterResp registerResp = (RegisterResp) baseBean;
                if (registerResp.getErrors() == null || registerResp.getErrors().isEmpty() || registerResp.getErrors().get(0).getText() == null )
                    showErrorMessage(getString(R.string.response_error));
                else {
                    String responseCode = registerResp.getErrors().get(0).getCode();
                    if(responseCode.equalsIgnoreCase(JerukCode.DUPLICATE_ACCOUNT.toString()))
                        showErrorMessage(getString(R.string.error_duplicate_account));
                    else showErrorMessage(registerResp.getErrors().get(0).getText());
                }
                break;
            case LOGIN_REQUEST:
                LoginResp loginResp = (LoginResp) baseBean;
                String responseCode = loginResp.getErrors().get(0).getCode();
                if(responseCode.equalsIgnoreCase(JerukCode.ACCOUNT_INVALID.toString()))
                    registrationRequest.register(buildRegisterRequest());
                else if(responseCode.equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString()))
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                else if(responseCode.equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString()))
                    showErrorMessage(getString(R.string.error_account_is_locked));
                else if (loginResp.getErrors().get(0).getCode()
                        .equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {

                    // On the fourth SECURITY_KEY_FALSE since onStart, the count is 3, so the
                    // three-times message appears.
                    if (securityKeyFailCount >= 3)
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    else showErrorMessage(getString(R.string.error_security_key_false));

                    securityKeyFailCount++;

                }
                else showErrorMessage(getString(R.string.error_connection));
                break;
            case B2C_LOGIN_MPAY_REQUEST:
                showErrorMessage(getString(R.string.response_error));
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag requestTag) {
        accessingDialog.dismiss();
        switch (requestTag) {
            case FORGOT_PIN:
                forgotPasswordDialog.dismiss();
                showErrorMessage(getString(R.string.forgot_pin_timeout));
                break;
            case REGISTER_REQUEST:
            case LOGIN_REQUEST:
            case B2C_LOGIN_MPAY_REQUEST:
                accessingDialog.dismiss();
                showErrorMessage(getString(R.string.error_connection));
                break;
        }
    }

    /**
     * The phone number comes from the PHONE preference, not from userData. The id sent is the
     * current registrationId, which may be empty after onRegistrationFailed. Only the B2C success
     * branch calls this.
     */
    void pushRegistrationId() {
        String msisdn = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        PushRegIdReq body = new PushRegIdReq(msisdn
                ,this.registrationId);
        this.pushRegIdRequest.pushRegId(body);
    }

    @Override
    public void onRegistered(String registrationId) {
        GlobalLog.logMessage("Registration ID", registrationId);
        this.registrationId = registrationId;
    }

    @Override
    public void onRegistrationFailed() {
        this.registrationId = "";
    }
}
