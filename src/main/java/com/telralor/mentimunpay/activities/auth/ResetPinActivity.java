/*
 * Runs the PIN reset flow in one fragment container. It starts on the OTP page when launched with
 * IS_WAITING_OTP_RESET_PIN set and on the reset request page otherwise, and its fragments move on
 * through openFragment to the set-new-PIN, success and OTP pages. Permissions granted for request
 * 1008 make the OTP page dial its contact number. navigateTo launches the dashboard, payment or
 * send screens with the launch extras merged in, or hands the bundle back to the caller and
 * finishes when no activity is named.
 */
package com.telralor.mentimunpay.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.fragments.login.ResetPinOTPPage;
import com.telralor.mentimunpay.fragments.login.ResetPinRequestPage;
import com.telralor.mentimunpay.fragments.login.ResetPinSetNewPin;
import com.telralor.mentimunpay.fragments.login.ResetPinSuccessPage;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class ResetPinActivity extends BaseActivity implements GenericCallbacks {


    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private Intent intent;

    /**
     * Starts the activity without asking for a result, carrying the bundle as extras; the caller
     * stays on the stack.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent i = new Intent(activity, ResetPinActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // On the OTP page a registered receiver makes back do nothing; otherwise the OTP and
        // success pages call finish, and super.onBackPressed still runs afterwards.
        if (currentFragment instanceof ResetPinOTPPage) {
            if (((ResetPinOTPPage) currentFragment).isReceiverRegistered()) {
                //cancel if in receiver OTP page
                return;
            }
            finish();
        } else if (currentFragment instanceof ResetPinSuccessPage) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_reset_pin);
        // After recreation the fragment manager has already restored the container, so only
        // currentFragment is picked up again and no new page is added.
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        Bundle bundleSource = getIntent().getExtras();
        // Missing extras count as false, which leads to the request page.
        boolean isOtpNeeded = bundleSource != null && bundleSource.getBoolean("IS_WAITING_OTP_RESET_PIN", false);
        if (isOtpNeeded) {
            currentFragment = new ResetPinOTPPage();
            transaction = getSupportFragmentManager().beginTransaction();
            // Tagged like the OTP page openFragment opens, so the permission callback finds it
            // either way.
            transaction.replace(R.id.container, currentFragment, FragmentName.VALIDATE_OTP_FORGOT_PIN_PAGE.toString()).commit();
            MentimunPayController.getInstance().logSimpleEvent("CLICK_BUTTON_KLIK_DISINI_ON_LOGIN_PAGE");
        } else {
            currentFragment = new ResetPinRequestPage();
            transaction = getSupportFragmentManager().beginTransaction();
            // Neither start page is added to the back stack, so back from it falls through to
            // closing the activity.
            transaction.replace(R.id.container, currentFragment, FragmentName.RESET_PIN_PAGE.toString()).commit();
            MentimunPayController.getInstance().logSimpleEvent("CLICK_BUTTON_LUPA_PIN_ON_LOGIN_PAGE");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1008: {
                // an empty result means the request was interrupted
                boolean denied = grantResults.length == 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied = true;
                        break;
                    }
                }
                // Example: grantResults {GRANTED, DENIED} stops the loop at index 1 with denied
                // true, and handlePermissionResult takes over; when all are granted, the call goes
                // ahead.
                if (denied) {
                    handlePermissionResult(this, permissions, grantResults);
                } else {
                    // Both ways of opening the OTP page use this tag.
                    ResetPinOTPPage fragment = (ResetPinOTPPage) getSupportFragmentManager().findFragmentByTag(FragmentName.VALIDATE_OTP_FORGOT_PIN_PAGE.toString());
                    // The call happens only when the OTP page is still attached and its contact
                    // phone passes GlobalController.isValidPhoneNumber.
                    if (fragment != null && fragment.isAdded()) {
                        if (GlobalController.isValidPhoneNumber(fragment.getContactPhone())) {
                            fragment.callNumber(fragment.getContactPhone());
                        }
                    }
                }
            }
            return;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void openFragment(FragmentName fragmentName, Bundle bundle) {
        // Each page replaces the container and gets a back-stack entry named after it, so back
        // returns to the previous page; commitAllowingStateLoss avoids an exception after state is
        // saved.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (fragmentName) {
            case RESET_PIN_SET_NEW_PIN:
                currentFragment = new ResetPinSetNewPin();
                transaction.replace(R.id.container, currentFragment, fragmentName.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                break;
            case RESET_PIN_SUCCESS_PAGE:
                currentFragment = new ResetPinSuccessPage();
                transaction.replace(R.id.container, currentFragment, fragmentName.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                break;
            case VALIDATE_OTP_FORGOT_PIN_PAGE:
                currentFragment = new ResetPinOTPPage();
                transaction.replace(R.id.container, currentFragment, fragmentName.toString());
                transaction.addToBackStack(fragmentName.toString());
                transaction.commitAllowingStateLoss();
                // Only this branch logs an event.
                MentimunPayController.getInstance().logSimpleEvent("CLICK_BUTTON_KLIK_DISINI_ON_RESET_PIN_REQUEST_OTP");
                break;
            // Other page names are ignored and the transaction is never committed.
            default:
        }
    }

    @Override
    public void navigateTo(ActivityName activity, FragmentName fragmentName, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity != null) {
            // Only the three cases below act; any other target is ignored.
            switch (activity) {
                case PAYMENT_DASHBOARD:
                    // The first time the stored flag is empty it is written before leaving, so
                    // later dashboard navigations go straight to StartActivity.
                    if (SharedPreferencesHelper.getString(SharedPreferencesKey.FIRST_LAUNCH).isEmpty()) {
                        SharedPreferencesHelper.saveString(SharedPreferencesKey.FIRST_LAUNCH, "Flag");
                        intent = new Intent(this, OnboardingActivity.class);
                    } else {
                        intent = new Intent(this, StartActivity.class);
                    }
                    // Launch extras are merged after the caller's bundle and win on shared keys.
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 111);
                    break;
                case PAYMENT_SUBMISSION:
                    intent = new Intent(this, AsyncPaymentDetailActivity.class);
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    // Written after the merge, so it overrides any fragmentName from the launch
                    // extras.
                    bundle.putSerializable("fragmentName", FragmentName.PAY_WITH_MENTIMUN_PAY_INQUIRY_PAGE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 854);
                    break;
                case KIRIMAMPLOP:
                    intent = new Intent(this, KirimAmplopActivity.class);
                    if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 111);
                    break;
            }
        } else {
            // With no activity named, the bundle becomes the result data for this activity's
            // caller.
            Intent i = new Intent();
            i.putExtras(bundle);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }
}
