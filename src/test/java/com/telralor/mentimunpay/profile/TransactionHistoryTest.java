/*
 * Tests the transaction history screen on data booked straight into the wallet stub: four
 * transactions before each test, plus per-test extras such as payments through the stub's wallet
 * API, a paid store order, or a transaction moved two months back. The history helper opens the
 * screen with optional extras and waits for its progress bar to go, and types reads each row's
 * type label. Tests find rows by the index of a type's string resource, then check that row's
 * other-party text or the intent its buttons start. Month, date-range and cashback-only filtering
 * are checked through the screen's dialogs and a launch extra.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerDetailWebviewActivity;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.menu.OrderDetailActivity;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.DateView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StoreOrders;
import stubserver.Wallet;
import stubserver.WalletApi;

/** The transaction history, by month, by date range (at most 6 months back), cashback only; a row opens its detail. */
public class TransactionHistoryTest extends ProfileTestBase {
    /**
     * The second user's pocket, used as the destination of the transfer booked below.
     */
    static final String FRIEND_POCKET = Wallet.pocketOf("081234561202");

    @Before
    public void transactions() {
        // The second wallet must exist before the transfer into its pocket is booked.
        Wallet.create("081234561202", "111111", "Budi", "budi@mail.example");
        // Four bookings, one per listed row: a top-up, a transfer out, a cashback, and a bill with
        // transaction id 123.BILL02, which the detail test checks.
        Wallet.book("TUPNOSCP", "TOPUP.9", null, POCKET, 100000, "Top up BANK BCA");
        Wallet.book("FDTRFVAVA", "TRF.1", POCKET, FRIEND_POCKET, 20000, "Transfer");
        Wallet.book("CSHBCK", "CB.1", null, POCKET, 5000, "Cashback");
        Wallet.book("BILL", "123.BILL02", POCKET, null, 30000, "TELKOM 0215551234");
    }

