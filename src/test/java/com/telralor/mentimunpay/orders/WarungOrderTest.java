/*
 * Drives the warung payment path end to end against the stub store and wallet. An order is added
 * with StoreOrders and then reached either by feeding its code to the QR tab or by typing it on
 * the input tab, and the detail screen it opens is built from the started intent. Each test opens
 * a fresh order screen first, and detail() must follow a successful scan() or type(), since it
 * waits for the order screen to start the next activity. Balances are read back from Wallet to
 * check what the payment debited.
 */
package com.telralor.mentimunpay.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;
import com.telralor.mentimunpay.activities.menu.WarungPaymentDetailActivity;
import com.telralor.mentimunpay.fragments.paymentOrder.PayOrderrQRFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StoreOrders;
import stubserver.Wallet;

/** A warung order paid by its QR code or its typed order number. */
public class WarungOrderTest extends OrdersTestBase {
    private PaymentOrderActivity screen;

    @Before
    public void openOrderScreen() {
        screen = Robolectric.buildActivity(PaymentOrderActivity.class).setup().get();
    }

    /** What the scanner hands the QR tab when it reads a code. */
    private void scan(String text) {
        // The text is handed to every QR fragment the manager holds; with none added the scan does
        // nothing, and a later detail() times out.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayOrderrQRFragment) {
                ((PayOrderrQRFragment) f).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
            }
        }
    }

    /** The input tab, warung radio: the typed order number is searched. */
    private void type(String orderNumber) {
        // The warung radio is set first, so the search button reads the warung order-number field.
        click(screen.findViewById(R.id.rdWarung));
        ((EditText) screen.findViewById(R.id.etNoOrderWarung)).setText(orderNumber);
        click(screen.findViewById(R.id.bSearchWarung));
    }

    /** The detail screen the found order opens, with the balance loaded. */
    private WarungPaymentDetailActivity detail() {
        // A one-slot array, because the lambda can only capture an effectively final variable yet
        // must keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        WarungPaymentDetailActivity detail = Robolectric.buildActivity(WarungPaymentDetailActivity.class, next[0]).setup().get();
        // Waiting until the balance view is visible keeps the later pay and top-up checks from
        // reading the screen too early.
        waitFor(() -> detail.findViewById(R.id.tv_saldo).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void scannedWarungOrderIsPaid() {
        // The returned string is the QR text here and the typed order number in the balance test.
        scan(StoreOrders.addWarungOrder("081200000002", "Warung Pak Joko", 25000, "Kopi, Gula"));
        WarungPaymentDetailActivity detail = detail();
        assertEquals("Warung Pak Joko", ((TextView) detail.findViewById(R.id.tvStoreName)).getText().toString());

        ((EditText) detail.findViewById(R.id.pinMpay)).setText(PIN);
        click(detail.findViewById(R.id.b_pay));

        com.afollestad.materialdialogs.MaterialDialog paid = waitForMessage("Pembayaran ke Warung Pak Joko berhasil");
        assertFalse("a paid order can't be paid again", detail.findViewById(R.id.b_pay).isEnabled());
        click(paid.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        assertTrue(detail.isFinishing());
        assertEquals(212, shadowOf(detail).getResultCode());
        // Starting from 1,000,000, the 25,000 order leaves 975,000; the last argument is the
        // allowed difference.
        assertEquals(1_000_000 - 25000, Wallet.balance(POCKET), 0);
    }

    @Test
    public void orderThatCannotBePaidIsRefused() {
        // This number was never added to StoreOrders, so the search finds nothing and no detail
        // screen starts.
        type("WRNG999999");

        waitForMessage("Pesanan warung tidak ditemukan");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void warungOrderAboveTheBalanceCannotBePaid() {
        // Taking 990,000 from the 1,000,000 that the first test starts with leaves 10,000, which
        // is below the 25,000 order, so the top-up row shows and paying stays disabled.
        Wallet.debit(POCKET, 990000);

        type(StoreOrders.addWarungOrder("081200000002", "Warung Pak Joko", 25000, "Kopi, Gula"));
        WarungPaymentDetailActivity detail = detail();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_topup_saldo).getVisibility());
        assertFalse(detail.findViewById(R.id.b_pay).isEnabled());
    }
}
