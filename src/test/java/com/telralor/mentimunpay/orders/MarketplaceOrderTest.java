/*
 * Pays marketplace orders made on the stub store through the order screen's list and the payment
 * detail screen, in full or by instalment, using the wait and tap helpers from OrdersTestBase. A
 * test creates an order, searches for it by number, taps its row, builds the detail screen from
 * the started intent, enters the PIN, and confirms with the OTP the stub wallet last sent. Results
 * are read back from the screen's state and from the wallet balance, which starts at 1,000,000 for
 * each test. Other cases cover a wrong OTP, a balance below the amount due, an order opened from
 * another app's intent, and the older list screen.
 */
package com.telralor.mentimunpay.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentActivity;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;
import com.telralor.mentimunpay.fragments.paymentSubmission.AsyncPaymentConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.AsyncPaymentSuccessDialog;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreOrders;
import stubserver.Wallet;

/** Jobs 1 and 2: a marketplace order paid in full or by instalment, from the order screen's list. */
public class MarketplaceOrderTest extends OrdersTestBase {
    /**
     * Built on the first search of a test and reused by later searches in the same test.
     */
    private PaymentOrderActivity screen;
    private RecyclerView list;

    /** The order screen's input tab: the pending list, then a search by number (one row). */
    private void search(long orderNumber) {
        // Only the first call opens the screen and waits for the pending list to finish loading.
        if (screen == null) {
            screen = Robolectric.buildActivity(PaymentOrderActivity.class).setup().get();
            list = screen.findViewById(R.id.rvOrderNumber);
            // More than one row means the pending list has loaded, before any search replaces it.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            waitFor(() -> screen.findViewById(R.id.pbListOrder).getVisibility() == View.GONE);
        }
        // The search installs a new adapter, so comparing with the old one tells a finished search
        // from the pending list.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) screen.findViewById(R.id.etNoOrder)).setText(String.valueOf(orderNumber));
        click(screen.findViewById(R.id.b_search));
        // Waits until the new adapter shows exactly one row and that row is the order searched
        // for.
        waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 1 && rowOf(list, orderNumber) == 0);
    }

    /** Searches the order, taps it and returns the detail screen it opens, with the balance loaded. */
    private AsyncPaymentDetailActivity open(long orderNumber) {
        search(orderNumber);
        tapRow(list, 0);
        // Tapping a row starts the detail screen, and its intent is taken from the order screen's
        // shadow.
        return detail(shadowOf(screen).getNextStartedActivity());
    }

    private static AsyncPaymentDetailActivity detail(Intent intent) {
        AsyncPaymentDetailActivity detail = Robolectric.buildActivity(AsyncPaymentDetailActivity.class, intent).setup().get();
        // The balance becoming visible marks the wallet answer as arrived, so later checks see a
        // loaded screen.
        waitFor(() -> detail.findViewById(R.id.tv_saldo).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The screen shows the amount due now and the order's one item line before anything is paid. */
    private static void showsDueAndItems(AsyncPaymentDetailActivity detail, double due) {
        // The amount arrives later, so the test waits until the text equals the formatted due
        // amount.
        waitFor(() -> PriceFormatter.formatRupiah(due).equals(((TextView) detail.findViewById(R.id.tv_total_bayar)).getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_detail_order).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_order_detail)).getAdapter().getItemCount());
    }

    /** PIN and pay: the server's inquiry opens the OTP dialog. */
    private static View pay(AsyncPaymentDetailActivity detail) {
        ((EditText) detail.findViewById(R.id.pinMpay)).setText(PIN);
        // After the PIN is entered, the server's inquiry answer adds the confirmation dialog as a
        // fragment, and the test waits for it.
        click(detail.findViewById(R.id.b_pay));
        waitFor(() -> dialog(detail, AsyncPaymentConfirmationDialog.class) != null);
        return dialog(detail, AsyncPaymentConfirmationDialog.class);
    }

    private static void confirm(View dialog, String otp) {
        ((EditText) dialog.findViewById(R.id.et_otp)).setText(otp);
        click(dialog.findViewById(R.id.b_pay));
    }

    /**
     * Dialog fragments are found by the simple class name used as their tag; this gives null until
     * the fragment exists.
     */
    private static View dialog(AsyncPaymentDetailActivity detail, Class<?> type) {
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return f == null ? null : f.getView();
    }

    /**
     * first is the amount due now on an instalment order; FULL orders pass 0 and owe the whole
     * total.
     */
    private static StoreOrders.Order order(String method, double total, double first) {
        return StoreOrders.addOrder(PHONE, "Budi", method, total, first, "Beras 5 kg", 2);
    }

    @Test
    public void orderPaidInFullIsNoLongerPayable() {
        StoreOrders.Order order = order("FULL", 150000, 0);
        AsyncPaymentDetailActivity detail = open(order.orderNumber);
        waitFor(() -> ("Pesanan: " + order.orderNumber).equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        // A FULL order is due in full now, 150000 here.
        showsDueAndItems(detail, 150000);

        confirm(pay(detail), Wallet.lastOtp(PHONE));

        // A successful payment finishes the detail screen, which the test waits for because the
        // server's answer is asynchronous.
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(detail.getString(R.string.success_payment), ShadowToast.getTextOfLatestToast());
        // The wallet loses exactly the order total, from 1,000,000 down to 850,000.
        assertEquals(1_000_000 - 150000, Wallet.balance(POCKET), 0);
        search(order.orderNumber);
        // Found again after payment, the row hides its pay area, and tapping the row starts
        // nothing.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.ll_bayar).getVisibility());
        tapRow(list, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefused() {
        StoreOrders.Order order = order("FULL", 150000, 0);
        AsyncPaymentDetailActivity detail = open(order.orderNumber);
        View dialog = pay(detail);

        // Picks a code that differs from the real one: 111111 if the last OTP was 000000,
        // otherwise 000000.
        confirm(dialog, "000000".equals(Wallet.lastOtp(PHONE)) ? "111111" : "000000");

        waitForMessage("Kode OTP salah.");
        assertFalse(detail.isFinishing());
        // A refused OTP leaves the screen open and the balance untouched.
        assertEquals(1_000_000, Wallet.balance(POCKET), 0);
    }

    @Test
    public void instalmentPaidEndsInInstalmentSuccess() {
        StoreOrders.Order order = order("BAYAR_TEMPO", 500000, 200000);
        AsyncPaymentDetailActivity detail = open(order.orderNumber);
        // On an instalment order only the first payment is due now: 200000 out of 500000.
        showsDueAndItems(detail, 200000);

        confirm(pay(detail), Wallet.lastOtp(PHONE));

        waitFor(() -> dialog(detail, AsyncPaymentSuccessDialog.class) != null);
        View success = dialog(detail, AsyncPaymentSuccessDialog.class);
        assertFalse(((TextView) success.findViewById(R.id.tv_ref_number)).getText().toString().isEmpty());
        // Only the first payment is taken, leaving 800,000.
        assertEquals(1_000_000 - 200000, Wallet.balance(POCKET), 0);
        click(success.findViewById(R.id.b_ok));
        assertTrue(detail.isFinishing());
        // RESULT_OK is what the screens that forward the result to a calling app read as paid
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void instalmentAboveTheBalanceCannotBePaid() {
        // Leaves 100,000 in the wallet, less than the 200,000 first payment.
        Wallet.debit(POCKET, 900000);
        StoreOrders.Order order = order("BAYAR_TEMPO", 500000, 200000);

        AsyncPaymentDetailActivity detail = open(order.orderNumber);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_topup_saldo).getVisibility());
        // When the balance is short, the screen offers a top-up and disables pay.
        assertFalse(detail.findViewById(R.id.b_pay).isEnabled());
    }

    @Test
    public void orderFromAnotherAppIsPaidForTheAmountItSends() {
        StoreOrders.Order order = order("FULL", 150000, 0);
        // the extras the launcher (MessengerPaymentManager) puts for an order payment asked by another app
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsyncPaymentDetailActivity.class)
                .putExtra("amount", 150000.0).putExtra("orderId", order.orderId).putExtra("installment", false);

        // The detail screen is built straight from another app's extras, with no order list in
        // front of it.
        View dialog = pay(detail(intent));

        // The confirmation dialog shows the amount from the intent's extras, after the total
        // label.
        assertEquals(dialog.getContext().getString(R.string.total_amount_id) + PriceFormatter.formatRupiah(150000),
                ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void olderListScreenOpensTheOrderById() {
        StoreOrders.Order order = order("FULL", 150000, 0);
        AsyncPaymentActivity older = Robolectric.buildActivity(AsyncPaymentActivity.class).setup().get();
        RecyclerView rows = older.findViewById(R.id.rv_nomor_pesanan);
        // The older screen lists every pending order, so the row is looked up by order number
        // rather than assumed to be row 0.
        waitFor(() -> rows.getAdapter() != null && rowOf(rows, order.orderNumber) >= 0);

        tapRow(rows, rowOf(rows, order.orderNumber));

        AsyncPaymentDetailActivity detail = detail(shadowOf(older).getNextStartedActivity());
        // The detail screen reached by order id shows the same title as one reached from the new
        // list.
        waitFor(() -> ("Pesanan: " + order.orderNumber).equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
    }
}
