/*
 * Lets the user change their PIN. The three code-input fields are checked by Saripaar annotations.
 * On success, ChangePinMethodRequest sends a change request carrying the phone from
 * SharedPreferences, the current and new PIN, and a hash of phone plus current PIN. Results come
 * back through the RequestCallback methods, keyed by VolleyRequestTag, and a successful change
 * re-hashes the returned new PIN and stores it through realmHelper. The forgot-PIN path may ask
 * for a runtime permission, confirms, requests an OTP and then opens ForgotPinActivity for a
 * result. onCreate must create the validator and the three request objects before any click
 * handler uses them.
 */
package com.telralor.mentimunpay.activities.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.SendOtpForgotPinRequest;
import com.telralor.mentimunpay.api.jerukRequest.ChangePinMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.ForgotPinMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.jeruk.ChangePinReq;
import com.telralor.mentimunpay.beans.jeruk.ChangePinResp;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinResp;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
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

/**
 * Implements Validator.ValidationListener so validate() reports to onValidationSucceeded or
 * onValidationFailed. Implements RequestCallback so the three request objects report back to
 * onSuccess, onFailure and onNetworkFailure2.
 */
public class ChangePinActivity extends BaseActivity implements Validator.ValidationListener, RequestCallback {

    CoordinatorLayout cl_main_content;

    Toolbar toolbar;

    SimpleDraweeView imageViewChangePin;

    /**
     * PIN Online
     */
    @NotEmpty (messageResId = R.string.password_wrong_format)
    CodeInputEditText etPin;

    /**
     * Password baru
     */
    @Password (messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText etNewPin;

    /**
     * Konfirmasi password baru
     */
    @ConfirmPassword (messageResId = R.string.wrong_confirm_password)
    CodeInputEditText etConfirmNewPin;

    /**
     * Error labels under each PIN field. onValidationFailed writes messages into them, and the
     * Character overloads set up in setupCodeInputListeners clear them again.
     */
    TextView cet_pin;
    TextView cet_new_pin;
    TextView cet_confirm_new_pin;

    /**
     * Built in onCreate with this activity as listener. It checks the annotated PIN fields above
     * each time change() runs it.
     */
    private Validator validator;
    private ChangePinMethodRequest changePinRequest;
    private ForgotPinMethodRequest forgotPinRequest;
    private SendOtpForgotPinRequest sendOtpRequest;
    private String newPin;
    /**
     * Ties the startActivityForResult calls for ForgotPinActivity to the check in
     * onActivityResult. Any other request code takes the else branch there.
     */
    private final int forgotPinRequestCode = 55;

    /**
     * Android creates activities through a public no-argument constructor, so this must stay
     * public and parameterless.
     */
    public ChangePinActivity(){}

    /**
     * Starts this screen with a plain intent and no extras, since the phone number is read from
     * SharedPreferences instead.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, ChangePinActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reads the field text at call time, so it only makes sense after validation has passed. The
     * account is the stored phone, the password is the typed current PIN, and the security key is
     * derived from those same two values.
     */
    private ChangePinReq buildChangePinRequest(){
        ChangePinReq req = new ChangePinReq();
        req.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        req.setPassword(etPin.getText().toString());
        req.setNewPassword(etNewPin.getText().toString());
        req.setIssuer("821200");
        req.setSecurityKey(buildSecurityKey());

        return  req;
    }

    /**
     * Hashes the stored phone together with the PIN currently typed in etPin. savePin repeats this
     * with the new PIN once a change succeeds.
     */
    private String buildSecurityKey(){
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String password = etPin.getText().toString();
        SecurityKey keyModule = new SecurityKey(phone, password);
        return keyModule.computeHash();
    }

    /**
     * The null check covers the case where no action bar is available. The up arrow set here is
     * handled in onOptionsItemSelected as a back press.
     */
    private void setupToolbar(){
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
            getSupportActionBar().setTitle(getResources().getString(R.string.menu_change_pin));

        }
    }

    /**
     * Each field gets a listener whose Character overload clears that field's error label and
     * restores the default underline colours, undoing onValidationFailed and showErrorState. The
     * String overloads do nothing.
     */
    private void setupCodeInputListeners(){
        etPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText fragmentCode, String pin) {

            }

