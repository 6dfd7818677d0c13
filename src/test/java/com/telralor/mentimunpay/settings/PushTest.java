/*
 * Tests GCM registration, push notifications and the balance refresh on the dashboard for an
 * upgraded account holding 20,000. After login the registration id saved in the preferences must
 * reach both Wallet and Store. deliver then broadcasts each push as the platform would, runs the
 * service the app's receiver starts, and the test checks the three notifications in delivery
 * order, each opening StartActivity. A top-up credited on the server before its push must then
 * show as the new balance.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.gcm.GcmIntentService;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;
import stubserver.Wallet;

/** The GCM stand-in registers the app; pushes show notifications that open the dashboard; a top-up refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static final String PHONE = "081234567105";

    private ActivityController<StartActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Agus Salim", "agus@mail.example");
        // An upgraded account with 20,000, so the dashboard shows a balance to compare with after
        // the top-up.
        Wallet.upgrade(PHONE);
        Wallet.credit(Wallet.pocketOf(PHONE), 20000);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /** A GCM message broadcast as the platform sends it; the app's receiver starts its service. */
    private static void deliver(String... data) {
        // Extras come in key/value pairs: deliver("a", "1", "b", "2") puts a=1 and b=2; an odd
        // count throws on the last key.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.telralor.mentimunpay");
        for (int k = 0; k < data.length; k += 2) push.putExtra(data[k], data[k + 1]);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push);
        // Idling lets the receiver run; the service it started is then taken from the queue and
        // handled synchronously, so the notification exists when deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).handleIntent();
    }

    @Test
    public void pushesShowNotificationsThatOpenTheDashboardAndATopUpRefreshesTheBalance() {
        dashboard = Steps.open(Steps.login(PHONE));
        StartActivity d = dashboard.get();
        // Read after login, when the app has registered and saved its id.
        String regId = SharedPreferencesHelper.getString(SharedPreferencesKey.GCM_REG_ID);
        Steps.waitFor("the registration id on the servers", () -> regId.equals(Wallet.account(PHONE).gcmId)
                && regId.equals(Store.user(PHONE).gcmId));
        Steps.waitFor("the balance", () -> PriceFormatter.formatRupiah(20000.0).equals(Steps.text(d, R.id.tv_saldo)));

        // The credit comes before the top-up push, so a balance fetched after it reads 20,000 +
        // 50,000 = 70,000.
        Wallet.credit(Wallet.pocketOf(PHONE), 50000);
        deliver("transactionType", "TOPUP", "amount", "50,000");
        deliver("transactionType", "TRANSFER", "amount", "10,000", "sourcePocket", "8212001234567000");
        deliver("type", "MPAY", "subject", "Promo", "message", "Cashback 10% hari ini");

        List<Notification> shown = shadowOf((NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification per push, in delivery order: top-up with its formatted amount, transfer
        // with amount and source pocket, and the promo's message text as sent.
        assertEquals(3, shown.size());
        String[] texts = {d.getString(R.string.notif_top_up, PriceFormatter.formatRupiah(50000.0)),
                d.getString(R.string.notif_transfer, PriceFormatter.formatRupiah(10000.0), "8212001234567000"), "Cashback 10% hari ini"};
        for (int i = 0; i < 3; i++) {
            Notification n = shown.get(i);
            assertEquals(texts[i], shadowOf(n).getContentText().toString());
            // Each notification's pending intent targets StartActivity.
            assertEquals(StartActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        Steps.waitFor("the refreshed balance", () -> PriceFormatter.formatRupiah(70000.0).equals(Steps.text(d, R.id.tv_saldo)));
    }
}
