/*
 * Sets up a logged-in wallet user for the profile tests. Before each test it starts the stub
 * server, resets its store, creates and upgrades a wallet for one phone, and writes that user's
 * details and security key into the app's storage, so screens open as that user. The static
 * helpers drive screens on Robolectric's main looper. waitFor polls the looper until a condition
 * holds, and started, open, row, click and the dialog readers build on it to follow one screen to
 * the next and read what it shows.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.Wallet;

/** A logged-in wallet user on fresh replacement servers, and the screen steps the profile tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {
    /**
     * Fixed identity of the test user, which subclasses reuse to seed data and to check screens.
     */
    static final String PHONE = "081234561201", PIN = "123456", NAME = "Sari Dewi", EMAIL = "sari@mail.example";
    /**
     * Derived from PHONE by the wallet stub when the class loads; logIn stores it as the card
     * number.
     */
    static final String POCKET = Wallet.pocketOf(PHONE);

    @Before
    public void logIn() throws Exception {
        // The order matters: the store is reset before the wallet is created, and the user must
        // exist before its userId is read for the preferences.
        StubServer.start();
        Store.reset();
        Wallet.create(PHONE, PIN, NAME, EMAIL);
        Wallet.upgrade(PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, POCKET);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, EMAIL);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.NAME, NAME);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.STATUS_ACCOUNT, "UPG");
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, Store.user(PHONE).userId);
        // A bare BaseActivity is created only to reach its realm helper, which stores the security
        // key derived from the phone and PIN.
        Robolectric.buildActivity(BaseActivity.class).create().get().realmHelper.updateSecurityKey(Wallet.securityKey(PHONE, PIN));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // Fails when the view has no click listener, since performClick then returns false; idle
        // then runs whatever the click posted.
        assertTrue(view.performClick());
        idle();
    }

    /** Runs the main looper (where the servers' answers arrive) until the condition holds, at most 20 s. */
    static void waitFor(BooleanSupplier condition) {
        // Sets a wall-clock deadline 20000 ms ahead. Each round advances the looper 10 ms, checks
        // the condition, fails with "timed out" once past the deadline, then sleeps 20 ms of real
        // time so background threads can post their answers.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked before the deadline, so a condition that has just become
            // true still passes after a slow round.
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of another retry.
                throw new AssertionError(e);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The showing MaterialDialog last opened, or null. */
    static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when nothing was shown, when the latest dialog is another kind, or when it
        // is already dismissed; older dialogs are never looked at.
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    /** The content text of the showing message dialog, or null. */
    static String message() {
        MaterialDialog d = dialog();
        // Also null when the dialog has no content view, so waitForMessage keeps waiting.
        return d != null && d.getContentView() != null ? d.getContentView().getText().toString() : null;
    }

    static void waitForMessage(String text) {
        waitFor(() -> text.equals(message()));
    }

    /** The next activity the screen started (past permission requests), waiting for it. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains runtime permission requests from the shadow's queue; the first other intent,
            // or null, ends the loop. Intents taken here are consumed, so a later call sees only
            // newer ones.
            while ((i = shadowOf(from).getNextStartedActivity()) != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                // a runtime permission request
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }

    /** Creates the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // An implicit intent fails here, because the class to build comes from the component's
        // name.
        assertNotNull(intent.getComponent());
        try {
            // setup takes the activity through create, start and resume and makes it visible, with
            // the intent as its launch intent.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out so its rows exist. */
    static void layout(RecyclerView list) {
        // Width is exactly 1080 px and height at most 20000 px, so the list binds rows up to that
        // height and is laid out at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row view at that adapter position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        layout(list);
        // Throws NullPointerException when no holder is bound at that position, for example a
        // position past the adapter's count.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row the way a finger does (down, up). */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // Aims 5 px inside the row's top-left corner, in the list's coordinates, since a row's
        // left and top are relative to the list.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // Down and up share the same position, with the up 50 ms later, so the list sees a short
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
