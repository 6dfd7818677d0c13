/*
 * Handles the first step of a PIN reset, where the user enters a phone number and the page sends a
 * reset request for it. The number first passes Saripaar's annotation check and then the length
 * and digit-pattern rules in onValidationSucceeded. Only then is the request sent, carrying the
 * device id and the unique id built in onCreate. Replies arrive as Otto events. On success the
 * page saves the phone number and unique id to shared preferences for the following pages and
 * opens the OTP validation page. On a network or response failure it closes the loading dialog and
 * shows a message.
 */
package com.telralor.mentimunpay.fragments.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ResetPinActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinRequestResp;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ResetPinRequestPage extends BaseFragment implements Validator.ValidationListener {

    /**
     * An empty field fails here, before onValidationSucceeded runs; the length and pattern rules
     * are applied only after this check passes.
     */
    @NotEmpty(messageResId = R.string.phone_no_empty)
    EditText et_hp;
    Button bInputOtp;
    LinearLayout lnlContent;

    private ApiEtalazeHelper apiHelper;
    private Validator validator;
    /**
     * Both ids are fixed once in onCreate, so every request sent from one fragment instance reuses
     * the same uniqueId, and that same value is saved on success.
     */
    private String deviceId;
    private String uniqueId;
    private GenericCallbacks callbacks;

    /**
     * The result comes back through onValidationFailed or onValidationSucceeded, because this
     * fragment is registered as the validator's listener in onCreateView.
     */
    void send() {
        validator.validate();

    }

    /**
     * Opens the OTP page without sending a request or saving the phone number and unique id,
     * unlike the success path.
     */
    void doInputOtp() {
        callbacks.openFragment(FragmentName.VALIDATE_OTP_FORGOT_PIN_PAGE, null);
    }

    void setupPhoneWatcher() {
        et_hp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared only once the field holds at least one character; emptying
                // the field leaves a shown error in place.
                if (s.length() != 0) {
                    // Errors are shown on the TextInputLayout two levels above the EditText, so
                    // clearing one has to go through the grandparent.
                    if (et_hp.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout textLayout = (TextInputLayout) et_hp.getParent().getParent();
                        textLayout.setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ResetPinActivity or this cast fails; it serves as the
        // GenericCallbacks used to switch pages.
        callbacks = (ResetPinActivity) getActivity();

        apiHelper = new ApiEtalazeHelper(getActivity());
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_RESET_PIN_REQUEST_OTP");
        // The device id is kept on its own as well, because requestResetPin takes it as a separate
        // argument next to uniqueId.
        deviceId = GlobalController.getDeviceId((Context) getActivity());
        // Device id plus a timestamp identifies this reset request
        uniqueId = deviceId + DateHelpers.formatNow("yyyyMMddHHmmss");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reset_pin_request, container, false);
        // Binding fills et_hp, bInputOtp and lnlContent, so every use of them below must come
        // after this call.
        unbinder = ButterKnife.bind(this, view);

        // API 24 and later take a mode flag, while older versions only have the one-argument form;
        // both render the string's markup as styled button text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bInputOtp.setText(Html.fromHtml(getString(R.string.text_sudah_punya_kode), Html.FROM_HTML_MODE_LEGACY));
        } else {
            bInputOtp.setText(Html.fromHtml(getString(R.string.text_sudah_punya_kode)));
        }

        // The validator reads the annotated fields of this fragment, so it is created after
        // binding has filled them.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupPhoneWatcher();

        // Each string in the array becomes its own text row, appended to lnlContent in array
        // order; an empty array adds nothing.
        String[] passage = getResources().getStringArray(R.array.content_reset_request_otp_page);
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
        // The loading dialog is dismissed for every network failure, but a message appears only
        // for the RESET_PIN_REQUEST tag.
        GlobalDialog.dismissDialog();

        switch (networkFailure.getTag()) {
            case RESET_PIN_REQUEST:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    @Subscribe
    public void onResetPinRequestSuccess(ResetPinRequestResp resp) {
        GlobalDialog.dismissDialog();

        // The phone number is read from the field as it stands at reply time; the set-new-pin page
        // uses this key as the account.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.RESET_PIN_HANDPHONE, et_hp.getText().toString());
        SharedPreferencesHelper.saveString(SharedPreferencesKey.UNIQUE_ID_RESET_PIN, uniqueId);

        callbacks.openFragment(FragmentName.VALIDATE_OTP_FORGOT_PIN_PAGE, null);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();

        switch (responseFailure.getResponseTag().getRequestTag()) {
            case RESET_PIN_REQUEST:
                // For this tag the payload is cast to ResetPinRequestResp and the server's message
                // is shown unchanged; failures with other tags only close the dialog.
                GenericResp resp = (ResetPinRequestResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), resp.getResponseMessage());
                break;
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An EditText whose grandparent is a LinearLayout gets the message on that
        // TextInputLayout. A TextView with id pinMpay gets it on itself. Because every EditText is
        // a TextView, both checks run for each EditText.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                if (view.getParent().getParent() instanceof LinearLayout) {
                    TextInputLayout textLayout = (TextInputLayout) view.getParent().getParent();
                    textLayout.setError(message);
                }
            }

            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay) {
                    TextView textView = (TextView) view;
                    textView.setError(message);
                }
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        String hp = et_hp.getText().toString();
        // Fewer than ten characters stops here with no request; for example, "081234567" has nine
        // characters.
        if (hp.length() < 10) {
            TextInputLayout textLayout = (TextInputLayout) et_hp.getParent().getParent();
            textLayout.setError("Nomor Handphone tidak valid");
            return;
        }

        // All three slices come from the last ten characters. For "081234567890", hp4Digit is
        // "7890", hp3Digit (the three characters before those) is "456", and hpAwal (the first
        // three of the last ten) is "123".
        String hp4Digit = "";
        if (hp.length() >= 10) {
            hp4Digit = hp.substring(hp.length() - 4);
        }

        String hp3Digit = "";
        if (hp.length() >= 10) {
            hp3Digit = hp.substring(hp.length() - 7).substring(0, 3);
        }

        String hpAwal = "";
        if (hp.length() >= 10) {
            hpAwal = hp.substring(hp.length() - 10).substring(0, 3);
        }

        // If the middle slice is not numeric, hp3DigitInt stays 0, which is outside 810..899, so
        // the next rule does not reject the number.
        int hp3DigitInt = 0;
        try {
            hp3DigitInt = Integer.parseInt(hp3Digit);
        } catch (Exception e) {
        }



        // Rejects a number whose last ten characters are "100", then a value from 810 to 899, then
        // "0000". For example, "1008500000" is refused (middle "850"), while "1007990000" passes
        // (middle "799").
        if ("100".equalsIgnoreCase(hpAwal) && "0000".equalsIgnoreCase(hp4Digit) && (hp3DigitInt >= 810 && hp3DigitInt <= 899)) {
            TextInputLayout textLayout = (TextInputLayout) et_hp.getParent().getParent();
            textLayout.setError("Nomor Handphone tidak valid");
            return;
        }


        String hp10Digit = "";
        if (hp.length() >= 10) {
            hp10Digit = hp.substring(hp.length() - 10);
        }
        // A number whose last ten characters are all zeros is refused; for example, "620000000000"
        // ends in ten zeros.
        if ("0000000000".equalsIgnoreCase(hp10Digit)) {
            TextInputLayout textLayout = (TextInputLayout) et_hp.getParent().getParent();
            textLayout.setError("Nomor Handphone tidak valid");
            return;
        }


        // Without a network only a message is shown. Otherwise the loading dialog stays up until
        // one of the subscriber methods dismisses it.
        if (MentimunPayController.getInstance().isNetworkAvailable()) {
            GlobalDialog.showLoading(getActivity());
            // Sends the raw field text, exactly as validated above.
            apiHelper.requestResetPin(et_hp.getText().toString(), deviceId, uniqueId);
        } else {
            GlobalDialog.showMessage(getActivity(), getString(R.string.network_problem));
        }
    }


}
