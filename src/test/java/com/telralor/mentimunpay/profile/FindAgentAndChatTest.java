/*
 * Tests the agent search screen and the chat hand-off from an agent row, under Robolectric. Before
 * each test the application gets fine-location permission and a simulated GPS fix. The search
 * helper moves the screen's own seek bar, presses its search button and reads back the listed
 * names, treating a new adapter instance as the sign that an answer arrived. The chat test opens
 * the same intent twice: first with the chat package absent, then after installing it in the
 * shadow package manager, so the screen takes both branches.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.manager.NgobrolManager;
import com.telralor.mentimunpay.activities.menu.FindMyAgentActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.SetVisibilityRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.SetVisibilityReq;
import com.telralor.mentimunpay.fragments.modalbottomsheet.SetRadiusBottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Jobs 7 and 8: top-up agents near the device within the chosen radius (own location shown or hidden); chat with one in the chat app. */
public class FindAgentAndChatTest extends ProfileTestBase {

    @Before
    public void deviceInJakarta() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The agent added in the first test is 0.001° further in each direction, about 110 m per
        // axis and roughly 157 m in a straight line.
        here.setLatitude(-6.2100);
        here.setLongitude(106.8450);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** Sets the radius step and searches again; returns the agents' names listed. */
    private static List<String> search(FindMyAgentActivity a, int step) {
        RecyclerView list = a.findViewById(R.id.rv_topup_point);
        // The screen searches once on opening, and its adapter is kept so the later wait can tell
        // the new search's answer apart from it.
        waitFor(() -> list.getAdapter() != null); // the search on opening
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((AppCompatSeekBar) a.findViewById(R.id.seek_bar)).setProgress(step);
        click(a.findViewById(R.id.btnSearchTopUp));
        // This wait needs each answer to install a new adapter object; if the same one were
        // refilled, it would time out after 20 s.
        waitFor(() -> list.getAdapter() != before);
        List<String> names = new ArrayList<>();
        // Names are read through row, which lays the list out first so every position has a bound
        // view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.tv_name));
        return names;
    }

    @Test
    public void agentsWithinTheRadiusAndOwnLocationShownOrHidden() {
        // Registers the user as an agent near the device; the expected step-1 list puts the other
        // agent first and the user's own agent second.
        Store.addAgent(PHONE, NAME, -6.2110, 106.8460, "Jl. Thamrin 1", "Jakarta Pusat");
        FindMyAgentActivity a = Robolectric.buildActivity(FindMyAgentActivity.class).setup().get();
        assertEquals(List.of("Agen Maju Jaya", NAME), search(a, 1));
        // At step 1 the radius label must read "5.0" followed by the near-you string resource.
        assertEquals("5.0" + a.getString(R.string.text_radius_near_you), text(a, R.id.tv_radius_from_you));

        // Calls the app's own visibility request directly, with a null second argument, and then
        // waits on the store rather than the screen for the user to become hidden.
        new SetVisibilityRequest(a, null).setVisibility(new SetVisibilityReq(Store.user(PHONE).userId, false));
        waitFor(() -> !Store.user(PHONE).visible);
        // Even at the wider step 10, the hidden user's agent no longer appears.
        assertEquals(List.of("Agen Maju Jaya"), search(a, 10));
    }

    @Test
    public void chatWithAnAgentOpensTheChatAppOrItsStorePage() {
        FindMyAgentActivity a = Robolectric.buildActivity(FindMyAgentActivity.class).setup().get();
        search(a, 1);
        // Row 0 is the first agent from the step-1 search; tapping its chat area starts the chat
        // hand-off screen.
        click(row(a.findViewById(R.id.rv_topup_point), 0).findViewById(R.id.lnlNgobrol));
        Intent chat = started(a);
        NgobrolManager notInstalled = open(chat);
        // With no chat package installed, the screen shows its install panel, and the install
        // button opens the store page through a market URI.
        assertEquals(View.VISIBLE, notInstalled.findViewById(R.id.viewInstallNgobrol).getVisibility());
        click(notInstalled.findViewById(R.id.btn_install_ngobrol));
        assertEquals("market://details?id=com.mentimun.ngobrol", started(notInstalled).getDataString());

        PackageInfo ngobrol = new PackageInfo();
        ngobrol.packageName = "com.mentimun.ngobrol";
        // Installing a package of that name makes a second screen, opened from the same intent,
        // launch the chat app's activity directly, with user data that must contain the asserted
        // number.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ngobrol);
        NgobrolManager installed = open(chat);
        Intent launched = started(installed);
        assertEquals(new ComponentName("com.mentimun.ngobrol", "org.telegram.ui.LaunchActivity"), launched.getComponent());
        assertTrue(launched.getStringExtra("mentimunTelegramUserData").contains("081100000001"));
    }

    /** From the dashboard's menu: the first search (1 km) finds the agent 150 m away; the toolbar's search item opens the radius sheet. */
    @Test
    public void agentsFoundFromTheDashboardMenu() {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(s).clickMenuItem(R.id.menu_find_agent);
        // startedOf skips any other intents the dashboard starts before the agent screen.
        FindMyAgentActivity a = open(DashboardQrPromoTest.startedOf(s, FindMyAgentActivity.class));
        RecyclerView list = a.findViewById(R.id.rv_topup_point);
        // Needs at least one row, not just an adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("Agen Maju Jaya", text(row(list, 0), R.id.tv_name));
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof SetRadiusBottomSheetDialog);
    }
}
