/*
 * Lets the user find a payment order either by picking from a server-loaded list or by typing an
 * order number, with two radio buttons switching between two input areas. On each resume the full
 * list goes out through listRequest, while a typed number goes out through searchRequest. Both
 * replies come back as Otto events tagged with the request's VolleyRequestTag, and the handlers
 * swap in the returned orders and a new adapter. updateListVisibility runs after every reply and
 * radio change and decides whether the list block shows. Tapping a payable row opens
 * AsyncPaymentDetailActivity, while the Warung area hands its text to the hosting
 * PaymentOrderActivity.
 */
package com.telralor.mentimunpay.fragments.paymentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;
import com.telralor.mentimunpay.adapters.AsyncPaymentOrderAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireListOrderAsynchronousPaymentRequest;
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

import java.util.ArrayList;
import java.util.List;

public class PayOrderInputFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {


    /**
     * Filled by PayOrderInputFragment_ViewBinding during ButterKnife.bind in onCreateView and set
     * back to null by its unbind, so these views are only usable while the fragment's view exists.
     */
    RadioButton rdMentimun;
    RadioButton rdWarung;
    EditText etNoOrder;
    LinearLayout llSearchOrderMentimun;
    Button b_search;
    EditText etNoOrderWarung;
    LinearLayout llSearchOrderWarung;
    Button bSearchWarung;
    LinearLayout llListOrder;
    RecyclerView rvOrderNumber;
    ProgressBar pbListOrder;

    /**
     * Last number sent by searchOrderByNumber, or 0 when the search field was empty.
     */
    private long searchOrderNumber = 0;

    private AsyncPaymentOrderAdapter adapter;
    private InquireListOrderAsynchronousPaymentRequest listRequest;
    private InquireListOrderAsynchronousPaymentRequest searchRequest;

    private InquireListOrderAsynchronousPaymentResp response;
    /**
     * onItemClick reads this list by position, so it must hold the same orders the adapter on
     * rvOrderNumber was built from.
     */
    private List<ListOrderAsynchronous> orders;
    private ListOrderAsynchronous selectedOrder;

    /**
     * Counterpart of showProgress: hides the spinner and reveals the list once a list reply or
     * failure arrives.
     */
    private void showOrderList(){
        pbListOrder.setVisibility(View.GONE);
        rvOrderNumber.setVisibility(View.VISIBLE);
    }

    private void requestOrderList(){
        InquireListOrderAsynchronousPaymentReq req = new InquireListOrderAsynchronousPaymentReq();
        req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        req.setToken(getRealmKey());
        req.setHandphoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        showProgress();
        listRequest.inquireListOrder(req);
    }

    private void searchOrderByNumber(){
        // Only a non-empty field sends a search. The text is parsed as a long, so "1002" becomes
        // 1002L, and the loading dialog stays up until a search reply or network failure dismisses
        // it.
        if (etNoOrder.getText().toString() != null && !etNoOrder.getText().toString().equals("")){
            searchOrderNumber = Long.parseLong(etNoOrder.getText().toString());

            InquireSearchListOrderAsynchronousPaymentReq req = new InquireSearchListOrderAsynchronousPaymentReq();
            req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            req.setToken(getRealmKey());
            req.setOrderNumber(searchOrderNumber);
            GlobalDialog.showLoading(getActivity());
            searchRequest.inquireSearchListOrder(req);
        }else {
            // An empty field sends nothing and only resets the stored number.
            searchOrderNumber = 0;
        }
    }

    private void searchWarungOrder(){
        if (etNoOrderWarung.getText().toString() != null && etNoOrderWarung.getText().toString().equals("")){

        }else{
            // The text is passed on unparsed to PaymentOrderActivity.searchOrder, so this fragment
            // must be hosted by that activity for the cast to succeed.
            String orderNumber = etNoOrderWarung.getText().toString();
            ((PaymentOrderActivity)getActivity()).searchOrder(orderNumber);
        }
    }

    /**
     * The list block shows only when there are orders and the Mentimun radio is checked. A null or
     * empty list is replaced with a fresh empty list and adapter, so onItemClick and the
     * RecyclerView never work with null; for example, a reply with zero orders hides the block and
     * leaves an empty adapter attached.
     */
    private void updateListVisibility(){
        if (orders != null && orders.size() > 0){
            if (rdMentimun.isChecked()){
                llListOrder.setVisibility(View.VISIBLE);
            }else {
                llListOrder.setVisibility(View.GONE);
            }
        }else {
            llListOrder.setVisibility(View.GONE);

            orders = new ArrayList<>();
            adapter = new AsyncPaymentOrderAdapter(orders, getActivity());
            rvOrderNumber.setAdapter(adapter);
        }


    }

    /**
     * Shows the spinner in place of the list while a full-list request is pending.
     */
    private void showProgress(){
        pbListOrder.setVisibility(View.VISIBLE);
        rvOrderNumber.setVisibility(View.GONE);
    }

