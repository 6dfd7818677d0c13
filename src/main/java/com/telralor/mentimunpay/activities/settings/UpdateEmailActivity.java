/*
 * Screen where the signed-in user changes the email on their account: it shows the stored email,
 * takes a new email and a PIN, and sends a validation request. On start it may refresh the account
 * profile through the role-menu request, which rewrites stored ids, email and role flags before
 * the current email is shown again. Pressing the change button runs field validation. Only when
 * the annotated fields pass, and the new address differs from the old one and is well formed, does
 * it send the request along with a hash of phone and PIN. Results arrive as bus events in the
 * @Subscribe methods, which close the loading dialog and show either a message or a confirmation
 * dialog that opens a mail app.
 */
package com.telralor.mentimunpay.activities.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SendValidateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.UpdateEmailReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.util.List;

public class UpdateEmailActivity extends BaseActivity implements
        Validator.ValidationListener {

    /**
     * The view fields below are assigned by UpdateEmailActivity_ViewBinding during
     * ButterKnife.bind, so they must stay non-private and are null until onCreate binds them.
     */
    CoordinatorLayout cl_main_content;

    Toolbar toolbar;

    TextView tvEmail;

    @NotEmpty(messageResId = R.string.email_no_empty)
    EditText et_new_email;

    /**
     * Same empty check for the PIN, but its error is written to cet_pin rather than to a
     * TextInputLayout.
     */
    @NotEmpty(messageResId = R.string.password_wrong_format)
    CodeInputEditText etPin;

    /**
     * Label that shows the PIN error; it is cleared again when the PIN input changes.
     */
    TextView cet_pin;


    private Validator validator;

    /**
     * Sends the role-menu and validate-email requests; it is created in onCreate, and onDestroy
     * relies on it being set.
     */
    private ApiEtalazeHelper apiHelper;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UpdateEmailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Any returned result closes this screen and reports RESULT_OK to the caller, whatever the
        // request and result codes were.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Combines stored profile values with the two on-screen emails. The old email is read from
     * tvEmail, so it reflects the last loadEmail call, and numeric ids are turned into text by
     * string concatenation.
     */
    private UpdateEmailReq buildRequest(){
        UpdateEmailReq req = new UpdateEmailReq();
        req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID)+"");
        req.setNewEmail(et_new_email.getText().toString());
        req.setOldEmail(tvEmail.getText().toString());
        req.setName(SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
        req.setAgentId(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)+"");
        req.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        return req;
    }

    /**
     * Derives the credential sent with the request from the stored phone number and the typed PIN;
     * buildRequest does not carry the PIN, only this hash goes along with it.
     */
    private String createSecurityKey () {
        String phoneNo = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String pin = etPin.getText().toString();

        SecurityKey securityKey = new SecurityKey(phoneNo, pin);
        return securityKey.computeHash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_update_email);

        // Binding must come before setupToolbar and setupListeners, which both use the bound
        // views.
        ButterKnife.bind(this);

        setupToolbar();

        GlobalController.setupActivity(this);

        // The validator scans this activity's annotated fields and reports back through
        // onValidationFailed or onValidationSucceeded.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupListeners();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_UPDATE_EMAIL");
        apiHelper = new ApiEtalazeHelper(this);
        // The profile refresh runs only when a phone number is stored; the loading dialog opened
        // here is dismissed in onRoleMenuRespSuccess.
        if (GlobalController.isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE))) {
            GlobalDialog.showLoading(this);
            apiHelper.getRoleMenu();
        }
        // Shows the stored email right away; onRoleMenuRespSuccess calls this again after saving
        // the refreshed email.
        loadEmail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the role-menu request is cancelled here, looked up by its Volley tag.
        apiHelper.cancelRequest(VolleyRequestTag.GET_ROLE_MENU.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure response) {
        // Loading is dismissed for every failure tag, but a message is shown only for the
        // validate-email request, whose data is expected to be a GenericResp.
        GlobalDialog.dismissDialog();
        GenericResp resp;
        switch (response.getResponseTag().getRequestTag()) {
            case SEND_VALIDATE_EMAIL:
                resp = (GenericResp) response.getResponseTag().getData();
                GlobalDialog.showMessage(this, resp.getResponseMessage());
                break;

        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailError) {
        GlobalDialog.dismissDialog();
        // As with response failures, only the validate-email tag shows a connection error message.
        switch (networkFailError.getTag()) {
            case SEND_VALIDATE_EMAIL:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;

        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
            getSupportActionBar().setTitle(getResources().getString(R.string.menu_change_email));
        }
    }

    private void setupListeners () {

        // The callback body that receives a Character clears the PIN error label and restores the
        // normal underline colours, undoing the error styling set in onValidationFailed.
        etPin.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, Character character) {

                cet_pin.setText(null);
                resetUnderlineColor(etPin);
            }
            @Override
            public void a(CodeInputEditText codeInputEditText, String s) {

            }
        });

        et_new_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the email error once any text is present; the cast assumes the view two
                // parents up is the field's TextInputLayout.
                if (charSequence.length() != 0 && (et_new_email.getParent().getParent() instanceof LinearLayout))
                    ((TextInputLayout) et_new_email.getParent().getParent()).setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

    }

    public void loadEmail () {
        tvEmail.setText(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
    }

    /**
     * Bound to the b_change button by the view binding; the outcome arrives through the validation
     * listener callbacks, not a return value.
     */
    void change () {
        validator.validate();
    }

    @Subscribe
    public void onRoleMenuRespSuccess(RoleMenuResp resp) {
        GlobalDialog.dismissDialog();


        // Stores the token from the response through the inherited realmHelper.
        realmHelper.updateTokenMpr(resp.getToken());

        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, resp.getUserId());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.CUSTOMERID, resp.getCustomerId());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.AGENTID, resp.getAgentId());
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, resp.getEmail());

        // The whole response is saved as one object in addition to its separate fields.
        SharedPreferencesHelper.saveObject(SharedPreferencesKey.ROLE_MENU, resp);

        // Both role flags are reset to false and then set from the list, so a role missing from
        // the response is cleared; with an empty list both flags keep their earlier values.
        // Example: roles ["warung"] leave WARUNG true and DEALER false.
        if (resp.getRoleAccess().size() > 0) {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER, false);
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG, false);
            for (int j = 0; j < resp.getRoleAccess().size(); j++) {
                if (resp.getRoleAccess().get(j).equals("warung")) {
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG, true);
                }
                if (resp.getRoleAccess().get(j).equals("dealer")) {
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER, true);
                }

            }

        }

        // Refreshes tvEmail from the email just saved, so the old address that buildRequest reads
        // matches the server's.
        loadEmail();
    }

    /**
     * Handles success of the validate-email request by building a dialog that shows the address
     * typed in et_new_email; its button opens the mail app for the given package and closes this
     * screen.
     */
    @Subscribe
    public void onUpdateEmailSuccess(SendValidateEmailResp resp) {
        GlobalDialog.dismissDialog();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateEmailActivity.this);
        dialogBuilder.title("Email verifikasi telah dikirim");
        dialogBuilder.content("Silahkan cek email\n"+et_new_email.getText().toString());
        dialogBuilder.contentColor(ContextCompat.getColor(UpdateEmailActivity.this, R.color.font_grey_global));
        dialogBuilder.cancelable(false);
        dialogBuilder.backgroundColorRes(R.color.white);
        dialogBuilder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, UpdateEmailActivity.this),
                FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, UpdateEmailActivity.this));
        dialogBuilder.positiveText("LIHAT EMAIL");
        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // If no matching app is found, openMailApp shows its own message, and finish()
                // still runs right after it.
                UpdateEmailActivity.this.openMailApp("com.google.android.gm");
                UpdateEmailActivity.this.finish();
            }
        });


        dialogBuilder.show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field routes its message by view type: the PIN goes to cet_pin with a red
        // underline, other EditTexts go to their TextInputLayout, and anything else goes to a
        // Snackbar.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                if (view.getId() == R.id.et_pin) {
                    cet_pin.setText(message);

                    showErrorColor(view);

                } else {
                    // The error is shown on the TextInputLayout two levels above the field
                    if (view.getId() != R.id.et_pin && (view.getParent().getParent() instanceof LinearLayout))
                        ((TextInputLayout) view.getParent().getParent()).setError(message);

                }
            } else {
                Snackbar.make(cl_main_content, message, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        if(et_new_email.getText().toString().equalsIgnoreCase(tvEmail.getText().toString())){
            ((TextInputLayout) et_new_email.getParent().getParent()).setError("Email baru sama dengan email lama");
        }else if (!GlobalController.isValidEmail(et_new_email.getText().toString())) {
            ((TextInputLayout) et_new_email.getParent().getParent()).setError(getString(R.string.email_worng_format));
        }else {
            // This is the only place the request is sent; the loading dialog shown here is closed
            // by the failure handlers.
            GlobalDialog.showLoading(this);
            apiHelper.sendValidateEmail(buildRequest(),createSecurityKey());
        }

    }
    /**
     * Starts the named activity the way a launcher would, in a new task.
     */
    private void launchComponent(String packageName, String codeClass) {
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.setComponent(new ComponentName(packageName, codeClass));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }


    /**
     * Lists all launcher activities and starts the first one whose package matches packageName
     * ignoring case. If none matches, or the lookup throws, a not-found message is shown instead.
     */
    public void openMailApp(String packageName){
        try {
            final Intent emailLauncher = new Intent(Intent.ACTION_MAIN);
            emailLauncher.addCategory(Intent.CATEGORY_LAUNCHER);
            emailLauncher.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities( emailLauncher, 0);
            for(ResolveInfo ri : pkgAppsList) {
                String apktName = ri.activityInfo.packageName;
                if (apktName.equalsIgnoreCase(packageName)) {
		    launchComponent(ri.activityInfo.packageName,ri.activityInfo.name);
		    return;
                }
            }
            GlobalDialog.showMessage(UpdateEmailActivity.this, "Tidak ditemukan Aplikasi Email");
        } catch (Exception e) {
            e.printStackTrace();
            GlobalDialog.showMessage(UpdateEmailActivity.this, "Tidak ditemukan Aplikasi Email");
        }
    }
    
    /**
     * Restores the normal pair of underline colours after an error; only CodeInputEditText views
     * are changed.
     */
    private void resetUnderlineColor(View view) {
        if (view instanceof CodeInputEditText) {
            ((CodeInputEditText) view).setUnderlineColor(ContextCompat.getColor(UpdateEmailActivity.this, R.color.underline_default_color));
            ((CodeInputEditText) view).setUnderlineSelectedColor(ContextCompat.getColor(UpdateEmailActivity.this, R.color.underline_selected_color));
        }
    }

    /**
     * Sets both underline colours to red so the PIN error stands out; other view types are left
     * unchanged.
     */
    private void showErrorColor(View view) {
        if (view instanceof CodeInputEditText) {
            ((CodeInputEditText) view).setUnderlineColor(ContextCompat.getColor(UpdateEmailActivity.this, R.color.red_error));
            ((CodeInputEditText) view).setUnderlineSelectedColor(ContextCompat.getColor(UpdateEmailActivity.this, R.color.red_error));
        }
    }
}
