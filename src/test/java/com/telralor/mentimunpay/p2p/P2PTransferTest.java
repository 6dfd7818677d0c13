/*
 * Runs bank transfers through the transfer tab and the inquiry screen against the stub server.
 * login() resets the wallet, creates a user with 100,000, writes the prefs the app reads after
 * login and stores the user's security key. It also fills the static pocket and realmHelper, which
 * P2PSavedDestinationsTest uses too. send() fills the transfer form and taps next; inquiry() then
 * rebuilds the screen the form started, from its intent, and asks for an OTP. The field started
 * keeps that intent so the inquiry's result can be handed back to the transfer tab.
 */
package com.telralor.mentimunpay.p2p;

import static com.telralor.mentimunpay.pin.Ui.choose;
import static com.telralor.mentimunpay.pin.Ui.click;
import static com.telralor.mentimunpay.pin.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.P2PActivity;
import com.telralor.mentimunpay.activities.P2P.P2PInquiryActivity;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.pin.Ui;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class P2PTransferTest {
    static final String PHONE = "081234567003";
    static final String PIN = "123456";

    /**
     * Both fields are static so the saved-destination tests can read them; each is set by login()
     * and stays unset until then.
     */
    static String pocket;
    static RealmHelper realmHelper;
    /**
     * The inquiry start recorded by the last inquiry() call, kept so its result can be replayed.
     */
    private ShadowActivity.IntentForResult started;

    /** A logged-in wallet user with Rp 100.000 (prefs and stored security key as after login). */
    static void login() throws Exception {
        // The stub server is started before the reset and create calls seed it.
        StubServer.start();
        Wallet.reset();
        pocket = Wallet.create(PHONE, PIN, "Citra", "citra@mail.example").pocket;
        Wallet.credit(pocket, 100000);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, pocket);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, 7);
        // A BaseActivity is set up only to reach its realmHelper, which then receives the security
        // key derived from this phone and PIN.
        realmHelper = Robolectric.buildActivity(BaseActivity.class).setup().get().realmHelper;
        realmHelper.updateSecurityKey(Wallet.securityKey(PHONE, PIN));
    }

    @Before
    public void setUp() throws Exception {
        login();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The transfer tab once the balance is shown. */
    static P2PActivity open() {
        P2PActivity transfer = Robolectric.setupActivity(P2PActivity.class);
        // The balance label shows the formatted 100,000 once the balance request has answered, so
        // the form is ready to fill.
        waitFor(() -> text(transfer, R.id.lblSaldo).equals(PriceFormatter.formatRupiah(100000)));
        return transfer;
    }

    /** Picks a bank from the server's list, fills account, amount and PIN, ticks "save" and goes on. */
    private P2PActivity send(String bank, String account) {
        P2PActivity transfer = open();
        click(transfer.findViewById(R.id.lnlBankList));
        choose(bank);
        type(transfer, R.id.editNoRekening, account);
        type(transfer, R.id.editAmount, "50000");
        type(transfer, R.id.editPassword, PIN);
        ((CheckBox) transfer.findViewById(R.id.checkboxSave)).setChecked(true);
        click(transfer.findViewById(R.id.btnNext));
        return transfer;
    }

    /** The inquiry screen the transfer tab opened, with an OTP requested. */
    private P2PInquiryActivity inquiry(P2PActivity transfer) {
        // Assigned inside the lambda because the field outlives the wait, and the test methods
        // need its intent later.
        waitFor(() -> (started = shadowOf(transfer).getNextStartedActivityForResult()) != null);
        P2PInquiryActivity inquiry = Robolectric.buildActivity(P2PInquiryActivity.class, started.intent).setup().get();
        // Comparing with the OTP held before the tap ends the wait only on a code issued by this
        // tap, and the disabled button shows the screen took the answer.
        String before = Wallet.lastOtp(PHONE);
        click(inquiry.findViewById(R.id.btnRequesrOtp));
        waitFor(() -> Wallet.lastOtp(PHONE) != null && !Wallet.lastOtp(PHONE).equals(before)
                && !inquiry.findViewById(R.id.btnRequesrOtp).isEnabled());
        return inquiry;
    }

    @Test
    public void sendsMoneyToABankAccountWithOtpAndSavesTheDestination() {
        P2PActivity transfer = send("BANK BCA", "1234567890");
        P2PInquiryActivity inquiry = inquiry(transfer);
        assertEquals("BUDI SANTOSO", text(inquiry, R.id.lblNameRekening));
        // The 50,000 typed on the form comes out as a 56,500 total, so 6,500 is added on top of
        // the amount.
        assertEquals(PriceFormatter.formatRupiah(56500), text(inquiry, R.id.lblTotalTransfer));

        type(inquiry, R.id.editOtp, Wallet.lastOtp(PHONE));
        click(inquiry.findViewById(R.id.btnNext));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(((TextView) done.getCustomView().findViewById(R.id.tv_ref_number)).getText().toString().isEmpty());
        click(done.getCustomView().findViewById(R.id.b_ok));
        assertTrue(inquiry.isFinishing());
        // Replays the inquiry's result code to the transfer tab as if the inquiry had returned,
        // after which the tab finishes too.
        shadowOf(transfer).receiveResult(started.intent, shadowOf(inquiry).getResultCode(), null);
        assertTrue(transfer.isFinishing());

        // 100,000 less the 56,500 total leaves 43,500.
        assertEquals(43500, Wallet.balance(pocket), 0);
        List<BankAccountModel> saved = realmHelper.findBankAccountsByVaNumber(pocket);
        assertEquals(1, saved.size());
        // The account number is stored in holderName and the account holder in accountType, the
        // same layout that P2PSavedDestinationsTest saves.
        assertEquals("1234567890", saved.get(0).getHolderName());
        assertEquals("BUDI SANTOSO", saved.get(0).getAccountType());
        assertEquals("014", saved.get(0).getBankCode());
    }

    @Test
    public void wrongOtpIsRefused() {
        P2PInquiryActivity inquiry = inquiry(send("BANK BCA", "1234567890"));
        // Types 000000 unless that happens to be the real OTP, so the typed code always differs
        // from it.
        type(inquiry, R.id.editOtp, Wallet.lastOtp(PHONE).equals("000000") ? "000001" : "000000");
        click(inquiry.findViewById(R.id.btnNext));

        waitFor(() -> Ui.message() != null);
        assertFalse(inquiry.isFinishing());
        // The full 100,000 is still there, so nothing was debited.
        assertEquals(100000, Wallet.balance(pocket), 0);
    }

    @Test
    public void unknownAccountIsRefused() {
        P2PActivity transfer = send("BANK BCA", "999999");

        // The loading dialog is skipped over; the next message is the refusal.
        waitFor(() -> Ui.message() != null && !Ui.message().equals(transfer.getString(R.string.loading)));
        assertNull(shadowOf(transfer).getNextStartedActivity());
        // The save box was ticked in send(), yet no destination was stored.
        assertTrue(realmHelper.findBankAccountsByVaNumber(pocket).isEmpty());
    }
}
