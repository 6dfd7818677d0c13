/*
 * Shows the other-bank transfer screen as two tabs, holding a P2PGetAccountNameFragment and a
 * P2PHistoryTransferFragment. Both fragments are built once in setupViewPager and held by the
 * inner ViewPagerAdapter. onCreate must build the adapter and link the tabs before it replaces
 * each tab with a custom view, because those views read the titles the adapter holds. On every
 * resume, and when request 1 returns result code GenericConstantValue.DEFAULT_VERSION_FLAG, the first tab is
 * re-synced with the accounts saved for the stored card number.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.fragments.P2P.P2PGetAccountNameFragment;
import com.telralor.mentimunpay.fragments.P2P.P2PHistoryTransferFragment;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.ArrayList;
import java.util.List;

public class P2PActivity extends BaseActivity{

    Toolbar toolbar;
    TextView title;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Created in setupViewPager during onCreate. refreshFragments dereferences it, which works
     * because onResume always follows onCreate.
     */
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_p_to_p);
        ButterKnife.bind(this);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        try{
            for(int i=0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // A missing tab returns from onCreate at once, so the toolbar setup and the screen
                // title further down are skipped as well.
                if(tab == null){
                    return;
                }
                View customView = adapter.createTabView(i);
                tab.setCustomView(customView);
            }
        }catch (Exception ex){
            GlobalLog.logException(ex);
        }

        setupToolbar();
        title.setText(getString(R.string.transfer_other_bank));
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new P2PGetAccountNameFragment(), getResources().getString(R.string.tab_title_transfer));
        adapter.addFragment(new P2PHistoryTransferFragment(), getResources().getString(R.string.tab_title_favorite_rekenning));
        // With two pages the limit is 2, so neither page is torn down while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    /**
     * Holds the pages in insertion order. addFragment is the only way pages get in, so fragments
     * and titles always have the same length and index i of each belongs to tab i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public View createTabView(int position) {
            // Inflated with no parent, so the tab supplies its own layout params. position must be
            // below the title count, or titles.get throws.
            View view = LayoutInflater.from(P2PActivity.this).inflate(R.layout.view_custom_tab, null);
            TextView title = (TextView) view.findViewById(R.id.tvTitle);
            title.setText(titles.get(position));
            return view;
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

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * The empty body replaces FragmentPagerAdapter's own destroyItem, so the base class does
         * not detach a page's fragment when the pager releases it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        // Reloads the saved accounts into the first tab when their count has changed
        void refreshAccountFragment(){
            for (int i = 0; i < this.getCount(); i++) {
                Fragment fragment = getItem(i);
                // Only position 0 is touched, and the cast relies on setupViewPager adding
                // P2PGetAccountNameFragment first. Reordering the addFragment calls would make
                // this throw ClassCastException.
                if (i == 0 ) {
                    List<BankAccountModel> accountimo = realmHelper.findBankAccountsByVaNumber(SharedPreferencesHelper.getString(
                            SharedPreferencesKey.CARD_NUMBER));
                    int numberOfRekening = accountimo.size();
                    P2PGetAccountNameFragment f = (P2PGetAccountNameFragment) fragment;
                    // Only the counts are compared. With 4 saved accounts against 3 shown, a fresh
                    // query is passed to onTransferListLoaded; with 3 against 3, the list is left
                    // as it is.
                    if ( numberOfRekening != f.getTransferList().size() ) {
                        f.onTransferListLoaded(realmHelper.findBankAccountsByVaNumber(SharedPreferencesHelper.getString(
                            SharedPreferencesKey.CARD_NUMBER)));
                    }
                }
            }
        }
    }

    public void refreshFragments() {
        adapter.refreshAccountFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code GenericConstantValue.DEFAULT_VERSION_FLAG is acted on. The same code
        // is passed on to this activity's caller, the transfer tab is refreshed, and the screen
        // closes.
        if(requestCode == 1 && resultCode == GenericConstantValue.DEFAULT_VERSION_FLAG){
            setResult(GenericConstantValue.DEFAULT_VERSION_FLAG);
            refreshFragments();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

}
