/*
 * Drives the settings screen. It shows or hides rows from the cached role menu and keeps a
 * "commercial use" switch in step with a business type that is saved and picked from a dialog. It
 * also mirrors a top-up location visibility flag with the server, opens other screens and logs the
 * user out. Setup runs in onCreate: view binding first, then restoring the saved commercial type,
 * which in turn starts the visibility fetch. Server replies arrive as Otto bus events, and each
 * handler picks its case by request tag. Switch listeners fire on programmatic setChecked too, so
 * several methods here re-enter each other through those listeners.
 */
package com.telralor.mentimunpay.activities.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ChangePinActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.activities.fif.AccountReceivableFIFInquiryActivity;
import com.telralor.mentimunpay.activities.menu.InviseeWebviewActivity;
import com.telralor.mentimunpay.activities.profile.AccountProfileActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.B2CBackOfficeApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetVisibilityRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.SetVisibilityRequest;
import com.telralor.mentimunpay.api.jerukRequest.LogoutMethodRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetVisibilityReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetVisibilityResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenu;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SetVisibilityReq;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LogoutResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.AccessType;
import com.telralor.mentimunpay.type.MenuMpayType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.squareup.otto.Subscribe;

public class SettingActivity extends BaseActivity {

    /**
     * Built at the end of onCreate and used only after the logout confirmation is accepted.
     */
    private LogoutMethodRequest logoutRequest;

    Toolbar toolbar;
    SwitchCompat switch_commercial_use;
    TextView comm_pay;
    LinearLayout ll_commpay;
    LinearLayout lnlTopUpIndicator;
    LinearLayout llUpdateProfileTabungan;
    LinearLayout lnlFaqInvisee;
    SwitchCompat switch_topup_location;

    /**
     * Position of the chosen type in R.array.commercial_type, or -1 when none is chosen. It is
     * passed to the dialog as the preselected item, so -1 opens the dialog with nothing selected.
     */
    private int selectedCommercialIndex = -1;

    // Keeps the type dialog from opening while the saved commercial type is restored
    private boolean isLoadingCommercial = true;

    private GetVisibilityRequest getVisibilityRequest;