            @Override
            public void a(CodeInputEditText fragmentCode, Character c) {
                cet_pin.setText(null);
                showNormalState(etPin);
            }
        });

        etNewPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText fragmentCode, String pin) {

            }

            @Override
            public void a(CodeInputEditText fragmentCode, Character c) {
                cet_new_pin.setText(null);
                showNormalState(etNewPin);
            }
        });

        etConfirmNewPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText fragmentCode, String pin) {

            }

            @Override
            public void a(CodeInputEditText fragmentCode, Character c) {
                cet_confirm_new_pin.setText(null);
                showNormalState(etConfirmNewPin);
            }
        });
    }

    /**
     * Loads a bundled resource into the header view through a Fresco controller. The old
     * controller is passed along, and tap-to-retry is enabled for failed loads.
     */
    void loadPlaceholderImage(){
        // Stretch the image to full width and keep its aspect ratio once it is loaded
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                if (info != null) {
                    imageViewChangePin.getLayoutParams().width =
                            ViewGroup.LayoutParams.MATCH_PARENT;
                    imageViewChangePin.getLayoutParams().height =
                            ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Ratio is width over height as floats; for example, a 1080x540 image gives
                    // 2.0f, so the full-width view gets half as much height.
                    float ratio = (float) info.getWidth() / (float) info.getHeight();
                    imageViewChangePin.setAspectRatio(ratio);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo info) {
                if (info != null) {
                    imageViewChangePin.getLayoutParams().width =
                            ViewGroup.LayoutParams.MATCH_PARENT;
                    imageViewChangePin.getLayoutParams().height =
                            ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Same sizing as onFinalImageSet, so the view already has the image's shape
                    // while only an intermediate image is shown.
                    float ratio = (float) info.getWidth() / (float) info.getHeight();
                    imageViewChangePin.setAspectRatio(ratio);
                }
            }
        };
        Uri uri = Uri.parse("res:/2131231038");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setTapToRetryEnabled(true)
                .setOldController(imageViewChangePin.getController())
                .setControllerListener(listener)
                .build();
        imageViewChangePin.setController(controller);
    }

    /**
     * Only triggers Saripaar validation. The request itself is sent from onValidationSucceeded,
     * and errors are shown by onValidationFailed.
     */
    void change(){
        validator.validate();
    }

    /**
     * Runtime permissions exist only from API 23 (M). If the permission is not yet granted there,
     * it is requested with code 1001 and the dialog appears later from onRequestPermissionsResult.
     * In every other case the confirmation shows at once.
     */
    void forgotPassword(){
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS},
                        1001);
            }else{
                showForgotPinConfirmation();
            }
        }else{
            showForgotPinConfirmation();
        }
    }

    /**
     * Confirming shows a loading dialog and asks for an OTP for the stored phone. Whichever
     * success, failure or network callback arrives dismisses that dialog. Cancel does nothing.
     */
    void showForgotPinConfirmation(){
        GlobalDialog.showCustomConfirmDialog(this, getString(R.string.forgot_password_confirmation_at_changePIN),"", getResources().getString(R.string.title_next), getResources().getString(R.string.title_cancel), new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String id) {
                GlobalDialog.showLoading(ChangePinActivity.this);
                sendOtpRequest.sendOtp(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE),1);
            }

            @Override
            public void onNegative(String id) {
            }
        });
    }

    /**
     * For the ForgotPinActivity result (code 55), this screen closes only on RESULT_OK, so a
     * cancelled reset leaves the user here. For any other request code it reports RESULT_OK to its
     * own caller and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == forgotPinRequestCode){
            if(resultCode == RESULT_OK){
                finish();
            }
        }
        else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * ButterKnife.bind must come before setupToolbar, loadPlaceholderImage and
     * setupCodeInputListeners, because all of them use bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_change_pin);
        ButterKnife.bind(this);

        setupToolbar();
        this.loadPlaceholderImage();

        GlobalController.setupActivity(this);
        validator = new Validator(this);
        validator.setValidationListener(this);

        forgotPinRequest = new ForgotPinMethodRequest(this,this);
        sendOtpRequest = new SendOtpForgotPinRequest(this,this);
        changePinRequest = new ChangePinMethodRequest(this,this);

        setupCodeInputListeners();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_CHANGE_PIN_ACTIVITY");

    }

    /**
     * Calls cancelRequest on each of the three request objects created in onCreate. They are never
     * null here, since onCreate always assigns them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        changePinRequest.cancelRequest();
        forgotPinRequest.cancelRequest();
        sendOtpRequest.cancelRequest();
    }

    /**
     * Otto subscriber for NetworkFailure events. It closes the loading dialog and shows the
     * connection error without checking which request failed.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure){
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    /**
     * The toolbar's up arrow (android.R.id.home) acts as the back button. All other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only code 1001 from forgotPassword, and a single granted entry is enough. An empty
     * grantResults array, as Android passes when the request is interrupted, leaves
     * permissionGranted false, so nothing happens until the user taps again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 1001 : {
                boolean permissionGranted = false;
                for(int i=0; i<grantResults.length; i++){
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        permissionGranted = true;
                }

                if(permissionGranted){

                    showForgotPinConfirmation();
                }
                break;
            }
        }
    }

    /**
     * Otto subscriber that handles SEND_OTP_FORGOT_PIN the same way onSuccess does. It opens
     * ForgotPinActivity with the stored phone under "HANDPHONE". Other tags only dismiss the
     * dialog.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess){
        GlobalDialog.dismissDialog();
        Bundle bundle = new Bundle();
        switch (responseSuccess.getResponseTag().getRequestTag()){
            case SEND_OTP_FORGOT_PIN:
                bundle.putString("HANDPHONE", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                Intent intent = new Intent(this, com.telralor.mentimunpay.activities.auth.ForgotPinActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, forgotPinRequestCode);
                break;
        }
    }

    /**
     * Otto subscriber that handles SEND_OTP_FORGOT_PIN like onFailure does. The tag's data is cast
     * to GenericResp, and its server message is shown unchanged.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure){
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()){
            case SEND_OTP_FORGOT_PIN:
                GenericResp genericResp = (GenericResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(this, genericResp.getResponseMessage());
                break;
        }
    }

    /**
     * Each error is routed by its view. An EditText with one of the three PIN ids gets the message
     * in its label plus a red underline, while a view that is not an EditText gets a Snackbar. Any
     * TextView is also given setError, so one view can show both.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if(view instanceof EditText){
                if(view.getId() == R.id.et_pin){
                    cet_pin.setText(message);
                    showErrorState(view);
                }else if(view.getId() == R.id.et_new_pin){
                    cet_new_pin.setText(message);
                    showErrorState(view);
                }else if(view.getId() == R.id.et_confirm_new_pin){
                    cet_confirm_new_pin.setText(message);
                    showErrorState(view);
                }
            }else{
                Snackbar.make(cl_main_content, message, Snackbar.LENGTH_SHORT).show();
            }

            if (view instanceof TextView) {
                ((TextView) view).setError(message);
            }
        }
    }

    /**
     * Runs only after every annotation passes, including the check that the confirmation matches
     * the new PIN. A new PIN equal to the current one, compared ignoring case, is rejected
     * locally. For example, 123456 entered in both fields shows the label error, and no request is
     * sent.
     */
    @Override
    public void onValidationSucceeded() {
        if(etPin.getText().toString().equalsIgnoreCase(etNewPin.getText().toString())){
            cet_new_pin.setText(getString(R.string.new_pin_old_pin_error));
            showErrorState(etNewPin);
        }else {
            GlobalDialog.showLoading(this);
            // The loading dialog stays up until onSuccess, onFailure or onNetworkFailure2
            // dismisses it.
            changePinRequest.requestChangePin(buildChangePinRequest());
        }
    }

    /**
     * Each listed tag gets its own message, and unlisted tags only dismiss the dialog. For
     * SEND_OTP_FORGOT_PIN, the response is cast to GenericResp and its server message is shown.
     */
    @Override
    public void onFailure(VolleyRequestTag e, Serializable response) {
        GlobalDialog.dismissDialog();
        switch (e){
            case SEND_OTP_FORGOT_PIN:
                GenericResp genericResp = (GenericResp) response;
                GlobalDialog.showMessage(this, genericResp.getResponseMessage());
                break;

            case CHANGE_PIN:
                GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.change_password_failed));
                break;

            case FORGOT_PIN:
                GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.forgot_password_failed));
                break;
        }
    }

    /**
     * Every call first dismisses the loading dialog. For CHANGE_PIN, isFailure must still be
     * checked, because a response arriving here can carry a failure.
     */
    @Override
    public void onSuccess(VolleyRequestTag e, Serializable response) {
        GlobalDialog.dismissDialog();
        switch (e){

            case SEND_OTP_FORGOT_PIN:
                Bundle bundle = new Bundle();
                bundle.putString("HANDPHONE", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                Intent intent = new Intent(this, com.telralor.mentimunpay.activities.auth.ForgotPinActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, forgotPinRequestCode);
                break;

            case CHANGE_PIN:
                final ChangePinResp changePinResp = (ChangePinResp) response;
                if(!changePinResp.isFailure()){
                    Snackbar.make(cl_main_content, getString(R.string.change_password_success), Snackbar.LENGTH_SHORT).show();
                    // The fields are emptied before the alert appears, and savePin then uses the
                    // new password from the response rather than the typed text.
                    etPin.setText("");
                    etNewPin.setText("");
                    etConfirmNewPin.setText("");
                    savePin(changePinResp.getNewPassword());
                    // The screen closes only when the alert's positive button is pressed.
                    GlobalDialog.showAlertDialog(ChangePinActivity.this, getString(R.string.change_password_success),"", new GlobalDialog.GlobalDialogListener() {
                        @Override
                        public void onPositive(String id) {
                            ChangePinActivity.this.finish();
                        }

                        @Override
                        public void onNegative(String id) {

                        }
                    });
                    MentimunPayController.getInstance().logSimpleEvent("CHANGE_PIN_SUCCESS");
                }else{
                    // Only the first error is checked. A null or empty errors list or null text
                    // falls back to a generic message.
                    if(changePinResp.getErrors() == null || changePinResp.getErrors().isEmpty() || changePinResp.getErrors().get(0).getText() == null){
                        GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.response_error));
                    }else{
                        com.telralor.mentimunpay.beans.jeruk.Error error = changePinResp.getErrors().get(0);
                        if(error != null){
                            // A code equal to JerukCode.SECURITY_KEY_FALSE, in any letter case,
                            // shows the old-PIN message. This return and the next one both skip
                            // the CHANGE_PIN_FAILED event logged below.
                            if(JerukCode.SECURITY_KEY_FALSE.toString().equalsIgnoreCase(error.getCode())){
                                GlobalDialog.showMessage(this, getString(R.string.error_old_pin_invalid));
                                return;
                            }
                            String message = GlobalController.getErrorMessage(error);
                            if(GlobalController.isNotEmpty(message)) {
                                GlobalDialog.showMessage(ChangePinActivity.this, message);
                                return;
                            }
                        }
                        // Reached when the first error is null, or when GlobalController returns
                        // no non-empty message for it.
                        GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.error_connection));
                    }

                    MentimunPayController.getInstance().logSimpleEvent("CHANGE_PIN_FAILED");
                }
                break;

            case FORGOT_PIN:
                final ForgotPinResp forgotPinResp = (ForgotPinResp) response;
                if(!forgotPinResp.isFailure()){
                    Snackbar.make(cl_main_content, getString(R.string.forgot_password_success), Snackbar.LENGTH_SHORT).show();
                    savePin(newPin);
                }else{
                    Snackbar.make(cl_main_content, getString(R.string.forgot_password_failed), Snackbar.LENGTH_SHORT).show();
                    GlobalDialog.showMessage(ChangePinActivity.this, forgotPinResp.getErrors().get(0).getText());
                }
                break;

        }
    }

    /**
     * Network failures reported through RequestCallback. CHANGE_PIN and FORGOT_PIN show the
     * connection error, while SEND_OTP_FORGOT_PIN and any other tag only dismiss the loading
     * dialog.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag e) {
        GlobalDialog.dismissDialog();
        switch (e){
            case CHANGE_PIN:
                GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.error_connection));
                break;

            case FORGOT_PIN:
                GlobalDialog.showMessage(ChangePinActivity.this, getString(R.string.error_connection));
                break;
        }
    }

    /**
     * Derives the key the same way buildSecurityKey does, but from the given PIN, and passes it to
     * realmHelper.updateSecurityKey.
     */
    private void savePin(String newPin){
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        SecurityKey keyModule = new SecurityKey(phone, newPin);
        String securityKey = keyModule.computeHash();
        realmHelper.updateSecurityKey(securityKey);
    }

    /**
     * Turns both underline colours red. Views that are not CodeInputEditText are left unchanged.
     */
    private void showErrorState(View view){
        if(view instanceof CodeInputEditText){
            CodeInputEditText pinMentimun = (CodeInputEditText) view;
            pinMentimun.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
            pinMentimun.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
        }
    }

    /**
     * Restores the default and selected underline colours that showErrorState replaced.
     */
    private void showNormalState(View view){
        if(view instanceof CodeInputEditText){
            CodeInputEditText pinMentimun = (CodeInputEditText) view;
            pinMentimun.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
            pinMentimun.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
        }
    }

}
