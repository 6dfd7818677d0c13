/*
 * Lets a user who forgot their PIN set a new one. Two code-input fields are validated by Saripaar,
 * then a forgot-PIN request is sent with the phone number taken from the fragment arguments.
 * onCreate sets up the validator and the request object and reads the phone number. onCreateView
 * binds the views, then sets up the toolbar, the header image and the field listeners. The change
 * handler starts validation. On success a loading dialog is shown and the request is sent; its
 * result arrives in onSuccess, onFailure or onNetworkFailure2, and each of these dismisses the
 * dialog first.
 */
package com.telralor.mentimunpay.fragments.login;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ForgotPinActivity;
import com.telralor.mentimunpay.api.jerukRequest.ForgotPinMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinReq;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinResp;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.List;

public class ForgotPinChangeNewPinPage extends BaseFragment implements Validator.ValidationListener, RequestCallback {


        /**
         * The view fields below are assigned by the binding class and set back to null on unbind,
         * so they can be used only between bind and unbind.
         */
        CoordinatorLayout cl_main_content;

        Toolbar toolbar;

        SimpleDraweeView imageViewChangePin;

        @Password(messageResId = R.string.password_wrong_format)
        CodeInputEditText etNewPin;

        @ConfirmPassword(messageResId = R.string.wrong_confirm_password)
        CodeInputEditText etConfirmNewPin;

        /**
         * Error label under etNewPin. It is cleared as soon as the user types in that field.
         */
        TextView cet_new_pin;

        /**
         * Error label under etConfirmNewPin, cleared on typing in the same way.
         */
        TextView cet_confirm_new_pin;

        private Validator validator;
        private ForgotPinMethodRequest forgotPinRequest;
        /**
         * Set only from the HANDPHONE argument and stays null when there are no arguments. It is
         * used both as the request account and as part of the stored security key.
         */
        private String phoneNumber;

        /**
         * Only the first PIN field is sent. This is called only after validation succeeds, so the
         * confirmation field has already matched it.
         */
        private ForgotPinReq buildForgotPinRequest() {
                ForgotPinReq forgotPinReq = new ForgotPinReq();

                // The issuer is a fixed value sent with every request.
                forgotPinReq.setIssuer("821200");
                forgotPinReq.setAccount(phoneNumber);
                forgotPinReq.setNewPassword(etNewPin.getText().toString());

                return forgotPinReq;
        }

        /**
         * Casts the host to ForgotPinActivity, so this fragment must be attached to that activity;
         * any other host throws ClassCastException.
         */
        private void setupToolbar() {

                ((ForgotPinActivity) getActivity()).setSupportActionBar(toolbar);
                // The action bar is checked for null before the elevation (8 px) and the title are
                // set.
                if (((ForgotPinActivity) getActivity()).getSupportActionBar() != null) {
                        ((ForgotPinActivity) getActivity()).getSupportActionBar().setElevation(8);
                        ((ForgotPinActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_change_pin));
                }
        }

        @Override
        public void onSuccess(VolleyRequestTag requestTag, Serializable response) {
                // Dismisses the loading dialog opened in onValidationSucceeded before any branch
                // runs.
                GlobalDialog.dismissDialog();

                switch (requestTag) {
                        case FORGOT_PIN:
                                ForgotPinResp forgotPinResp=(ForgotPinResp)response;

                                // A delivered response can still carry a failure flag. In that
                                // case only the first error's text is shown.
                                if(forgotPinResp.isFailure()){
                                        GlobalDialog.showMessage(getActivity(), forgotPinResp.getErrors().get(0).getText());

                                }
                                else{
                                        // Stores the key computed from the phone number and the
                                        // new PIN. The PIN is read from the field, which still
                                        // holds the value that was sent.
                                        realmHelper.updateSecurityKey(new SecurityKey(phoneNumber, etNewPin.getText().toString()).computeHash());
                                        GlobalDialog.showAlertDialog(getActivity(), getString(R.string.forgot_password_success), "", new GlobalDialog.GlobalDialogListener() {
                                                @Override
                                                public void onPositive(String tag) {
                                                        // RESULT_OK tells the calling activity that the
                                                        // reset finished. onNegative does nothing.
                                                        getActivity().setResult(Activity.RESULT_OK);
                                                        getActivity().finish();
                                                }

                                                @Override
                                                public void onNegative(String tag) {

                                                }
                                        });
                                }
                                
                                break;

                        default:
                                break;
                }
        }

        /**
         * Click target wired by the binding class. All further work happens in the validation
         * callbacks.
         */
        void change() {
                validator.validate();
        }

