/*
 * Shows a KYC reminder whose wording and exit behaviour depend on the REMINDER_COUNT_NEW value in
 * shared preferences. A positive count is shown and lets the user leave. A zero count hides the
 * count, shows a complete-profile prompt and blocks back navigation.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.profile.ProfileActivity;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class ReminderKYCActivity extends BaseActivity {

    TextView lblReminder;
    TextView lblWarningInfo;

    /**
     * Skip follows the same rule as back, so with a zero count it does nothing.
     */
    public void doLewati() {
        onBackPressed();
    }

    public void goToProfile() {
        startActivity(new Intent(ReminderKYCActivity.this, ProfileActivity.class));
        // The screen closes only with a positive count; at zero it stays under the profile screen
        // and is shown again when the user returns.
        int remindCount = SharedPreferencesHelper.getInt(SharedPreferencesKey.REMINDER_COUNT_NEW);
        if (remindCount > 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        int remindCount = SharedPreferencesHelper.getInt(SharedPreferencesKey.REMINDER_COUNT_NEW);
        if (remindCount == 0) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_reminder_kyc);
        // Binding must run before the labels below are touched, since it is what fills them.
        ButterKnife.bind(this);
        int remindCount = SharedPreferencesHelper.getInt(SharedPreferencesKey.REMINDER_COUNT_NEW);
        if (remindCount > 0) {
            lblReminder.setText(String.format(this.getString(R.string.text_remainder_count), remindCount));
        } else {
            lblReminder.setVisibility(View.GONE);
            lblWarningInfo.setText(getString(R.string.text_complete_profile_now));
        }
    }
}
