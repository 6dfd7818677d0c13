/*
 * Checks the saved-contract list screen: deleting a saved contract on the delete screen and seeing
 * the list reload, keeping a chosen contract after its row scrolls off screen, and refusing to
 * confirm with nothing chosen. setUp saves two favourite contracts and opens the list; the second
 * test adds twelve more and opens a fresh list. The delete screen is started for result, so the
 * test builds it from that intent and feeds its RESULT_OK back to the list by hand.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.click;
import static com.telralor.mentimunpay.fif.Fif.settle;
import static com.telralor.mentimunpay.fif.Fif.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.ContractListActivity;
import com.telralor.mentimunpay.activities.fif.DeleteContractListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SavedContractsTest {
    /**
     * Replaced in the scrolling test by a new screen built after more contracts are saved.
     */
    private ContractListActivity list;

    @Before
    public void setUp() throws Exception {
        Fif.loggedIn();
        Fif.saveFavorite("1", "801000000001", "ANDI WIJAYA");
        Fif.saveFavorite("1", "801000000002", "RINA MARLINA");
        list = Robolectric.setupActivity(ContractListActivity.class);
        settle();
    }

    /**
     * position is a child index among the rows laid out now, not an adapter position, so after
     * scrolling, index 0 is whichever row is on top.
     */
    private static String contractAt(Activity activity, int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_contract_number);
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_no_contract)).getText().toString();
    }

    @Test
    public void savedContractIsDeleted() {
        assertEquals("801000000001", contractAt(list, 0));
        assertEquals("801000000002", contractAt(list, 1));

        // The delete button starts the delete screen for result, and that intent is taken from the
        // shadow to build it.
        click(list.findViewById(R.id.b_delete));
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        DeleteContractListActivity delete = Robolectric.buildActivity(DeleteContractListActivity.class, open.intent).setup().get();
        RecyclerView rows = (RecyclerView) delete.findViewById(R.id.rv_contract_number);
        // The delete list holds only the two contracts, with no footer row, unlike the main list.
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0).findViewById(R.id.cb_contract_number));
        click(delete.findViewById(R.id.b_delete));
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("801000000002", contractAt(delete, 0));

        // Going back sets RESULT_OK, which the list needs before it reloads.
        delete.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        // Robolectric does not deliver results between activities, so the list gets the result by
        // hand and reloads.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null);
        settle();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_contract_number);
        // The main list adds a footer row, so one remaining contract gives a count of 2.
        assertEquals(2, rv.getAdapter().getItemCount()); // one contract and the footer
        assertEquals("801000000002", contractAt(list, 0));
    }

    @Test
    public void checkedContractScrolledOffScreenIsStillChosen() {
        // Twelve more contracts make fourteen in all; for example, i = 3 formats as 801000000003
        // and i = 14 as 801000000014.
        for (int i = 3; i <= 14; i++) Fif.saveFavorite("1", String.format("8010000000%02d", i), "PELANGGAN " + i);
        list = Robolectric.setupActivity(ContractListActivity.class);
        settle();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_contract_number);
        // The first child of row 0's radio group is its radio button, so this click chooses
        // contract 801000000001.
        click(((ViewGroup) rv.getChildAt(0).findViewById(R.id.rg_contract_number)).getChildAt(0));
        // Scrolling to the last adapter item, the footer, pushes row 0 out and lets its view be
        // reused.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Fif.idle();
        assertNotEquals("the first row is off screen", "801000000001", contractAt(list, 0));

        click(list.findViewById(R.id.b_ok));
        assertTrue(list.isFinishing());
        // The choice survives view reuse, because the result still carries the first contract
        // under contractNo.
        assertEquals("801000000001", shadowOf(list).getResultIntent().getStringExtra("contractNo"));
    }

    @Test
    public void choosingWithoutAContractIsRefused() {
        click(list.findViewById(R.id.b_ok));
        // With no contract chosen, OK shows this message and the screen stays open.
        waitForMessage(list.getString(R.string.error_choose_contract));
        assertTrue(!list.isFinishing());
    }
}
