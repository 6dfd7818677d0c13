package com.telralor.mentimunpay.activities.P2P;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.profile.ProfileActivity;

/**
 * Shown to an account that is not verified (KYC) yet: after login instead of the dashboard, and
 * from the dashboard's upgrade card. Its one button opens the profile, where the identity data is
 * completed.
 */
public class ValidasiKYCActivity extends BaseActivity {

    public void goToProfile() {
        startActivity(new Intent(ValidasiKYCActivity.this, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_validasi_kyc);
        ButterKnife.bind(this);
    }
}
