/*
 * Walks a forgotten-PIN reset from the login screen's link. The phone number requests an OTP, and
 * the resend button is used twice, each time after its countdown runs out, before it is hidden.
 * The latest OTP unlocks a new-PIN page, and the success page leads back to login. Every page
 * appears in the one reset activity, so each step waits for a view id of the next page. A fresh
 * launch then logs in with the new PIN.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ResetPinActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.Wallet;

/** Reset a forgotten PIN from the login screen; the OTP can be resent twice; login then takes the new PIN. */
@RunWith(RobolectricTestRunner.class)
public class ResetPinTest {
    static final String PHONE = "081298765432";

    @Before
    public void setUp() throws Exception {
        Flow.servers();
        Wallet.create(PHONE, "111111", "Rudi Hartono", "rudi@mail.example");
        Wallet.upgrade(PHONE);
    }

    /** Lets the five-minute OTP countdown run out. */
    static void countdownEnds() {
        // Advancing the main looper's clock by five minutes runs the delayed callbacks due in that
        // time without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    }

    @Test
    public void resetPinWithOtpResentTwiceThenLoginTakesTheNewPin() {
        Activity login = Flow.toLogin();
        Flow.click(login, R.id.b_forgot_password);
        Activity reset = Flow.next(login);
        assertTrue(reset instanceof ResetPinActivity);

        Flow.type(reset, R.id.et_hp, PHONE);
        Flow.click(reset, R.id.b_send);
        Flow.waitFor("the OTP page", () -> reset.findViewById(R.id.b_validate_otp) != null);
        String first = Wallet.lastOtp(PHONE);

        // Two resends are allowed: after each one the timer row shows again, and after the third
        // countdown the resend button stays gone.
        for (int resend = 1; resend <= 2; resend++) {
            countdownEnds();
            assertEquals(View.VISIBLE, reset.findViewById(R.id.btn_resend_otp).getVisibility());
            Flow.click(reset, R.id.btn_resend_otp);
            Flow.waitFor("the resent OTP", () -> reset.findViewById(R.id.lnlTimer).getVisibility() == View.VISIBLE);
        }
        countdownEnds();
        assertEquals(View.GONE, reset.findViewById(R.id.btn_resend_otp).getVisibility());
        assertNotEquals(first, Wallet.lastOtp(PHONE));

        // On this page the OTP goes into the field with the pinMpay id.
        Flow.type(reset, R.id.pinMpay, Wallet.lastOtp(PHONE));
        Flow.click(reset, R.id.b_validate_otp);
        Flow.waitFor("the new PIN page", () -> reset.findViewById(R.id.bChange) != null);
        Flow.type(reset, R.id.newPin, "222222");
        Flow.type(reset, R.id.reNewPin, "222222");
        Flow.click(reset, R.id.bChange);
        Flow.waitFor("the success page", () -> reset.findViewById(R.id.bChange) == null && reset.findViewById(R.id.b_back_to_login) != null);
        Flow.click(reset, R.id.b_back_to_login);
        assertTrue(reset.isFinishing());

        Activity again = Flow.toLogin();
        Flow.login(again, PHONE, "222222");
        Flow.assertStarted(StartActivity.class, again);
    }
}
