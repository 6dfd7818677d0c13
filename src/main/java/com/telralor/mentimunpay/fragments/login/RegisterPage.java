/*
 * Registration screen that collects name, email, phone, an optional referral code and a PIN typed
 * twice, validates them, registers the user, and then either opens an OTP page or logs the user
 * in. register() starts Saripaar validation. On success, onValidationSucceeded runs extra
 * phone-number checks, computes the security key and sends the register request. Results arrive
 * either through the RequestCallback methods or through the Otto @Subscribe handlers, and both
 * routes branch the same way. A successful login stores the phone and security key and opens the
 * initiating page. loginFailureCount counts rejected security keys and is reset in onStart.
 */
package com.telralor.mentimunpay.fragments.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.RegisterWithEtalazeMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

public class RegisterPage extends BaseFragment implements Validator.ValidationListener, RequestCallback {
    public static final String TAG = RegisterPage.class.getSimpleName();

    CheckBox check_tnc;

    public WebView tncWebView;

    /**
     * Starts as an empty object, but onCreate replaces it with the argument value, which can be
     * null when the key is absent; onCreateView checks for that.
     */
    private MentimunPayUserData userData = new MentimunPayUserData();

    /**
     * Fields carrying Saripaar annotations are checked by validator; an unannotated field such as
     * et_referal_code is never validated.
     */
    @NotEmpty(messageResId = R.string.name_no_empty)
    EditText etName;

    @NotEmpty(messageResId = R.string.phone_no_empty)
    EditText et_hp;

    EditText et_referal_code;

    @NotEmpty(messageResId = R.string.email_no_empty)
    EditText etEmail;

    @Password(scheme = Password.Scheme.ANY, messageResId = R.string.password_wrong_format)
    CodeInputEditText pinMpay;

    /**
     * Shows the PIN's validation message under the code input; it is cleared again when the user
     * types into the PIN.
     */
    TextView cpinMpay;

    @ConfirmPassword(messageResId = R.string.wrong_confirm_password_must_be_same)
    CodeInputEditText confirm_new_pinMpay;

    TextView cconfirm_new_pinMpay;

    TextView tvErrorMessage;

    private Validator validator;

    private GenericCallbacks callbacks;

    private LoginMethodRequest loginRequest;

    private RegisterWithEtalazeMethodRequest registerRequest;

    /**
     * Taken from userData's GCM value in onCreate and sent as the GCM id in the login request;
     * stays null without arguments.
     */
    private String userKey;

    /**
     * Set by computeSecurityKey just before the register request is sent; buildLoginRequest and
     * savePhoneNumber both read it afterwards.
     */
    private String securityKey;

    /**
     * Counts SECURITY_KEY_FALSE login failures since the last onStart; decides which of two error
     * messages is shown.
     */
    private int loginFailureCount;

