/*
 * Checks the hand-off to the separate shop app. When a package with the shop's id is installed,
 * the marketplace screen starts the shop's splash activity for result, with the user's data as a
 * JSON extra, and passes the shop's answer back to its own caller as it finishes. When that
 * package is missing, nothing is started; the screen shows an install view whose button opens the
 * store page for that package.
 */
package com.telralor.mentimunpay.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.MentimunMarketPlaceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Wallet;

/** The online shop hand-off. */
public class MarketPlaceTest extends OrdersTestBase {
    @Test
    public void shopAppStartsWithTheUsersData() throws Exception {
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.mentimun.pasarrakyat";
        // Registering this package with the shadow package manager is what makes the shop count as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shop);

        // The screen starts the shop during setup, so no tap is needed before the started intent
        // is read.
        MentimunMarketPlaceActivity screen = Robolectric.buildActivity(MentimunMarketPlaceActivity.class).setup().get();

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(new ComponentName("com.mentimun.pasarrakyat", "com.mentimun.pasarrakyat.SplashActivity"), started.intent.getComponent());
        // The user's data travels as one JSON string extra, read back here field by field.
        JSONObject data = new JSONObject(started.intent.getStringExtra("MENTIMUN_MARKET_PLACE_DATA"));
        assertEquals(PHONE, data.getString("phoneNumber"));
        assertEquals("budi@mail.example", data.getString("email"));
        assertEquals(POCKET, data.getString("cardNumber"));
        // The security key must equal the one saved in setUp from the same phone and PIN.
        assertEquals(Wallet.securityKey(PHONE, PIN), data.getString("scurityKey"));
        // a new task would hand back RESULT_CANCELED at once and lose the shop's answer
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent answer = new Intent().putExtra("orderNumber", "100001");
        // The shop's answer is delivered by hand, since Robolectric does not run the other app.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, answer);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen finishes with the shop's own Intent object as its result, passing the answer
        // through unchanged.
        assertSame(answer, shadowOf(screen).getResultIntent());
    }

    @Test
    public void withoutTheShopAppItsStorePageIsOffered() {
        MentimunMarketPlaceActivity screen = Robolectric.buildActivity(MentimunMarketPlaceActivity.class).setup().get();

        // With no shop package installed, nothing is started for result.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewInstallMpay).getVisibility());
        click(screen.findViewById(R.id.btnInstallMpay));
        // The install button opens the store listing for the shop's package id.
        assertEquals("market://details?id=com.mentimun.pasarrakyat", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
