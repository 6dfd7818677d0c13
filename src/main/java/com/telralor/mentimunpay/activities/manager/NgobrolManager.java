/*
 * Acts as a pass-through screen: it hands the signed-in user's details to the external app with
 * package com.mentimun.ngobrol and passes that app's result back to whoever started this screen.
 * onCreate reads the incoming extras and builds a JSON payload from stored preferences plus those
 * extras. It then either launches the external app or, when the package is missing, swaps the
 * progress view for an install prompt whose button opens the Play Store. The outer start and the
 * inner launch both use request code 666, and onActivityResult matches that code to copy the
 * result out and close.
 */
package com.telralor.mentimunpay.activities.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.MentimunTelegramUserData;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class NgobrolManager extends BaseActivity {

    private Bundle intentExtras;
    /**
     * Starts this screen for a result with request code 666, copying every entry of bundle into
     * the intent; the caller receives whatever onActivityResult forwards.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent i = new Intent(activity, NgobrolManager.class);
        i.putExtras(bundle);
        activity.startActivityForResult(i,666);
    }

    Toolbar toolbar;

    TextView title;

    LinearLayout viewInstallNgobrol;

    LinearLayout viewProgress;

    SimpleDraweeView iv_install_ngobrol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ngobrol_manager);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
        title.setText(getString(R.string.ngobrol));
        // Must be assigned before the next line, because buildUserDataJson reads intentExtras to
        // add the optional action and agent fields.
        intentExtras = getIntent().getExtras();
        openNgobrolApp(buildUserDataJson());
    }

    /**
     * Launches the external app's LaunchActivity explicitly by component name, with the JSON under
     * the extra key mentimunTelegramUserData. If the package is installed but starting it throws,
     * the Play Store web page for that package opens instead; if the package is absent, the
     * install prompt is shown.
     */
    private void openNgobrolApp(String mentimunUserJsonData){
        if (isAppInstalled("com.mentimun.ngobrol", this)) {
            try {
                Intent i = new Intent("com.mentimun.ngobrol");
                i.putExtra("mentimunTelegramUserData", mentimunUserJsonData);
                i.setComponent(ComponentName.unflattenFromString("com.mentimun.ngobrol/org.telegram.ui.LaunchActivity"));
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivityForResult(i, 666);
            } catch (Exception ex) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mentimun.ngobrol"));
                startActivity(marketIntent);
            }
        }else{
            showInstallPrompt();
        }
    }

    /**
     * Takes the token from getRealmKey and the remaining user fields from shared preferences, then
     * serialises the bean with Gson. Each of the three optional extras is copied only when it is
     * present and non-empty, so an extra holding "" leaves that bean field unset; sources is set
     * to MPAY on every call.
     */
    private String buildUserDataJson(){
        MentimunTelegramUserData mentimunTelegramUserData = new MentimunTelegramUserData();
        mentimunTelegramUserData.setToken(getRealmKey());
        mentimunTelegramUserData.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        mentimunTelegramUserData.setAgentId(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID));
        mentimunTelegramUserData.setCustomerId(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID));
        mentimunTelegramUserData.setUserType(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERTYPE));
        mentimunTelegramUserData.setHandphoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        mentimunTelegramUserData.setEmail(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        mentimunTelegramUserData.setFullName(SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
        if(intentExtras!=null){
            if(!TextUtils.isEmpty(intentExtras.getString("NGOBROL_ACTION",""))){
                mentimunTelegramUserData.setAction(intentExtras.getString("NGOBROL_ACTION",""));
            }
            if(!TextUtils.isEmpty(intentExtras.getString("AGENT_NAME",""))){
                mentimunTelegramUserData.setAgentName(intentExtras.getString("AGENT_NAME",""));
            }
            if(!TextUtils.isEmpty(intentExtras.getString("AGENT_PHONE",""))){
                mentimunTelegramUserData.setAgentPhone(intentExtras.getString("AGENT_PHONE",""));
            }
        }
        mentimunTelegramUserData.setSources("MPAY");
        Gson gson = new Gson();
        String json = gson.toJson(mentimunTelegramUserData);
        return json;
    }

    /**
     * Bound to the install button when the layout has one. Tries the market URI first and, when no
     * activity can handle it, falls back to the https Play Store page for the same package.
     */
    @Optional
    public void goToPlaystoreMpay(){
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.mentimun.ngobrol"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mentimun.ngobrol"));
            startActivity(intent);
        }
    }

    /**
     * Only request code 666 is handled. RESULT_OK forwards the returned intent to this screen's
     * caller, RESULT_CANCELED forwards a cancel, and any other code sets no result. In every case
     * the screen then finishes, so the user goes straight back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            switch (resultCode){
                case RESULT_OK:
                    setResult(RESULT_OK,data);
                    break;
                case RESULT_CANCELED:
                    setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's up arrow behaves like back; any other item is left unhandled by returning
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }


    /**
     * Treats the package as installed when PackageManager can return its info;
     * NameNotFoundException is the only failure mapped to false.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hides the progress view and shows the install panel, whose button is wired to
     * goToPlaystoreMpay.
     */
    void showInstallPrompt() {
        viewProgress.setVisibility(View.GONE);
        viewInstallNgobrol.setVisibility(View.VISIBLE);
        // Fresco resource URI referring to a drawable by its raw id
        iv_install_ngobrol.setImageURI("res:/2131231048");
    }

}
