/*
 * Tests the top-up flow against the stub server. A request goes through the app's API helper, its
 * answer is caught on the event bus, and the pending request is opened from the top-up history,
 * whose row 0 is the newest. On the pending screen the tests copy the account number, claim a
 * transfer through a dialog, or cancel, then read the statuses back from the history tab. The last
 * test builds the screen directly from a JSON top-up record to check the countdown.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity2;
import com.telralor.mentimunpay.activities.topup.TopUpSuccessRequestActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyResp;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.fragments.menu.TransactionHistoryTopupPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Request a top-up, follow the pending request (copy, claim, cancel) and see its status in the top-up history. */
public class TopUpTest extends ProfileTestBase {

    /** The top-up history tab of the history screen. */
    private static RecyclerView historyList() {
        // Builds a fresh history screen on each call, so statuses reflect the server's current
        // data; if several fragments match, the last one wins.
        TransactionHistoryActivity2 h = Robolectric.buildActivity(TransactionHistoryActivity2.class).setup().get();
        View page = null;
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionHistoryTopupPage) page = f.getView();
        }
        RecyclerView list = page.findViewById(R.id.rv_trx_history);
        // The adapter is set only after the history answer arrives.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Requests a top-up of that amount to BANK BCA with the app's own request (the top-up page the menu opens sends it)
     * and opens it from the top-up history, as the user does.
     */
    private static TopUpSuccessRequestActivity requestTopUp(String amount) {
        TopUpApplyReq request = new TopUpApplyReq();
        // The amount string is parsed to a double, so "50000" becomes 50000.0.
        request.setAmount(Double.parseDouble(amount));
        request.setPocket(POCKET);
        request.setBank("BANK BCA");
        request.setUserId(Store.user(PHONE).userId);
        request.setPhoneNumber(PHONE);
        request.setSenderName(NAME);
        request.setBankAccountNumber("998877");
        // A one-element array lets the anonymous subscriber hand the answer to the waiting lambda.
        Object[] answer = {null};
        Object listener = new Object() {
            @Subscribe
            public void onTopUpApplyResp(TopUpApplyResp resp) {
                answer[0] = resp;
            }
        };
        // Registered before the request is sent so the answer cannot be missed, and unregistered
        // afterwards so later requests in the same test don't write into a stale array.
        GenericConstantValue.EVENT_BUS.register(listener);
        new ApiEtalazeHelper(RuntimeEnvironment.getApplication()).requestTopUp(request);
        waitFor(() -> answer[0] != null);
        GenericConstantValue.EVENT_BUS.unregister(listener);

        RecyclerView list = historyList();
        // Row 0 is the request just made; the list's context is the history activity that starts
        // the detail screen.
        click(row(list, 0).findViewById(R.id.lnlShowDetail));
        return open(started((Activity) list.getContext()));
    }

    /** The statuses the top-up history tab lists, newest first. */
    private static String[] historyStatuses() {
        RecyclerView list = historyList();
        String[] statuses = new String[list.getAdapter().getItemCount()];
        // Reads each row's status text after row has laid the list out.
        for (int i = 0; i < statuses.length; i++) statuses[i] = text(row(list, i), R.id.tv_status);
        return statuses;
    }

    @Test
    public void requestedTopUpIsCopiedClaimedOrCancelledAndShowsInHistory() {
        TopUpSuccessRequestActivity s = requestTopUp("50000");
        // The screen shows the account number to transfer to, and the copy button puts exactly
        // that text on the clipboard.
        assertEquals("0123456789", text(s, R.id.tvNoRekMentimun));
        // Right after the request, the countdown reads between 1:50:00 and 1:59:59, which fits the
        // two-hour deadline from creation that the last test computes.
        waitFor(() -> text(s, R.id.tvCountDownTimer).matches("1:5\\d:\\d\\d"));
        click(s.findViewById(R.id.btnCopy));
        ClipboardManager clipboard = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(s.findViewById(R.id.btnClaim));
        // The claim dialog is prefilled with the user's name. Confirming it shows a thank-you
        // message, and that message's OK finishes the screen with the top-up result code.
        assertEquals(NAME, ((EditText) dialog().getCustomView().findViewById(R.id.etName)).getText().toString());
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitForMessage("Terima kasih, transfer Anda sedang kami periksa");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertTrue(s.isFinishing());
        assertEquals(GenericConstantValue.TOPUP_RESULT_CODE, shadowOf(s).getResultCode());

        // A second request is cancelled; being newer, it sits first in the history, ahead of the
        // claimed one.
        TopUpSuccessRequestActivity second = requestTopUp("20000");
        click(second.findViewById(R.id.btnCancelTopup));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitForMessage("Top up dibatalkan");

        String[] statuses = historyStatuses();
        // "Dibatalkan" belongs to the cancelled second request and "Dalam Proses" to the claimed
        // first one.
        assertEquals("Dibatalkan", statuses[0]);
        assertEquals("Dalam Proses", statuses[1]);
    }

    @Test
    public void claimNeedsAnAccountOfFourDigits() {
        TopUpSuccessRequestActivity s = requestTopUp("50000");
        click(s.findViewById(R.id.btnClaim));
        EditText account = dialog().getCustomView().findViewById(R.id.etNoRekening);
        // Three digits, one short of the four a claim needs.
        account.setText("123");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        // The error sits on the TextInputLayout two parents above the EditText, and the status
        // stays "Pending" because the claim was not accepted.
        assertEquals(s.getString(R.string.nomor_rekening_kurang_4digit),
                ((TextInputLayout) account.getParent().getParent()).getError().toString());
        assertEquals("Pending", historyStatuses()[0]);
    }

    @Test
    public void deadlineCountsFromA24HourCreationTime() {
        // Creation is set to tomorrow at 12:00, keeping the current seconds. The format uses HH, a
        // 24-hour clock, and drops the milliseconds.
        Calendar created = Calendar.getInstance();
        created.add(Calendar.DATE, 1);
        created.set(Calendar.HOUR_OF_DAY, 12);
        created.set(Calendar.MINUTE, 0);
        String json = "{\"id\":1,\"amount\":50000,\"status\":\"Pending\",\"requestCreated\":\""
                + new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(created.getTime()) + "\"}";
        Bundle extras = new Bundle();
        // Gson maps the JSON to the record type, which is passed as the TOPUP_TRX parcelable in
        // the launch intent.
        extras.putParcelable("TOPUP_TRX", new Gson().fromJson(json, TopupTrxList.class));
        TopUpSuccessRequestActivity s = Robolectric.buildActivity(TopUpSuccessRequestActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // Waits until the countdown shows any time before the expected hours are computed.
        waitFor(() -> text(s, R.id.tvCountDownTimer).contains(":"));
        // Whole hours until creation plus two hours. For example, at 15:30 today, tomorrow 12:00
        // is 20.5 h away; adding 2 gives 22.5, which truncates to 22, so the timer must start with
        // "22:".
        long hoursLeft = (created.getTimeInMillis() + 2 * 3600_000L - System.currentTimeMillis()) / 3600_000L;
        assertTrue(text(s, R.id.tvCountDownTimer).startsWith(hoursLeft + ":"));
    }
}
