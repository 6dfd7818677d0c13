/*
 * Robolectric test that starts the real application and checks its start-up work: the static
 * instance, crash reporting, the image pipeline, the error-message table and the preferences. It
 * then builds two BaseActivity instances and checks that each injected field is filled. Comparing
 * their bus and Realm helper shows the module's singletons are shared rather than rebuilt per
 * activity.
 */
package com.telralor.mentimunpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.MainThreadBus;
import com.telralor.mentimunpay.type.JerukCode;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MentimunPayControllerTest {
    @Test
    public void applicationStartsAndInjectsBaseActivity() {
        MentimunPayController app = (MentimunPayController) RuntimeEnvironment.getApplication();
        assertSame(app, MentimunPayController.getInstance());
        assertTrue(ACRA.isInitialised());
        assertTrue(Fresco.hasBeenInitialized());
        // The error table is keyed by the JerukCode's string form and must map INVALID_OTP to the
        // app's localized string.
        assertEquals(app.getString(R.string.error_invalid_otp),
                app.getErrorMessages().get(JerukCode.INVALID_OTP.toString()));
        assertNotNull(app.getAppPreferences());

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertNotNull(activity.realmHelper);
        assertNotNull(activity.remoteConfig);
        assertNotNull(activity.jerukApiHelper);
        assertNotNull(activity.mentimunMicroHelper);
        assertNotNull(activity.mentimunEtalazeHelper);
        assertTrue(activity.bus instanceof MainThreadBus);
        // The Dagger-injected bus and the static constant must be one object, so posts through
        // either reach the same subscribers.
        assertSame(activity.bus, GenericConstantValue.EVENT_BUS);

        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertSame(activity.bus, second.bus);
        assertSame(activity.realmHelper, second.realmHelper);
    }
}
