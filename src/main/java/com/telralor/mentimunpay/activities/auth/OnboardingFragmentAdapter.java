/*
 * Supplies the onboarding slides to the pager: each position becomes an OnboardingFragment built
 * from the entries at that index in the title, subtitle, icon and color arrays.
 */
package com.telralor.mentimunpay.activities.auth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telralor.mentimunpay.fragments.intro.OnboardingFragment;
import com.viewpagerindicator.IconPagerAdapter;

class OnboardingFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private int count = 0;

    private String[] titles;
    private int[] iconIds;
    private int[] colors;
    private String[] subtitles;

    public OnboardingFragmentAdapter(FragmentManager fm, String[] titles, String[] subTitles, int iconIds[], int colors[]) {
        super(fm);
        this.titles = titles;
        this.iconIds = iconIds;
        this.colors = colors;
        this.subtitles = subTitles;

        // The slide count comes from titles alone, and the arrays are kept by reference.
        this.count = this.titles.length;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Each array is read modulo its own length, so shorter arrays wrap: with four titles and
        // two colors, position 3 takes colors[1]. An empty array other than titles would make the
        // modulo divide by zero.
        final String title = titles[position % titles.length];
        final String subtitle = subtitles[position % subtitles.length];
        final int imagePath = iconIds[position % iconIds.length];
        final int color = colors[position % colors.length];

        return OnboardingFragment.newInstance(title, subtitle, imagePath, color);
    }

    @Override
    public int getIconResId(int index) {
        return iconIds[index % iconIds.length];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }
}
