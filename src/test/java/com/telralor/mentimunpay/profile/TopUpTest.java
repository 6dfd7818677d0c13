package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity2;
import com.telralor.mentimunpay.activities.topup.TopUpRequestActivity;
import com.telralor.mentimunpay.activities.topup.TopUpSuccessRequestActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.fragments.menu.TransactionHistoryTopupPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Job 3: request a top-up, follow the pending request (copy, claim, cancel) and see its status in the top-up history. */
public class TopUpTest extends ProfileTestBase {

    /** Requests a top-up of that amount to BANK BCA and returns the pending-request screen it opens. */
    private static TopUpSuccessRequestActivity requestTopUp(String amount) {
        TopUpRequestActivity r = Robolectric.buildActivity(TopUpRequestActivity.class).setup().get();
        RecyclerView banks = r.findViewById(R.id.rv_topup_bank);
        waitFor(() -> banks.getAdapter() != null);
        tapRow(banks, 0);
        ((EditText) r.findViewById(R.id.editAmount)).setText(amount);
        ((EditText) r.findViewById(R.id.etName)).setText(NAME);
        ((EditText) r.findViewById(R.id.etNoRekening)).setText("998877");
        click(r.findViewById(R.id.btnNext));
        return open(started(r));
    }

    /** The statuses the top-up history tab lists, newest first. */
    private static String[] historyStatuses() {
        TransactionHistoryActivity2 h = Robolectric.buildActivity(TransactionHistoryActivity2.class).setup().get();
        View page = null;
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionHistoryTopupPage) page = f.getView();
        }
        RecyclerView list = page.findViewById(R.id.rv_trx_history);
        waitFor(() -> list.getAdapter() != null);
        String[] statuses = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < statuses.length; i++) statuses[i] = text(row(list, i), R.id.tv_status);
        return statuses;
    }

    @Test
    public void requestedTopUpIsCopiedClaimedOrCancelledAndShowsInHistory() {
        TopUpSuccessRequestActivity s = requestTopUp("50000");
        assertEquals("0123456789", text(s, R.id.tvNoRekMentimun));
        waitFor(() -> text(s, R.id.tvCountDownTimer).matches("1:5\\d:\\d\\d"));
        click(s.findViewById(R.id.btnCopy));
        ClipboardManager clipboard = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(s.findViewById(R.id.btnClaim));
        assertEquals(NAME, ((EditText) dialog().getCustomView().findViewById(R.id.etName)).getText().toString());
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitForMessage("Terima kasih, transfer Anda sedang kami periksa");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertTrue(s.isFinishing());
        assertEquals(GenericConstantValue.TOPUP_RESULT_CODE, shadowOf(s).getResultCode());

        TopUpSuccessRequestActivity second = requestTopUp("20000");
        click(second.findViewById(R.id.btnCancelTopup));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitForMessage("Top up dibatalkan");

        String[] statuses = historyStatuses();
        assertEquals("Dibatalkan", statuses[0]);
        assertEquals("Dalam Proses", statuses[1]);
    }

    @Test
    public void claimNeedsAnAccountOfFourDigits() {
        TopUpSuccessRequestActivity s = requestTopUp("50000");
        click(s.findViewById(R.id.btnClaim));
        EditText account = dialog().getCustomView().findViewById(R.id.etNoRekening);
        account.setText("123");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(s.getString(R.string.nomor_rekening_kurang_4digit),
                ((TextInputLayout) account.getParent().getParent()).getError().toString());
        assertEquals("Pending", historyStatuses()[0]);
    }

    @Test
    public void deadlineCountsFromA24HourCreationTime() {
        Calendar created = Calendar.getInstance();
        created.add(Calendar.DATE, 1);
        created.set(Calendar.HOUR_OF_DAY, 12);
        created.set(Calendar.MINUTE, 0);
        String json = "{\"id\":1,\"amount\":50000,\"status\":\"Pending\",\"requestCreated\":\""
                + new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(created.getTime()) + "\"}";
        Bundle extras = new Bundle();
        extras.putParcelable("TOPUP_TRX", new Gson().fromJson(json, TopupTrxList.class));
        TopUpSuccessRequestActivity s = Robolectric.buildActivity(TopUpSuccessRequestActivity.class,
                new Intent().putExtras(extras)).setup().get();
        waitFor(() -> text(s, R.id.tvCountDownTimer).contains(":"));
        long hoursLeft = (created.getTimeInMillis() + 2 * 3600_000L - System.currentTimeMillis()) / 3600_000L;
        assertTrue(text(s, R.id.tvCountDownTimer).startsWith(hoursLeft + ":"));
    }
}
