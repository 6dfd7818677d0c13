/*
 * Checks two smaller rules without the stub servers. Started with the MENTIMUN_PAY_FROM_SETTINGS
 * extra, the intro slides only finish on Skip, while a plain start still opens login. Push
 * messages handed straight to the GCM intent service raise notifications: a message, a transfer,
 * and a message whose subject is null.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.gcm.GcmIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro slides' two entries and the push notifications the dashboard's users get. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void slidesFromSettingsJustCloseAndSlidesWithoutExtrasStillOpenLogin() {
        Activity fromSettings = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent().putExtra("MENTIMUN_PAY_FROM_SETTINGS", true)).setup().get();
        Flow.click(fromSettings, R.id.btnSkip);
        assertTrue(fromSettings.isFinishing());
        // Finishing from settings starts nothing, so no activity intent is queued and nextIntent
        // returns null.
        assertNull(Flow.nextIntent(fromSettings));

        Activity plain = Robolectric.buildActivity(OnboardingActivity.class, new Intent()).setup().get();
        Flow.click(plain, R.id.btnSkip);
        Flow.assertStarted(LoginActivity.class, plain);
    }

    static Intent push(String... keyValues) {
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments are taken as key then value pairs, so the count must be even; push("type",
        // "MPAY") adds one extra.
        for (int k = 0; k < keyValues.length; k += 2) i.putExtra(keyValues[k], keyValues[k + 1]);
        return i;
    }

    @Test
    public void aMessageAndATransferPushEachKeepTheirNotification() {
        Robolectric.buildIntentService(GcmIntentService.class, push("type", "MPAY", "subject", "Promo", "message", "Cashback 10%")).handleIntent();
        Robolectric.buildIntentService(GcmIntentService.class,
                push("transactionType", "TRANSFER", "amount", "10,000", "sourcePocket", "8212001234567890")).handleIntent();
        Robolectric.buildIntentService(GcmIntentService.class, push("type", "MPAY", "subject", null)).handleIntent();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The three pushes leave two notifications in total, one for the message and one for the
        // transfer, as the test's name says.
        assertEquals(2, shadowOf(nm).size());
    }
}
