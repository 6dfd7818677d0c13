/*
 * Tests cashing out from a logged-in wallet to a bank account saved in the app's Realm store. A
 * helper fills in the amount, picks the first entry of the bank list dialog, adds a note and the
 * PIN, and submits. The confirmation dialog then takes the OTP the backend issued, and the success
 * dialog shows a reference number. A repeat on the same day must be refused with the balance
 * unchanged. With no saved account, choosing a bank opens the account profile screen instead.
 */
package com.telralor.mentimunpay.transfer;

import static com.telralor.mentimunpay.transfer.Steps.PHONE;
import static com.telralor.mentimunpay.transfer.Steps.PIN;
import static com.telralor.mentimunpay.transfer.Steps.click;
import static com.telralor.mentimunpay.transfer.Steps.settle;
import static com.telralor.mentimunpay.transfer.Steps.text;
import static com.telralor.mentimunpay.transfer.Steps.waitFor;
import static com.telralor.mentimunpay.transfer.Steps.waitForDialog;
import static com.telralor.mentimunpay.transfer.Steps.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.CashoutActivity;
import com.telralor.mentimunpay.activities.profile.AccountProfileActivity;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.fragments.paymentSubmission.CashoutConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.CashoutSuccessDialog;
import com.telralor.mentimunpay.realm.RealmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class CashoutTest {
    private RealmHelper realm;

    @Before
    public void setUp() throws Exception {
        // Steps.loggedIn returns the Realm helper that the tests use to seed saved bank accounts.
        realm = Steps.loggedIn();
    }

    private static CashoutActivity open() {
        // Each open builds a new activity through create, start and resume before it is settled
        // and used.
        CashoutActivity activity = Robolectric.setupActivity(CashoutActivity.class);
        settle();
        return activity;
    }

    /** Fills the form, picks the only saved bank account from the list and submits. */
    private static void cashOut(CashoutActivity activity) {
        ((EditText) activity.findViewById(R.id.et_jumlah_kirim)).setText("50000");
        click(activity.findViewById(R.id.rl_pilih_bank));
        MaterialDialog banks = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = banks.getRecyclerView();
        // The dialog's list is measured at 1080 wide and up to 5000 high and then laid out by
        // hand. A RecyclerView binds no view holders before layout, so without this the holder for
        // position 0 would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        ((EditText) activity.findViewById(R.id.et_informasi)).setText("tarik tunai");
        ((EditText) activity.findViewById(R.id.pinMpay)).setText(PIN);
        click(activity.findViewById(R.id.b_kirim));
    }

    @Test
    public void cashoutToSavedBankAccountOncePerDay() {
        BankAccountModel saved = new BankAccountModel();
        // The saved account's number is the wallet's own pocket, and its branch code is the bank
        // name that the confirmation dialog shows.
        saved.setAccountNumber(Wallet.pocketOf(PHONE));
        saved.setBankCode("014");
        saved.setBranchCode("BANK BCA");
        saved.setHolderName("1234567890");
        saved.setAccountType("BUDI SANTOSO");
        realm.saveBankAccount(saved);

        CashoutActivity activity = open();
        cashOut(activity);
        CashoutConfirmationDialog confirm = waitForDialog(activity, CashoutConfirmationDialog.class);
        // The destination line is the nama_bank label followed directly by the saved branch code.
        assertEquals(activity.getString(R.string.nama_bank) + "BANK BCA", text(confirm.getView(), R.id.tv_destination_bank_name));
        ((EditText) confirm.getView().findViewById(R.id.et_otp)).setText(Wallet.lastOtp(PHONE));
        click(confirm.getView().findViewById(R.id.b_pay));

        CashoutSuccessDialog success = waitForDialog(activity, CashoutSuccessDialog.class);
        assertFalse(text(success.getView(), R.id.tv_ref_number).isEmpty());
        // The balance is compared as a double with zero tolerance and reads 50000 after the
        // cashout.
        assertEquals(50000, Wallet.account(PHONE).balance, 0);
        click(success.getView().findViewById(R.id.b_ok));
        waitFor(activity::isFinishing);

        CashoutActivity again = open();
        cashOut(again);
        // The second attempt on the same day is refused with this message, and the balance stays
        // where the first cashout left it.
        waitForMessage("Kamu sudah melakukan penarikan hari ini");
        assertEquals(50000, Wallet.account(PHONE).balance, 0);
    }

    @Test
    public void withoutSavedAccountTheProfileOpensToAddOne() {
        CashoutActivity activity = open();
        click(activity.findViewById(R.id.rl_pilih_bank));

        // With no saved account, the bank picker starts the profile screen instead of showing a
        // list.
        assertEquals(AccountProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
