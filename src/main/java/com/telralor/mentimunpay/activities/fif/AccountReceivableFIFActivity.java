/*
 * Shows the accounts-receivable header screen as two swipeable tabs, a conventional one and a
 * syariah one. Each tab is a fragment that receives the launching intent's extras unchanged as its
 * arguments. onCreate binds the views, reads the extras, then builds the toolbar and the pager;
 * the tab strip is linked to the pager in a posted runnable, so each tab can then be given a
 * custom title view. The activity also handles Otto bus events for an AR_DETAIL request: a
 * successful ArDetail opens AccountReceivableFIFDetailActivity, while a response or network
 * failure for that tag closes the progress dialog and shows a message.
 */
package com.telralor.mentimunpay.activities.fif;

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
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArDetail;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArInfoheaderResp;
import com.telralor.mentimunpay.fragments.accountreceivable.ConventionalTabFragment;
import com.telralor.mentimunpay.fragments.accountreceivable.SyariahTabFragment;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AccountReceivableFIFActivity extends BaseActivity {

    /**
     * Log tag used when colouring a tab title fails in the tab listener.
     */
    private String TAG  = AccountReceivableFIFActivity.class.getSimpleName();

    Toolbar toolbar;

    ViewPager viewPager;
    TabLayout tabLayout;

    TabPagerAdapter pagerAdapter;

    /**
     * Launching intent's extras; stays null when the intent carries none, and then both tab
     * fragments get null arguments.
     */
    Bundle extras;

    /**
     * Header data read from the "AR_DATA" key of the extras.
     */
    ArInfoheaderResp   arHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_account_receivable_fif);
        // Must follow setContentView and come before setupActionBar and setupTabs, because it
        // fills toolbar, viewPager and tabLayout through the generated binding class; before this
        // those fields are still null.
        ButterKnife.bind(this);

        // Extras are read before setupTabs because setupViewPager hands this same bundle to both
        // fragments.
        if(getIntent().getExtras() != null){
            extras = getIntent().getExtras();
            arHeader = extras.getParcelable("AR_DATA");
        }

        setupActionBar();
        setupTabs();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_AR_HEADER");
    }

    void setupActionBar(){
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setTitle(getString(R.string.menu_AR_FIF));
        }
    }

    void setupTabs(){
        setupViewPager(viewPager);

        // Linking the strip to the pager is posted to the tab layout's queue, so it runs after the
        // current pass. setupViewPager has already set the adapter, whose page titles create the
        // tabs, and only then can each tab take the custom view built by getTabView.
        tabLayout.post(new Runnable() {
            public void run() {
                // The binding's unbind sets this field to null, so the posted runnable checks it
                // before use.
                if(tabLayout != null){
                    tabLayout.setupWithViewPager(viewPager);

                    for(int i = 0; i < tabLayout.getTabCount(); i++){
                        tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // getCustomView returns null until the posted runnable has set the custom view, so
                // any failure here is caught and only logged rather than ending the activity.
                try{
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                    tvTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
                }catch(Exception ex){
                    GlobalLog.logInfo(TAG, ex.toString());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try{
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                    tvTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
                }catch(Exception ex){
                    GlobalLog.logInfo(TAG, ex.toString());
                }
            }
        });

    }

    /**
     * Called through the Otto bus when an ArDetail result arrives; closes the progress dialog and
     * passes the result under "AR_DETAIL", the key AccountReceivableFIFDetailActivity reads in its
     * onCreate.
     */
    @Subscribe
    public void onArDetailResponse(ArDetail responseTag){
        GlobalDialog.dismissDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("AR_DETAIL", responseTag);

        AccountReceivableFIFDetailActivity.start(this, bundle);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();

        // Only the AR_DETAIL tag shows a message, taken from the ArDetail carried as the failure's
        // data; for any other tag the dialog is just dismissed.
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case AR_DETAIL:
                GlobalDialog.showMessage(this, ((ArDetail)responseFailure.getResponseTag().getData()).getResponseMessage());
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();

        // As with response failures, only AR_DETAIL shows the generic connection error string.
        switch (networkFailure.getTag()) {
            case AR_DETAIL:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * one list matches index i in the other, and getCount follows the fragment list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        //Visual Tab Implementation
        public View getTabView(int position){

            // Inflated without a parent view, then given the title at this position from the same
            // titles list that getPageTitle uses.
            View tab = LayoutInflater.from(AccountReceivableFIFActivity.this).inflate(R.layout.view_tab_payment_fif, null);
            TextView tvTitle = tab.findViewById(R.id.tvTitle);

            tvTitle.setText(titles.get(position));

            return tab;

        }

    }

    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Page 0 is the conventional tab and page 1 the syariah tab; the order of the addFragment
        // calls below sets that order.
        ConventionalTabFragment fragment = new ConventionalTabFragment();
        fragment.setArguments(extras);

        SyariahTabFragment syariahTabFragment = new SyariahTabFragment();
        syariahTabFragment.setArguments(extras);

        pagerAdapter.addFragment(fragment, getResources().getString(R.string.title_conventional_tab));
        pagerAdapter.addFragment(syariahTabFragment, getResources().getString(R.string.title_syariah_tab));
        // With two pages, a limit of 2 keeps both fragments alive while swiping. The adapter is
        // attached only after both fragments are added, so the pager sees the full count.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Starts this screen; the bundle becomes the intent extras, and onCreate reads the "AR_DATA"
     * parcelable from it.
     */
    public static void start(Activity activity, Bundle bundle) {

        Intent intent = new Intent(activity, AccountReceivableFIFActivity.class);
        intent.putExtras(bundle);

        activity.startActivity(intent);

    }

}
