/*
 * Drives the FIF account-receivable screens end to end against the stub biller store. A search on
 * the inquiry screen opens the contract list, and a contract's detail button opens its instalment
 * view. setUp logs in a fresh wallet user, stores two contracts of one customer, then starts the
 * inquiry screen, which each test reuses. Fif.next takes the activity the current screen started
 * and builds it with that same intent, so each step runs on the screen the app itself launched.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.click;
import static com.telralor.mentimunpay.fif.Fif.next;
import static com.telralor.mentimunpay.fif.Fif.text;
import static com.telralor.mentimunpay.fif.Fif.type;
import static com.telralor.mentimunpay.fif.Fif.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.AccountReceivableFIFActivity;
import com.telralor.mentimunpay.activities.fif.AccountReceivableFIFDetailActivity;
import com.telralor.mentimunpay.activities.fif.AccountReceivableFIFInquiryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StoreBiller;

@RunWith(RobolectricTestRunner.class)
public class AccountReceivableTest {
    private AccountReceivableFIFInquiryActivity inquiry;

    @Before
    public void setUp() throws Exception {
        Fif.loggedIn();
        // a customer with a conventional ("K") and a syariah contract
        StoreBiller.addContract("801000000020", "C0020", "SRI WAHYUNI", "K", 400000, 10, 4).penalty = 15000;
        StoreBiller.addContract("801000000021", "C0020", "SRI WAHYUNI", "S", 300000, 12, 1);
        inquiry = Robolectric.setupActivity(AccountReceivableFIFInquiryActivity.class);
    }

    /**
     * Returns the list inside the tab's fragment. Tab indexes follow the fragment manager's order,
     * 0 for conventional and 1 for syariah contracts, as the assertions below expect.
     */
    private static RecyclerView list(AccountReceivableFIFActivity ar, int tab) {
        Fragment page = ar.getSupportFragmentManager().getFragments().get(tab);
        return (RecyclerView) page.getView().findViewById(R.id.rv_list_ar);
    }

    @Test
    public void customerContractsAreListedByTypeAndAnInstalmentIsShown() {
        // Searching by customer number brings up both contracts of C0020, one in each tab.
        click(inquiry.findViewById(R.id.rb_ar_custno));
        type(inquiry.findViewById(R.id.et_ar_value), "C0020");
        click(inquiry.findViewById(R.id.b_search_ar));
        AccountReceivableFIFActivity ar = next(inquiry, AccountReceivableFIFActivity.class);

        View conventional = list(ar, 0).getChildAt(0);
        // Only the conventional contract lands in tab 0; the syariah one is in tab 1.
        assertEquals(1, list(ar, 0).getAdapter().getItemCount());
        assertEquals("801000000020", text(conventional, R.id.tvNoKontrakValue));
        assertEquals(ar.getString(R.string.text_type_convetional), text(conventional, R.id.tvTypeInstallment));
        View syariah = list(ar, 1).getChildAt(0);
        assertEquals("801000000021", text(syariah, R.id.tvNoKontrakValue));
        assertEquals(ar.getString(R.string.text_type_syariah), text(syariah, R.id.tvTypeInstallment));

        click(conventional.findViewById(R.id.btn_detil));
        AccountReceivableFIFDetailActivity detail = next(ar, AccountReceivableFIFDetailActivity.class);
        ViewGroup tabs = (ViewGroup) detail.findViewById(R.id.ll_month_installment);
        // There is one tab per instalment, and the conventional contract has a tenor of 10.
        assertEquals(10, tabs.getChildCount());
        View root = detail.getWindow().getDecorView();

        // the next instalment (5) is unpaid: its bill includes the penalty, nothing is paid yet
        click(tabs.getChildAt(4).findViewById(R.id.rlTabAr));
        // Rp 420.000 is the 400,000 instalment plus the 15,000 penalty plus 5,000, which is the
        // figure instalment 1 shows as its paid collection fee.
        assertEquals("Rp 420.000", text(root, R.id.tvTotalTagihan));
        assertEquals("Rp 15.000", text(root, R.id.tvDenda));
        assertEquals("Rp 0", text(root, R.id.tvDendaTerbayar));
        assertEquals("Rp 0", text(root, R.id.tvColFeeTerbayar));
        assertEquals(detail.getString(R.string.text_belum_dibayar), text(root, R.id.tvTglPembayaran));

        // instalment 1 was paid at the cashier with its collection fee
        click(tabs.getChildAt(0).findViewById(R.id.rlTabAr));
        assertEquals("Rp 400.000", text(root, R.id.tvTotalDiBayarkan));
        assertEquals("Rp 5.000", text(root, R.id.tvColFeeTerbayar));
        assertEquals("KASIR", text(root, R.id.tvPembayaranVia));
    }

    @Test
    public void unknownContractIsRefused() {
        // The search option is left at its default here, and the value is a contract number absent
        // from the stub store.
        type(inquiry.findViewById(R.id.et_ar_value), "801999999999");
        click(inquiry.findViewById(R.id.b_search_ar));
        waitForMessage("Data kontrak tidak ditemukan");
        // A refused search must not move on to the contract list.
        assertNull(shadowOf(inquiry).getNextStartedActivity());
    }
}
