/*
 * Hosts the FIF payment screen as two tabs over a ViewPager: a self-input form and a
 * pick-from-contract-list form. setupViewPager creates both fragments once and the adapter keeps
 * them. Fragments ask this activity to open the contract list or the detail screen through
 * navigateTo, and onActivityResult routes the answers back. A contract pick goes to the list
 * fragment, while a finished detail screen passes its data up and closes this one. An information
 * popup chosen by the DEALER preference appears while a stored counter is low, and the info menu
 * item shows the same content on demand.
 */
package com.telralor.mentimunpay.activities.fif;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFFromListFragment;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFSelfInputFragment;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.ArrayList;
import java.util.List;

public class PaymentFIFActivity extends BaseActivity implements GenericCallbacks {
    /**
     * Launch extras, read once in onCreate before setupToolbar and setupViewPager, which both
     * depend on them.
     */
    private Bundle intentExtras;

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    private ViewPagerAdapter pagerAdapter;
    private PaymentFIFSelfInputFragment selfInputFragment;
    private PaymentFIFFromListFragment fromListFragment;

    /**
     * The title defaults to the payment-FIF string and is replaced by a non-empty "TITLE_NAME"
     * extra. setSupportActionBar must come before the getSupportActionBar calls.
     */
    private void setupToolbar() {
        String title = getString(R.string.nav_payment_fif_title);
        if (null != intentExtras && !TextUtils.isEmpty(intentExtras.getString("TITLE_NAME"))) {
            title = intentExtras.getString("TITLE_NAME");
        }

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(0);
    }

    /**
     * Request codes 20 and 21 must match the cases in onActivityResult. The contract list opens
     * with no extras, the detail screen receives the caller's bundle, and other activity names are
     * ignored.
     */
    @Override
    public void navigateTo(ActivityName activityName, FragmentName fragmentName, Bundle bundle) {
        Intent intent;
        switch (activityName) {

            case CONTRACTLIST:
                intent = new Intent(this, ContractListActivity.class);
                startActivityForResult(intent, 20);
                break;

            case PAYMENTFIFDETAIL:
                intent = new Intent(this, PaymentFIFDetailActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 21);
                break;
        }
    }

    @Override
    public void openFragment(FragmentName fragmentName, Bundle bundle) {
    }

    /**
     * Calls getItem for every page; the adapter returns the instances it already holds, so no
     * fragments are created here.
     */
    public void preloadPages() {
        pagerAdapter.preloadFragments();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result equal to DEFAULT_VERSION_FLAG is passed on to this activity's caller and
            // the screen closes; any other result on this code is ignored.
            case 1:
                if (resultCode == GenericConstantValue.DEFAULT_VERSION_FLAG) {
                    setResult(GenericConstantValue.DEFAULT_VERSION_FLAG);
                    preloadPages();
                    finish();
                }
                break;

            // The contract list result goes to the list fragment without a resultCode check. data
            // may be null if the list screen closed without setting a result.
            case 20:
                if (fromListFragment != null) {
                    fromListFragment.handleContractResult(data);

                }
                break;

            // Only a detail result that carries extras closes this screen and forwards them with
            // RESULT_OK; a bare return keeps the user here.
            case 21:
                if (data != null && data.getExtras() != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_payment_fif_installment_dealer_2);
        ButterKnife.bind(this);
        GlobalController.setupActivity(this);

        intentExtras = getIntent().getExtras();

        setupToolbar();
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the custom view from getTabView. An exception here is only printed, and
        // the tabs keep the default titles from getPageTitle.
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++)
            {
                tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Both branches read the same counter, keyed by user id and "BILLER_FIF", and show the
        // popup while it is below 3, so counts 0, 1 and 2 show it. The count and the tag are
        // passed along to the dialog.
        if (SharedPreferencesHelper.getBoolean(SharedPreferencesKey.DEALER)) {
            int i = realmHelper.getPopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "BILLER_FIF");

            if(i < 3)
            GlobalDialog.showInformationDialog(
                realmHelper,
                    this,
                    getString(R.string.title_popup_fif_dealer),
                    "",
                    R.drawable.fif_biller_mpay_art,
                    getResources().getStringArray(R.array.content_popup_fif_dealer),
                    true,
                    i,
                    1,
                    "BILLER_FIF");
        } else {
            int i=realmHelper.getPopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "BILLER_FIF");

            if(i < 3)
            GlobalDialog.showInformationDialog(
                realmHelper,
                    this,
                    getString(R.string.title_popup_fif_customer),
                    "",
                    R.drawable.fif_biller_mpay_art,
                    getResources().getStringArray(R.array.content_popup_fif_customer),
                    true,
                    i,
                    1,
                    "BILLER_FIF");

        }
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_PAYMENT_FIF_ACTIVITY");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idItem = item.getItemId();
        switch (idItem) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Makes the same dealer-or-customer choice as onCreate but shows the dialog without
            // conditions, passing zeros and an empty tag in place of the counter arguments.
            case R.id.menu_info:
                if (SharedPreferencesHelper.getBoolean(SharedPreferencesKey.DEALER))
                    GlobalDialog.showInformationDialog(realmHelper,
                        this,
                        getString(R.string.title_popup_fif_dealer),
                        "",
                        R.drawable.fif_biller_mpay_art,
                        getResources().getStringArray(R.array.content_popup_fif_dealer),
                        false,
                        0,
                        0,
                        "");
                else
                    GlobalDialog.showInformationDialog(realmHelper,
                        this,
                        getString(R.string.title_popup_fif_customer),
                        "",
                        R.drawable.fif_biller_mpay_art,
                        getResources().getStringArray(R.array.content_popup_fif_customer),
                        false,
                        0,
                        0,
                        "");
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Requests every page again on each resume.
     */
    @Override protected void onResume() {
        super.onResume();
        preloadPages();
    }

    /**
     * The self-input tab is added first, so it is position 0 and the opening page. It receives the
     * full launch extras when a "FIF_DATA_FROM_FAVORITE" parcelable or a non-empty "NO_CONTRACT"
     * string is present; if both hold, the same bundle is simply set twice. An offscreen limit
     * equal to the page count keeps both fragments attached while switching tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        fromListFragment = new PaymentFIFFromListFragment();
        selfInputFragment = new PaymentFIFSelfInputFragment();

        if(intentExtras != null && intentExtras.getParcelable("FIF_DATA_FROM_FAVORITE") != null)
            selfInputFragment.setArguments(intentExtras);
        if(intentExtras != null && GlobalController.isNotEmpty(intentExtras.getString("NO_CONTRACT")))
            selfInputFragment.setArguments(intentExtras);

        pagerAdapter.addPage(selfInputFragment, getResources().getString(R.string.tab_self_input));
        pagerAdapter.addPage(fromListFragment, getResources().getString(R.string.tab_from_contract));

        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Holds fragments and titles in two parallel lists filled together by addPage, so index i in
     * one matches index i in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates a fresh tab view on each call, showing the title at that position; a position
         * at or beyond getCount makes titles.get throw.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(PaymentFIFActivity.this).inflate(R.layout.view_tab_payment_fif, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTitle);
            tv.setText(titles.get(position));
            return v;
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        void preloadFragments() {
            for (int i = 0; i < this.getCount(); i++) {
                getItem(i);
            }
        }

        /**
         * Empty override: the pager's destroy request does nothing here, so the adapter never
         * removes pages that move out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
