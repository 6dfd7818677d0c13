/*
 * Shows the user's pending orders for one payment method, chosen from a spinner, and reloads them
 * from the server on demand. onCreate wires the views, the spinner, an empty/error layout and a
 * footer, then calls reloadOrders. reloadOrders shows a loading state and sends an inquiry built
 * from stored user data and the current paymentMethodType. Results come back through the
 * Otto-subscribed network-failure, response-failure and response-success handlers. Each handler
 * acts only on the INQUIRE_ORDER_ALL_PAYMENT_TYPES tag and either fills the adapter or switches
 * the empty layout. Picking another spinner entry stores its position as the new type, clears the
 * adapter and reloads.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.BayarTagihanAdapter;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListResp;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.customView.Footer;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WarungPaymentMethodType;
import com.quadaren.emptylayout.EmptyLayout;
import com.quadaren.emptylayout.EmptyRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BayarTagihanActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {

    EmptyRecyclerView rv_order_list;

    Spinner spinnerType;

    TextView title;

    Toolbar toolbar;

    private BayarTagihanAdapter orderAdapter;

    private EmptyLayout emptyLayout;

    /**
     * Last order list taken from a server response. It is null until the first response arrives,
     * so the adapter is built with null in onCreate.
     */
    private List<ListOrderAsynchronous> orderList;

    /**
     * Holds both the spinner position and the WarungPaymentMethodType int value. setupSpinner
     * selects the position equal to the type, and onPaymentMethodChanged stores the selected
     * position back as the type.
     */
    private int paymentMethodType = 0;


    private AdapterView.OnItemSelectedListener createSpinnerListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the zero-based position in the warung_payment_method_type string array.
                onPaymentMethodChanged(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private void setupSpinner() {
        // Falls back to the ALL type's int value when the launching intent carries no extra.
        paymentMethodType = getIntent().getIntExtra("WARUNG_PAYMENT_METHOD_TYPE", WarungPaymentMethodType.ALL.getIntValue());

        String[] methodTypeList = getResources().getStringArray(R.array.warung_payment_method_type);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_white, methodTypeList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
        spinnerType.setAdapter(spinnerAdapter);
        // The type is used directly as an index, so the string array order must match the
        // WarungPaymentMethodType int values.
        spinnerType.setSelection(paymentMethodType);

        // attach the listener later so the initial selection does not trigger a reload
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerType.setOnItemSelectedListener(createSpinnerListener());
            }
        }, 700);
    }


    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8f);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Every field except the payment method comes from stored session data; the int type is turned
     * into the enum string that the request carries.
     */
    private InquireOrderAsynchronousAllPaymentMethodListReq createInquireRequest(int paymentMethodType) {
        InquireOrderAsynchronousAllPaymentMethodListReq inquireOrderAsynchronousAllPaymentMethodListReq = new InquireOrderAsynchronousAllPaymentMethodListReq();
        inquireOrderAsynchronousAllPaymentMethodListReq.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        inquireOrderAsynchronousAllPaymentMethodListReq.setCustomerId(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID));
        inquireOrderAsynchronousAllPaymentMethodListReq.setToken(realmHelper.getSecurityKey());
        inquireOrderAsynchronousAllPaymentMethodListReq.setWarungPaymentMethodEnum(WarungPaymentMethodType.getStringByInt(paymentMethodType));
        inquireOrderAsynchronousAllPaymentMethodListReq.setHandphoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        return inquireOrderAsynchronousAllPaymentMethodListReq;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_bayar_tagihan);

        // Binding must happen before setupToolbar and setupSpinner, because both use the bound
        // toolbar and spinner fields.
        ButterKnife.bind(this);

        setupToolbar();

        setupSpinner();

        title.setText(getString(R.string.title_bayar_tagihan));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        rv_order_list.setLayoutManager(mLayoutManager);

        rv_order_list.setHasFixedSize(true);

        rv_order_list.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        emptyLayout = new EmptyLayout(this, rv_order_list);

        emptyLayout.setEmptyContent(getResources().getString(R.string.no_data), R.drawable.rabbit_magic);

        // Tapping retry in the error state sends the same inquiry again with the current type.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadOrders();
            }
        });


        Footer footer = new Footer(this);
        footer.setVisibility(View.VISIBLE);
        // Tapping the footer also repeats the inquiry for the current type.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadOrders();
            }
        });

        orderAdapter = new BayarTagihanAdapter(orderList, footer);

        rv_order_list.setAdapter(orderAdapter);

        // Runs only after orderAdapter and emptyLayout exist, because reloadOrders reads both.
        reloadOrders();


        MentimunPayController.getInstance().logSimpleEvent("ACCESS_BAYAR");
    }

    /**
     * Picks the loading indicator from what is on screen. With no rows the whole list area shows
     * loading; otherwise only the footer does, so existing rows stay visible while the request
     * runs.
     */
    private void reloadOrders() {

        if (orderAdapter.getItemCount() == 0) {
            emptyLayout.showLoading();
        } else {
            orderAdapter.showFooterLoading();
        }

        mentimunEtalazeHelper.requestAllPaymentMethodList(createInquireRequest(paymentMethodType));
    }

    public void resetOrderList() {
        orderList = new ArrayList<>();

        // The scroll is posted to the view's queue so it runs after the current layout pass; the
        // null check covers the view having been unbound by then.
        rv_order_list.post(new Runnable() {
            @Override
            public void run() {
                if (rv_order_list != null)
                    rv_order_list.scrollToPosition(0);
            }
        });
        reloadOrders();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        switch (networkFailure.getTag()) {
            case INQUIRE_ORDER_ALL_PAYMENT_TYPES:
                // Rows are cleared before the error view is shown; that view's retry button calls
                // reloadOrders.
                orderAdapter.setOrders(null);
                emptyLayout.showError();
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case INQUIRE_ORDER_ALL_PAYMENT_TYPES:
                // A failed response still carries a body whose order list is shown the same way a
                // success's is, but the footer is not hidden on this path.
                orderList = ((InquireOrderAsynchronousAllPaymentMethodListResp) responseFailure.getResponseTag().getData()).getOrderList();

                // For a null or empty list, the empty view appears only if nothing is already
                // shown, so existing rows are kept. For example, if 3 rows are on screen and a
                // reload returns 0 orders, the 3 rows stay.
                if (!(orderList != null && orderList.size() != 0)) {
                    if (orderAdapter.getItemCount() == 0) {
                        emptyLayout.showEmpty();
                    }
                    return;
                }
                orderAdapter.setOrders(orderList);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case INQUIRE_ORDER_ALL_PAYMENT_TYPES:
                orderList = ((InquireOrderAsynchronousAllPaymentMethodListResp) responseSuccess.getResponseTag().getData()).getOrderList();

                // Same empty-list rule as the failure handler; this return also skips hideFooter
                // below.
                if (!(orderList != null && orderList.size() != 0)) {
                    if (orderAdapter.getItemCount() == 0) {
                        emptyLayout.showEmpty();
                    }
                    return;
                }
                // The footer's loading state ends before the rows are set, so the refreshed list is
                // drawn without it.
                orderAdapter.hideFooter();
                orderAdapter.setOrders(orderList);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {


    }

    public void onPaymentMethodChanged(int position) {
        paymentMethodType = position;
        // Clearing the adapter first lets the reload triggered by resetOrderList choose its
        // loading view from the cleared adapter's item count.
        orderAdapter.setOrders(null);
        resetOrderList();
    }
}
