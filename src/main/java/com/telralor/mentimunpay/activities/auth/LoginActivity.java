/*
 * Hosts the sign-in flow. It opens with a login page fragment in R.id.container, asks for a set of
 * runtime permissions, and lets its fragments drive it through the GenericCallbacks methods.
 * openFragment swaps the registration, initiating and OTP-registration pages into the same
 * container and onto the back stack. navigateTo either launches another activity or, when no
 * target activity is given, returns the supplied bundle to the caller and finishes. Results from
 * launched activities are mapped by request code in onActivityResult, which decides whether this
 * activity stays open or closes with a result for its own caller.
 */
package com.telralor.mentimunpay.activities.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.ValidasiKYCActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.constants.jerukResponseCode.KYCMemberStatus;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.fragments.login.InitiatingMentimunPayPage;
import com.telralor.mentimunpay.fragments.login.LoginPage;
import com.telralor.mentimunpay.fragments.login.RegisterPage;
import com.telralor.mentimunpay.fragments.login.ValidateOtpRegisterPage;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class LoginActivity extends BaseActivity implements GenericCallbacks {


    /**
     * Reused for each fragment swap; a new transaction is begun on every call because a committed
     * transaction cannot be committed again.
     */
    private FragmentTransaction transaction;
    /**
     * Last fragment put in the container, assigned only in onCreate and openFragment;
     * onBackPressed inspects it.
     */
    private Fragment currentFragment;
    /**
     * Holds the intent of the last activity started from navigateTo.
     */
    private Intent intent;
    /**
     * Request code for the forgot-PIN screen; onActivityResult returns early for it, so this
     * activity stays open after that screen closes.
     */
    private final int REQUEST_CODE_LOGIN = 55;
    private GetProfileResp profile = new GetProfileResp();


    /**
     * Requests any of the permissions below that are not granted yet.
     */
    private void checkPermissions() {
        // Runtime permission checks exist from API 23 on; below that, permissions are granted at
        // install time and no request is made.
        if (Build.VERSION.SDK_INT >= 23) {

            int read_phone_state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int get_accounts = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
            int read_contacts = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int read_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int bluetooth = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            int bluetooth_admin = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
            int call_phone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            int read_accurate_location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int read_rough_location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);


            // If even one of the eleven permissions is missing, all eleven are requested together,
            // e.g. a denied CAMERA alone still sends the full array.
            if (read_phone_state != PackageManager.PERMISSION_GRANTED ||
                    get_accounts != PackageManager.PERMISSION_GRANTED ||
                    read_contacts != PackageManager.PERMISSION_GRANTED ||
                    camera != PackageManager.PERMISSION_GRANTED ||
                    read_external_storage != PackageManager.PERMISSION_GRANTED ||
                    write_external_storage != PackageManager.PERMISSION_GRANTED ||
                    bluetooth != PackageManager.PERMISSION_GRANTED ||
                    bluetooth_admin != PackageManager.PERMISSION_GRANTED ||
                    call_phone != PackageManager.PERMISSION_GRANTED ||
                    read_accurate_location != PackageManager.PERMISSION_GRANTED ||
                    read_rough_location != PackageManager.PERMISSION_GRANTED) {


                // Request code 555 comes back to onRequestPermissionsResult, which returns without
                // reading the grant results.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 555);

            }
        }
    }


    @Override
    public void openFragment(FragmentName fragmentName, Bundle bundle) {
        // Each branch replaces the container, records a back-stack entry named after the page and
        // commits with commitAllowingStateLoss, which does not throw once state has been saved,
        // though the change can then be lost on restore.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (fragmentName) {
            case REGISTRATION_PAGE:
                currentFragment = new RegisterPage();
                // The registration page gets a new empty bundle, not the bundle passed in.
                Bundle bundleRegister = new Bundle();
                currentFragment.setArguments(bundleRegister);
                transaction.replace(R.id.container, currentFragment, fragmentName.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                break;
            case INITIATING_MENTIMUN_PAY_PAGE:
                currentFragment = new InitiatingMentimunPayPage();
                // The initiating page receives the extras this activity was launched with rather
                // than the caller's bundle.
                Bundle bundleSource = getIntent().getExtras();
                currentFragment.setArguments(bundleSource);
                transaction.replace(R.id.container, currentFragment, fragmentName.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                break;
            case VALIDATE_OTP_REGISTER_PAGE:
                currentFragment = new ValidateOtpRegisterPage();
                // Only the OTP registration page takes the bundle passed by the fragment.
                currentFragment.setArguments(bundle);
                transaction.replace(R.id.container, currentFragment, FragmentName.VALIDATE_OTP_REGISTER_PAGE.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                break;
            // Any other page name is ignored and the fresh transaction is never committed.
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the forgot-PIN screen (55) returns here without finishing, the payment
        // submission screen (854) has its result forwarded, and 111 from the dashboard or send
        // screens falls to default.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                //do nothing
                return;
            case 854:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(Activity.RESULT_OK, data);
                        break;
                    case Activity.RESULT_CANCELED:
                        setResult(Activity.RESULT_CANCELED);
                        break;
                    // Any other result code sets nothing here, so the caller gets whatever result
                    // was set before, RESULT_CANCELED if none.
                    default:

                }
                // Whatever the result code, this activity closes after the 854 screen returns.
                finish();
                break;
            default:
                // Every request code not named above closes this activity with RESULT_OK and no
                // data.
                setResult(Activity.RESULT_OK);
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the OTP registration page reports its receiver as registered, back presses are
        // swallowed; the check uses currentFragment, so it applies only while that page is the
        // last one opened.
        if (currentFragment instanceof ValidateOtpRegisterPage && ((ValidateOtpRegisterPage) currentFragment).isReceiverRegistered()) {
            //cancel if in receiver OTP register page
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        // The login page is placed first without a back-stack entry, so backing out of it ends the
        // activity; it receives the launching intent's extras.
        currentFragment = new LoginPage();
        Bundle bundleSource = getIntent().getExtras();
        currentFragment.setArguments(bundleSource);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, currentFragment, FragmentName.LOGIN_FROM_OTHER_APPS_PAGE.toString()).commit();
        // Permissions are asked for after the first fragment has been committed.
        this.checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The grant results are not inspected; the flow goes on whether or not anything was
            // granted.
            case 555:
                return;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void navigateTo(ActivityName activity, FragmentName fragmentName, Bundle bundle) {
        // A null bundle becomes an empty one so the merges and putExtras calls below can run.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity != null) {
            switch (activity) {
                case PAYMENT_DASHBOARD:
                    // The dashboard opens only when the saved account status equals
                    // KYCMemberStatus.UPG; any other or missing status goes to
                    // ValidasiKYCActivity.
                    if (KYCMemberStatus.UPG.toString().equals(SharedPreferencesHelper.getString(SharedPreferencesKey.STATUS_ACCOUNT))) {
                        intent = new Intent(this, StartActivity.class);
                    } else {
                        intent = new Intent(this, ValidasiKYCActivity.class);
                    }
                    // Launch extras are merged after the caller's values, so the launch value wins
                    // on a shared key, e.g. caller "x"=1 and launch "x"=2 gives 2.
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 111);
                    break;
                case PAYMENT_SUBMISSION:
                    intent = new Intent(this, AsyncPaymentDetailActivity.class);
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    // Set after the merge, so it overrides any fragmentName in the launch extras.
                    bundle.putSerializable("fragmentName", FragmentName.PAY_WITH_MENTIMUN_PAY_INQUIRY_PAGE);
                    intent.putExtras(bundle);
                    // Request code 854 makes onActivityResult pass this screen's result on and
                    // finish.
                    startActivityForResult(intent, 854);
                    break;
                case KIRIMAMPLOP:
                    intent = new Intent(this, KirimAmplopActivity.class);
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 111);
                    break;
                case FORGOT_PIN:
                    intent = new Intent(this, ForgotPinActivity.class);
                    // Unlike the other targets, only the caller's bundle is passed, without the
                    // launch extras.
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    break;
                case RESET_PIN:
                    // Started without asking for a result, so this activity stays open underneath
                    // and onActivityResult is not called for it.
                    ResetPinActivity.start(this, bundle);
                    break;
            }
        } else {
            // With no target activity, the bundle goes back to this activity's caller as the
            // result data.
            Intent i = new Intent();
            i.putExtras(bundle);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }
}
