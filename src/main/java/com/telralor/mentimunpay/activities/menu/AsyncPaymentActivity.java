/*
 * Shows the user's asynchronous-payment orders, lets them look one up by order number, and opens
 * the detail screen for an order that can be paid. Two request objects share this activity as
 * their callback and differ only in their VolleyRequestTag; every handler switches on that tag to
 * tell a full-list result from a search result. Results can arrive through the RequestCallback
 * methods or through the @Subscribe event handlers. Each path dismisses the loading dialog shown
 * before the request and, on success, replaces orders and the adapter together. onResume reloads
 * the full list every time the screen comes back.
 */
package com.telralor.mentimunpay.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.AsyncPaymentOrderAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireListOrderAsynchronousPaymentRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireSearchListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsyncPaymentActivity extends BaseActivity implements RequestCallback,
        View.OnClickListener,
        RecyclerItemClickListener.OnItemClickListener {
    Toolbar toolbar;
    TextView title;
    TextView tvNoData;
    EditText etNomorPesanan;
    RecyclerView rvNomorPesanan;
    TextView cetNoOrder;

    /**
     * Fetches the full order list; its tag is the one the handlers treat as the list case.
     */
    private InquireListOrderAsynchronousPaymentRequest listOrderRequest;
    /**
     * Same request class as listOrderRequest but tagged for search, so its responses are routed to
     * the search branches.
     */
    private InquireListOrderAsynchronousPaymentRequest searchOrderRequest;

    private InquireListOrderAsynchronousPaymentResp response;

    private AsyncPaymentOrderAdapter adapter;

    /**
     * Order number last parsed from the search field; reset to 0 when the field is empty.
     */
    private long orderNumber = 0;

    /**
     * Backing list of the current adapter. onItemClick indexes it by adapter position, so every
     * assignment here is followed by a new adapter built from the same list.
     */
    private List<ListOrderAsynchronous> orders;
    private ListOrderAsynchronous selectedOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_async_payment);
        ButterKnife.bind(this);
        setupToolbar();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvNomorPesanan.setLayoutManager(llm);
        rvNomorPesanan.setHasFixedSize(true);
        rvNomorPesanan.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),this));

        listOrderRequest = new InquireListOrderAsynchronousPaymentRequest(this,this,
                VolleyRequestTag.INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST);

        searchOrderRequest = new InquireListOrderAsynchronousPaymentRequest(this,this,
                VolleyRequestTag.INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST);

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_ASYNC_PAYMENT_PAGE");
        // The information dialog appears while the stored count for this user under ASYNC_PAY is
        // below 3: a count of 2 shows it, a count of 3 does not. The current count is passed to
        // the dialog.
        int countInfo = realmHelper.getPopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID),"ASYNC_PAY");
        if(countInfo < 3){
            GlobalDialog.showInformationDialog(realmHelper,this,getString(R.string.menu_async_payment),"",R.drawable.async_mpay_art,
                    getResources().getStringArray(R.array.content_info_async),true,countInfo,1,"ASYNC_PAY");
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return, for example from the detail screen, so clearing
        // the search box and reloading the full list keeps the field and the list consistent.
        super.onResume();
        etNomorPesanan.setText("");
        requestOrderList();
    }

    /**
     * Sends user id, token and phone number for the full list; the loading dialog shown here is
     * dismissed by whichever result handler fires.
     */
    private void requestOrderList(){
        InquireListOrderAsynchronousPaymentReq req = new InquireListOrderAsynchronousPaymentReq();
        req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        req.setToken(getRealmKey());
        req.setHandphoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        GlobalDialog.showLoading(this);
        listOrderRequest.inquireListOrder(req);
    }

    /**
     * An empty field only reveals cetNoOrder and resets orderNumber. Otherwise the text is parsed
     * as a long (for example "10025" becomes 10025), cetNoOrder is hidden, and a search request
     * with user id, token and that number is sent.
     */
    private void searchOrder() {
        if (etNomorPesanan.getText().toString() != null && !etNomorPesanan.getText().toString().equals("")) {
            try {
                orderNumber = Long.parseLong(etNomorPesanan.getText().toString());
            } catch (NumberFormatException e) {
                cetNoOrder.setVisibility(View.VISIBLE);
                return;
            }
            cetNoOrder.setVisibility(View.GONE);
            InquireSearchListOrderAsynchronousPaymentReq req = new InquireSearchListOrderAsynchronousPaymentReq();
            req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            req.setToken(getRealmKey());
            req.setOrderNumber(orderNumber);
            GlobalDialog.showLoading(this);
            searchOrderRequest.inquireSearchListOrder(req);
        } else {
            orderNumber = 0;
            cetNoOrder.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
        title.setText(R.string.menu_async_payment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listOrderRequest.cancelRequest();
        searchOrderRequest.cancelRequest();
    }

    /**
     * Called by the search button binding; runs the same search as the keyboard action.
     */
    void onClick() {
        searchOrder();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to the order number field. A non-null key event other than ACTION_DOWN returns false,
     * so a hardware Enter, which sends a down event and then an up event, searches only once. A
     * search runs on the Done or Search action, on a null event, or on Enter; every other action
     * still returns true, so the event is consumed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                keyEvent == null || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            searchOrder();
        }
        return true;
    }

    /**
     * A failed list request shows the server message in tvNoData; a failed search hides tvNoData
     * and shows the message in a dialog. In both cases the current list and adapter stay as they
     * were.
     */
    @Override
    public void onFailure(VolleyRequestTag tag, Serializable data) {
        GlobalDialog.dismissDialog(); // dismiss loading
        switch (tag) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                response = (InquireListOrderAsynchronousPaymentResp) data;
                tvNoData.setText(response.getResponseMessage());
                tvNoData.setVisibility(View.VISIBLE);
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                tvNoData.setVisibility(View.GONE);
                response = (InquireListOrderAsynchronousPaymentResp) data;
                GlobalDialog.showMessage(this,response.getResponseMessage());
                break;
        }
    }

    /**
     * Both tags do the same work: dismiss loading, hide tvNoData, and replace orders with a new
     * adapter built from the response.
     */
    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable data) {
        switch (tag) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                rvNomorPesanan.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                response = (InquireListOrderAsynchronousPaymentResp) data;
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders, this);
                rvNomorPesanan.setAdapter(adapter);
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                rvNomorPesanan.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                response = (InquireListOrderAsynchronousPaymentResp) data;
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders, this);
                rvNomorPesanan.setAdapter(adapter);
                break;

        }
    }

    /**
     * On a connection failure only an error dialog is shown, and the current list stays.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        GlobalDialog.dismissDialog();
        switch (tag) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                tvNoData.setVisibility(View.GONE);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                tvNoData.setVisibility(View.GONE);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    /**
     * position indexes orders, the list behind the adapter in use. Orders that are not payable are
     * ignored. Otherwise the detail screen receives the id as a long under orderId, the
     * installment flag, and the total paid under TOTALPAID.
     */
    @Override
    public void onItemClick(View view, int position) {
        selectedOrder = orders.get(position);
        if(selectedOrder.isPaidAble()){
            Intent i = new Intent(this,AsyncPaymentDetailActivity.class);
            Bundle b = new Bundle();
            b.putLong("orderId",selectedOrder.getOrderId());
            b.putBoolean("installment",selectedOrder.isInstallmentFlag());
            b.putDouble("TOTALPAID",selectedOrder.getTotalPaid());
            i.putExtras(b);
            startActivity(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Reopens the information dialog on demand, with arguments that differ from the
            // count-gated call in onCreate.
            case R.id.menu_info:
                GlobalDialog.showInformationDialog(realmHelper,this,getString(R.string.menu_async_payment),"",R.drawable.async_mpay_art,
                        getResources().getStringArray(R.array.content_info_async),false,0,0,"");
                return true;
            default:
                return false;
        }
    }

    /**
     * Event-bus counterpart of onSuccess; it also makes the list visible again, because
     * showEmptyOrders may have hidden it.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        GlobalDialog.dismissDialog();
        switch (responseSuccess.getResponseTag().getRequestTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                rvNomorPesanan.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                response = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders, this);
                rvNomorPesanan.setAdapter(adapter);
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                rvNomorPesanan.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                response = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders, this);
                rvNomorPesanan.setAdapter(adapter);
                break;
        }
    }

    /**
     * After the error dialog, the list is emptied and the no-data text shown, whereas
     * onNetworkFailure2 keeps the current list.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        switch (networkFailure.getTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                tvNoData.setVisibility(View.GONE);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                showEmptyOrders();
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                tvNoData.setVisibility(View.GONE);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                showEmptyOrders();
                break;
        }
    }

    /**
     * For the list tag the server message goes into tvNoData; for the search tag it goes into a
     * dialog. Both cases then empty the list, which makes tvNoData visible.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                response = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
                tvNoData.setText(response.getResponseMessage());
                showEmptyOrders();
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                response = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(this,response.getResponseMessage());
                showEmptyOrders();
                break;
        }
    }

    /**
     * Swaps in an empty list and a matching adapter so orders and the adapter stay in step, and
     * shows tvNoData in place of the hidden list.
     */
    private void showEmptyOrders(){
        tvNoData.setVisibility(View.VISIBLE);
        rvNomorPesanan.setVisibility(View.GONE);
        orders = new ArrayList<>();
        adapter = new AsyncPaymentOrderAdapter(orders, this);
        rvNomorPesanan.setAdapter(adapter);
    }

}
