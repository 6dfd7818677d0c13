/*
 * Lets a user enter an FIF contract number and a code-style password, validates them, sends a
 * contract check request and routes the reply. The verify button calls doVerifikasi, which
 * disables the button and runs the Saripaar validator. On success, onValidationSucceeded adds a
 * customer-phone check for dealers and agents, then buildCheckRequest assembles the request and
 * checkContractRequest sends it. The reply arrives in onSuccess, onFailure or onNetworkFailure2,
 * each of which closes the loading dialog and re-enables the button before acting. Role flags read
 * in onCreateView decide whether the customer phone field is shown and used, and launch arguments
 * can prefill the contract or start a check at once.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFCheckContractMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckFIFRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PaymentFIFSelfInputFragment extends BaseFragment implements RequestCallback, Validator.ValidationListener {

    /**
     * Role flags are filled from SharedPreferences in onCreateView; isFromFavorite turns true only
     * when the arguments carry favorite data, and it is forwarded to the detail screen.
     */
    private boolean isDealer = false, isWarung = false,isFromFavorite = false;
    private boolean isAgent=false;
    /**
     * Both are overwritten on every buildCheckRequest; securityKey is also put into the bundle
     * that onSuccess hands to the detail screen, so it must come from the same build as the
     * request.
     */
    private String securityKey, requestId;

    /**
     * When this field is empty, validation fails, and onValidationFailed shows the message on the
     * enclosing TextInputLayout rather than on the field itself.
     */
    @NotEmpty(messageResId = R.string.error_empty_no_contract_fif)
    EditText etInsertnewContract;

    /**
     * Password errors are not set on this widget; onValidationFailed writes them into cet_password
     * and recolours the widget red.
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText etPassword;

    /**
     * Holds the password validation message; the code-input listener clears it again once the user
     * types.
     */
    TextView cet_password;

    Button bVerifikasi;

    EditText etPhoneCustomer;

    TextInputLayout txtInputPhone;

    TextView tv_description1;

    private Validator validator;
    private GenericCallbacks callbacks;
    private BillerFIFCheckContractMethodRequest checkContractRequest;

    /**
     * Concatenates the stored card number with a 14-digit timestamp at second resolution, so two
     * builds within the same second yield the same id.
     */
    private String createRequestId() {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime dt = new DateTime();
        String reff_id = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) + dtf.print(dt);
        return reff_id;
    }

    /**
     * Hashes the stored phone number together with whatever is currently typed in the password
     * widget, so it must run after the user has entered the password.
     */
    private void generateSecurityKey() {
        String phoneNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String password = etPassword.getText().toString();
        SecurityKey key = new SecurityKey(phoneNumber, password);
        securityKey = key.computeHash();
    }

    /**
     * Every branch first closes the loading dialog and re-enables the verify button, which
     * doVerifikasi disabled, so the user can retry whatever the outcome.
     */
    @Override
    public void onSuccess(VolleyRequestTag volleyRequestTag, Serializable response) {
        GlobalDialog.dismissDialog();
        bVerifikasi.setEnabled(true);

        switch (volleyRequestTag) {
            case FIF_CHECK_BILL:
                CheckBillerFIFResponse checkFIFResponse = (CheckBillerFIFResponse) response;

                // Codes 00, 22 and 16 all open the detail screen; each other code listed below
                // only shows a message, and the screen stays where it is.
                if (checkFIFResponse.getVresponCode().equalsIgnoreCase("00") ||
                        checkFIFResponse.getVresponCode().equalsIgnoreCase("22") ||
                        //installment
                        checkFIFResponse.getVresponCode().equalsIgnoreCase("16")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("inquery_response", checkFIFResponse);
                    bundle.putString("securityKey",securityKey);
                    bundle.putString("trxId",checkFIFResponse.getTrxId());

                    // Code 16 or 22 still navigates but attaches an ERROR_MESSAGE string for the
                    // detail screen to show; code 00 navigates without one.
                    if (checkFIFResponse.getVresponCode().equalsIgnoreCase("16")) {
                        bundle.putString("ERROR_MESSAGE", getString(R.string.error_installment_not_valid));
                    } else if(checkFIFResponse.getVresponCode().equalsIgnoreCase("22")) {
                        bundle.putString("ERROR_MESSAGE", getString(R.string.error_last_payment_fif));
                    }
                    bundle.putBoolean("FROM_LIST_FAVORITE",isFromFavorite);
                    callbacks.navigateTo(ActivityName.PAYMENTFIFDETAIL, null, bundle);
                } else if ("14".equalsIgnoreCase(checkFIFResponse.getVresponCode())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_no_contract_not_valid));
                } else if ("15".equalsIgnoreCase(checkFIFResponse.getVresponCode())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_query_data_d_fif));
                } else if ("23".equalsIgnoreCase(checkFIFResponse.getVresponCode())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.error_layanan_tidak_tersedia_hari_ini));
                } else if ("17".equalsIgnoreCase(checkFIFResponse.getVresponCode())) {
                    GlobalDialog.showMessage(getActivity(), getString(R.string.tidak_terproses));
                } else {
                    // Any code not listed above is shown with the generic not-processed text
                    // followed by the raw code, so that unlisted codes can be told apart.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getString(R.string.tidak_terproses));
                    stringBuilder.append("\ncode :  ");
                    stringBuilder.append(checkFIFResponse.getVresponCode());
                    GlobalDialog.showMessage(getActivity(), stringBuilder.toString());
                }
                break;
        }
    }

    /**
     * Converts the response's code into user text through P2PType.getErrorMessage; the response is
     * read through its GenericMicroResp type for getCode.
     */
    @Override
    public void onFailure(VolleyRequestTag volleyRequestTag, Serializable response) {
        GlobalDialog.dismissDialog();
        bVerifikasi.setEnabled(true);

        switch (volleyRequestTag) {
            case FIF_CHECK_BILL:
                GenericMicroResp fifResponse = (CheckBillerFIFResponse) response;
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(fifResponse.getCode()));
                break;
        }
    }

    /**
     * A connection failure gets only a generic message; no response body is available here.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag volleyRequestTag) {
        GlobalDialog.dismissDialog();
        bVerifikasi.setEnabled(true);

        switch (volleyRequestTag) {
            case FIF_CHECK_BILL:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    /**
     * Disabling the button first blocks double submission while validation and the request run;
     * every later outcome path turns it back on.
     */
    public void doVerifikasi() {
        bVerifikasi.setEnabled(false);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);

        // The result comes back through onValidationSucceeded or onValidationFailed, not as a
        // return value.
        validator.validate();
    }

    /**
     * Besides returning the request, this overwrites the requestId and securityKey fields, which
     * onSuccess later reads.
     */
    public CheckFIFRequest buildCheckRequest() {
        CheckFIFRequest checkFIFRequest = new CheckFIFRequest();
        requestId = createRequestId();

        checkFIFRequest.setTrxId(requestId);
        checkFIFRequest.setContractNo(etInsertnewContract.getText().toString());
        checkFIFRequest.setPhoneNo(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        checkFIFRequest.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        generateSecurityKey();
        checkFIFRequest.setSecurityKey(securityKey);
        checkFIFRequest.setCode("FIF");

        /**
         * example for dealer,
         * 1. phoneNo : phone number dari user dealer
         * 2. custPhoneNo : isi dengan phone number customer yang di check
         * **/
        String custPhoneNo = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        // The condition holds whenever the user is a dealer or an agent; only then is the typed
        // customer phone sent instead of the user's own number.
        if (isDealer || isAgent || (isWarung && isAgent)) {
            custPhoneNo = etPhoneCustomer.getText().toString();
        }

        checkFIFRequest.setCustPhoneNo(custPhoneNo);

        return checkFIFRequest;
    }

    /**
     * For dealers and agents the customer phone must be present and at least 10 characters long
     * before anything is sent; everyone else goes straight to the request.
     */
    @Override
    public void onValidationSucceeded() {
        Boolean handphone = false;
        if (isDealer || isAgent || (isWarung && isAgent)) {

            // An empty phone field opens a blocking dialog whose title is scaled to 0.8 of normal
            // size; its button callback only marks the phone field activated.
            if (!GlobalController.isNotEmpty(etPhoneCustomer.getText().toString())) {
                handphone = true;
                SpannableString spannableString = new SpannableString(getString(R.string.title_pop_up_input_handphone));
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity());
                dialog.title(spannableString);
                dialog.content(getString(R.string.content_pop_up_input_handphone));
                dialog.cancelable(false);
                dialog.backgroundColorRes(R.color.white);
                dialog.typeface(
                        FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity()),
                        FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity())
                );
                dialog.positiveText(getString(R.string.button_pop_up_input_handphone));
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        etPhoneCustomer.setActivated(true);
                    }
                });
                dialog.show();
            } else if (etPhoneCustomer.getText().toString().length() < 10) {
                handphone = true;
                // The grandparent check guards the cast below; TextInputLayout is a LinearLayout
                // subclass, and the EditText sits one level inside it.
                if (etPhoneCustomer.getParent().getParent() instanceof LinearLayout) {
                    TextInputLayout parent = (TextInputLayout)
                            etPhoneCustomer.getParent().getParent();
                    parent.setError(getString(R.string.phone_less_than_10));
                }
            }

            // No request is sent on this path, so the button must be re-enabled here or it would
            // stay disabled.
            if (handphone) {
                bVerifikasi.setEnabled(true);
                return;
            }
        }

        GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
        // The request is sent only after all checks pass; its reply lands in onSuccess, onFailure
        // or onNetworkFailure2.
        checkContractRequest.checkContract(buildCheckRequest());
    }

    /**
     * Routes each error by view: the password message goes to cet_password with red colours, and
     * any other EditText gets its message on its enclosing TextInputLayout.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                if (view.getId() == R.id.et_password) {
                    cet_password.setText(message);
                    setErrorColors(etPassword);
                }

                if (view.getId() != R.id.et_password) {
                    if (view.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout viewParent = (TextInputLayout) view.getParent().getParent();
                        viewParent.setError(message);
                    }
                }
            }

            if (view instanceof TextView) {
                if (view.getId() == R.id.et_password) {
                    ((TextView) view).setError(message);
                }
            }
        }

        // Closes any dialog and re-enables the button because no request was sent.
        GlobalDialog.dismissDialog();
        bVerifikasi.setEnabled(true);
    }

    /**
     * Clears stale errors as the user types: the contract field's layout error once the text
     * becomes non-empty, and the password message and colours through the code-input callback.
     */
    void setupListeners() {
        etInsertnewContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    if (etInsertnewContract.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout parent = (TextInputLayout)
                                etInsertnewContract.getParent().getParent();
                        parent.setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the first callback method does work, clearing cet_password and restoring the
        // default underline colours; the second one is empty.
        etPassword.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInput, Character character) {
                cet_password.setText(null);
                setDefaultColors(etPassword);
            }

            @Override
            public void a(CodeInputEditText codeInput, String s) {

            }
        });
    }

    /**
     * The host activity must implement GenericCallbacks or this cast throws; the request helper is
     * given this fragment as its callback target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = (GenericCallbacks) getActivity();
        checkContractRequest = new BillerFIFCheckContractMethodRequest(getActivity(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_payment_fif_self_input, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The validator reads the annotated fields of this fragment, which ButterKnife has just
        // bound.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setHasOptionsMenu(true);

        setupListeners();

        // An AGENTID above zero marks the user as an agent; the combined flags decide whether the
        // customer phone field is visible.
        isDealer = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.DEALER);
        isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        if (SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID) > 0) {
            isAgent = true;
        }

        if (isDealer || isAgent || (isWarung && isAgent)) {
            tv_description1.setText(getString(R.string.description_biller_fif_for_dealer1));
            txtInputPhone.setVisibility(View.VISIBLE);
        } else {
            txtInputPhone.setVisibility(View.GONE);
        }

        Bundle bundle = getArguments();

        // A favorite entry prefills the contract number and marks the flow as coming from
        // favorites.
        if (bundle != null) {
            if (bundle.getParcelable("FIF_DATA_FROM_FAVORITE") != null) {
                FavoriteData favoriteData = bundle.getParcelable("FIF_DATA_FROM_FAVORITE");
                etInsertnewContract.setText(favoriteData.getAccount());
                isFromFavorite = true;
            }
        }

        // This runs after the favorite prefill, so NO_CONTRACT wins when both arguments are
        // present.
        if (bundle != null && GlobalController.isNotEmpty(bundle.getString("NO_CONTRACT"))) {
            etInsertnewContract.setText(bundle.getString("NO_CONTRACT"));
        }

        // A reorder skips validation and sends the check at once; the built request's security key
        // is replaced with realmHelper's and the customer phone with the user's own number.
        boolean isReorder = bundle != null && bundle.getBoolean("IS_REORDER_FIF", false);

        if (isReorder) {
            GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
            CheckFIFRequest request = buildCheckRequest();
            request.setSecurityKey(securityKey = realmHelper.getSecurityKey());
            request.setCustPhoneNo(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
            checkContractRequest.checkContract(request);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling pending requests keeps their callbacks, which touch the bound views, from running
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        checkContractRequest.cancelRequest();
    }

    /**
     * Only a CodeInputEditText is recoloured; any other view passed in is left unchanged.
     */
    private void setErrorColors(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText editText = (CodeInputEditText) view;
            editText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
            editText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
        }
    }

    /**
     * Restores the two underline colours that setErrorColors replaced with red.
     */
    private void setDefaultColors(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText editText = (CodeInputEditText) view;
            editText.setUnderlineColor(
                    ContextCompat.getColor(getActivity(), R.color.underline_default_color)
            );
            editText.setUnderlineSelectedColor(
                    ContextCompat.getColor(getActivity(), R.color.underline_selected_color)
            );
        }
    }
}
