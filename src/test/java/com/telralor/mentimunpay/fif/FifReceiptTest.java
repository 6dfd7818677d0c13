/*
 * Drives a full FIF instalment payment through the app's screens in setUp, then checks what can be
 * done with the receipt that payment leads to: the fields it shows, sending it by email or SMS,
 * printing it over a Bluetooth socket, and paying again from the transaction history. Every test
 * starts after setUp, which builds the receipt activity from the intent the detail screen started
 * for result, so each test needs the whole payment path to succeed first. The stubserver classes
 * answer the app, and the tests read back the Store outbox and the Wallet records to see what the
 * app sent.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.PHONE;
import static com.telralor.mentimunpay.fif.Fif.PIN;
import static com.telralor.mentimunpay.fif.Fif.click;
import static com.telralor.mentimunpay.fif.Fif.dialogView;
import static com.telralor.mentimunpay.fif.Fif.next;
import static com.telralor.mentimunpay.fif.Fif.page;
import static com.telralor.mentimunpay.fif.Fif.settle;
import static com.telralor.mentimunpay.fif.Fif.text;
import static com.telralor.mentimunpay.fif.Fif.type;
import static com.telralor.mentimunpay.fif.Fif.waitForDialogView;
import static com.telralor.mentimunpay.fif.Fif.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFDetailActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.fragments.paymentfif.HistoryDetailFIFPage;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import stubserver.Store;
import stubserver.StoreBiller;
import stubserver.Wallet;

/**
 * Runs each test in Robolectric, so activities are built by hand from the intents other screens
 * start instead of being launched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the info pop-up's art only with native graphics
public class FifReceiptTest {
    /**
     * CONTRACT is registered with the stub biller and typed on the payment page; CUSTOMER is the
     * customer's phone typed there, which the SMS sheet later shows prefilled.
     */
    private static final String CONTRACT = "801000000010", CUSTOMER = "081398765432";
    /**
     * Receipt screen of the payment made in setUp, shared by every test except the history ones,
     * which only read its intent.
     */
    private RecieptFifActivity receipt;

    /** A dealer (agent) pays a customer's instalment and opens the receipt from the success dialog. */
    @Before
    public void setUp() throws Exception {
        Fif.loggedIn();
        // The agent id is saved before the payment screen opens, so the payment runs as the dealer
        // the setUp comment describes.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.AGENTID, 7);
        // Without this contract in the stub biller, the verification step would find nothing and
        // next() would not reach the detail screen.
        StoreBiller.addContract(CONTRACT, "C0010", "BUDI SANTOSO", "K", 850000, 24, 5);
        // An empty intent opens the payment screen with nothing prefilled, unlike the history
        // test, which passes the intent that the reorder button started.
        PaymentFIFActivity payment = Fif.openPayment(new Intent());
        View self = page(payment, 0);
        type(self.findViewById(R.id.et_insert_new_contract), CONTRACT);
        type(self.findViewById(R.id.et_phone_customer), CUSTOMER);
        type(self.findViewById(R.id.et_password), PIN);
        // Verification sends the contract, phone and PIN together, so all three fields must be
        // filled before this click.
        click(self.findViewById(R.id.b_verifikasi));
        PaymentFIFDetailActivity detail = next(payment, PaymentFIFDetailActivity.class);
        // Lets the detail screen's pending answers arrive before the pay button is pressed.
        settle();
        click(detail.findViewById(R.id.b_pay));
        // The OTP is the stub wallet's last code for PHONE, the logged-in payer, not for CUSTOMER.
        type(waitForDialogView(R.id.et_otp), Wallet.lastOtp(PHONE));
        click(dialogView(R.id.b_pay));
        waitForDialogView(R.id.tv_success);
        click(dialogView(R.id.b_ok));
        // The OK button on the success dialog starts the receipt for result from the detail
        // activity, and its intent carries the payment extras, such as trxId.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // setup() takes the receipt through create, start and resume, so its views are filled
        // before any test reads them.
        receipt = Robolectric.buildActivity(RecieptFifActivity.class, started.intent).setup().get();
    }

    @Test
    public void receiptShowsThePayment() {
        View root = receipt.getWindow().getDecorView();
        // The receipt puts ": " before each value, so the expected strings carry that prefix.
        assertEquals(": " + CONTRACT, text(root, R.id.tv_no_contract));
        assertEquals(": BUDI SANTOSO", text(root, R.id.tv_name));
        // The on-screen total is grouped with dots, as in Rp 855.000, while the email body checked
        // later carries Rp 855000 with no separators.
        assertEquals(": Rp 855.000", text(root, R.id.tv_total_bayar));
        assertEquals("Biaya Tagih", text(root, R.id.lbl_collfee_terbayar));
        // A fresh receipt shows the print button, which the printing test relies on.
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.btn_print).getVisibility());
    }

    @Test
    public void payAgainFromTheHistoryChecksTheSameContract() {
        // Saves a role menu that lists the FIF biller code before the history screen opens and
        // reads it.
        SharedPreferencesHelper.saveObject(SharedPreferencesKey.ROLE_MENU, new Gson().fromJson(
                "{\"roleMenu\":[{\"code\":\"MENTIMUN_BILLER_FIF\",\"name\":\"Angsuran FIF\"}]}", RoleMenuResp.class));
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        settle();
        RecyclerView rows = history.findViewById(R.id.rv_trx_history);
        // A RecyclerView makes no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Row 0 is taken to be the setUp payment, and its reorder button starts the payment screen
        // with that transaction's data.
        click(rows.getChildAt(0).findViewById(R.id.btnReorder));
        PaymentFIFActivity payment = Fif.openPayment(shadowOf(history).getNextStartedActivity());
        settle();
        assertEquals(CONTRACT, text(page(payment, 0), R.id.et_insert_new_contract));
        // Reaching the detail screen shows that the prefilled contract passed the stub biller's
        // check again.
        next(payment, PaymentFIFDetailActivity.class); // the contract checked out
    }

    @Test
    public void receiptIsSentByEmail() {
        click(receipt.findViewById(R.id.btnEmail));
        type(waitForDialogView(R.id.et_email), "budi@mail.example");
        click(dialogView(R.id.btn_send));

        waitForMessage("Struk telah dikirim ke budi@mail.example");
        // The outbox is keyed by recipient, and the body holds the amount without thousands
        // separators.
        assertTrue(Store.outbox.get("budi@mail.example").contains("Rp 855000"));
    }

    @Test
    public void malformedEmailIsRefusedOnTheSheet() {
        click(receipt.findViewById(R.id.btnEmail));
        View email = waitForDialogView(R.id.et_email);
        // An address with no domain part fails the format check before anything is sent.
        type(email, "budi@");
        click(dialogView(R.id.btn_send));

        // The error is set on the TextInputLayout, which holds the EditText inside an inner frame,
        // hence two getParent() calls.
        assertEquals(receipt.getString(R.string.email_worng_format), ((TextInputLayout) email.getParent().getParent()).getError().toString());
        // An empty outbox shows that the refused address stopped the send.
        assertTrue(Store.outbox.isEmpty());
    }

    @Test
    public void receiptIsSentBySmsToTheCustomer() {
        click(receipt.findViewById(R.id.btnSms));
        View phone = waitForDialogView(R.id.et_phone);
        // The number typed on the payment page is prefilled, and the field is disabled, so the
        // receipt can only go to that customer.
        assertEquals(CUSTOMER, ((EditText) phone).getText().toString());
        assertFalse(phone.isEnabled());
        click(dialogView(R.id.btn_send));

        waitForMessage("Struk telah dikirim ke " + CUSTOMER);
        assertTrue(Store.outbox.containsKey(CUSTOMER));
    }

    @Test
    public void receiptIsPrintedOnAPairedPrinter() throws Exception {
        // BLUETOOTH_CONNECT is granted along with the older pair, so the bonded device list can be
        // read on newer API levels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("XPrinter");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The dialog's spinner is filled from the bonded devices, so this single printer becomes
        // its only device entry.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        click(receipt.findViewById(R.id.btn_print));
        Spinner spinner = (Spinner) waitForDialogView(R.id.mSpinner);
        long now = SystemClock.uptimeMillis();
        // A lone touch-up reaches the spinner as a user's tap would, before the selection is set
        // in code.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Position 1 is the paired printer; its entry is the device name and hardware address
        // joined by '#'.
        spinner.setSelection(1);
        assertEquals("XPrinter#00:11:22:33:44:55", spinner.getSelectedItem());
        click(dialogView(R.id.buttonConnect));
        // The indicator is read from the dialog's root view, since it is not part of the receipt
        // activity's layout.
        assertEquals(receipt.getString(R.string.Connected), text(spinner.getRootView(), R.id.lblIndicatorPrint));

        // The connected socket lives in the activity's private field, so reflection reaches it,
        // and the shadow socket exposes what the app writes as an InputStream.
        Field field = RecieptFifActivity.class.getDeclaredField("socket");
        field.setAccessible(true);
        InputStream printed = shadowOf((BluetoothSocket) field.get(receipt)).getOutputStreamSink();
        ByteArrayOutputStream slip = new ByteArrayOutputStream();
        // The sink is drained on a second thread because printing writes during the click below
        // and the reads block; the loop ends at -1 or when the socket's close raises an
        // IOException.
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = printed.read()) != -1; ) slip.write(b);
            } catch (java.io.IOException ignored) {
                // the dialog closes the socket after printing
            }
        });
        reader.start();
        click(dialogView(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive));
        // The five-second cap stops the test from hanging if the socket is never closed; after it,
        // the slip holds whatever arrived.
        reader.join(5000);

        byte[] bytes = slip.toByteArray();
        // The slip opens with three fixed bytes, compared here one by one.
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x21, bytes[1]);
        assertEquals(0x01, bytes[2]);
        // Everything after those three bytes is decoded as GBK text, so bytes.length - 3
        // characters' worth of bytes are read from offset 3.
        String text = new String(bytes, 3, bytes.length - 3, "GBK");
        assertTrue(text.contains("NO. DOC") && text.contains(CONTRACT) && text.contains("Rp 855.000"));
    }

    @Test
    public void paymentFromHistoryIsPrintable() {
        // The receipt's own intent supplies the transaction id, so the history page refers to the
        // payment made in setUp.
        String trxId = receipt.getIntent().getStringExtra("trxId");
        Bundle args = new Bundle();
        args.putString("contract_no", CONTRACT);
        args.putString("trxId", trxId);
        // The reference number comes from the stub wallet's record of that transaction, so the
        // value checked on the page matches the server.
        args.putString("referenceNumber", Wallet.trx(trxId).refNumber);
        args.putString("date_pay", "Mar 05, 2026 10:15:00 AM");
        // The same key is read back from the intent the print button starts.
        args.putBoolean("enabel_print", true);
        HistoryDetailFIFPage page = new HistoryDetailFIFPage();
        page.setArguments(args);
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        // commitNow attaches the fragment at once, so getView() is not null when the assertions
        // run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();

        assertEquals(CONTRACT, text(page.getView(), R.id.edit_contract));
        assertEquals(Wallet.trx(trxId).refNumber, text(page.getView(), R.id.tv_ref_no));
        click(page.getView().findViewById(R.id.b_print));
        // The print button starts the receipt activity, and the print flag set in the arguments is
        // passed on in that intent.
        Intent print = shadowOf(host).getNextStartedActivity();
        assertEquals(RecieptFifActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getBooleanExtra("enabel_print", false));
    }
}
