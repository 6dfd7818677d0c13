/*
 * Unit checks for the helper rules the screens rely on: email and phone validation, the SHA-256
 * hex encoding, rupiah formatting and its fallbacks, the amount field's text watcher, the
 * same-user check against stored preferences, and the per-type OTP counter limit. Each test seeds
 * only the shared preferences it needs and reads the result straight from the static helper, with
 * the Robolectric runner supplying the context that preferences and widgets require.
 */
package com.telralor.mentimunpay.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {
    @Test
    public void emailAndPhoneValidation() {
        assertTrue(GlobalController.isValidEmail("budi@mail.example"));
        assertFalse(GlobalController.isValidEmail("budi@"));
        // A null address is reported as invalid instead of throwing.
        assertFalse(GlobalController.isValidEmail(null));
        assertTrue(GlobalController.isValidPhoneNumber("0215550100"));
        assertFalse(GlobalController.isValidPhoneNumber("telepon"));
        // An empty phone number is invalid, as is one made of letters.
        assertFalse(GlobalController.isValidPhoneNumber(""));
        // Text made only of spaces counts as empty.
        assertFalse(GlobalController.isNotEmpty("  "));
    }

    /** The reset-PIN key the server recomputes: SHA-256 hex of the text. */
    @Test
    public void encodeIsSha256Hex() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", GlobalController.encode("abc"));
    }

    @Test
    public void rupiahFormatting() {
        // Rounds to the nearest whole rupiah and groups with dots, so 1234567.6 becomes Rp
        // 1.234.568.
        assertEquals("Rp 1.234.568", PriceFormatter.formatRupiah(1234567.6));
        // Text that cannot be parsed falls back to Rp 0, as a null decimal does below.
        assertEquals("Rp 0", PriceFormatter.formatRupiahFromString("bukan angka"));
        assertEquals("Rp 0", PriceFormatter.formatRupiahFromDecimal(null));
    }

    @Test
    public void amountFieldKeepsATypedZeroAfterTheDecimalPoint() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.addTextChangedListener(new CurrencyTextWatcher(amount));
        // The watcher regroups the typed text with commas and keeps the ".0" the user typed, so
        // 1500.0 becomes 1,500.0.
        amount.setText("1500.0");
        assertEquals("1,500.0", amount.getText().toString());
    }

    @Test
    public void sameUserNeedsMatchingEmailPhoneAndACardNumber() {
        // The stored email differs from the user's only in letter case, and the check still
        // passes, so email is compared without case.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, "Budi@Mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, "081234567890");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, "8212001234567890");
        MentimunPayUserData user = new MentimunPayUserData();
        user.setEmail("budi@mail.example");
        user.setPhoneNumber("081234567890");
        assertTrue(SharedPreferencesHelper.isSameUserData(user));

        user.setPhoneNumber("081299999999");
        // A different phone number alone is enough to fail the check.
        assertFalse(SharedPreferencesHelper.isSameUserData(user));
        user.setPhoneNumber("081234567890");
        SharedPreferencesHelper.remove(SharedPreferencesKey.CARD_NUMBER);
        // With email and phone matching, a missing stored card number still fails the check.
        assertFalse(SharedPreferencesHelper.isSameUserData(user));
    }

    @Test
    public void otpLimitIsReachedAtOtpMax() {
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, "8212001234567890");
        // With a limit of 2, one send stays below it and the second reaches it.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_MAX, 2);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_TIME_RESET, 30);
        RealmHelper realmHelper = new RealmHelper();
        realmHelper.incrementOtpCounter("CASHOUT");
        assertFalse(GlobalController.isOtpCounterLimitReached(realmHelper, "CASHOUT"));
        realmHelper.incrementOtpCounter("CASHOUT");
        assertTrue(GlobalController.isOtpCounterLimitReached(realmHelper, "CASHOUT"));
        // Counts are kept per OTP type, so a type never incremented has not reached the limit.
        assertFalse(GlobalController.isOtpCounterLimitReached(realmHelper, "TRANSFERVATOVA"));
    }
}