    @SuppressWarnings("ConstantConditions")
    private void setDefaultUnderlineColors(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText codeInputEditText = (CodeInputEditText) view;
            // setUnderlineColor takes the default colour, setUnderlineSelectedColor the selected one;
            // setErrorUnderlineColors sets both to red, and this puts them back once the user
            // types again.
            codeInputEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_default_color));
            codeInputEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.underline_selected_color));
        }
    }

    /**
     * Reads the fields' current text at call time, so a login sent after registration uses what is
     * on screen then; securityKey must already be computed.
     */
    private LoginReq buildLoginRequest() {
        LoginReq loginReq = new LoginReq();
        loginReq.setAccount(et_hp.getText().toString());
        loginReq.setIssuer("821200");
        loginReq.setPassword(pinMpay.getText().toString());
        loginReq.setSecurityKey(securityKey);
        loginReq.setGcmId(userKey);

        return loginReq;
    }

    /**
     * Rebuilt from the fields on each call; the OTP branch also uses it to pass the entered data
     * to the next page.
     */
    private RegisterWithEtalazeReq buildRegisterRequest() {
        RegisterWithEtalazeReq etalazeReq = new RegisterWithEtalazeReq();
        etalazeReq.setFullName(etName.getText().toString());
        etalazeReq.setEmail(etEmail.getText().toString());
        etalazeReq.setHandphoneNumber(et_hp.getText().toString());
        etalazeReq.setPinMpay(pinMpay.getText().toString());
        etalazeReq.setMpayReferalCodeLinkedToAgent(et_referal_code.getText().toString());

        return etalazeReq;
    }

    private void hideErrorMessage() {
        tvErrorMessage.setVisibility(View.GONE);
    }

    private void navigateToInitiatingPage() {
        callbacks.openFragment(FragmentName.INITIATING_MENTIMUN_PAY_PAGE, null);
    }

    /**
     * Runs only after a successful login; it stores the phone in preferences and the current
     * security key through realmHelper.
     */
    private void savePhoneNumber() {
        String phoneNumber = et_hp.getText().toString();
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, phoneNumber);

        realmHelper.updateSecurityKey(securityKey);
    }

    /**
     * Hashes the phone and PIN together; the result is cached in securityKey for the login and for
     * storage.
     */
    private void computeSecurityKey() {
        String handPhone = et_hp.getText().toString();
        String pinMentimun = pinMpay.getText().toString();

        SecurityKey securityKey1 = new SecurityKey(handPhone, pinMentimun);

        securityKey = securityKey1.computeHash();
    }

    /**
     * JavaScript is enabled for the local terms page; its alert() calls are shown as native
     * dialogs by the chrome client below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = tncWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);

        tncWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        tncWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // Returning true means the app handles the alert; the page's script stays blocked
                // until result.confirm() is called.
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming releases the waiting script; the dialog
                                        // cannot be cancelled, so OK is the only way out and
                                        // confirm is always reached.
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * onClick listener
     */

    public void doChecked() {
        // Mirrors the checkbox into a temporary disclaimer preference on every toggle, true when
        // ticked and false when cleared.
        if (check_tnc.isChecked()) {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, true);
        } else {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DISCLAIMER_CHECKED_TEMPORARY, false);
        }
    }

    /**
     * Each text watcher clears the wrapping layout's error once the user types. The PIN listeners
     * clear the message line and restore the underline colours.
     */
    void addTextWatchers() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field back to empty leaves any shown error in place; only non-empty
                // text clears it.
                if (s.length() == 0) {
                    return;
                }

                // Only a LinearLayout grandparent is touched; the cast treats that grandparent as
                // the TextInputLayout that wraps the field.
                if (etName.getParent().getParent() instanceof LinearLayout) {
                    ((TextInputLayout) etName.getParent().getParent()).setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    return;
                }

                if (etEmail.getParent().getParent() instanceof LinearLayout) {
                    ((TextInputLayout) etEmail.getParent().getParent()).setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_hp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    return;
                }
                if (et_hp.getParent().getParent() instanceof LinearLayout) {
                    ((TextInputLayout) et_hp.getParent().getParent()).setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, String text) {

            }

            @Override
            public void a(CodeInputEditText view, Character c) {
                // This overload fires per typed character; the String overload above does nothing,
                // so the error is cleared as soon as one character is entered.
                cpinMpay.setText(null);
                RegisterPage.this.setDefaultUnderlineColors(pinMpay);
            }
        });

        confirm_new_pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, String text) {

            }

            @Override
            public void a(CodeInputEditText view, Character c) {
                cconfirm_new_pinMpay.setText(null);
                RegisterPage.this.setDefaultUnderlineColors(confirm_new_pinMpay);
            }
        });
    }

    /**
     * Returns to the previous screen through the activity's back handling instead of opening a
     * fragment.
     */
    void login() {
        getActivity().onBackPressed();
    }

    /**
     * Fragment methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The validator scans this fragment's annotated fields; its results come back to
        // onValidationSucceeded and onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Both request objects report back to this fragment as their RequestCallback; onDestroy
        // cancels them.
        loginRequest = new LoginMethodRequest(getActivity(), this);
        registerRequest = new RegisterWithEtalazeMethodRequest(getActivity(), this);

        if (getArguments() != null) {
            userData = (MentimunPayUserData) getArguments().getSerializable("mentimunPayUserData");
            if (userData != null) {
                userKey = userData.getGcm();
            }
        }

        // The hosting activity must be a LoginActivity, or this cast throws; it is used for all
        // navigation here.
        callbacks = (LoginActivity) getActivity();

        // A new session token is generated and stored every time the fragment is created.
        String token = new SessionIdentifierGenerator().generateSessionId();
        SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN, token);

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_REGISTER_PAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_register_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A known phone number is filled in and locked, so registration uses that number.
        if (userData != null) {
            if (GlobalController.isNotEmpty(userData.getPhoneNumber())) {
                et_hp.setText(userData.getPhoneNumber());
                et_hp.setEnabled(false);
            }
        }

        addTextWatchers();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling pending requests keeps their callbacks from touching views after the fragment
        // is gone.
        loginRequest.cancelRequest();
        registerRequest.cancelRequest();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onLoginResp(LoginResp resp) {
        // Same as the LOGIN_REQUEST success path in onSuccess, and it also removes the stored
        // reset-PIN phone, id and OTP attempt count.
        GlobalDialog.dismissDialog();

        savePhoneNumber();
        navigateToInitiatingPage();
        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_HANDPHONE);
        SharedPreferencesHelper.remove(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);
        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP);

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();

        // Only a register failure shows a message; other tags just close the loading dialog.
        switch (networkFailure.getTag()) {
            case REGISTER_WITH_ETALAZE:
                // register method
                showErrorMessage(getString(R.string.error_connection));
                break;
        }

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRegisterWithEtalazeResp(RegisterWithEtalazeResp tagihanMentimunResponse) {
        GlobalDialog.dismissDialog();

        // Status 2 opens the OTP page with the entered data. Any other status counts as
        // registered: the event is logged and the user is logged in straight away with the same
        // phone and PIN.
        if (tagihanMentimunResponse.getResponseStatus() == 2) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("REGISTER_DATA", buildRegisterRequest());

            callbacks.openFragment(FragmentName.VALIDATE_OTP_REGISTER_PAGE, bundle);
        } else {
            MentimunPayController.getInstance().logSimpleEvent("USER_REGISTER");

            loginRequest.login(buildLoginRequest());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();

        switch (responseFailure.getResponseTag().getRequestTag()) {
            case LOGIN_REQUEST:
                LoginResp loginResp = (LoginResp) responseFailure.getResponseTag().getData();

                // Only the first error's code is checked; the comparison ignores case.
                String errorCode = loginResp.getErrors().get(0).getCode();
                if (errorCode.equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString())) {
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                } else if (errorCode.equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString())) {
                    showErrorMessage(getString(R.string.error_account_is_locked));
                } else if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {

                    // The count is checked before it is incremented. Starting from 0, failures one
                    // to three show the normal message, and the fourth and later ones show the
                    // three-times message.
                    if (loginFailureCount >= 3) {
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    } else {
                        showErrorMessage(getString(R.string.error_security_key_false));
                    }

                    loginFailureCount = loginFailureCount + 1;
                } else {
                    showErrorMessage(getString(R.string.error_connection));
                }

                break;
            case REGISTER_WITH_ETALAZE:
                // register method

                com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp genericResp = (RegisterWithEtalazeResp) responseFailure.getResponseTag().getData();
                if (genericResp.getResponseMessage() != null) {
                    showErrorMessage(genericResp.getResponseMessage());
                } else {
                    showErrorMessage(getString(R.string.response_error));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reset on every start, so the three-failure message depends only on attempts since the
        // screen last became visible.
        loginFailureCount = 0;
        GlobalLog.logMessage(TAG, "COUNTER LOGIN = " + loginFailureCount);
    }

    /**
     * Validation listener
     */

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // PIN fields show the message in their companion text view and turn red; other edit texts
        // show it on their wrapping input layout.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                if (view.getId() == R.id.confirm_new_pinMpay) {
                    cconfirm_new_pinMpay.setText(message);
                    setErrorUnderlineColors(confirm_new_pinMpay);
                } else if (view.getId() == R.id.pinMpay) {
                    cpinMpay.setText(message);
                    setErrorUnderlineColors(pinMpay);
                } else {// Display error messages ;)
                    if (view.getParent().getParent() instanceof LinearLayout) {
                        ((TextInputLayout) view.getParent().getParent()).setError(message);
                    }
                }
            }

            // A view that passes both the EditText and TextView checks gets both treatments,
            // including setError on the PIN field itself.
            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay || view.getId() == R.id.confirm_new_pinMpay) {
                    ((TextView) view).setError(message);
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onValidationSucceeded() {
        String phoneNumber = et_hp.getText().toString();

        // Numbers shorter than ten characters are rejected here, so each later length ternary
        // always takes its substring branch.
        if (phoneNumber.length() < 10) {
            ((TextInputLayout) et_hp.getParent().getParent()).setError("Nomor Handphone tidak valid");
            return;
        }

        String lastFourDigited = phoneNumber.length() < 10 ? "" : phoneNumber.substring(phoneNumber.length() - 4);
        String companyPrefix = "";

        // companyPrefix is the three characters that start seven from the end. For "1008100000",
        // substring(3) gives "8100000" and the prefix is "810".
        companyPrefix = phoneNumber.length() < 10 ? "" : phoneNumber.substring(phoneNumber.length() - 7);
        companyPrefix = companyPrefix.substring(0, 3);

        // Takes the first three characters of the last ten; for "1008100000" that is "100".
        String prefixDigited = phoneNumber.length() < 10 ? "" : phoneNumber.substring(phoneNumber.length() - 10).substring(0, 3);

        int prefixDiyCode = 0;
        try {
            // A non-numeric prefix leaves 0, which is outside 810–899, so the next rule cannot
            // reject it.
            prefixDiyCode = Integer.parseInt(companyPrefix);
        } catch (Exception e) {

        }

        // Rejects a number whose last ten characters begin with "100", end in "0000", and whose
        // middle prefix is 810–899. "1008100000" matches all three and is refused.
        if ("100".equalsIgnoreCase(prefixDigited) && "0000".equalsIgnoreCase(lastFourDigited) && (prefixDiyCode >= 810 && prefixDiyCode <= 899)) {
            ((TextInputLayout) et_hp.getParent().getParent()).setError("Nomor Handphone tidak valid");
            return;
        }

        // Any number whose last ten characters are all zeros is refused.
        String fullPhone = phoneNumber.length() >= 10 ? phoneNumber.substring(phoneNumber.length() - 10) : "";

        if ("0000000000".equalsIgnoreCase(fullPhone)) {
            ((TextInputLayout) et_hp.getParent().getParent()).setError("Nomor Handphone tidak valid");
            return;
        }

        // The terms checkbox is checked only after the number passes, so a bad number shows its
        // field error first.
        if (!check_tnc.isChecked()) {
            showErrorMessage(getString(R.string.error_checked_tnc));
            return;
        }

        boolean isNetworkAvailable = MentimunPayController.getInstance().isNetworkAvailable();

        if (isNetworkAvailable) {
            // The loading dialog opened here is dismissed by every result and failure callback in
            // this class.
            GlobalDialog.showLoading(getActivity());
            // The key must be computed now, because the login that may follow registration reads
            // securityKey.
            computeSecurityKey();
            registerRequest.registerWithEtalaze(buildRegisterRequest());
        } else {
            showErrorMessage(getString(R.string.network_problem));
        }
    }

    void register() {
        // Clears the previous banner before validating, so only the new run's errors are visible.
        hideErrorMessage();

        validator.validate();
    }

    void textTnc() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        //noinspection ConstantConditions
        builder.title(getString(R.string.tnc));
        builder.customView(R.layout.d_tnc, false);
        // The dialog cannot be dismissed by back or outside taps, so it closes only through the
        // agree button.
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity()), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity()));
        builder.positiveText(getResources().getString(R.string.btn_agree));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // setChecked does not fire click listeners, so doChecked is called directly to
                // store the ticked state.
                check_tnc.setChecked(true);
                doChecked();
            }
        });

        MaterialDialog mDialog = builder.show();
        // The custom view exists only after show(), so the WebView is looked up afterwards and
        // then set up before the asset page loads.
        View parent = mDialog.getCustomView();
        tncWebView = ((WebView) parent.findViewById(R.id.webView));


        setupWebView();
        tncWebView.loadUrl("file:///android_asset/web/tnc.html");
    }

    @SuppressWarnings("ConstantConditions")
    private void setErrorUnderlineColors(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText codeInputEditText = (CodeInputEditText) view;
            // Sets both the normal and the selected underline to red; setDefaultUnderlineColors
            // restores them when the user types.
            codeInputEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
            codeInputEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
        }
    }

    @Override
    public void onSuccess(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        GlobalDialog.dismissDialog();

        switch (volleyRequestTag) {
            // Unlike onLoginResp, this path leaves the reset-PIN preferences in place.
            case LOGIN_REQUEST:

                savePhoneNumber();
                navigateToInitiatingPage();

                break;
            case REGISTER_WITH_ETALAZE:
                // register method

                RegisterWithEtalazeResp tagihanMentimunResponse = (RegisterWithEtalazeResp) serializable;

                // Same branching as onRegisterWithEtalazeResp: status 2 opens OTP validation, and
                // any other status logs the event and logs the user in.
                if (tagihanMentimunResponse.getResponseStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("REGISTER_DATA", buildRegisterRequest());

                    callbacks.openFragment(FragmentName.VALIDATE_OTP_REGISTER_PAGE, bundle);
                } else {
                    MentimunPayController.getInstance().logSimpleEvent("USER_REGISTER");
                    loginRequest.login(buildLoginRequest());
                }

                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onFailure(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        GlobalDialog.dismissDialog();

        switch (volleyRequestTag) {
            case LOGIN_REQUEST:
                LoginResp loginResp = (LoginResp) serializable;

                // Same error mapping and failure counting as onResposeFailure, reading the first
                // error code of the login response.
                if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.INVALID_ACCOUNT_PREFIX.toString())) {
                    showErrorMessage(getString(R.string.error_invalid_account_prefix));
                } else if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.ACCOUNT_IS_LOCKED.toString())) {
                    showErrorMessage(getString(R.string.error_account_is_locked));
                } else if (loginResp.getErrors().get(0).getCode().equalsIgnoreCase(JerukCode.SECURITY_KEY_FALSE.toString())) {

                    if (loginFailureCount >= 3) {
                        showErrorMessage(getString(R.string.error_security_key_3x));
                    } else {
                        showErrorMessage(getString(R.string.error_security_key_false));
                    }

                    loginFailureCount = loginFailureCount + 1;
                } else {
                    showErrorMessage(getString(R.string.error_connection));
                }

                break;
            case REGISTER_WITH_ETALAZE:
                // register method

                com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp genericResp = (RegisterWithEtalazeResp) serializable;
                if (genericResp.getResponseMessage() != null) {
                    showErrorMessage(genericResp.getResponseMessage());
                } else {
                    showErrorMessage(getString(R.string.response_error));
                }
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag volleyRequestTag) {
        GlobalDialog.dismissDialog();

        // As in onNetworkFailure, only the register request shows a message; any other tag only
        // closes the loading dialog.
        switch (volleyRequestTag) {
            case REGISTER_WITH_ETALAZE:
                // register method
                showErrorMessage(getString(R.string.error_connection));
                break;
        }
    }

    /**
     * One shared banner serves all errors that do not belong to a single field; register() hides
     * it again.
     */
    private void showErrorMessage(String message) {
        tvErrorMessage.setText(message);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }
}
