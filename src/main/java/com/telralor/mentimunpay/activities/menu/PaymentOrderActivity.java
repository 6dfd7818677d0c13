/*
 * Screen for paying an order, with two tabs: QR scanning and manual input, each a fragment.
 * onCreate builds the pager, creates custom tab views, colors the selected tab green and the
 * others grey, sets up the toolbar, and asks for camera permission. searchOrder shows a loading
 * dialog and starts the API request. The results come back to the @Subscribe methods, which close
 * the dialog and then either open WarungPaymentDetailActivity or show an alert tagged
 * "SEARCH_ORDER_WARUNG", whose positive button restarts the QR scanner through onPositive. The
 * qrFragment field is shared by the pager setup and these callbacks.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.OrderWarungResp;
import com.telralor.mentimunpay.fragments.paymentOrder.PayOrderInputFragment;
import com.telralor.mentimunpay.fragments.paymentOrder.PayOrderrQRFragment;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PaymentOrderActivity extends BaseActivity implements GlobalDialog.GlobalDialogListener {
    Toolbar toolbar;
    TextView title;
    ViewPager viewPager;

    TabLayout tabLayout;
    /**
     * Kept as fields so the response and dialog callbacks can call startScanner on the same
     * instance the pager shows.
     */
    private PayOrderrQRFragment qrFragment;
    private PayOrderInputFragment inputFragment;

    private ViewPagerAdapter pagerAdapter;
    private ApiEtalazeHelper apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_payment_order);
        ButterKnife.bind(this);

        // The adapter has to be filled before setupWithViewPager creates tabs from its pages, and
        // custom tab views can only be set after those tabs exist.
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        // Any failure while building the custom tab views is logged, and the tabs keep their
        // default look.
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Index i addresses both the tab and the adapter's title and icon lists, so both
                // must have the same length.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        // Callback onTabUnselected paints a tab's title and icon grey and onTabSelected paints them
        // green, using the same tvTitle and imgTab ids that createTabView inflates; onTabReselected
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView title = (TextView) v.findViewById(R.id.tvTitle);
                ImageView img = (ImageView) v.findViewById(R.id.imgTab);
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey_global));
                img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.font_grey_global));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                TextView title = (TextView) v.findViewById(R.id.tvTitle);
                ImageView img = (ImageView) v.findViewById(R.id.imgTab);
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
                img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
            }
        });

        setupToolbar();

        title.setText(getString(R.string.menu_async_payment));

        apiHelper = new ApiEtalazeHelper(this);

        // Runs on every onCreate; a denial is handled in onRequestPermissionsResult.
        requestCameraPermission();
    }

    /**
     * Opens the screen with no extras; it needs nothing passed in.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, PaymentOrderActivity.class));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title is cleared here because the separate title TextView shows the screen name
        // instead.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8);

    }

    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        qrFragment = new PayOrderrQRFragment();
        inputFragment = new PayOrderInputFragment();

        pagerAdapter.addFragment(qrFragment, getResources().getString(R.string.tab_title_pay_order_qr), R.drawable.qr_code);
        pagerAdapter.addFragment(inputFragment, getResources().getString(R.string.tab_title_pay_order_input), R.drawable.input_order_grey);

        // The limit equals the page count, which is 2, so both fragments stay attached while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
    }

    public void searchOrder(String orderNumber) {
        // The dialog shown here is dismissed on success and in the handled failure paths.
        GlobalDialog.showLoading(this);
        apiHelper.searchWarungOrder(orderNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void orderWarungRespSuccess(OrderWarungResp resp) {
        GlobalDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORDER_WARUNG_DATA", resp);
        WarungPaymentDetailActivity.start(this, bundle);
        qrFragment.startScanner();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure event) {
        // This dismiss runs for every network failure tag, including the ones this screen ignores.
        GlobalDialog.dismissDialog();
        switch (event.getTag()) {
            case SEARCH_WARUNG_ORDER:
                GlobalDialog.dismissDialog();
                // Passing this activity as the listener with this tag sends the positive button to
                // onPositive, which restarts the scanner.
                GlobalDialog.showAlertDialog(this, getString(R.string.error_connection), "SEARCH_ORDER_WARUNG", this);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure event) {
        // Only SEARCH_WARUNG_ORDER is handled; its response object is cast to OrderWarungResp so
        // the server's message can be shown.
        switch (event.getResponseTag().getRequestTag()) {
            case SEARCH_WARUNG_ORDER:
                GlobalDialog.dismissDialog();
                OrderWarungResp response = (OrderWarungResp) event.getResponseTag().getData();
                GlobalDialog.showAlertDialog(this, response.getResponseMessage(), "SEARCH_ORDER_WARUNG", this);
                break;
            default:
                break;
        }
    }

    /**
     * Three parallel lists where index i holds page i's fragment, title and icon; addFragment
     * appends to all three, which keeps their sizes equal.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> icons = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The position must be below getCount, or the list lookups throw. Position 0 starts green
         * because it is the page selected at first.
         */
        public View createTabView(final int position){
            View tab = LayoutInflater.from(PaymentOrderActivity.this).inflate(R.layout.view_custom_tab_with_icon,null);
            TextView title = (TextView) tab.findViewById(R.id.tvTitle);
            ImageView img = (ImageView) tab.findViewById(R.id.imgTab);
            title.setText(titles.get(position));
            img.setImageResource(icons.get(position));
            if(position == 0){
                title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
                img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.mentimun_primary_green));
            }
            return tab;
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
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof PayOrderrQRFragment) {
                qrFragment = (PayOrderrQRFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // Fragments are kept alive; pages are never destroyed.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


        /**
         * Call order sets the tab order: QR is at index 0 and input at index 1.
         */
        public void addFragment(Fragment fragment, String title, int resId) {
            fragments.add(fragment);
            titles.add(title);
            icons.add(resId);
        }
    }

    void requestCameraPermission() {
        // Runtime requests happen only from API 23 on; below that, no request is made. Request
        // code 1004 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1004);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1004:
                // Granted only when the result array is non-empty and every entry is granted.
                boolean permissionGranted = false;
                for (int grantResult: grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = true;
                        continue;
                    } else {
                        permissionGranted = false;
                        break;
                    }
                }

                // For example, results {GRANTED, DENIED} or an empty array leave permissionGranted
                // false, so the inherited handlePermissionResult is called.
                if(!permissionGranted) {
                    handlePermissionResult(this, permissions, grantResults);
                }
                break;
            default: {

            }
        }
    }

    @Override
    public void onPositive(String actionTag) {
        // Only the search alert's tag restarts scanning; other tags are ignored.
        switch (actionTag) {
            case "SEARCH_ORDER_WARUNG":
                qrFragment.startScanner();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNegative(String actionTag) {

    }

}
