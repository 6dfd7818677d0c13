package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.activities.manager.MessengerPaymentManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** Drives the app the way a user does: from the launcher, through the screens, against the replacement servers. */
final class Flow {
    private Flow() {}

    private static final Map<Activity, ActivityController<? extends Activity>> shown = new HashMap<>();

    /** Starts the servers (once per JVM sandbox) with a fresh backend state. */
    static void servers() throws Exception {
        shown.clear();
        StubServer.start();
        Store.reset();
    }

    /** Runs the main looper until the condition holds; server answers arrive on it. */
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

    /** Opens the app from its launcher icon and returns the screen the launcher starts. */
    static Activity launch() {
        return next(start(MessengerPaymentManager.class, new Intent(Intent.ACTION_MAIN)));
    }

    /** Creates and resumes an activity, and keeps its controller so that it can leave the foreground later. */
    static Activity start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shown.put(c.get(), c);
        return c.get();
    }

    /** As the system does when another screen comes up: the activity is paused and stopped (it leaves the bus). */
    static void leave(Activity a) {
        ActivityController<? extends Activity> c = shown.remove(a);
        if (c != null && !a.isFinishing()) c.pause().stop();
    }

    /** Waits for the activity that {@code from} starts and creates it as the system would. */
    static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor("the next screen after " + from.getClass().getSimpleName(), () -> (started[0] = nextIntent(from)) != null);
        leave(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return start(cls, started[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app and goes on to the login screen (through the slides' Skip on a first run). */
    static Activity toLogin() {
        return pastSlides(launch());
    }

    /** From the first screen to login: a first run's slides are skipped. */
    static Activity pastSlides(Activity a) {
        if (a instanceof OnboardingActivity) {
            click(a, R.id.btnSkip);
            a = next(a);
        }
        assertTrue(a instanceof LoginActivity);
        return a;
    }

    /** Logs in on the login screen with phone and PIN. */
    static void login(Activity login, String phone, String pin) {
        type(login, R.id.et_hp, phone);
        type(login, R.id.pinMpay, pin);
        click(login, R.id.b_in);
    }

    /** The class of the activity that {@code from} starts next. */
    static String nextStarted(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = nextIntent(from)) != null);
        return started[0].getComponent().getClassName();
    }

    /** The next activity intent {@code from} started, past the system's permission requests; null when none yet. */
    static Intent nextIntent(Activity from) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && i.getComponent() == null) {
            // a runtime permission request
        }
        return i;
    }

    /** A call of the back office or another app on the replacement servers (not the app's own traffic). */
    static String post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the whole window out at 1080x1920, as a phone screen. */
    static View layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The texts of the TextViews (buttons too) shown on the screen, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && onScreen(v)) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Whether the view lies (at least partly) inside the 1080x1920 screen, slid-away pager pages not. */
    static boolean onScreen(View v) {
        float x = 0, y = 0;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            x += p.getLeft() + p.getTranslationX() - (p == v ? 0 : p.getScrollX());
            y += p.getTop() + p.getTranslationY() - (p == v ? 0 : p.getScrollY());
        }
        return x < 1080 && x + v.getWidth() > 0 && y < 1920 && y + v.getHeight() > 0;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertStarted(Class<?> expected, Activity from) {
        assertEquals(expected.getName(), nextStarted(from));
    }
}
