package com.telralor.mentimunpay.crashReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.acra.ACRA;
import org.acra.sender.SenderService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A report that ACRA hands to its SenderService reaches the app's own sender. ACRA is set up once
 * per process and keeps that process's application, so this class runs in its own Robolectric
 * sandbox (a distinct instrumentation), where the application it starts with is this test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.acra")
public class CrashReportTest {
    @Test
    public void aSilentReportIsSentThroughTheSenderServiceToTheMailSender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACRA.DEV_LOGGING = true;
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("test crash"));

        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("ACRA starts its SenderService", started);
        assertEquals(SenderService.class.getName(), started.getComponent().getClassName());
        assertNotNull("the manifest declares the SenderService", app.getPackageManager().resolveService(started, 0));

        Robolectric.buildIntentService(SenderService.class, started).create().handleIntent();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Sent report using " + ACRAReportSender.class.getName())));
    }
}
