/*
 * Logs in against a wallet seeded in setUp, then checks what the app stores and where it goes. The
 * successful run waits for the dashboard to start. It compares the card number, account status and
 * name in shared preferences with the seeded wallet, then relaunches to see that the stored
 * session skips login. The refusal run reuses one login screen for two attempts and changes the
 * backend's account between them.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Wallet;

/** Log in with phone and PIN, the wallet loads, the dashboard opens; wrong PIN and locked account are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "081234567890";

    @Before
    public void setUp() throws Exception {
        Flow.servers();
        Wallet.create(PHONE, "123456", "Budi Santoso", "budi@mail.example");
        // After the upgrade, the first test reads the account status back as UPG.
        Wallet.upgrade(PHONE);
    }

    @Test
    public void loginLoadsWalletAndOpensDashboardThenLaterRunsGoStraightThere() {
        Activity login = Flow.toLogin();
        Flow.login(login, PHONE, "123456");

        Flow.assertStarted(StartActivity.class, login);
        assertEquals(Wallet.pocketOf(PHONE), SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        assertEquals("UPG", SharedPreferencesHelper.getString(SharedPreferencesKey.STATUS_ACCOUNT));
        assertEquals("Budi Santoso", SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));

        assertTrue(Flow.launch() instanceof StartActivity);
    }

    @Test
    public void wrongPinAndLockedAccountAreRefused() {
        Activity login = Flow.toLogin();
        Flow.login(login, PHONE, "654321");
        Flow.waitFor("the wrong PIN message", () -> login.findViewById(R.id.tv_error_message).getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.error_security_key_false), Flow.text(login, R.id.tv_error_message));

        // Locking sets a field on the backend's account object directly, so the second attempt,
        // which uses the right PIN, is refused only because of the lock.
        Wallet.account(PHONE).locked = true;
        Flow.login(login, PHONE, "123456");
        Flow.waitFor("the locked message", () -> login.getString(R.string.error_account_is_locked).equals(Flow.text(login, R.id.tv_error_message)));
    }
}
