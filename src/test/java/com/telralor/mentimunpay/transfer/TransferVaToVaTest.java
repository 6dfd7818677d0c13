/*
 * Exercises the wallet-to-wallet transfer screen end to end against the stub servers. Each test
 * starts from loggedIn, opens the activity with open and fills the form through submit. Where the
 * server answers, the test pays the confirmation dialog with an OTP read from the stub wallet. The
 * tests cover on-screen validation that stops a request, refusals that come back from the server,
 * the OTP limit and resend flow kept in Realm, and the QR scan that fills the destination.
 */
package com.telralor.mentimunpay.transfer;

import static com.telralor.mentimunpay.transfer.Steps.FRIEND;
import static com.telralor.mentimunpay.transfer.Steps.PHONE;
import static com.telralor.mentimunpay.transfer.Steps.PIN;
import static com.telralor.mentimunpay.transfer.Steps.click;
import static com.telralor.mentimunpay.transfer.Steps.settle;
import static com.telralor.mentimunpay.transfer.Steps.text;
import static com.telralor.mentimunpay.transfer.Steps.waitFor;
import static com.telralor.mentimunpay.transfer.Steps.waitForDialog;
import static com.telralor.mentimunpay.transfer.Steps.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.ScanActivity;
import com.telralor.mentimunpay.activities.menu.TransferVaToVaActivity;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaSuccessDialog;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class TransferVaToVaTest {
    private RealmHelper realm;
    private TransferVaToVaActivity activity;

    @Before
    public void setUp() throws Exception {
        // The returned RealmHelper is kept so tests can preset and read OTP counters.
        realm = Steps.loggedIn();
    }

    /**
     * Kept out of setUp so a test can change Realm state before the activity reads it on creation.
     */
    private void open() {
        activity = Robolectric.setupActivity(TransferVaToVaActivity.class);
        settle();
    }

    /**
     * The description is fixed; only destination, amount and PIN vary between tests.
     */
    private void submit(String destination, String amount, String pin) {
        ((EditText) activity.findViewById(R.id.et_account_destination)).setText(destination);
        ((EditText) activity.findViewById(R.id.et_amount_transfer)).setText(amount);
        ((EditText) activity.findViewById(R.id.et_description)).setText("makan siang");
        ((EditText) activity.findViewById(R.id.et_password)).setText(pin);
        click(activity.findViewById(R.id.b_submit));
    }

    /** Types the OTP into the confirmation dialog and pays. */
    private static void pay(TransferVaToVaConfirmationDialog dialog, String otp) {
        ((EditText) dialog.getView().findViewById(R.id.et_otp)).setText(otp);
        click(dialog.getView().findViewById(R.id.b_pay));
    }

    @Test
    public void transferToAnotherWalletMovesBothBalances() {
        open();
        submit(Wallet.pocketOf(FRIEND), "15000", PIN);

        TransferVaToVaConfirmationDialog confirm = waitForDialog(activity, TransferVaToVaConfirmationDialog.class);
        // The dialog shows the friend's name, Budi as created in loggedIn, after the transfer_to
        // prefix.
        assertEquals(activity.getString(R.string.transfer_to) + "Budi", text(confirm.getView(), R.id.tv_destination_account));
        pay(confirm, Wallet.lastOtp(PHONE));

        TransferVaToVaSuccessDialog success = waitForDialog(activity, TransferVaToVaSuccessDialog.class);
        String ref = text(success.getView(), R.id.tv_ref_number);
        assertFalse(ref.isEmpty());
        // 100000 less 15000 leaves 85000 for the user, and the friend, who started with nothing,
        // holds exactly the 15000.
        assertEquals(85000, Wallet.account(PHONE).balance, 0);
        assertEquals(15000, Wallet.account(FRIEND).balance, 0);
        // After a successful transfer no OTP counter record remains for this transfer type.
        assertNull(realm.findOtpCounter(OtpCounterType.TRANSFERVATOVA.toString()));

        click(success.getView().findViewById(R.id.b_ok));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyDestinationAndAmountAreRefusedOnTheScreen() {
        open();
        submit("", "", PIN);

        View destination = activity.findViewById(R.id.et_account_destination);
        // The destination error sits on the TextInputLayout two parents above the EditText, while
        // the amount error is a separate TextView.
        assertEquals("Akun Tujuan Tidak Boleh Kosong", ((TextInputLayout) destination.getParent().getParent()).getError().toString());
        assertEquals("Jumlah Transfer Tidak Boleh Kosong", text(activity.getWindow().getDecorView(), R.id.tv_error_jumlah_kirim));
        // The button stays enabled and no transfer reaches the user's history.
        assertTrue(activity.findViewById(R.id.b_submit).isEnabled());
        assertTrue(Wallet.history(Wallet.pocketOf(PHONE)).isEmpty());
    }

    @Test
    public void zeroAmountIsRefusedOnTheScreen() {
        open();
        submit(Wallet.pocketOf(FRIEND), "0", PIN);

        // A zero amount is refused in the same error field as an empty one, with its own message.
        assertEquals(activity.getString(R.string.error_amount_0), text(activity.getWindow().getDecorView(), R.id.tv_error_jumlah_kirim));
        assertTrue(Wallet.history(Wallet.pocketOf(PHONE)).isEmpty());
    }

    @Test
    public void shortPinIsRefusedOnTheScreen() {
        open();
        submit(Wallet.pocketOf(FRIEND), "15000", "123");

        // A three-digit PIN is refused on the screen; the expected message is read from the view
        // cet_password.
        assertEquals(activity.getString(R.string.password_wrong_format), text(activity.getWindow().getDecorView(), R.id.cet_password));
        assertTrue(Wallet.history(Wallet.pocketOf(PHONE)).isEmpty());
    }

    @Test
    public void reachedOtpLimitBlocksTheTransfer() {
        // Three increments match the OTP_MAX of 3 that loggedIn saved, so the limit is already
        // reached when the screen opens.
        for (int i = 0; i < 3; i++) realm.incrementOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
        open();

        // The block applies on opening, before any submit: the button is disabled and the limit
        // message fills the amount error field.
        assertFalse(activity.findViewById(R.id.b_submit).isEnabled());
        assertEquals(activity.getString(R.string.error_otp_maxs), text(activity.getWindow().getDecorView(), R.id.tv_error_jumlah_kirim));
    }

    @Test
    public void wrongPinIsRefusedByTheServer() {
        open();
        submit(Wallet.pocketOf(FRIEND), "15000", "999999");

        // The PIN is checked by the server before any OTP dialog, so the refusal shows as a
        // message and no confirmation dialog is added.
        waitForMessage(P2PType.getErrorMessage("07"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TransferVaToVaConfirmationDialog.class.getSimpleName()));
        assertEquals(100000, Wallet.account(PHONE).balance, 0);
    }

    @Test
    public void wrongOtpIsRefusedByTheServer() {
        open();
        submit(Wallet.pocketOf(FRIEND), "15000", PIN);
        TransferVaToVaConfirmationDialog confirm = waitForDialog(activity, TransferVaToVaConfirmationDialog.class);
        String otp = Wallet.lastOtp(PHONE);
        // Picks an OTP that cannot match: if the real one is 000000, 111111 is sent, otherwise
        // 000000.
        pay(confirm, otp.equals("000000") ? "111111" : "000000");

        waitForMessage(P2PType.getErrorMessage("59"));
        // After the refusal the confirmation dialog stays open and the balance is untouched, so
        // the user can try again.
        assertTrue(confirm.isAdded());
        assertEquals(100000, Wallet.account(PHONE).balance, 0);
    }

    @Test
    public void resentOtpConfirmsTheTransfer() {
        open();
        submit(Wallet.pocketOf(FRIEND), "15000", PIN);
        TransferVaToVaConfirmationDialog confirm = waitForDialog(activity, TransferVaToVaConfirmationDialog.class);
        String first = Wallet.lastOtp(PHONE);

        // Moves the looper clock six minutes forward so the dialog's resend button becomes
        // visible, as the next assertion checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        View retry = confirm.getView().findViewById(R.id.btnRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        click(retry);
        // The resend has gone through once the stub wallet holds a new OTP; settle then waits for
        // any requests still open.
        waitFor(() -> !first.equals(Wallet.lastOtp(PHONE)));
        settle();
        // After one resend the label is expected with 2 and 3 filled into the resend format, 3
        // being the OTP_MAX saved in loggedIn.
        assertEquals(String.format(activity.getString(R.string.resend_otp_format), 2, 3), text(confirm.getView(), R.id.btnRetry));

        // Only the newest OTP is used, and it completes the transfer.
        pay(confirm, Wallet.lastOtp(PHONE));
        waitForDialog(activity, TransferVaToVaSuccessDialog.class);
        assertEquals(15000, Wallet.account(FRIEND).balance, 0);
    }

    @Test
    public void scannedAccountFillsTheDestination() {
        // Granted before the screen opens, so the click on the QR area can start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        click(activity.findViewById(R.id.lnlQrCode));
        // The scanner is started for a result; its intent is reused below both to build the
        // scanner and to deliver the answer.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).create().get();
        // Gives the scanner a calling activity, as it would have when started for a result.
        shadowOf(scanner).setCallingActivity(new ComponentName(activity, TransferVaToVaActivity.class));
        // Feeds a QR result whose text is the friend's pocket number, as if the camera had decoded
        // it.
        scanner.handleResult(new Result(Wallet.pocketOf(FRIEND), null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Hands the scanner's result intent back to the transfer screen, which must write it into
        // the destination field.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(Wallet.pocketOf(FRIEND), text(activity.getWindow().getDecorView(), R.id.et_account_destination));
    }
}
