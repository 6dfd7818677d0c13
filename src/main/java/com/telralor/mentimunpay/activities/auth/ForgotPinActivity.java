/*
 * Hosts the forgot-PIN flow in a single container. onCreate shows the OTP page unless a fragment
 * survived recreation, and openFragment replaces it with the reset page when asked through
 * GenericCallbacks. Both pages receive this activity's intent extras, which carry "HANDPHONE" when
 * started from ChangePinActivity. currentFragment tracks the visible page so onBackPressed can
 * decide what back does.
 */
package com.telralor.mentimunpay.activities.auth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.fragments.login.ForgotPinChangeNewPinPage;
import com.telralor.mentimunpay.fragments.login.ForgotPinOtpPage;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;

public class ForgotPinActivity extends BaseActivity implements GenericCallbacks {

    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * Only RESET_PIN_PAGE is handled, and other names do nothing. commitAllowingStateLoss lets the
     * switch happen even after state was saved, but the change can then be lost if the activity is
     * recreated.
     */
    @Override
    public void openFragment(FragmentName item, Bundle b) {
        fragmentTransaction =  getSupportFragmentManager().beginTransaction();
        switch (item){
            case RESET_PIN_PAGE:
                currentFragment = new ForgotPinChangeNewPinPage();
                currentFragment.setArguments(getIntent().getExtras());
                fragmentTransaction.replace(R.id.container, currentFragment, FragmentName.RESET_PIN_PAGE.toString());
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Navigation to other activities is not handled here, so every call is ignored.
     */
    @Override
    public void navigateTo(ActivityName item, FragmentName itemFragment, Bundle bundle) {

    }

    /**
     * On the OTP page, back is ignored while its SMS receiver is registered. On the reset page,
     * finish() is called, and the default back handling still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        /**
         * Cari tau ini di layar apa, kalau ada yang bisa di cancel maka di cancel, kalau gak ini bisa langsung backpress
         */
        if(currentFragment instanceof ForgotPinOtpPage){
            if(((ForgotPinOtpPage)currentFragment).isSmsReceiverRegistered())
                return;
        }
        else if(currentFragment instanceof ForgotPinChangeNewPinPage){
            finish();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_forgot_pin);
        // After recreation, the fragment manager has already restored the page in the container.
        // Reusing it here avoids adding a second OTP page on top.
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (currentFragment == null) {
            currentFragment = new ForgotPinOtpPage();
            currentFragment.setArguments(getIntent().getExtras());
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, currentFragment, FragmentName.VALIDATE_OTP_FORGOT_PIN_PAGE.toString()).commit();
        }

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_FORGOT_PIN_ACTIVITY");

    }

}