        void loadImage() {
                // Width stays MATCH_PARENT and only the ratio sets the height. For example, a 1080
                // px wide view showing a 4:3 image (ratio 1.333) gets a height of 810 px.
                BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                                if (imageInfo != null) {
                                        imageViewChangePin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        imageViewChangePin.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageViewChangePin.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                }
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                if (imageInfo != null) {
                                        imageViewChangePin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        imageViewChangePin.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageViewChangePin.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                }
                        }

                        // Failures are ignored here; the tap-to-retry option set below lets the
                        // user reload the image.
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }
                };

                Uri changePinImageUri = Uri.parse("res:/2131231038");

                // Passing the old controller lets Fresco reuse it when loadImage runs again on the
                // same view.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(changePinImageUri)
                        .setTapToRetryEnabled(true)
                        .setOldController(imageViewChangePin.getController())
                        .setControllerListener(baseControllerListener)
                        .build();
                imageViewChangePin.setController(controller);

        }

        /**
         * Typing in either field clears that field's error label and restores its normal underline
         * colors, undoing what onValidationFailed set.
         */
        void setupCodeInputListeners() {
                etNewPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
                        @Override
                        public void a(CodeInputEditText codeInputEditText, Character character) {
                                cet_new_pin.setText(null);
                                resetUnderlineColors(etNewPin);
                        }

                        @Override
                        public void a(CodeInputEditText codeInputEditText, String input) {

                        }
                });

                etConfirmNewPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
                        @Override
                        public void a(CodeInputEditText codeInputEditText, Character character) {
                                cet_confirm_new_pin.setText(null);
                                resetUnderlineColors(etConfirmNewPin);
                        }

                        @Override
                        public void a(CodeInputEditText codeInputEditText, String input) {

                        }
                });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The validator reads this fragment's annotated fields, so those views must be
                // bound before change calls validate.
                validator = new Validator(this);
                validator.setValidationListener(this);
                // Results come back to this fragment through its RequestCallback methods.
                forgotPinRequest = new ForgotPinMethodRequest(getActivity(), this);

                Bundle bundle = getArguments();
                if (bundle != null) {
                        phoneNumber = bundle.getString("HANDPHONE");
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           /* Inflate the layout for this fragment */
                View view = inflater.inflate(R.layout.f_forgot_pin_change_new_pin, container, false);
                // The binding is stored in the inherited unbinder field so it can be released
                // later.
                unbinder = ButterKnife.bind(this, view);

                // These calls come after binding because they use the bound toolbar, image view
                // and code fields.
                setupToolbar();
                loadImage();
                setupCodeInputListeners();
                return view;
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
        }

        @Override
        public void onStart() {
                super.onStart();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
                // Each error is routed by view id to its matching error label and red underline.
                for (ValidationError error : errors) {
                        View view = error.getView();
                        String message = error.getCollatedErrorMessage(getActivity());

                        if (view instanceof EditText) {
                                if (view.getId() == R.id.et_new_pin) {
                                        cet_new_pin.setText(message);
                                        showErrorUnderline(view);
                                } else if (view.getId() == R.id.et_confirm_new_pin) {
                                        cet_confirm_new_pin.setText(message);
                                        showErrorUnderline(view);
                                }
                        }

                        // Any TextView-type view also gets the standard setError message, in
                        // addition to the label.
                        if (view instanceof TextView) {
                                ((TextView) view).setError(message);
                        }
                }
        }

        @Override
        public void onValidationSucceeded() {
                // The loading dialog stays open until one of the three request callbacks dismisses
                // it.
                GlobalDialog.showLoading(getActivity());

                forgotPinRequest.requestForgotPin(buildForgotPinRequest());
        }

        @Override
        public void onFailure(VolleyRequestTag requestTag, Serializable response) {
                GlobalDialog.dismissDialog();
                // Only FORGOT_PIN is handled. For other tags the dialog is just closed.
                switch (requestTag){
                        case FORGOT_PIN:
                                ForgotPinResp forgotPinResp=(ForgotPinResp)response;
                                GlobalDialog.showMessage(getActivity(), forgotPinResp.getErrors().get(0).getText());
                                break;
                }
        }

        @Override
        public void onNetworkFailure2(VolleyRequestTag requestTag) {
                GlobalDialog.dismissDialog();
                // Network errors show a generic connection message, not server text.
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
        }

        /**
         * Both underline helpers ignore any view that is not a CodeInputEditText.
         */
        private void resetUnderlineColors(View v) {
                if (v instanceof CodeInputEditText) {
                        CodeInputEditText codeInputEditText = (CodeInputEditText) v;
                        codeInputEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_default_color));
                        codeInputEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.underline_selected_color));
                }
        }

        private void showErrorUnderline(View v) {
                if (v instanceof CodeInputEditText) {
                        CodeInputEditText codeInputEditText = (CodeInputEditText) v;
                        codeInputEditText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
                        codeInputEditText.setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
                }
        }

}
