/*
 * Runs the dashboard `StartActivity` against the stub servers and checks the prompts it raises on
 * resume, on restart and on accelerometer events, plus the promo banner. `setUp` starts the
 * servers and creates an upgraded wallet for one phone. Each test logs in through `Steps` and
 * keeps the `ActivityController` so it can drive lifecycle changes, and `tearDown` closes every
 * activity. The `Store` user's `emailValidated` flag and `Store.minVersion` are shared state that
 * the tests set before or between lifecycle steps to choose which prompt appears.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.settings.UpdateEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import stubserver.Store;
import stubserver.Wallet;

/** The dashboard's prompts: the e-mail check the server asks for, the forced update, the version on the 7th shake. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPromptsTest {
    static final String PHONE = "081234567106";
    static final String EMAIL_CHECK = "Apakah Email kamu sudah benar?";

    private ActivityController<StartActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        // The servers and the wallet are created anew before each test, so a flag changed in one
        // test does not carry into the next.
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Lina Marlina", "lina@mail.example");
        Wallet.upgrade(PHONE);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /**
     * The controller is kept in a field because the tests pause, stop and resume the same
     * dashboard.
     */
    private StartActivity login() {
        dashboard = Steps.open(Steps.login(PHONE));
        return dashboard.get();
    }

    @Test
    public void emailNotYetValidatedIsChangedOrConfirmed() {
        StartActivity d = login();
        // The e-mail check shows the address the wallet was created with in `setUp`.
        MaterialDialog check = Steps.dialog(EMAIL_CHECK);
        assertEquals("lina@mail.example", check.getContentView().getText().toString());
        // The negative button leads to the e-mail change screen instead of confirming.
        Steps.click(check.getActionButton(DialogAction.NEGATIVE));
        Steps.assertStarts(UpdateEmailActivity.class, d);

        // Clearing Robolectric's record of shown dialogs means the following lookup only sees
        // dialogs raised after the resume.
        ShadowDialog.reset();
        // Pause and resume make the dashboard run its check again, so the prompt comes back while
        // the address is still unvalidated.
        dashboard.pause().resume();
        // Confirming sends the validation to the server, which sets the user's flag checked two
        // lines below.
        Steps.positive(Steps.dialog(EMAIL_CHECK));
        Steps.dialog("Konfirmasi Email Sukses");
        assertTrue(Store.user(PHONE).emailValidated);

        ShadowDialog.reset();
        dashboard.pause().resume();
        // Three seconds of idle time give the resume every chance to raise the prompt before its
        // absence is asserted.
        Steps.idleFor(3000);
        assertFalse("no prompt once validated", Steps.dialogShown(EMAIL_CHECK));
    }

    @Test
    public void aTooOldVersionMustBeUpdated() {
        // The flag is set before login so the e-mail check does not appear and the update prompt
        // is the only dialog.
        Store.user(PHONE).emailValidated = true;
        StartActivity d = login();
        // `minVersion` is raised only after login, so logging in works and the check on the
        // lifecycle steps below is what raises the prompt.
        Store.minVersion = 97; // the app is versionCode 96
        // A full stop and restart cycle lets the dashboard check the minimum version again with
        // the new value.
        dashboard.pause().stop().restart().start().resume();
        MaterialDialog update = Steps.dialog(d.getString(R.string.versi_terbaru_tersedia_msg));
        // The update prompt cannot be cancelled, so the user cannot go back to the old app.
        assertFalse(shadowOf(update).isCancelable());
        Steps.startedClasses();
        Steps.positive(update);
        // The positive button opens the store page for the app's own package and finishes the
        // dashboard.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.telralor.mentimunpay"), store.getData());
        assertTrue(d.isFinishing());
    }

    @Test
    public void theSeventhShakeShowsTheVersion() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered on the shadow manager before login so that the dashboard
        // finds one when it registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Store.user(PHONE).emailValidated = true;
        StartActivity d = login();
        String title = d.getString(R.string.menu_version);
        // The loop asserts that no version dialog exists before sending each of shakes 1 to 7, so
        // a dialog that appeared early would fail on the next turn.
        for (int shake = 1; shake <= 7; shake++) {
            assertFalse("no version dialog before the 7th shake", Steps.dialogShown(title));
            // A reading of 30 on the x axis is used as a shake; the timestamps run from 1 to 7.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {30f, 0f, 0f}).setTimestamp(shake).build());
            Steps.idleFor(600); // the detector counts shakes at least 500 ms apart on the wall clock
        }
        // The dialog shows the build's full version label.
        assertEquals("production_1.10.0-96-release", Steps.dialog(title).getContentView().getText().toString());
    }

    @Test
    public void thePromoBannerFollowsTheRemoteConfig() {
        Store.user(PHONE).emailValidated = true;
        StartActivity d = login();
        // The balance is awaited first, so the dashboard's data has arrived before the banner is
        // checked.
        Steps.waitFor("the balance", () -> !Steps.text(d, R.id.tv_saldo).isEmpty());
        Steps.idleFor(2000); // the promos and the remote config (stubs/remote-config.properties: IS_BANNER_SHOW true)
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_banner_promo).getVisibility());
    }
}
