/*
 * Tests PIN recovery as reached from the change-PIN screen. Confirming "forgot PIN" sends an OTP
 * and starts the forgot-PIN screen for a result, and that screen is rebuilt here from the started
 * intent. Typing the right OTP moves it to its reset page, where the new PIN is set, and the
 * result is then handed back to the change-PIN screen. The fields changePin and started are filled
 * by openForgotPin() and used afterwards for that hand-back.
 */
package com.telralor.mentimunpay.pin;

import static com.telralor.mentimunpay.pin.ChangePinTest.loginAccepts;
import static com.telralor.mentimunpay.pin.Ui.click;
import static com.telralor.mentimunpay.pin.Ui.idle;
import static com.telralor.mentimunpay.pin.Ui.positive;
import static com.telralor.mentimunpay.pin.Ui.waitFor;
import static com.telralor.mentimunpay.pin.Ui.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ChangePinActivity;
import com.telralor.mentimunpay.activities.auth.ForgotPinActivity;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {
    static final String PHONE = "081234567002";

    private ChangePinActivity changePin;
    /**
     * The start request, kept so its intent can be passed back with receiveResult.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Wallet.reset();
        Wallet.create(PHONE, "111111", "Ani", "ani@mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
    }

    /** From the change-PIN screen: "forgot PIN", confirm; the OTP is sent and the forgot-PIN screen opens on its OTP page. */
    private ForgotPinActivity openForgotPin() {
        changePin = Robolectric.setupActivity(ChangePinActivity.class);
        // Granted before the tap, so the flow meets no permission request on its way to the
        // confirmation dialog.
        shadowOf(changePin.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        click(changePin.findViewById(R.id.b_forgot_password));
        positive(waitForMessage(changePin.getString(R.string.forgot_password_confirmation_at_changePIN)));
        waitFor(() -> (started = shadowOf(changePin).getNextStartedActivityForResult()) != null);
        return Robolectric.buildActivity(ForgotPinActivity.class, started.intent).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles after each edit because the OTP page reacts to the typed text itself, with no
        // button pressed.
        idle();
    }

    @Test
    public void pinSetAfterOtpIsWhatLoginAccepts() {
        ForgotPinActivity forgotPin = openForgotPin();
        type(forgotPin, R.id.etOtp, Wallet.lastOtp(PHONE));
        // The reset page is added under this tag once the OTP is accepted.
        waitFor(() -> forgotPin.getSupportFragmentManager().findFragmentByTag(FragmentName.RESET_PIN_PAGE.toString()) != null);
        type(forgotPin, R.id.et_new_pin, "333333");
        type(forgotPin, R.id.et_confirm_new_pin, "333333");
        click(forgotPin.findViewById(R.id.b_change));

        positive(waitForMessage(forgotPin.getString(R.string.forgot_password_success)));
        assertTrue(forgotPin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forgotPin).getResultCode());
        // changePin gets RESULT_OK as if the forgot-PIN screen had returned, and it finishes in
        // turn.
        shadowOf(changePin).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(changePin.isFinishing());
        assertTrue(loginAccepts(PHONE, "333333"));
        assertFalse(loginAccepts(PHONE, "111111"));
        // The local store holds the security key of the new PIN.
        assertEquals(Wallet.securityKey(PHONE, "333333"), forgotPin.realmHelper.getSecurityKey());
    }

    @Test
    public void wrongOtpIsRefused() {
        ForgotPinActivity forgotPin = openForgotPin();
        // Types 000000 unless that is the real OTP, so the typed code always differs.
        String wrong = Wallet.lastOtp(PHONE).equals("000000") ? "000001" : "000000";
        type(forgotPin, R.id.etOtp, wrong);

        // Skips the loading dialog; any other message is the refusal.
        waitFor(() -> Ui.message() != null && !Ui.message().equals(forgotPin.getString(R.string.loading)));
        // No reset page was added, and the old PIN still logs in.
        assertNull(forgotPin.getSupportFragmentManager().findFragmentByTag(FragmentName.RESET_PIN_PAGE.toString()));
        assertTrue(loginAccepts(PHONE, "111111"));
    }
}
