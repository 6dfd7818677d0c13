/*
 * Tests the settings screen opened from the dashboard's menu after logging in from the launcher,
 * for an upgraded account. openSettings creates the dashboard once per test and reuses it, so a
 * test can close the settings, go back to the dashboard and open them again. One test checks the
 * screen each row starts and that the about slides start no login; one checks that the top-up
 * location switch is saved on the server and read back; one checks that logout clears the session
 * and sends the dashboard to login.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ChangePinActivity;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.fif.AccountReceivableFIFInquiryActivity;
import com.telralor.mentimunpay.activities.menu.InviseeWebviewActivity;
import com.telralor.mentimunpay.activities.profile.AccountProfileActivity;
import com.telralor.mentimunpay.activities.settings.ContactUsActivity;
import com.telralor.mentimunpay.activities.settings.SettingActivity;
import com.telralor.mentimunpay.activities.settings.UpdateEmailActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import stubserver.Wallet;

/** The settings screen, opened from the dashboard's menu after logging in from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The account created in setUp and used to log in; Store.user reads its server state back.
     */
    static final String PHONE = "081234567101";

    private ActivityController<StartActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Sari Dewi", "sari@mail.example");
        Wallet.upgrade(PHONE);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    private Activity openSettings() {
        // Only the first call logs in; later calls reuse the dashboard, which Steps.back must have
        // resumed first.
        if (dashboard == null) dashboard = Steps.open(Steps.login(PHONE));
        shadowOf(dashboard.get()).clickMenuItem(R.id.menu_setting);
        // next waits for the settings intent, pauses and stops the dashboard, and shows the
        // settings.
        Activity settings = Steps.next(dashboard.get());
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    @Test
    public void rowsOpenTheirScreensAndAboutShowsTheSlidesOnly() {
        Activity settings = openSettings();
        // Without the top-up role the top-up indicator stays hidden.
        assertEquals("no top-up role", View.GONE, settings.findViewById(R.id.lnlTopUpIndicator).getVisibility());
        // Pairs of row id and expected screen; FAQ and terms both open WebViewActivity.
        Object[][] rows = {{R.id.ll_look_profile, AccountProfileActivity.class}, {R.id.ll_change_pin, ChangePinActivity.class},
                {R.id.ll_change_email, UpdateEmailActivity.class}, {R.id.ll_info_ar, AccountReceivableFIFInquiryActivity.class},
                {R.id.ll_update_profile_tabungan, InviseeWebviewActivity.class}, {R.id.lnl_faq_invisee, WebViewActivity.class},
                {R.id.ll_tnc, WebViewActivity.class}, {R.id.ll_call_cs, ContactUsActivity.class}};
        for (Object[] row : rows) {
            Steps.click(settings, (Integer) row[0]);
            // Only the started intent is checked and no screen is created, so the settings stay on
            // top for the next row.
            Steps.assertStarts((Class<?>) row[1], settings);
        }

        Steps.click(settings, R.id.ll_about_app);
        Activity about = Steps.next(settings);
        assertTrue(about instanceof OnboardingActivity);
        Steps.click(about, R.id.btnSkip);
        assertTrue(about.isFinishing());
        // startedClasses drains the app-wide queue, so any login started by the slides' skip would
        // be found.
        assertFalse("no login from the settings' slides", Steps.startedClasses().contains(LoginActivity.class.getName()));
    }

    @Test
    public void topUpLocationShownOrHiddenIsKeptByTheServer() {
        // The role is set before login, so the settings show the top-up indicator and switch.
        Store.setRoles(PHONE, "topup");
        Activity settings = openSettings();
        SwitchCompat location = settings.findViewById(R.id.switch_topup_location);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lnlTopUpIndicator).getVisibility());
        // The switch starts checked once the server's setting is fetched.
        Steps.waitFor("the server's setting (shown)", location::isChecked);

        Steps.click(location);
        Steps.waitFor("the server to hide the location", () -> !Store.user(PHONE).visible);
        // Closing the settings and resuming the dashboard lets openSettings start a fresh settings
        // screen, which fetches the setting again.
        settings.finish();
        Steps.back(dashboard.get());
        SwitchCompat again = openSettings().findViewById(R.id.switch_topup_location);
        // Waits for the fetched value in the preferences before reading the new switch, which must
        // be unchecked like the server's flag.
        Steps.waitFor("the fetch", () -> !SharedPreferencesHelper.getBoolean(SharedPreferencesKey.VISIBLE_TOPUP_LOCATION));
        assertFalse(again.isChecked());
        assertFalse(Store.user(PHONE).visible);
    }

    @Test
    public void logoutClearsTheSessionAndTheDashboardGoesBackToLogin() {
        Activity settings = openSettings();
        Steps.click(settings, R.id.ll_logout);
        // The logout confirmation is found by the title R.string.title_out.
        Steps.positive(Steps.dialog(settings.getString(R.string.title_out)));
        Steps.waitFor("settings to close", settings::isFinishing);
        // The saved phone is cleared to an empty string and no session is active.
        assertEquals("", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        assertFalse(GlobalController.hasActiveSession());

        // Back on the dashboard after logout, it finishes and starts the login screen.
        Steps.back(dashboard.get());
        assertTrue(dashboard.get().isFinishing());
        assertTrue(Steps.startedClasses().contains(LoginActivity.class.getName()));
    }
}
