/*
 * Drives the OTP step of a PIN reset. A tap on the validate button runs annotation-based
 * validation of the entered code; on success the code is combined with the stored unique id,
 * encoded and sent through ApiEtalazeHelper. Results arrive as event-bus messages in the
 * @Subscribe methods, which open the next fragment, show an error, or clear the stored reset state
 * and close the activity. While a code is awaited, startOtpCountdown shows a timer and registers
 * an SMS receiver that can fill in the code; resetOtpState undoes both and decides whether the
 * resend button is shown. The attempt count is kept in shared preferences, and doResendOtp sends
 * only while it is below 3.
 */
package com.telralor.mentimunpay.fragments.login;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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
import com.telralor.mentimunpay.activities.auth.ResetPinActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinResendOtpResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidatePinResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidateReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ResetPinOTPPage extends BaseFragment implements Validator.ValidationListener {

    /**
     * The validator checks this rule when send runs; a failure carries the otp_wrong_format
     * message, which onValidationFailed puts in lblPin.
     */
    @Password(scheme = Password.Scheme.ANY, messageResId = R.string.otp_wrong_format)
    CodeInputEditText pinMpay;

    /**
     * These view fields are filled by ResetPinOTPPage_ViewBinding and set back to null on unbind,
     * which is why resetOtpState and the timer check them for null.
     */
    Button btn_resend_otp;

    LinearLayout lnlNoComplain;

    LinearLayout lnlTimer;

    TextView lblPin;

    TextView tvNoComplain;

    TextView tvContactUs;

    LinearLayout lnlContent;

    TextView lblTimer;

    private Validator validator;
    private GenericCallbacks callbacks;
    private ApiEtalazeHelper apiHelper;
    /**
     * Number of OTP sends so far, with the first code counted as 1; it is mirrored in
     * RESET_PIN_ATTEMP_OTP and compared with 3 to allow or block resending.
     */
    private int attemptOtp = 1;
    private static String contactPhone = "0215550100";
    private String uniqueId;

    /**
     * A non-null smsReceiver marks an OTP as still awaited; resetOtpState sets it back to null.
     */
    private CountDownTimer otpTimer;
    private SmsOTPReceiver smsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a ResetPinActivity, or this cast throws ClassCastException.
        callbacks = (ResetPinActivity)getActivity();
        apiHelper = new ApiEtalazeHelper(getActivity());
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_RESET_PIN_INPUT_OTP");

        uniqueId = SharedPreferencesHelper.getString(SharedPreferencesKey.UNIQUE_ID_RESET_PIN);
        attemptOtp = SharedPreferencesHelper.getInt(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP);
        // A stored count of zero or less is treated as the first attempt.
        if(attemptOtp <=0 ){
            attemptOtp = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reset_pin_otp, container, false);
        // Binding must come before setupPinInput and startOtpCountdown, which use the bound views.
        unbinder = ButterKnife.bind(this, view);
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupPinInput();

        lnlNoComplain.setVisibility(View.GONE);
        // The wait starts as soon as the view is created, so the resend button stays hidden until
        // the first timer ends or a code arrives by SMS.
        startOtpCountdown();

        String[] promptText = getResources().getStringArray(R.array.content_reset_pin_otp_page);
        // Each string in the array becomes one cell_text row appended to lnlContent, in array
        // order.
        for(String prompt: promptText){
            View cellView = LayoutInflater.from(getActivity()).inflate(R.layout.cell_text, null);
            TextView tvText = (TextView)cellView.findViewById(R.id.tvText);
            tvText.setText(prompt);
            lnlContent.addView(cellView);
        }

        // API 24 and later take an explicit legacy mode flag; older levels use the one-argument
        // fromHtml.
        if(Build.VERSION.SDK_INT >= 24) {
            tvContactUs.setText(Html.fromHtml(getString(R.string.text_call_cs), Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvContactUs.setText(Html.fromHtml(getString(R.string.text_call_cs)));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and unregisters the SMS receiver so that neither outlives the fragment.
        resetOtpState();
    }

    void send() {
        // The outcome arrives in onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    void doResendOtp(){
        // Resending is not allowed while an OTP is still awaited
        if(!isReceiverRegistered()) {
            // Starting from 1, this allows two resends, 1 to 2 and 2 to 3; at 3 a click does
            // nothing. The new count is saved before the request, so it counts even if the request
            // fails.
            if (attemptOtp < 3) {
                attemptOtp = attemptOtp + 1;
                SharedPreferencesHelper.saveInt(SharedPreferencesKey.RESET_PIN_ATTEMP_OTP, attemptOtp);
                GlobalDialog.showLoading(getActivity());
                apiHelper.resendResetPinOtp(SharedPreferencesHelper.getString(SharedPreferencesKey.RESET_PIN_HANDPHONE), uniqueId);
            }
        }
    }


    void doBackLogin(){
        getActivity().finish();
    }

    @Override
    public void onValidationSucceeded() {

        // Without a network no request is made and a connection error is shown instead.
        if(MentimunPayController.getInstance().isNetworkAvailable()) {
            GlobalDialog.showLoading(getActivity());
            apiHelper.validateResetPin(buildValidateRequest());
        }else{
            GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();

            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                // For pinMpay the message goes to lblPin and the underline turns red; typing a
                // character clears both through the listener set in setupPinInput.
                if(view.getId() == R.id.pinMpay){
                    lblPin.setText(message);
                    setErrorUnderline(pinMpay);

                }else {
                    if(view.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout parentLayout = (TextInputLayout) view.getParent().getParent();
                        parentLayout.setError(message);
                    }
                }
            }

            if(view instanceof TextView){
                if(view.getId() == R.id.pinMpay) {
                    TextView tvParent = (TextView) view;
                    tvParent.setError(message);
                }
            }
        }
    }

    private ResetPinValidateReq buildValidateRequest(){
        ResetPinValidateReq req = new ResetPinValidateReq();
        req.setHandphoneNumber(SharedPreferencesHelper.getString(
                SharedPreferencesKey.RESET_PIN_HANDPHONE
        ));
        // The key is the unique id followed directly by the entered code, then encoded; for
        // example, id "abc" and code "1234" give encode("abc1234").
        req.setKey(GlobalController.encode(uniqueId + pinMpay.getText()));
        req.setUniqueId(uniqueId);

        return req;
    }

    /**
     * True from startOtpCountdown until resetOtpState clears the receiver.
     */
    public boolean isReceiverRegistered() {
        return smsReceiver != null;
    }

    public String getContactPhone(){
        return contactPhone;
    }

    void setupPinInput() {
        // The callback that takes a Character clears the error label and restores the normal
        // underline colors; the one that takes a String does nothing.
        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInput, Character character) {
                lblPin.setText(null);
                setDefaultUnderline(pinMpay);
            }

            @Override
            public void a(CodeInputEditText codeInput, String code) {
            }
        });
    }

    private void setErrorUnderline(View view){
        if(view instanceof CodeInputEditText){
            CodeInputEditText inputEditText = (CodeInputEditText) view;
            inputEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
            inputEditText.setUnderlineSelectedColor(ContextCompat.getColor(
                    getActivity(), R.color.red_error
            ));
        }
    }

    private void setDefaultUnderline(View view){
        if(view instanceof CodeInputEditText){
            CodeInputEditText inputEditText = (CodeInputEditText) view;
            inputEditText.setUnderlineColor(ContextCompat.getColor(
                    getActivity(), R.color.underline_default_color
            ));
            inputEditText.setUnderlineSelectedColor(ContextCompat.getColor(
                    getActivity(), R.color.underline_selected_color
            ));
        }
    }

    private void startOtpCountdown() {
        // Resetting first cancels any earlier timer and unregisters any earlier receiver before
        // new ones replace them.
        resetOtpState();
        lnlTimer.setVisibility(View.VISIBLE);
        btn_resend_otp.setVisibility(View.GONE);

        smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
            @Override
            public void onSmsOTPReceived(SmsOTPModel smsQiscus) {
                // pinMpay is null after unbind, so an SMS that arrives late only ends the wait.
                if (pinMpay != null) {
                    pinMpay.setText(smsQiscus.getMessage());
                }

                // Once a code has arrived, the timer and the receiver are no longer needed.
                resetOtpState();
            }

        });

        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // A failed registration is logged rather than thrown; smsReceiver stays set, so resends
        // stay blocked until the timer finishes.
        try {
            getActivity().registerReceiver(smsReceiver, intentFilter);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }

        // Ticks once per second for TIMEOUT_MS milliseconds.
        otpTimer = new CountDownTimer((long)GenericConstantValue.TIMEOUT_MS,1000) {

            @Override
            public void onTick(long msUntilFinished) {
                if(lblTimer == null){
                    return;
                }
                // Example: 125000 ms left gives 125 s, which is 2 minutes and 5 seconds, shown as
                // 02:05.
                long seconds = msUntilFinished / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;

                String clockTime = String.format("%02d:%02d", minutes, seconds);
                lblTimer.setText(clockTime);
            }

            @Override
            public void onFinish() {
                resetOtpState();
            }
        }.start();
    }

    private void resetOtpState(){
        if(lnlTimer != null){
            lnlTimer.setVisibility(View.GONE);
        }
        if(btn_resend_otp != null){
            // At 3 attempts the resend button stays hidden; below 3 it is shown whenever a wait
            // ends.
            if(attemptOtp >= 3){
                btn_resend_otp.setVisibility(View.GONE);
            }else{
                btn_resend_otp.setVisibility(View.VISIBLE);
            }
        }
        if(otpTimer != null) {
            otpTimer.cancel();
        }
        if (smsReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered, and getActivity is
                // null after detach; both are logged and the field is cleared anyway.
                getActivity().unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException | NullPointerException e) {
                GlobalLog.logException(e);
            }
            smsReceiver = null;
        }
    }

    void clickCallMentimun(){
        callNumber(contactPhone);
    }

    public void callNumber(String phoneNumber){
        try{
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // From API 23 the CALL_PHONE permission is checked at runtime; if it is missing, the
            // permission is requested and no call is placed on this tap.
            if (Build.VERSION.SDK_INT >= 23) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1008);
                    return;
                }
            }
            startActivity(intent);
        }catch (ActivityNotFoundException activityException) {
            GlobalLog.logInfo("Calling a Phone Number", "Call failed" + activityException);
        }
    }


    /**
     * EVENT BUS SECTION
     **/
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // The loading dialog is dismissed for any tag, but only RESET_PIN_VALIDATE failures show a
        // message.
        GlobalDialog.dismissDialog();
        switch (networkFailure.getTag()) {
            case RESET_PIN_VALIDATE:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case RESET_PIN_VALIDATE:
                // The payload is cast to ResetPinValidatePinResp, so RESET_PIN_VALIDATE failures
                // must carry that type.
                GenericResp val = (ResetPinValidatePinResp) responseFailure.getResponseTag().getData();
                // Status 9 removes the stored phone, unique id and attempt count and finishes the
                // activity; the response message is shown in every case.
                if(val.getResponseStatus() == 9){
                    SharedPreferencesHelper.remove(
                            SharedPreferencesKey.RESET_PIN_HANDPHONE
                    );
                    SharedPreferencesHelper.remove(
                            SharedPreferencesKey.UNIQUE_ID_RESET_PIN
                    );
                    SharedPreferencesHelper.remove(
                            SharedPreferencesKey.RESET_PIN_ATTEMP_OTP
                    );
                    getActivity().finish();
                }
                GlobalDialog.showMessage(getActivity(), val.getResponseMessage());
                break;
        }
    }

    @Subscribe
    public void onResetPinValidateOtpSuccess(ResetPinValidatePinResp  resp) {
        GlobalDialog.dismissDialog();
        // A valid code moves the host activity on to the set-new-PIN fragment.
        callbacks.openFragment(FragmentName.RESET_PIN_SET_NEW_PIN, null);
    }

    @Subscribe
    public void onResetPinResendOtpSuccess(ResetPinResendOtpResp  resp) {
        if(attemptOtp >= 3){
            btn_resend_otp.setVisibility(View.GONE);
        }
        GlobalDialog.dismissDialog();
        // Starts a new wait with a fresh receiver and timer; when it ends, resetOtpState keeps the
        // button hidden if the count has reached 3.
        startOtpCountdown();
    }

}
