/*
 * Handles the last input step of a PIN reset, where the user types the new PIN twice into
 * code-input fields. Saripaar checks each field. onValidationSucceeded then requires the two
 * entries to match and sends a request built with the phone number that the request page saved. On
 * success the stored reset keys are removed and the success page opens; on failure the loading
 * dialog closes and a message is shown. Field errors appear in the label under each field with a
 * red underline, and typing into that field restores both.
 */
package com.telralor.mentimunpay.fragments.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ResetPinActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinResp;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ResetPinSetNewPin extends BaseFragment implements Validator.ValidationListener {

    /**
     * Both PIN fields carry the same rule and message, so each one can fail on its own and is
     * reported separately.
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText newPin;
    TextView lblNewPin;
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText reNewPin;
    TextView lblreNewPin;
    LinearLayout lnlContent;

    private ApiEtalazeHelper apiHelper;
    private GenericCallbacks callbacks;
    private Validator validator;

    /**
     * The outcome returns through onValidationFailed or onValidationSucceeded on this fragment.
     */
    void send() {
        validator.validate();
    }

    /**
     * Leaves the reset flow by finishing the host activity, without sending any request.
     */
    void doBackLogin() {
        getActivity().finish();
    }

    void setupCodeListeners() {
        newPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            // This override clears newPin's label and restores its default underline colors, so an
            // old error disappears once the user types again.
            @Override
            public void a(CodeInputEditText view, Character c) {
                lblNewPin.setText(null);
                resetUnderlineColor(ResetPinSetNewPin.this.newPin);
            }

            @Override
            public void a(CodeInputEditText view, String mString) {
            }
        });

        reNewPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            // Does the same for reNewPin, which also clears a mismatch message set by
            // onValidationSucceeded.
            @Override
            public void a(CodeInputEditText view, Character c) {
                lblreNewPin.setText(null);
                resetUnderlineColor(ResetPinSetNewPin.this.reNewPin);
            }

            @Override
            public void a(CodeInputEditText view, String mString) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a ResetPinActivity, which also serves as the GenericCallbacks used to
        // open the success page.
        callbacks = (ResetPinActivity) getActivity();
        apiHelper = new ApiEtalazeHelper(getActivity());
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_RESET_PIN_INPUT_NEW_PIN");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reset_pin_set_new_pin, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Created after binding, because the validator reads the annotated PIN fields that binding
        // fills.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupCodeListeners();

        // Each string becomes its own text row in lnlContent, in array order.
        String[] passage = getResources().getStringArray(R.array.content_reset_set_new_pin_page);
        for (int lcv = 0; lcv < passage.length; lcv++) {
            View vCell = LayoutInflater.from(getActivity()).inflate(R.layout.cell_text, null);
            TextView tvCell = vCell.findViewById(R.id.tvText);
            tvCell.setText(passage[lcv]);
            lnlContent.addView(vCell);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // The dialog is dismissed for every network failure; only the RESET_PIN_SET_PIN tag shows
        // a message.
        GlobalDialog.dismissDialog();

        switch (networkFailure.getTag()) {
            case RESET_PIN_SET_PIN:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();

        switch (responseFailure.getResponseTag().getRequestTag()) {
            case RESET_PIN_SET_PIN:
                // For this tag the payload is cast to ResetPinSetNewPinResp and the server's
                // message is shown as given.
                GenericResp resp = (ResetPinSetNewPinResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), resp.getResponseMessage());
                break;
        }
    }

    @Subscribe
    public void onSetNewPinSuccess(ResetPinSetNewPinResp resp) {
        GlobalDialog.dismissDialog();
        // Removing these three keys clears the stored reset state, so a later reset has to start
        // again from the request page.
        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_HANDPHONE);
        SharedPreferencesHelper.remove(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);
        SharedPreferencesHelper.remove(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP);
        callbacks.openFragment(FragmentName.RESET_PIN_SUCCESS_PAGE, null);
        MentimunPayController.getInstance().logSimpleEvent("CLICK_BUTTON_SET_NEW_PIN_WHEN_RESET_PIN");
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Errors on newPin and reNewPin go to their labels and get a red underline; any other
        // EditText gets the message on its grandparent TextInputLayout. The two TextView checks
        // below also call setError on the PIN views, and since every EditText is a TextView, a PIN
        // view can receive both.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                if (view.getId() == R.id.newPin) {
                    lblNewPin.setText(message);
                    markUnderlineError(newPin);
                } else if (view.getId() == R.id.reNewPin) {
                    lblreNewPin.setText(message);
                    markUnderlineError(reNewPin);
                } else if (view.getParent().getParent() instanceof LinearLayout) {
                    TextInputLayout textLayout = (TextInputLayout) view.getParent().getParent();
                    textLayout.setError(message);
                }
            }

            if (view instanceof TextView) {
                if (view.getId() == R.id.newPin) {
                    TextView textView = (TextView) view;
                    textView.setError(message);
                }
            }

            if (view instanceof TextView) {
                if (view.getId() == R.id.reNewPin) {
                    TextView textView = (TextView) view;
                    textView.setError(message);
                }
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The comparison ignores case. A mismatch marks only the second field and stops before any
        // request is sent.
        if (!newPin.getText().toString().equalsIgnoreCase(reNewPin.getText().toString())) {
            lblreNewPin.setText("PIN tidak sama");
            markUnderlineError(reNewPin);
            return;
        }

        // Without a network only a message is shown. Otherwise the loading dialog stays up until a
        // subscriber method dismisses it.
        if (MentimunPayController.getInstance().isNetworkAvailable()) {
            GlobalDialog.showLoading(getActivity());

            ResetPinSetNewPinReq req = buildRequest();
            apiHelper.setNewResetPin(req);
        } else {
            GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
        }
    }

    /**
     * The account comes from the phone number the request page saved on success, and the issuer is
     * a fixed value. The new password is taken from reNewPin, which equals newPin once
     * onValidationSucceeded's check has passed.
     */
    private ResetPinSetNewPinReq buildRequest() {
        ResetPinSetNewPinReq req = new ResetPinSetNewPinReq();

        req.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.RESET_PIN_HANDPHONE));
        req.setIssuer("821200");
        req.setNewPassword(reNewPin.getText().toString());

        return req;
    }

    /**
     * Both the normal and the selected underline are set to red, so the error stays visible while
     * the field has focus; views of any other type are left unchanged.
     */
    private void markUnderlineError(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText codeEditText = (CodeInputEditText) view;
            codeEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
            codeEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
        }
    }

    /**
     * Undoes markUnderlineError by restoring the default and selected underline colors.
     */
    private void resetUnderlineColor(View view) {
        if (view instanceof CodeInputEditText) {
            CodeInputEditText codeEditText = (CodeInputEditText) view;
            codeEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_default_color));
            codeEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.underline_selected_color));
        }
    }

}
