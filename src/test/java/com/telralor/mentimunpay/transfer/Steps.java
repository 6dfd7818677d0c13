/*
 * Shared steps for the transfer tests: loggedIn restarts the stub servers, seeds two wallets,
 * writes the preferences and security key a login would leave, and hooks a request counter onto
 * the app's Volley queue. The other helpers move the Robolectric main looper by hand. click and
 * waitFor idle it, settle waits until the counter of unfinished requests is zero, and
 * waitForDialog and waitForMessage poll for what a server answer makes the app show. loggedIn has
 * to run before the waiting helpers, since it resets the counter and installs the listener that
 * moves it.
 */
package com.telralor.mentimunpay.transfer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.Wallet;

/** Steps shared by the transfer, amplop and cash-out tests: a logged-in wallet user, clicks, waiting for the server. */
final class Steps {
    static final String PHONE = "081234500001", PIN = "123456";
    static final String FRIEND = "081234500002", FRIEND_PIN = "654321";
    static final int USER_ID = 41;

    /**
     * Counts requests queued on the app's queue and not yet finished; written by the listener
     * added in loggedIn and read by settle.
     */
    private static final AtomicInteger inFlight = new AtomicInteger();

    private Steps() {}

    /** Fresh servers with two wallet users (the user has 100.000), and the app state a login leaves for the user. */
    static RealmHelper loggedIn() throws Exception {
        StubServer.start();
        Store.reset();
        Wallet.create(PHONE, PIN, "Ani", "ani@mail.example");
        // Only the user is credited, so the friend starts at 0 and any balance the tests see on
        // the friend comes from a transfer.
        Wallet.credit(Wallet.pocketOf(PHONE), 100000);
        Wallet.create(FRIEND, FRIEND_PIN, "Budi", "budi@mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, Wallet.pocketOf(PHONE));
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, USER_ID);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_MAX, 3);
        // A throwaway BaseActivity is built only to reach its RealmHelper, which then stores the
        // key derived from the phone and PIN.
        RealmHelper realm = Robolectric.buildActivity(BaseActivity.class).create().get().realmHelper;
        realm.updateSecurityKey(Wallet.securityKey(PHONE, PIN));
        // Reset before the listener is added so a count left over from an earlier test cannot keep
        // settle waiting.
        inFlight.set(0);
        // Each queued request adds one and each finished one removes one, so zero means nothing is
        // outstanding.
        MentimunPayController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        // Loads the server's error texts up front; the settle below waits for that load before a
        // test starts.
        new GetErrorMessageRequest(RuntimeEnvironment.getApplication(), null).loadErrorMessages();
        settle();
        return realm;
    }

    static void idle() {
        // Runs every task already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Idles the main looper (where the server's answers arrive) until the condition holds, at most 15 s. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time because the answers are produced by Volley's
        // background threads, and the looper's clock does not move here.
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                // Sleeping gives the network threads time to post their answers before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Checks the condition once more after the loop, so a condition that became true on the
        // last idle still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until every request sent so far has been answered and its answer handled. */
    static void settle() {
        waitFor(() -> inFlight.get() == 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> type) {
        // Dialogs are looked up by a tag equal to the class's simple name, so this finds only
        // dialogs the app adds under that tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content text of the last dialog shown, or null when it is not a showing MaterialDialog. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    static void waitForMessage(String text) {
        // Uses equals on the expected text, so a null from message() just keeps the loop waiting.
        waitFor(() -> text.equals(message()));
    }
}