    /**
     * Success replies for both requests carry an InquireListOrderAsynchronousPaymentResp. The list
     * case ends the spinner, and the search case closes the loading dialog opened in
     * searchOrderByNumber.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess){
        switch (responseSuccess.getResponseTag().getRequestTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                showOrderList();
                response = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders,getActivity());
                rvOrderNumber.setAdapter(adapter);
                updateListVisibility();
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                response = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders,getActivity());
                rvOrderNumber.setAdapter(adapter);
                updateListVisibility();
                break;
        }
    }

    /**
     * Failure replies still carry a response body with an order list, which replaces the current
     * one; for a search, the server's message is also shown in a dialog.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure){
        switch (responseFailure.getResponseTag().getRequestTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                showOrderList();
                // On failure, the new adapter is attached to the RecyclerView as well, so the
                // list on screen matches the orders that item clicks read from.
                response = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders,getActivity());
                rvOrderNumber.setAdapter(adapter);
                updateListVisibility();
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                response = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
                orders = response.getListOrderAsynchronous();
                adapter = new AsyncPaymentOrderAdapter(orders,getActivity());
                GlobalDialog.showMessage(getActivity(),response.getResponseMessage());
                updateListVisibility();
                break;
        }
    }

    /**
     * Network failures carry no data, so the current orders are kept and only the waiting UI is
     * cleared; a search also shows the connection error message.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure){
        switch (networkFailure.getTag()){
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                showOrderList();
                updateListVisibility();
                break;
            case INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(),getString(R.string.error_connection));
                updateListVisibility();
                break;
        }
    }

    void onMentimunSearch(){
        searchOrderByNumber();
    }

    /**
     * Runs on every text change in etNoOrder. The search button shows only while text is present,
     * and clearing the field reloads the full order list.
     */
    void onMentimunTextChange(){
        if (!etNoOrder.getText().toString().isEmpty()){
            b_search.setVisibility(View.VISIBLE);
        }else {
            b_search.setVisibility(View.GONE);
            requestOrderList();
        }
    }

    /**
     * Bound to the rdMentimun click. It unchecks rdWarung itself so only one of the two radios
     * stays checked, and logs an event through MentimunPayController before switching to the
     * Mentimun search area.
     */
    void onRdMentimunClick(){
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_ASYNC_PAYMENT_PAGE");
        rdWarung.setChecked(false);
        llSearchOrderMentimun.setVisibility(View.VISIBLE);
        llSearchOrderWarung.setVisibility(View.GONE);
        updateListVisibility();
    }

    /**
     * Mirror of onRdMentimunClick for the Warung area; since rdMentimun ends unchecked,
     * updateListVisibility hides the order list.
     */
    void onRdWarungClick(){
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_WARUNG_PAYMENT_INPUT_PAGE");
        rdMentimun.setChecked(false);
        llSearchOrderMentimun.setVisibility(View.GONE);
        llSearchOrderWarung.setVisibility(View.VISIBLE);
        updateListVisibility();
    }

    /**
     * Only toggles the Warung search button; unlike the Mentimun field, clearing this one does not
     * reload the list.
     */
    void onMentimunTextChangeWarung(){
        if (!etNoOrderWarung.getText().toString().isEmpty()){
            bSearchWarung.setVisibility(View.VISIBLE);
        }else {
            bSearchWarung.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Returning false leaves every menu item unhandled here, so Android passes it on to other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_pay_order_input, container, false);
        // Binding must come before the RecyclerView setup, because rvOrderNumber and the other
        // views stay null until ButterKnife.bind assigns them; the returned unbinder is kept in
        // the base class field.
        unbinder = ButterKnife.bind(this, v);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderNumber.setLayoutManager(llm);
        rvOrderNumber.setHasFixedSize(true);
        // Item taps are caught by RecyclerItemClickListener and routed to onItemClick with the row
        // position.
        rvOrderNumber.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),this));

        // Created once per view; the tags passed here are the ones matched in the three @Subscribe
        // handlers.
        listRequest = new InquireListOrderAsynchronousPaymentRequest(getActivity(), null, VolleyRequestTag.INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST);
        searchRequest = new InquireListOrderAsynchronousPaymentRequest(getActivity(), null, VolleyRequestTag.INQUIRE_SEARCH_ORDER_ASYNC_PAYMENT_REQUEST);
        return v;
    }

    /**
     * The position indexes orders directly, and rows not marked payable do nothing. A payable row
     * opens AsyncPaymentDetailActivity with its order id, installment flag and total paid under
     * the keys "orderId", "installment" and "TOTALPAID".
     */
    @Override
    public void onItemClick(View view, int position) {
        selectedOrder = orders.get(position);
        if (selectedOrder.isPaidAble()){
            Intent intent = new Intent(getActivity(), AsyncPaymentDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("orderId",selectedOrder.getOrderId());
            bundle.putBoolean("installment",selectedOrder.isInstallmentFlag());
            bundle.putDouble("TOTALPAID", selectedOrder.getTotalPaid());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Handles the keyboard action on etNoOrder. A null event means the action came from the soft
     * keyboard, so it searches at once; a hardware key only counts on ACTION_DOWN, and key-up
     * events return false. The event == null test sits before getKeyCode so a null event is never
     * dereferenced.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        if (event == null || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)){
            if (actionId == EditorInfo.IME_ACTION_DONE||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                searchOrderByNumber();
            }
            return true;
        }

        return false;
    }

    /**
     * Same key handling as onEditorAction, but for etNoOrderWarung, ending in searchWarungOrder.
     */
    public boolean onEditorActionWarung(TextView v, int actionId, KeyEvent event){
        if (event == null || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)){
            if (actionId == EditorInfo.IME_ACTION_DONE||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                searchWarungOrder();
            }
            return true;
        }

        return false;
    }

    void onWarungSearch(){
        searchWarungOrder();
    }


    /**
     * Each time the fragment resumes, the search field is cleared and the full list is fetched
     * again. Clearing runs through the text watcher, so onMentimunTextChange also sees an empty
     * field here.
     */
    @Override
    public void onResume() {
        super.onResume();
        etNoOrder.setText("");
        requestOrderList();
    }
}