    private static TransactionHistoryActivity history(Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) intent.putExtras(extras);
        TransactionHistoryActivity a = Robolectric.buildActivity(TransactionHistoryActivity.class, intent).setup().get();
        // Any state other than VISIBLE on the progress bar, GONE or INVISIBLE, counts as loaded.
        waitFor(() -> a.findViewById(R.id.pb).getVisibility() != View.VISIBLE);
        return a;
    }

    /** The type texts of the listed rows, top to bottom. */
    private static List<String> types(TransactionHistoryActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_trx_history);
        List<String> types = new ArrayList<>();
        // A hidden list yields an empty list instead of reading its adapter.
        if (list.getVisibility() != View.VISIBLE) return types;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(text(row(list, i), R.id.tv_type));
        return types;
    }

    @Test
    public void historyListsTheTransactionsAndABillOpensItsDetail() {
        TransactionHistoryActivity a = history(null);
        // With no month or range chosen, the screen labels the list as the ten last transactions.
        assertEquals(a.getString(R.string.ten_last_transaction), text(a, R.id.tv_info));
        List<String> types = types(a);
        assertEquals(4, types.size());
        RecyclerView list = a.findViewById(R.id.rv_trx_history);
        // Rows are found by their type label, so the test doesn't depend on their order.
        View transfer = row(list, types.indexOf(a.getString(R.string.type_transfer_out)));
        assertEquals(FRIEND_POCKET, text(transfer, R.id.tv_other_pocket));

        View bill = row(list, types.indexOf(a.getString(R.string.type_biller_payment)));
        click(bill.findViewById(R.id.lnlShowDetail));
        // The bill's detail button opens the biller detail web screen with the booked transaction
        // id.
        Intent detail = started(a);
        assertEquals(BillerDetailWebviewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123.BILL02", detail.getStringExtra("trxId"));

        click(bill.findViewById(R.id.btnReorder)); // "bayar lagi" opens the biller's page for the same provider
        Intent again = started(a);
        assertEquals(BillerWebviewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(GenericConstantValue.TELKOM_POSTPAID_CODE, again.getStringExtra("PROVIDER_BILLER"));
    }

    /** A confirmed transaction of the wallet core, opened with the given inquiry. */
    private static void pay(String inquiry, String confirm, String trxId, String... fields) {
        // One body serves all three calls, so the inquiry, the OTP request and the confirmation
        // share the trxId, account, pocket and security key.
        JsonObject in = new JsonObject();
        in.addProperty("trxId", trxId);
        in.addProperty("account", PHONE);
        in.addProperty("pocket", POCKET);
        in.addProperty("securityKey", Wallet.securityKey(PHONE, PIN));
        in.addProperty("amount", "10000");
        // fields holds key/value pairs in order; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int k = 0; k < fields.length; k += 2) in.addProperty(fields[k], fields[k + 1]);
        // An empty errors array means the call succeeded.
        assertEquals("[]", WalletApi.answer(inquiry, in).get("errors").toString());
        // Asks for an OTP only when the inquiry left none on the transaction; the phone's latest
        // OTP is then added to the same body for the confirm call.
        if (Wallet.trx(trxId).otp == null) WalletApi.answer("peertopeer/requestotp", in);
        in.addProperty("otp", Wallet.lastOtp(PHONE));
        assertEquals("[]", WalletApi.answer(confirm, in).get("errors").toString());
    }

    @Test
    public void aBankTransferAndACashOutAreLabelledAsSuch() {
        // Credits 100000 first so both 10000 payments can be paid from the pocket.
        Wallet.credit(POCKET, 100000);
        // A bank transfer through the peer-to-peer calls and a cash-out through the VA calls, each
        // with its own bank code and account.
        pay("peertopeer/getaccountname", "peertopeer/transferpost", "P2P.1", "destinationBankCode", "014", "destinationBankAccount", "1234567890");
        pay("inquiryvatoba", "transfervatoba", "CO.1", "destinationBankCode", "008", "destinationBankAccount", "1370012345678");
        TransactionHistoryActivity a = history(null);
        List<String> types = types(a);
        assertEquals(1, types.stream().filter(a.getString(R.string.type_cash_out)::equals).count());
        View bank = row(a.findViewById(R.id.rv_trx_history), types.indexOf(a.getString(R.string.type_transfer_bank)));
        // The bank row's other-party text has three lines: a holder name, the user's pocket, and
        // the destination account number.
        assertEquals("BUDI SANTOSO\n" + POCKET + "\n1234567890", text(bank, R.id.tv_other_pocket));
    }

    @Test
    public void aPaidStoreOrderOpensItsDetail() {
        // An order of 30000, marked fully paid with a single payment record.
        StoreOrders.Order order = StoreOrders.addOrder(PHONE, NAME, "FULL", 30000, 0, "Beras 5 kg", 1);
        order.paid = order.total;
        order.payments.add(new JsonObject());
        // The trxId is the order number plus ".MKT1", and the time is set a minute ahead, so this
        // booking is the newest and lands in row 0.
        Wallet.book("FDTRFVAVA", order.orderNumber + ".MKT1", POCKET, Wallet.STORE_POCKET, 30000,
                "Pembayaran pesanan nomor (" + order.orderNumber + ")").time = System.currentTimeMillis() + 60000;
        TransactionHistoryActivity a = history(null);
        RecyclerView list = a.findViewById(R.id.rv_trx_history);
        click(row(list, 0).findViewById(R.id.lnlShowDetail));
        Intent detail = started(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the order number as a string and one line item in
        // LIST_ORDER_DETAIL.
        assertEquals(String.valueOf(order.orderNumber), detail.getStringExtra("orderNumber"));
        assertEquals(1, detail.getParcelableArrayListExtra("LIST_ORDER_DETAIL").size());
    }

    @Test
    public void historyByMonthByDateRangeAndCashbackOnly() {
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // Moves the cashback two months back, making it the only transaction in that month.
        Wallet.trx("CB.1").time = twoMonthsAgo.getTimeInMillis();
        TransactionHistoryActivity a = history(null);

        click(a.findViewById(R.id.lnlChangeMonth));
        // The month picker is the showing MaterialDialog. Calendar's 0-based month is used
        // directly as the month spinner position, and the year position is the number of years
        // back, for example 1 when two months ago falls in last year.
        MaterialDialog months = dialog();
        ((Spinner) months.getCustomView().findViewById(R.id.spMonth)).setSelection(twoMonthsAgo.get(Calendar.MONTH));
        ((Spinner) months.getCustomView().findViewById(R.id.spYear)).setSelection(
                Calendar.getInstance().get(Calendar.YEAR) - twoMonthsAgo.get(Calendar.YEAR));
        click(months.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> a.findViewById(R.id.pb).getVisibility() != View.VISIBLE);
        // Only the moved cashback is listed for that month.
        assertEquals(List.of(a.getString(R.string.type_cash_back)), types(a));

        shadowOf(a).clickMenuItem(R.id.action_search);
        View range = dialog().getCustomView();
        Calendar sevenMonthsAgo = Calendar.getInstance();
        // Seven months back is beyond the six-month limit, so the search shows the limit message
        // instead of results.
        sevenMonthsAgo.add(Calendar.MONTH, -7);
        ((DateView) range.findViewById(R.id.dvFrom)).setDate(sevenMonthsAgo);
        click(range.findViewById(R.id.b_search));
        assertEquals("Pencarian maksimum 6 bulan terakhir", message());

        Bundle cashback = new Bundle();
        // A fresh screen launched with the CASHBACK_ONLY extra lists only the cashback row.
        cashback.putBoolean("CASHBACK_ONLY", true);
        assertEquals(List.of(a.getString(R.string.type_cash_back)), types(history(cashback)));
    }
}
