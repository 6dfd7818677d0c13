/*
 * Shows transaction history as two swipeable tabs, one page for all transactions and one for
 * top-ups, each with a custom tab view whose title changes color as tabs change. onCreate builds
 * the fragments and adapter in setupViewPager, links the TabLayout to the ViewPager, swaps in
 * custom tab views from the adapter, attaches the color listener and finally sets up the toolbar.
 * Extras passed to start reach only the first page, as its arguments.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.fragments.menu.TransactionHistoryPage;
import com.telralor.mentimunpay.fragments.menu.TransactionHistoryTopupPage;
import com.telralor.mentimunpay.helpers.GlobalLog;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryActivity2 extends BaseActivity {


    Toolbar toolbar;

    TextView title;

    ViewPager viewPager;

    TabLayout tabLayout;

    /**
     * Holds pages and titles in insertion order; getTabView reads the same titles, so tab i
     * matches page i.
     */
    private ViewPagerAdapter viewPagerAdapter;
    private TransactionHistoryPage historyPage;
    private TransactionHistoryTopupPage topupPage;
    private Bundle extrasBundle;

    /**
     * A null bundle starts the screen without extras, and then the history page gets no arguments.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, TransactionHistoryActivity2.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivity(intent);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8.0f);
        }
        // The action bar's own title is cleared above, so the screen title is shown in this
        // TextView instead.
        title.setText(getString(R.string.menu_history_transaction));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_history_transaction);
        ButterKnife.bind(this);

        // The adapter must be set before setupWithViewPager so the tabs are built from its page
        // titles; the loop below then replaces each tab's view.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Any exception while inflating or attaching the custom tab views is logged and onCreate
        // carries on.
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(i);

                if (tabItem == null)
                    return;

                tabItem.setCustomView(viewPagerAdapter.getTabView(i));
            }
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        // In this listener onTabReselected does nothing, onTabUnselected colors the tab's tvTitle grey
        // and onTabSelected colors it primary green; a tab with no custom view is skipped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final View view = tab.getCustomView();

                if (view == null)
                    return;

                final TextView title = (TextView) view.findViewById(R.id.tvTitle);
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey_global));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final View view = tab.getCustomView();

                if (view == null)
                    return;

                final TextView title = (TextView) view.findViewById(R.id.tvTitle);
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
            }
        });

        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item. getItemId()) {
            case android.R.id.home:
                onBackPressed ();
                return true;
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupViewPager(ViewPager upViewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        historyPage = new TransactionHistoryPage();
        topupPage = new TransactionHistoryTopupPage();

        // The tag_fif string read from the intent is put back under the same key in this bundle,
        // which becomes the history page's arguments; the top-up page gets none.
        if (getIntent().getExtras() != null) {
            extrasBundle = getIntent().getExtras();
            extrasBundle.putString("tag_fif", getIntent().getStringExtra("tag_fif"));
            historyPage.setArguments(extrasBundle);
        }

        viewPagerAdapter.addFragment(historyPage, getResources().getString(R.string.tab_title_all_transaction));
        viewPagerAdapter.addFragment(topupPage, getResources().getString(R.string.tab_title_topup_transaction));

        // The limit equals the page count, 2 here, so both fragments stay alive, in line with the
        // empty destroyItem.
        upViewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        upViewPager.setAdapter(viewPagerAdapter);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fmI) {
            super(fmI);
        }

        /**
         * Inflates view_custom_tab with no parent and sets its title from titles; position 0
         * starts green because page 0 is shown first, and later positions keep the layout's color
         * until the listener recolors them.
         */
        public View getTabView(int position) {
            final View v = LayoutInflater.from(TransactionHistoryActivity2.this).inflate(R.layout.view_custom_tab, null);

            final TextView title = (TextView) v.findViewById(R.id.tvTitle);
            title.setText(titles.get(position));

            if (position == 0)
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept alive and never destroyed
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Pages and titles are always added as a pair, so getItem and getPageTitle use the same
         * index.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
