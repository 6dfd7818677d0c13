package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.activities.manager.MessengerPaymentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** A user's steps through the app, from its launcher, against the replacement servers. */
final class Steps {
    static final String PIN = "123456";

    private Steps() {}

    /** Starts the servers (once per sandbox) with a fresh backend state. */
    static void servers() throws Exception {
        StubServer.start();
        Store.reset();
    }

    /** Runs the main looper (where the servers' answers arrive) until the condition holds, at most 30 s. */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for this long of real time (answers that are awaited without a visible sign). */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity intent the screen started, past runtime permission requests; null when none yet. */
    static Intent nextIntent(Activity from) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && i.getComponent() == null) {
            // a permission request
        }
        return i;
    }

    static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> (i[0] = nextIntent(from)) != null);
        return i[0];
    }

    /** The screens these steps created, with whether each is stopped (under another screen) or destroyed. */
    private static final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();
    private static final Set<Activity> stopped = new HashSet<>();

    /** Creates and shows a screen as the system would for this intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Intent i) {
        try {
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i);
            screens.put(c.get(), c);
            return c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the screen {@code from} starts next; {@code from} is paused before and stopped after, as the system does. */
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent i = started(from);
        ActivityController<?> below = stopped.contains(from) ? null : screens.get(from);
        if (below != null) below.pause();
        ActivityController<T> c = launch(i);
        if (below != null) {
            below.stop();
            stopped.add(from);
        }
        return c;
    }

    /** Back on a screen that another one covered. */
    static void back(Activity a) {
        if (stopped.remove(a)) screens.get(a).restart().resume();
    }

    /** Destroys every screen these steps created (so that no answer of a test reaches a screen of the next). */
    static void closeAll() {
        for (Map.Entry<Activity, ActivityController<?>> e : screens.entrySet()) {
            if (e.getKey().isDestroyed()) continue;
            if (!stopped.contains(e.getKey())) e.getValue().pause().stop();
            e.getValue().destroy();
        }
        screens.clear();
        stopped.clear();
    }

    /** Drains the started-activity queue: the classes started so far. */
    static java.util.List<String> startedClasses() {
        java.util.List<String> out = new java.util.ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        }
        return out;
    }

    static <T extends Activity> T next(Activity from) {
        return Steps.<T>open(from).get();
    }

    static void assertStarts(Class<?> expected, Activity from) {
        assertEquals(expected.getName(), started(from).getComponent().getClassName());
    }

    /** From the launcher icon to the login screen (past the slides on a first run), then logs in; returns the login screen. */
    static Activity login(String phone) {
        Activity a = launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MessengerPaymentManager.class)).get();
        a = next(a);
        if (a instanceof OnboardingActivity) {
            click(a, R.id.btnSkip);
            a = next(a);
        }
        assertTrue(a instanceof LoginActivity);
        type(a, R.id.et_hp, phone);
        type(a, R.id.pinMpay, PIN);
        click(a, R.id.b_in);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks like a user; intents still queued from earlier steps are dropped first (the queue is app-wide). */
    static void click(View v) {
        startedClasses();
        assertTrue("clickable " + v, v.isClickable());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last dialog, once it is a showing MaterialDialog whose title or content is this text. */
    static MaterialDialog dialog(String text) {
        waitFor("the dialog \"" + text + "\"", () -> dialogShown(text));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether a MaterialDialog with this title or content is on screen now. */
    static boolean dialogShown(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && (text.equals(str(((MaterialDialog) d).getTitleView()))
                || text.equals(str(((MaterialDialog) d).getContentView())));
    }

    private static String str(TextView v) {
        return v == null ? null : v.getText().toString();
    }

    /** Taps the row with this text in the list dialog on screen. */
    static void choose(String item) {
        waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = d.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(d.getItems().indexOf(item)).itemView);
    }

    static void positive(MaterialDialog d) {
        click(d.getActionButton(DialogAction.POSITIVE));
    }
}
