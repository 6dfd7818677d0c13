/*
 * Tests the change-PIN screen against a stub wallet whose user starts with PIN 111111. change()
 * types the three fields and taps change. Checks made on the screen itself are read right after,
 * while the server's answers are awaited as dialogs. loginAccepts() asks the stub's login handler
 * directly, outside the app, so each test can prove which PIN the wallet now accepts.
 */
package com.telralor.mentimunpay.pin;

import static com.telralor.mentimunpay.pin.Ui.click;
import static com.telralor.mentimunpay.pin.Ui.positive;
import static com.telralor.mentimunpay.pin.Ui.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ChangePinActivity;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Wallet;
import stubserver.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {
    static final String PHONE = "081234567001";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Wallet.reset();
        Wallet.create(PHONE, "111111", "Ani", "ani@mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
    }

    /** What the wallet's login answers for this PIN. */
    static boolean loginAccepts(String phone, String pin) {
        // The request is keyed by the account and the security key derived from phone and PIN; the
        // stub answers with a failure flag, which is inverted here.
        JsonObject req = new JsonObject();
        req.addProperty("account", phone);
        req.addProperty("securityKey", Wallet.securityKey(phone, pin));
        return !WalletApi.answer("login", req).get("failure").getAsBoolean();
    }

    private ChangePinActivity change(String oldPin, String newPin, String confirm) {
        ChangePinActivity activity = Robolectric.setupActivity(ChangePinActivity.class);
        ((EditText) activity.findViewById(R.id.et_pin)).setText(oldPin);
        ((EditText) activity.findViewById(R.id.et_new_pin)).setText(newPin);
        ((EditText) activity.findViewById(R.id.et_confirm_new_pin)).setText(confirm);
        // click idles the looper once, which is enough for checks made on the screen but not for a
        // server answer.
        click(activity.findViewById(R.id.b_change));
        return activity;
    }

    @Test
    public void changedPinIsWhatLoginAccepts() {
        ChangePinActivity activity = change("111111", "222222", "222222");

        positive(waitForMessage(activity.getString(R.string.change_password_success)));
        assertTrue(activity.isFinishing());
        assertTrue(loginAccepts(PHONE, "222222"));
        assertFalse(loginAccepts(PHONE, "111111"));
        // The local store now holds the security key of the new PIN.
        assertEquals(Wallet.securityKey(PHONE, "222222"), activity.realmHelper.getSecurityKey());
    }

    @Test
    public void newPinEqualToOldIsRefusedOnTheScreen() {
        ChangePinActivity activity = change("111111", "111111", "111111");

        assertEquals(activity.getString(R.string.new_pin_old_pin_error), text(activity, R.id.cet_new_pin));
        // No dialog shows, and the wallet still takes the old PIN.
        assertNull(Ui.message());
        assertTrue(loginAccepts(PHONE, "111111"));
    }

    @Test
    public void confirmationThatDiffersIsRefusedOnTheScreen() {
        ChangePinActivity activity = change("111111", "222222", "222229");

        assertEquals(activity.getString(R.string.wrong_confirm_password), text(activity, R.id.cet_confirm_new_pin));
        assertTrue(loginAccepts(PHONE, "111111"));
    }

    @Test
    public void wrongOldPinIsRefusedByTheServer() {
        ChangePinActivity activity = change("999999", "222222", "222222");

        // This error comes back as a dialog, so it is awaited, and the screen stays open.
        waitForMessage(activity.getString(R.string.error_old_pin_invalid));
        assertFalse(activity.isFinishing());
        assertTrue(loginAccepts(PHONE, "111111"));
    }

    static String text(ChangePinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
