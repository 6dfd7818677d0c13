/*
 * Runs the FIF instalment payment flow against the stub wallet and biller. The steps are: check a
 * contract with the PIN, open its detail page, pay with the OTP the wallet issued, and read the
 * outcome back from the stubs. setUp logs in a user holding BALANCE, adds a contract with 5 of 24
 * instalments paid at 850,000 each, and opens the payment screen past its info pop-up. The helpers
 * check and payUntilOtp chain those steps so each test starts where it needs. Outcomes are checked
 * on both sides: the dialogs and pages the app shows, and the balance, paid count and OTP counter
 * held by the stubs and Realm.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.BALANCE;
import static com.telralor.mentimunpay.fif.Fif.PHONE;
import static com.telralor.mentimunpay.fif.Fif.PIN;
import static com.telralor.mentimunpay.fif.Fif.click;
import static com.telralor.mentimunpay.fif.Fif.dialogView;
import static com.telralor.mentimunpay.fif.Fif.next;
import static com.telralor.mentimunpay.fif.Fif.page;
import static com.telralor.mentimunpay.fif.Fif.settle;
import static com.telralor.mentimunpay.fif.Fif.text;
import static com.telralor.mentimunpay.fif.Fif.type;
import static com.telralor.mentimunpay.fif.Fif.waitForDialogView;
import static com.telralor.mentimunpay.fif.Fif.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.ContractListActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFDetailActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StoreBiller;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the info pop-up's art only with native graphics
public class FifPaymentTest {
    private static final String CONTRACT = "801000000010";
    /**
     * Returned by Fif.loggedIn, so tests can read and raise the OTP counters the app keeps.
     */
    private RealmHelper realm;
    /**
     * The stub's own contract record; its paid count moves only when a payment goes through.
     */
    private StoreBiller.Contract contract;
    private PaymentFIFActivity payment;

    @Before
    public void setUp() throws Exception {
        realm = Fif.loggedIn();
        contract = StoreBiller.addContract(CONTRACT, "C0010", "BUDI SANTOSO", "K", 850000, 24, 5);
        payment = Fif.openPayment(new Intent());
    }

    /** Types the contract and the PIN on the self-input tab and checks the contract. */
    private void check(String contractNo) {
        // Page 0 of the payment screen is the tab where a contract number is typed.
        View self = page(payment, 0);
        type(self.findViewById(R.id.et_insert_new_contract), contractNo);
        type(self.findViewById(R.id.et_password), PIN);
        click(self.findViewById(R.id.b_verifikasi));
    }

    /** The detail page of the checked contract, with the OTP dialog its Pay button opens. */
    private PaymentFIFDetailActivity payUntilOtp() {
        check(CONTRACT);
        PaymentFIFDetailActivity detail = next(payment, PaymentFIFDetailActivity.class);
        settle();
        // 855,000 is due: the 850,000 instalment plus 5,000.
        assertEquals("Rp 855.000", text(detail.getWindow().getDecorView(), R.id.edit_total_pay));
        click(detail.findViewById(R.id.b_pay));
        waitForDialogView(R.id.et_otp);
        return detail;
    }

    @Test
    public void typedContractIsPaidWithOtpAndSaved() {
        PaymentFIFDetailActivity detail = payUntilOtp();
        // The wallet stub keeps the last OTP it sent, so the right code can be typed.
        type(dialogView(R.id.et_otp), Wallet.lastOtp(PHONE));
        // Ticking the save box is what puts the contract on the saved list checked at the end of
        // this test.
        click(dialogView(R.id.checkSimpan));
        click(dialogView(R.id.b_pay));

        View success = waitForDialogView(R.id.tv_success);
        assertEquals(String.format(detail.getString(R.string.success_payment_fif), CONTRACT), text(success.getRootView(), R.id.tv_success));
        // The wallet is debited the full 855,000 shown as due, and the paid count moves from 5 to
        // 6.
        assertEquals(BALANCE - 855000, Wallet.account(PHONE).balance, 0);
        assertEquals(6, contract.paid);
        // A successful payment leaves no OTP counter for FIF payments.
        assertNull(realm.findOtpCounter(OtpCounterType.FIFPAYMENT.toString()));

        click(dialogView(R.id.b_ok));
        ShadowActivity.IntentForResult receipt = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(RecieptFifActivity.class.getName(), receipt.intent.getComponent().getClassName());
        // The receipt screen is opened with printing enabled.
        assertTrue(receipt.intent.getBooleanExtra("enabel_print", false));

        // saved: the contract is now on the saved-contract list
        ContractListActivity list = Robolectric.setupActivity(ContractListActivity.class);
        settle();
        assertEquals(CONTRACT, text(list.findViewById(R.id.rv_contract_number), R.id.tv_no_contract));
    }

    @Test
    public void contractPickedFromSavedContractsIsChecked() {
        // Saved as band 1, the FIF contract band, so the saved-contract list shows it.
        Fif.saveFavorite("1", CONTRACT, "BUDI SANTOSO");
        View fromList = page(payment, 1);
        click(fromList.findViewById(R.id.layout_select_contract));
        ShadowActivity.IntentForResult pick = shadowOf(payment).getNextStartedActivityForResult();
        // 20 is the request code of the contract picker.
        assertEquals(20, pick.requestCode);
        shadowOf(payment).getNextStartedActivity(); // the same start, also kept as a plain one
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, pick.intent).setup().get();
        settle();
        ViewGroup row = (ViewGroup) list.findViewById(R.id.rg_contract_number);
        // Selects the first and only contract row, then confirms it.
        click(row.getChildAt(0));
        click(list.findViewById(R.id.b_ok));
        assertTrue(list.isFinishing());
        // Hands the picker's result intent back to the payment screen, as the system would when
        // the picker finishes.
        shadowOf(payment).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // The picked number is shown on tab 1 and used for the check together with the PIN typed
        // there.
        assertEquals(CONTRACT, text(fromList, R.id.tv_select_contract));
        type(fromList.findViewById(R.id.et_password), PIN);
        click(fromList.findViewById(R.id.b_verifikasi));
        PaymentFIFDetailActivity detail = next(payment, PaymentFIFDetailActivity.class);
        settle();
        assertEquals(CONTRACT, text(detail.getWindow().getDecorView(), R.id.edit_contract));
    }

    @Test
    public void invalidContractIsRefused() {
        check("801999999999");
        waitForMessage(payment.getString(R.string.error_no_contract_not_valid));
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefusedAndTheDialogStays() {
        payUntilOtp();
        String otp = Wallet.lastOtp(PHONE);
        // Any code other than the one sent is wrong; choosing between two fixed codes guarantees a
        // mismatch.
        type(dialogView(R.id.et_otp), otp.equals("000000") ? "111111" : "000000");
        click(dialogView(R.id.b_pay));

        // The wallet refuses with code 59, and the OTP dialog stays open while the balance and the
        // paid count stay unchanged.
        waitForMessage(P2PType.getErrorMessage("59"));
        assertNotNull(dialogView(R.id.et_otp));
        assertEquals(BALANCE, Wallet.account(PHONE).balance, 0);
        assertEquals(5, contract.paid);
    }

    @Test
    public void reachedOtpLimitKeepsPayDisabledDespiteEnoughBalance() {
        // Three increments reach the OTP_MAX of 3 stored by Fif.loggedIn.
        for (int i = 0; i < 3; i++) realm.incrementOtpCounter(OtpCounterType.FIFPAYMENT.toString());
        check(CONTRACT);
        PaymentFIFDetailActivity detail = next(payment, PaymentFIFDetailActivity.class);
        settle();

        // The limit alone disables Pay, even though the 2,000,000 balance covers the 855,000 due.
        assertFalse(detail.findViewById(R.id.b_pay).isEnabled());
        assertEquals(detail.getString(R.string.error_otp_maxs), text(detail.getWindow().getDecorView(), R.id.lbl_error_saldo));
    }

    @Test
    public void lastInstalmentShowsTheNoticeInsteadOfTheForm() {
        // This is not the contract added in setUp; its detail page is expected to show the
        // last-instalment notice and hide Pay.
        check("801000000003");
        PaymentFIFDetailActivity detail = next(payment, PaymentFIFDetailActivity.class);
        settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lnl_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.b_pay).getVisibility());
    }
}
