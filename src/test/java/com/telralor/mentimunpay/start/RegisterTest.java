/*
 * Covers registration from the login screen's register button. A filled form requests an SMS OTP,
 * and the test answers with an SMS broadcast whose text carries the OTP the backend issued. After
 * that the account exists and the KYC validation screen starts. Field validation is checked on the
 * same form, which is filled twice in one activity.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.ValidasiKYCActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.Wallet;

/** Register with an SMS OTP and get logged in; bad input is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    static final String PHONE = "085712345678";

    @Before
    public void setUp() throws Exception {
        Flow.servers();
    }

    static Activity openRegistration() {
        Activity a = Flow.toLogin();
        Flow.click(a, R.id.b_register);
        return a;
    }

    static void fill(Activity a, String name, String phone, String pin, String confirm) {
        Flow.type(a, R.id.etName, name);
        Flow.type(a, R.id.et_hp, phone);
        Flow.type(a, R.id.etEmail, "sari@mail.example");
        Flow.type(a, R.id.pinMpay, pin);
        Flow.type(a, R.id.confirm_new_pinMpay, confirm);
        // The terms box is clicked only when it is unchecked, so a second fill on the same form
        // does not untick it.
        if (!((CheckBox) a.findViewById(R.id.check_tnc)).isChecked()) Flow.click(a, R.id.check_tnc);
        Flow.click(a, R.id.b_register);
    }

    /** An SMS as the platform delivers it: one GSM SMS-DELIVER PDU (UCS-2 text) in an SMS_RECEIVED broadcast. */
    static void sms(String text) {
        // The user data is the text in big-endian UTF-16 and its length byte is the byte count, so
        // a 16-character text gives 32.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(4); // sender: 4 digits, unknown type, swapped nibbles
        pdu.write(0x81);
        pdu.write(0x21);
        pdu.write(0x43);
        pdu.write(0); // protocol
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[] {0x62, 0x21, (byte) 0x81, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // The pdus array and the 3gpp format extra are what a platform SMS_RECEIVED broadcast
        // carries, so a receiver parses this as a delivered message. Idling the looper lets the
        // broadcast be handled before the test goes on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence fieldError(Activity a, int id) {
        // The error is read from the TextInputLayout two parents above the EditText, with the
        // layout's inner frame in between.
        return ((TextInputLayout) a.findViewById(id).getParent().getParent()).getError();
    }

    @Test
    public void registerWithOtpMakesTheAccountAndLogsIn() {
        Activity a = openRegistration();
        fill(a, "Sari Dewi", PHONE, "246810", "246810");
        Flow.waitFor("the OTP page", () -> a.findViewById(R.id.etOtp) != null);
        // No account exists while the OTP is pending; it is made only after the SMS is read.
        assertNull(Wallet.account(PHONE));

        sms("Kode OTP: " + Wallet.lastOtp(PHONE));

        Flow.assertStarted(ValidasiKYCActivity.class, a);
        assertNotNull(Wallet.account(PHONE));
        assertEquals("Sari Dewi", Wallet.account(PHONE).name);
    }

    @Test
    public void emptyNameDifferentConfirmationAndShortPhoneAreRefused() {
        Activity a = openRegistration();
        fill(a, "", PHONE, "246810", "246811");
        assertEquals(a.getString(R.string.name_no_empty), fieldError(a, R.id.etName).toString());
        assertEquals(a.getString(R.string.wrong_confirm_password_must_be_same), Flow.text(a, R.id.cconfirm_new_pinMpay));

        // An eight-digit phone number is refused on the field, no general error message is shown,
        // and no OTP is issued for that number.
        fill(a, "Sari Dewi", "08571234", "246810", "246810");
        assertEquals("Nomor Handphone tidak valid", fieldError(a, R.id.et_hp).toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_error_message).getVisibility());
        assertNull(Wallet.lastOtp("08571234"));
    }
}
