/*
 * Drives the send-envelope screen against the stub servers and checks where the money lands. Each
 * test fills the form through send and waits for the confirmation dialog the app picks. It pays
 * that dialog with the OTP the stub wallet last issued for the user, then checks the success
 * dialog, the sender's pocket history and the balances. A number that has a wallet goes through
 * the VA-to-VA dialogs, and a number without one goes through the envelope dialogs.
 */
package com.telralor.mentimunpay.transfer;

import static com.telralor.mentimunpay.transfer.Steps.FRIEND;
import static com.telralor.mentimunpay.transfer.Steps.PHONE;
import static com.telralor.mentimunpay.transfer.Steps.PIN;
import static com.telralor.mentimunpay.transfer.Steps.click;
import static com.telralor.mentimunpay.transfer.Steps.settle;
import static com.telralor.mentimunpay.transfer.Steps.text;
import static com.telralor.mentimunpay.transfer.Steps.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.fragments.paymentSubmission.KirimAmplopConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.KirimAmplopSuccessDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class KirimAmplopTest {
    private KirimAmplopActivity activity;

    /**
     * Servers, wallets and the saved login are prepared before the activity is created, so its
     * first requests find them; settle then waits for those requests to finish.
     */
    @Before
    public void setUp() throws Exception {
        Steps.loggedIn();
        activity = Robolectric.setupActivity(KirimAmplopActivity.class);
        settle();
    }

    /**
     * Always sends 20000 with the user's PIN; from the 100000 the user starts with this leaves
     * 80000, the figure both tests assert.
     */
    private void send(String phone) {
        ((EditText) activity.findViewById(R.id.et_jumlah_kirim)).setText("20000");
        ((EditText) activity.findViewById(R.id.et_nomor_handphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.pinMpay)).setText(PIN);
        click(activity.findViewById(R.id.b_kirim));
    }

    /**
     * Serves either confirmation dialog, since both are driven through the same OTP field and pay
     * button ids.
     */
    private static void pay(DialogFragment confirm) {
        ((EditText) confirm.getView().findViewById(R.id.et_otp)).setText(Wallet.lastOtp(PHONE));
        click(confirm.getView().findViewById(R.id.b_pay));
    }

    @Test
    public void amplopToRegisteredFriendGoesToTheirWalletPocket() {
        send(FRIEND);

        TransferVaToVaConfirmationDialog confirm = waitForDialog(activity, TransferVaToVaConfirmationDialog.class);
        pay(confirm);

        TransferVaToVaSuccessDialog success = waitForDialog(activity, TransferVaToVaSuccessDialog.class);
        assertFalse(text(success.getView(), R.id.tv_ref_number).isEmpty());
        // The only transfer in this test is read back from the user's pocket history to check the
        // type the server recorded.
        assertEquals("FDTRFVAVA", Wallet.history(Wallet.pocketOf(PHONE)).get(0).type);
        assertEquals(80000, Wallet.account(PHONE).balance, 0);
        assertEquals(20000, Wallet.account(FRIEND).balance, 0);
    }

    @Test
    public void amplopToUnregisteredNumberGoesThroughTheEvent() {
        String stranger = "081234500099";
        // No wallet is created for this number in loggedIn, which is what sends the flow to the
        // envelope dialogs instead of the VA-to-VA ones.
        send(stranger);

        KirimAmplopConfirmationDialog confirm = waitForDialog(activity, KirimAmplopConfirmationDialog.class);
        assertEquals(activity.getString(R.string.kirim_ke) + stranger, text(confirm.getView(), R.id.tv_destination_account));
        pay(confirm);

        KirimAmplopSuccessDialog success = waitForDialog(activity, KirimAmplopSuccessDialog.class);
        assertFalse(text(success.getView(), R.id.tv_ref_number).isEmpty());
        assertEquals("EVENTTRF", Wallet.history(Wallet.pocketOf(PHONE)).get(0).type);
        assertEquals(80000, Wallet.account(PHONE).balance, 0);
        // The stranger has no account, so the amount is read from the pocket balance derived from
        // the number.
        assertEquals(20000, Wallet.balance(Wallet.pocketOf(stranger)), 0);

        click(success.getView().findViewById(R.id.b_ok));
        // Pressing OK on the success dialog ends the screen.
        assertTrue(activity.isFinishing());
    }
}
