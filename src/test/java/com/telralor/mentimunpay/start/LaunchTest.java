/*
 * Checks the launcher's choice of first screen across two launches in one test. With fresh backend
 * state the launcher opens the four-page intro, Next walks it to the last page, and Got it starts
 * login. A second launch in the same sandbox then opens login directly, so finishing the slides is
 * remembered between launches.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first run shows the intro slides, then login; a later run without a session goes to login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Flow.servers();
    }

    @Test
    public void firstRunShowsSlidesThenLoginAndLaterRunsGoStraightToLogin() {
        Activity slides = Flow.launch();
        assertTrue(slides instanceof OnboardingActivity);
        ViewPager pager = slides.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());

        // Three Next clicks move the pager from page 0 to page 3, the last of the four.
        for (int i = 0; i < 3; i++) Flow.click(slides, R.id.btnNext);
        assertEquals(3, pager.getCurrentItem());
        Flow.waitFor("Got it on the last slide", () -> slides.findViewById(R.id.btnGotIt).getVisibility() == View.VISIBLE);

        Flow.click(slides, R.id.btnGotIt);
        Flow.assertStarted(LoginActivity.class, slides);

        assertTrue(Flow.launch() instanceof LoginActivity);
    }
}
