/*
 * Walks the warung bill screens, through the type menus and through order-number search, and pays
 * COD and tempo bills with PIN and OTP against the stub servers. setUp gives each test a fresh
 * store, a wallet holding 1000000, the warung role and the saved login state. Screens are chained
 * by hand: next builds whichever activity the previous one started, and tapRow and rowText lay out
 * a RecyclerView before touching its rows. waitFor idles the main looper until a server answer has
 * shown up. The class keeps its own copies of the looper, click and message helpers.
 */
package com.telralor.mentimunpay.warung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.BayarTagihanWarungActivity;
import com.telralor.mentimunpay.activities.menu.BayarTagihanWarungTypeActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.BayarTagihanActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.InputOrderNumberActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungDetailTransaksiActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungSummaryActivity;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WarungPaymentMethodType;
import com.telralor.mentimunpay.type.WarungPaymentType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StoreOrders;
import stubserver.StubServer;
import stubserver.Wallet;

/** Warung bills (COD and bayar tempo) through the app's screens against the replacement servers. */
@RunWith(RobolectricTestRunner.class)
public class WarungBillsTest {
    static final String PHONE = "081277770001", PIN = "123456";
    /**
     * Derived once from the phone number; setUp credits this pocket and saves it as the card
     * number.
     */
    static final String POCKET = Wallet.pocketOf(PHONE);
    /** The store seeds each new user with a FULL order, a BAYAR_TEMPO order (500000, first 200000) and a COD bill (300000, first 100000). */
    long tempoNumber = 100002, codNumber = 100003;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Store.reset();
        Wallet.create(PHONE, PIN, "Bu Sri", "sri@mail.example");
        Wallet.credit(POCKET, 1_000_000);
        // Giving the user the warung role also yields the user id that is saved as the logged-in
        // user.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, Store.setRoles(PHONE, "warung").userId);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, POCKET);
        new RealmHelper().updateSecurityKey(Wallet.securityKey(PHONE, PIN));
    }

    @Test
    public void seesUnpaidBillsByTypeAndTheirDetail() {
        Activity type = Robolectric.setupActivity(BayarTagihanWarungTypeActivity.class);
        // Each card click starts a new activity that next builds, so the chain runs type menu,
        // bill menu, bill list, summary.
        click(type.findViewById(R.id.cv_bayar_tempo));
        Activity menu = next(type);
        click(menu.findViewById(R.id.cv_tagihan_kamu));
        Activity list = next(menu);
        RecyclerView rv = list.findViewById(R.id.rvOrderNumber);
        // Under bayar tempo only the seeded tempo bill is listed, as a single row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(tempoNumber), rowText(rv, 0, R.id.tv_order_number));

        tapRow(rv, 0);
        Activity summary = next(list);
        // The summary shows the order total of 500000 and 200000 due, the first payment of the
        // seeded tempo order.
        waitFor(() -> text(summary, R.id.tv_total_harga_belanja).equals(PriceFormatter.formatRupiah(500000)));
        assertEquals(PriceFormatter.formatRupiah(200000), text(summary, R.id.tv_total_bayar));
        // Opening the breakdown lists the order's two items.
        click(summary.findViewById(R.id.tv_rincian));
        RecyclerView items = summary.findViewById(R.id.rv_order_detail);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Gula pasir 1 kg", rowText(items, 0, R.id.tv_product_name));

        // The same type activity is reused to follow the COD path.
        click(type.findViewById(R.id.cv_cod));
        Activity codMenu = next(type);
        click(codMenu.findViewById(R.id.cv_tagihan_kamu));
        // the COD bill shows its first payment as the amount due
        RecyclerView cod = next(codMenu).findViewById(R.id.rvOrderNumber);
        waitFor(() -> cod.getAdapter() != null && cod.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(codNumber), rowText(cod, 0, R.id.tv_order_number));
        assertEquals(PriceFormatter.formatRupiah(100000), rowText(cod, 0, R.id.tv_amount));
    }

    @Test
    public void findsBillsByOrderNumber() {
        // Runs the search once per payment type, using the COD bill for COD and the tempo bill for
        // every other type.
        for (WarungPaymentType t : WarungPaymentType.values()) {
            Activity search = Robolectric.buildActivity(InputOrderNumberActivity.class,
                    new Intent().putExtra("WARUNG_PAYMENT_TYPE", t.getType())).setup().get();
            long number = t == WarungPaymentType.COD ? codNumber : tempoNumber;
            ((TextView) search.findViewById(R.id.etNoOrderWarung)).setText(String.valueOf(number));
            click(search.findViewById(R.id.bSearchWarung));
            RecyclerView rv = search.findViewById(R.id.rvOrderNumber);
            waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
            assertEquals(String.valueOf(number), rowText(rv, 0, R.id.tv_order_number));
            // The info panel is hidden once a result is shown.
            assertEquals(View.GONE, search.findViewById(R.id.ll_info).getVisibility());
        }
    }

    @Test
    public void paysCodBillWithPinAndOtp() {
        TagihanWarungSummaryActivity summary = openSummary(WarungPaymentType.COD);
        // Pays 100000, the first payment of the seeded 300000 COD bill.
        DialogFragment dialog = payWithPin(summary, PIN);
        confirmOtp(dialog, Wallet.lastOtp(PHONE));

        Activity detail = next(summary);
        assertTrue(detail instanceof TagihanWarungDetailTransaksiActivity);
        LinearLayout rows = detail.findViewById(R.id.ll_amount);
        // Three rows are expected: the paid first payment of 100000 at row 1 and the remaining
        // 300000 − 100000 = 200000 at row 2.
        assertEquals(3, rows.getChildCount());
        assertEquals(detail.getString(R.string.text_cod_status_1), rowText(rows, 1, R.id.tv_payment_text));
        assertEquals(PriceFormatter.formatRupiah(100000), rowText(rows, 1, R.id.tv_payment_value));
        assertEquals(PriceFormatter.formatRupiah(200000), rowText(rows, 2, R.id.tv_payment_value));
        // 1000000 − 100000 = 900000; the tolerance is there because the balance is compared as a
        // double.
        assertEquals(900_000, Wallet.balance(POCKET), 0.001);
    }

    @Test
    public void paysTempoBillWithPinAndOtp() {
        // Adds a fresh BAYAR_TEMPO order of 120000 whose item is Teh celup; its number replaces
        // the seeded one so openSummary opens this order.
        tempoNumber = StoreOrders.addOrder(PHONE, "Bu Sri", "BAYAR_TEMPO", 120000, 0, "Teh celup", 3).orderNumber;
        TagihanWarungSummaryActivity summary = openSummary(WarungPaymentType.BAYAR_TEMPO);
        DialogFragment dialog = payWithPin(summary, PIN);
        confirmOtp(dialog, Wallet.lastOtp(PHONE));

        Activity detail = next(summary);
        assertEquals(detail.getString(R.string.text_terbayar), text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_nomor_pesanan).contains(String.valueOf(tempoNumber)));
        assertEquals("Teh celup", rowText(detail.findViewById(R.id.rv_order_detail), 0, R.id.tv_product_name));
        // 1000000 − 120000 = 880000, so the whole order amount was taken.
        assertEquals(880_000, Wallet.balance(POCKET), 0.001);
    }

    @Test
    public void wrongOtpIsRefused() {
        TagihanWarungSummaryActivity summary = openSummary(WarungPaymentType.COD);
        DialogFragment dialog = payWithPin(summary, PIN);
        // Picks an OTP that cannot match: if the real one is 000000, 111111 is sent, otherwise
        // 000000.
        confirmOtp(dialog, Wallet.lastOtp(PHONE).equals("000000") ? "111111" : "000000");

        // The refusal text is matched exactly; afterwards the dialog stays, the screen stays open
        // and nothing is debited.
        waitFor(() -> "Gagal Melakukan Pembayaran. Silahkan Coba Lagi.".equals(message()));
        assertTrue(dialog.isAdded());
        assertFalse(summary.isFinishing());
        assertEquals(1_000_000, Wallet.balance(POCKET), 0.001);
    }

    @Test
    public void payButtonWorksAgainAfterTheServerRefusesThePin() {
        TagihanWarungSummaryActivity summary = openSummary(WarungPaymentType.COD);
        // With a PIN other than PIN, payWithPin returns without waiting for a dialog.
        payWithPin(summary, "999999");

        waitFor(() -> "PIN yang Anda masukkan salah.".equals(message()));
        // The pay button must be enabled again after the server's refusal.
        assertTrue(summary.findViewById(R.id.b_pay).isEnabled());
    }

    @Test
    public void filtersBillsByPaymentMethod() {
        Activity bills = Robolectric.buildActivity(BayarTagihanActivity.class, new Intent()
                .putExtra("WARUNG_PAYMENT_METHOD_TYPE", WarungPaymentMethodType.ALL.getIntValue())).setup().get();
        RecyclerView rv = bills.findViewById(R.id.rv_order_list);
        // With ALL selected the list holds the three seeded orders.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ((Spinner) bills.findViewById(R.id.spinnerType)).setSelection(WarungPaymentMethodType.COD.getIntValue());
        // Only the COD bill remains after the filter.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(codNumber), rowText(rv, 0, R.id.tv_order_number));
    }

    // ---- steps ----

    /** Opens "Tagihan kamu" of the type and taps the bill with the test's order number, as a user does. */
    TagihanWarungSummaryActivity openSummary(WarungPaymentType type) {
        Activity menu = Robolectric.buildActivity(BayarTagihanWarungActivity.class,
                new Intent().putExtra("WARUNG_PAYMENT_TYPE", type.getType())).setup().get();
        click(menu.findViewById(R.id.cv_tagihan_kamu));
        Activity list = next(menu);
        RecyclerView rv = list.findViewById(R.id.rvOrderNumber);
        String number = String.valueOf(type == WarungPaymentType.COD ? codNumber : tempoNumber);
        // Waits for any rows, then scans from row 0 for the one showing the wanted order number.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        int row = 0;
        while (!number.equals(rowText(rv, row, R.id.tv_order_number))) row++;
        tapRow(rv, row);
        TagihanWarungSummaryActivity summary = (TagihanWarungSummaryActivity) next(list);
        // Returns only once the balance and the amount due are filled, which needs the server's
        // answers.
        waitFor(() -> text(summary, R.id.tv_saldo).length() > 0 && text(summary, R.id.tv_total_bayar).length() > 0);
        return summary;
    }

    /** Types the PIN and presses Bayar; returns the OTP confirmation dialog once the server has sent the OTP. */
    static DialogFragment payWithPin(FragmentActivity summary, String pin) {
        ((TextView) summary.findViewById(R.id.pinMpay)).setText(pin);
        click(summary.findViewById(R.id.b_pay));
        // A PIN other than PIN gets no OTP dialog here, so callers get null and wait for the
        // refusal themselves.
        if (!pin.equals(PIN)) return null;
        waitFor(() -> summary.getSupportFragmentManager().findFragmentByTag("TagihanWarungConfirmationDialog") != null);
        return (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("TagihanWarungConfirmationDialog");
    }

    static void confirmOtp(DialogFragment dialog, String otp) {
        ((TextView) dialog.getView().findViewById(R.id.et_otp)).setText(otp);
        click(dialog.getView().findViewById(R.id.b_pay));
    }

    /** Waits for the activity that {@code from} starts and creates it as the system would. */
    static Activity next(Activity from) {
        // A one-element array lets the lambda, which cannot assign a local, hand the started
        // intent out.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to next consumes one
        // started activity.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // setup drives create, start and resume, as the system would for a new screen.
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void tapRow(RecyclerView rv, int position) {
        // The list has to be laid out for findViewByPosition to return the row's view.
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(position);
        // Touches the row's centre; a row at x 0 with width 1080 is touched at x 540.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing one down time, form the tap
        // the list reacts to.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static String rowText(View list, int position, int id) {
        View row;
        if (list instanceof RecyclerView) {
            layout((RecyclerView) list);
            row = ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
        } else {
            // For a plain LinearLayout the position is just the child index.
            row = ((LinearLayout) list).getChildAt(position);
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void layout(RecyclerView rv) {
        // Width is fixed at 1080 and height capped at 5000, so rows up to that height get laid out
        // for the lookups.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The content text of the last dialog shown, or null when it is not a showing MaterialDialog. */
    static String message() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Idles the main looper (where the server's answers arrive) until the condition holds, at most 20 s of waiting. */
    static void waitFor(BooleanSupplier condition) {
        // 1000 rounds with 20 ms sleeps give about 20 s; the condition is checked after each idle
        // and before sleeping.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only if the condition never held in any round.
        fail("timed out");
    }
}