    private SetVisibilityRequest setVisibilityRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_setting);

        // Both visibility requests must exist before loadCommercialPayType runs, because that
        // method ends in fetchVisibility, which uses getVisibilityRequest.
        setVisibilityRequest = new SetVisibilityRequest(this,null);
        getVisibilityRequest = new GetVisibilityRequest(this,null);

        // Binding must come before setupToolbar and loadCommercialPayType, since both touch view
        // fields that stay null until bound.
        ButterKnife.bind(this);
        setupToolbar();
        loadCommercialPayType();

        // Starts from an empty response, so an exception while loading the cached object still
        // leaves a value. loadObject can return null, hence the null checks below.
        RoleMenuResp roleMenu = new RoleMenuResp();
        try {
            roleMenu = (RoleMenuResp)SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU,RoleMenuResp.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The top-up indicator shows only when the role access list contains the top-up access
        // name; otherwise it is removed from the layout with GONE.
        if(roleMenu!=null && roleMenu.getRoleAccess().contains(AccessType.topup.toString())) {
            lnlTopUpIndicator.setVisibility(View.VISIBLE);
        }
        else {
            lnlTopUpIndicator.setVisibility(View.GONE);
        }

        // The savings profile and FAQ rows are only ever made visible here, on the first role menu
        // whose code matches the mutual fund menu. With no match they keep the visibility set in
        // the layout.
        if(roleMenu!=null && roleMenu.getRoleMenu()!=null){
            for(RoleMenu roleMenuTmp: roleMenu.getRoleMenu()){
                if(roleMenuTmp.getCode().equalsIgnoreCase(MenuMpayType.MPAY_REKSA_DANA.toString())){
                    llUpdateProfileTabungan.setVisibility(View.VISIBLE);
                    lnlFaqInvisee.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        logoutRequest = new LogoutMethodRequest(this);

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_SETTING_ACTIVITY");
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
            getSupportActionBar().setTitle(getResources().getString(R.string.action_settings));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the toolbar's up arrow gets the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Tapping the label reopens the picker with the current choice preselected.
     */
    void clickTipeBisnis() {
        showCommercialTypeDialog();
    }

    /**
     * Restores the switch and label from the saved type name, comparing it case-insensitively with
     * each entry of R.array.commercial_type. For example, a saved name equal to the third entry
     * sets selectedCommercialIndex to 2, shows the label and checks the switch. The loop does not
     * break, so a later equal entry would win. A saved name matching no entry changes nothing and
     * leaves the switch as the layout set it.
     */
    void loadCommercialPayType(){
        String currentSelectedCommercialPayType = SharedPreferencesHelper.getString(SharedPreferencesKey.COMMERCIAL_PAY_TYPE);
        if(!TextUtils.isEmpty(currentSelectedCommercialPayType)){
            String[] arrCommercialTypes = getResources().getStringArray(R.array.commercial_type);
            for(int i = 0; i < arrCommercialTypes.length; i++){
                if(arrCommercialTypes[i].equalsIgnoreCase(currentSelectedCommercialPayType)){
                    selectedCommercialIndex = i;
                    ll_commpay.setVisibility(View.VISIBLE);
                    comm_pay.setText(currentSelectedCommercialPayType);
                    // Checking the switch fires onSwitchChange through the bound listener;
                    // isLoadingCommercial is still true here, so no dialog opens.
                    switch_commercial_use.setChecked(true);
                }
            }
        }else{
            resetCommercialPay();
        }
        // Cleared only after restoring, so that later switch changes made by the user open the
        // dialog.
        isLoadingCommercial = false;
        fetchVisibility();
    }

    void onClickChangePin(View view){
        Intent i = new Intent(this, ChangePinActivity.class);
        startActivity(i);
    }

    void onClickLookProfile(){
        Intent i = new Intent(this, AccountProfileActivity.class);
        startActivity(i);
    }

    void onClickCInfoAr(View view){
        AccountReceivableFIFInquiryActivity.start(this);
    }

    void onClickChangeEmail(View view){
        UpdateEmailActivity.launch(this);
    }

    /**
     * The extra tells the onboarding screen that it was opened from settings.
     */
    void onClickAboutApp(View view){
        Intent intent = new Intent(this, OnboardingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MENTIMUN_PAY_FROM_SETTINGS",true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void toCallCS(){
        Intent i = new Intent(this, ContactUsActivity.class);
        startActivity(i);
    }

    void onClickTNC(View view){
        WebViewActivity.start(this, B2CBackOfficeApiUrl.getTermsAndConditionsUrl(), WebviewType.TNC.toString());
    }

    /**
     * Turning the switch on opens the type picker, unless a restore is running. Turning it off
     * erases the saved type.
     */
    void onSwitchChange(){
        if(switch_commercial_use.isChecked()){
            if(!isLoadingCommercial) showCommercialTypeDialog();
        }else{
            resetCommercialPay();
        }
    }

    /**
     * Tapping the row flips the switch instead of acting directly, so the switch's listener,
     * onSwitchChange, does the work.
     */
    void onClickActivatedCommercialUse(View view){
        if(switch_commercial_use.isChecked()){
            switch_commercial_use.setChecked(false);
        }else{
            switch_commercial_use.setChecked(true);
        }
    }

    /**
     * Hides the label with INVISIBLE, so the row keeps its space. It stores an empty string, which
     * loadCommercialPayType reads as "no saved type" on the next launch.
     */
    void resetCommercialPay() {
        ll_commpay.setVisibility(View.INVISIBLE);
        comm_pay.setText("");
        selectedCommercialIndex = -1;
        // If the switch was on, this fires onSwitchChange, which calls back into this method once.
        // The inner setChecked(false) no longer changes the state, so no further callback follows.
        switch_commercial_use.setChecked(false);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.COMMERCIAL_PAY_TYPE, "");
    }

    /**
     * Asks for confirmation first. Only the positive button sends the logout request, and the
     * progress dialog it opens is dismissed in clearSessionAndFinish.
     */
    void doLogout() {
        MaterialDialog.Builder dialogLogout = new MaterialDialog.Builder(this);
        dialogLogout.title(getResources().getString(R.string.title_out));
        dialogLogout.content(getResources().getString(R.string.confirmation_logout));
        dialogLogout.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this));
        dialogLogout.positiveText(getResources().getString(R.string.btn_yes));
        dialogLogout.negativeText(getResources().getString(R.string.btn_no));
        dialogLogout.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                GlobalDialog.showProgressDialog(SettingActivity.this);
                logoutRequest.logout(buildLoginRequest());
                MentimunPayController.getInstance().logSimpleEvent("USER_LOGOUT");
            }
        });
        dialogLogout.show();
    }

    /**
     * Single-choice picker over R.array.commercial_type that preselects selectedCommercialIndex.
     */
    void showCommercialTypeDialog(){
        MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
        materialBuilder.title(R.string.title_dialog_commercial_pay);
        materialBuilder.theme(Theme.LIGHT);

        materialBuilder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this));

        materialBuilder.items(getResources().getStringArray(R.array.commercial_type));
        materialBuilder.itemsCallbackSingleChoice(selectedCommercialIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                selectedCommercialIndex = which;
                // The chosen index and label are shown and saved at once; returning true lets the
                // selection stand.
                if(which >= 0){
                    ll_commpay.setVisibility(View.VISIBLE);
                    comm_pay.setText(text);
                    SharedPreferencesHelper.saveString(SharedPreferencesKey.COMMERCIAL_PAY_TYPE, text.toString());
                }
                return true;
            }
        });
        materialBuilder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling when nothing was ever chosen turns the switch back off. For example,
                // the user flips the switch on, the dialog opens with index -1, the user dismisses
                // it, and resetCommercialPay unchecks the switch. If a type was chosen earlier,
                // cancelling keeps it.
                if(selectedCommercialIndex < 0){
                    resetCommercialPay();
                }
            }
        });
        MaterialDialog dialog = materialBuilder.build();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Logout ends locally whatever the server answers: success, a server error and a network
     * failure all clear the session in the same way.
     */
    @Subscribe
    public void onLogoutSuccess(LogoutResp response) {
        clearSessionAndFinish();
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure response) {
        // Only the logout tag is handled here; failures of other requests, such as the visibility
        // calls, pass with no action.
        switch (response.getResponseTag().getRequestTag()) {
            case LOGOUT_REQUEST:
                clearSessionAndFinish();
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        switch (networkFailure.getTag()) {
            case LOGOUT_REQUEST:
                clearSessionAndFinish();
                break;
        }
    }

    /**
     * Fills the logout request from stored data. The account is the saved phone number, the
     * password is empty and the security key is the token held by realmHelper.
     */
    private LoginReq buildLoginRequest() {
        LoginReq request = new LoginReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setIssuer("821200");
        request.setPassword("");
        request.setSecurityKey(realmHelper.getTokenMpr());
        request.setAppName("MentimunPay");

        return request;
    }

    /**
     * Clears every saved preference, including the commercial type and the top-up location flag,
     * and deletes the stored account profiles before closing the screen.
     */
    private void clearSessionAndFinish() {
        GlobalDialog.dismissProgressDialog();
        SharedPreferencesHelper.clearAll();
        realmHelper.deleteAllAccountProfiles();
        finish();
    }

    /**
     * Opens this screen for a result, so the calling activity's onActivityResult receives request
     * code 323 when this screen finishes.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, 323);
    }

    /**
     * Saves the switch state locally, then sends the same value to the server. This runs for user
     * taps and for programmatic setChecked calls alike.
     */
    void onSwitchTopupLocationChange() {
        if(switch_topup_location.isChecked()){
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.VISIBLE_TOPUP_LOCATION,true);
        }
        else {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.VISIBLE_TOPUP_LOCATION,false);
        }
        updateVisibility(switch_topup_location.isChecked());
    }

    void onClickFaqInvisee(View view) {
        WebViewActivity.start(this, "https://s3-ap-southeast-1.amazonaws.com/mentimun/Mentimun+Link+html/new+HTML+0717/Cara+Mudah+Menabung+di+Mpay/index.html", WebviewType.FAQ_INVISEE.toString());
    }

    /**
     * Asks the server for the flag stored under the user id saved in preferences; the answer
     * arrives in onResponseSuccess.
     */
    private void fetchVisibility() {
        GetVisibilityReq req = new GetVisibilityReq(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        getVisibilityRequest.loadVisibility(req);
    }

    private void updateVisibility(boolean valueVisible) {
        SetVisibilityReq req = new SetVisibilityReq(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID),valueVisible);
        setVisibilityRequest.setVisibility(req);
    }


    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            // Saves the server value and sets the switch. When the value differs from the switch's
            // current state, setChecked fires onSwitchTopupLocationChange, which saves it again
            // and sends it back through updateVisibility. When it matches, no listener runs.
            case GET_VISIBILITY_LOCATION_REQUEST:
                GetVisibilityResp getVisibilityResp = (GetVisibilityResp)responseSuccess.getResponseTag().getData();
                boolean valueVisible = getVisibilityResp.isVisible();
                SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.VISIBLE_TOPUP_LOCATION,valueVisible);
                switch_topup_location.setChecked(valueVisible);
                break;
        }
    }

    /**
     * Opens the savings web view flagged as a profile update, with the redirect URL taken from the
     * mutual fund entry in the cached role menu. The loop does not break, so the last matching
     * entry's URL is used; with no match, URL_REDIRECT is left out of the bundle.
     */
    void onClickUpdtaeProfileInvest(View view){

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_UPDATE_PROFILE_INVEST",true);

        RoleMenuResp roleMenu = (RoleMenuResp)SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU, RoleMenuResp.class);

        for(RoleMenu roleMenuTmp: roleMenu.getRoleMenu()){
            if(roleMenuTmp.getCode().equalsIgnoreCase(MenuMpayType.MPAY_REKSA_DANA.toString())){
                bundle.putString("URL_REDIRECT",roleMenuTmp.getUrlredirectweb());
            }
        }

        InviseeWebviewActivity.start(this, bundle);
    }

}
