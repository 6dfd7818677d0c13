/*
 * Checks saved transfer destinations. setUp logs in through P2PTransferTest.login, which fills the
 * shared static pocket and realmHelper, and then stores two destinations directly in Realm. The
 * tests pick a destination from the transfer tab's list dialog, delete one from the history page,
 * and follow the bank-transfer menu items. The helpers come from P2PTransferTest and Ui, so login
 * must run before save, open or any realmHelper lookup.
 */
package com.telralor.mentimunpay.p2p;

import static com.telralor.mentimunpay.p2p.P2PTransferTest.PIN;
import static com.telralor.mentimunpay.p2p.P2PTransferTest.open;
import static com.telralor.mentimunpay.p2p.P2PTransferTest.pocket;
import static com.telralor.mentimunpay.p2p.P2PTransferTest.realmHelper;
import static com.telralor.mentimunpay.p2p.P2PTransferTest.type;
import static com.telralor.mentimunpay.pin.Ui.choose;
import static com.telralor.mentimunpay.pin.Ui.click;
import static com.telralor.mentimunpay.pin.Ui.positive;
import static com.telralor.mentimunpay.pin.Ui.row;
import static com.telralor.mentimunpay.pin.Ui.waitFor;
import static com.telralor.mentimunpay.pin.Ui.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.P2PActivity;
import com.telralor.mentimunpay.activities.P2P.P2PHistoryTransferActivity;
import com.telralor.mentimunpay.activities.menu.TransferVaToVaActivity;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.type.BundleKeyType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class P2PSavedDestinationsTest {

    @Before
    public void setUp() throws Exception {
        P2PTransferTest.login();
        // The destinations are saved in this order; the delete test shows that row 0 of the
        // history list holds the second one.
        save("014", "BANK BCA", "1234567890", "BUDI SANTOSO");
        save("008", "BANK MANDIRI", "1370012345678", "SITI RAHAYU");
    }

    /** A destination as the transfer tab saves it (bank name, account and holder in branchCode, holderName, accountType). */
    private static void save(String bankCode, String bankName, String account, String holder) {
        BankAccountModel destination = new BankAccountModel();
        // Each destination is keyed by the user's pocket number, which findBankAccountsByVaNumber
        // later filters on.
        destination.setAccountNumber(pocket);
        destination.setBankCode(bankCode);
        destination.setBranchCode(bankName);
        destination.setHolderName(account);
        destination.setAccountType(holder);
        realmHelper.saveBankAccount(destination);
    }

    @Test
    public void transferOptionsOpenTheBankTransferScreens() {
        // Only the menu callback is exercised; each read of the next started activity takes it off
        // the queue, so the second read sees the second start.
        TransferVaToVaActivity transfer = Robolectric.setupActivity(TransferVaToVaActivity.class);
        transfer.onMenuItemClick(new RoboMenuItem(R.id.action_transfer_bank));
        assertEquals(P2PActivity.class.getName(), shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());
        transfer.onMenuItemClick(new RoboMenuItem(R.id.action_transfer_list));
        assertEquals(P2PHistoryTransferActivity.class.getName(),
                shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedDestinationIsUsedForATransfer() {
        P2PActivity transfer = open();
        click(transfer.findViewById(R.id.lnlTransferList));
        // List rows show bank name, account and holder on three lines, so the text must match that
        // layout exactly.
        choose("BANK MANDIRI\n1370012345678\nSITI RAHAYU");
        type(transfer, R.id.editAmount, "10000");
        type(transfer, R.id.editPassword, PIN);
        click(transfer.findViewById(R.id.btnNext));

        // Holds the intent that the next button starts, so its extras can be read after the wait.
        Intent[] inquiry = {null};
        waitFor(() -> (inquiry[0] = shadowOf(transfer).getNextStartedActivity()) != null);
        assertEquals("1370012345678", inquiry[0].getStringExtra(BundleKeyType.NO_REKENING.toString()));
        assertEquals("SITI RAHAYU", inquiry[0].getStringExtra(BundleKeyType.NAMA.toString()));
    }

    @Test
    public void deletedDestinationIsGone() {
        P2PActivity transfer = open();
        ((ViewPager) transfer.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = (RecyclerView) transfer.findViewById(R.id.rvHistoryTransfer);
        // There are two rows, one for each destination saved in setUp.
        assertEquals(2, list.getAdapter().getItemCount());

        click(row(list, 0).findViewById(R.id.imgDelete));
        // Deletion shows a confirmation dialog first, and the positive button carries it out.
        positive(waitForMessage(transfer.getString(R.string.text_delete_data)));

        List<BankAccountModel> left = realmHelper.findBankAccountsByVaNumber(pocket);
        assertEquals(1, left.size());
        // The first-saved account is the one left, so row 0 was the second one saved; the account
        // number sits in holderName because that is how save() stores it.
        assertEquals("1234567890", left.get(0).getHolderName());
        assertEquals(1, list.getAdapter().getItemCount());

        // the transfer tab offers the one left
        ((ViewPager) transfer.findViewById(R.id.viewpager)).setCurrentItem(0);
        click(transfer.findViewById(R.id.lnlTransferList));
        // choose() fails when the list dialog lacks this row, so this passing shows only the
        // remaining destination is offered.
        choose("BANK BCA\n1234567890\nBUDI SANTOSO");
    }
}
