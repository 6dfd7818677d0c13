/*
 * Shows the user's outstanding warung orders in one list, switching between COD orders and delayed
 * (tempo) payment orders by the payment type passed in the launching intent. onCreate wires the
 * views, the toolbar and the request object, and onResume calls loadOrders every time the screen
 * comes back, so the list is fetched again on each resume. Results arrive asynchronously through
 * the @Subscribe handlers, which match on the request tag, store the order list in the field for
 * that type, install a fresh adapter and switch between the list and the no-data text. Item taps
 * read from that same stored list, so a tapped position must index the list the current adapter
 * was built from.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.OrderWarungAdapter;
import com.telralor.mentimunpay.adapters.OrderWarungCODAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetDelayedPaymentsRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODResp;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TagihanKamuActivity extends BaseActivity implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {
    Toolbar toolbar;
    TextView title;
    LinearLayout llListOrder;
    RecyclerView rvOrderNumber;
    ProgressBar pbListOrder;
    /**
     * Filled only by delayed-payment responses; read by onItemClick and updateAsyncVisibility when
     * paymentType is not COD.
     */
    private List<ListOrderAsynchronous> asyncOrders;
    /**
     * Set once in onCreate from the intent extra, defaulting to the BAYAR_TEMPO type when the
     * extra is absent; loadOrders and onItemClick only test for the COD type, so any other value
     * takes the delayed-payment path.
     */
    private int paymentType;
    private List<ListOrderCOD> codOrders;
    TextView tv_no_data;
    /**
     * Created in onCreate with the DELAYED_PAYMENT_REQUEST tag, which is the tag the subscriber
     * methods switch on to recognise its replies.
     */
    private GetDelayedPaymentsRequest delayedPaymentsRequest;
    /**
     * Last delayed-payment response, kept so that a later network failure can reuse its message
     * for the no-data text.
     */
    private InquireListOrderAsynchronousPaymentResp inquireResponse;

    /**
     * Starts this screen with the given payment type under the same extra key that onCreate reads;
     * the calling activity stays on the back stack.
     */
    public static void launch(Activity activity, int type) {
        Intent i = new Intent(activity, TagihanKamuActivity.class);
        i.putExtra("WARUNG_PAYMENT_TYPE", type);
        activity.startActivity(i);
    }

    /**
     * Builds the COD inquiry from the phone number saved in shared preferences alone; no user id
     * or token is set on this request.
     */
    private InquireOrderWarungOrderCODReq buildCodRequest() {
        InquireOrderWarungOrderCODReq req = new InquireOrderWarungOrderCODReq();
        req.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        return req;
    }

    /**
     * Hides the spinner and reveals the recycler; every response handler calls it first so the
     * spinner from showLoading never outlives a reply, and the visibility updaters then choose
     * between the container and the no-data text.
     */
    private void showList() {
        pbListOrder.setVisibility(View.GONE);
        rvOrderNumber.setVisibility(View.VISIBLE);
    }

    // COD orders and delayed (tempo) payments are fetched through different requests
    private void loadOrders() {
        if (paymentType == WarungPaymentType.COD.getType()) {
            showLoading();
            mentimunMicroHelper.inquireOrder(buildCodRequest());
        } else {
            // Delayed payments are looked up by the stored user id, the token from getRealmKey and
            // the saved phone number.
            InquireListOrderAsynchronousPaymentReq inquireListOrderAsynchronousPaymentReq = new InquireListOrderAsynchronousPaymentReq();
            inquireListOrderAsynchronousPaymentReq.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            inquireListOrderAsynchronousPaymentReq.setToken(getRealmKey());
            inquireListOrderAsynchronousPaymentReq.setHandphoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
            // showLoading runs before the request is sent so the spinner is already visible when
            // any reply arrives.
            showLoading();
            delayedPaymentsRequest.listOrderAsynchronousPayments(inquireListOrderAsynchronousPaymentReq);
        }
    }


    @Override
    public void onBackPressed() {
        // Routes the back key through closeWithTransition so it gets the same slide-out animation
        // as the toolbar up button.
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tagihan_kamu);
        ButterKnife.bind(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderNumber.setLayoutManager(llm);
        rvOrderNumber.setHasFixedSize(true);
        // Row taps are delivered to onItemClick with the adapter position.
        rvOrderNumber.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        setupToolbar();
        title.setText(getString(R.string.text_tagihan_kamu));

        // Read after the views are bound and before onResume, which is the first place loadOrders
        // uses it.
        paymentType = getIntent().getIntExtra("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());
        delayedPaymentsRequest = new GetDelayedPaymentsRequest(this, null, VolleyRequestTag.DELAYED_PAYMENT_REQUEST);

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_TAGIHAN_KAMU");
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // Nothing is stored on a network failure: the list keeps whatever adapter and orders it
        // already had, and the updater shows the no-data text only when that stored list is null
        // or empty.
        switch (networkFailure.getTag()) {
            case DELAYED_PAYMENT_REQUEST:
                showList();
                // Reuses the message of the previous delayed-payment response, or an empty text
                // when no response has arrived yet.
                tv_no_data.setText(inquireResponse == null ? "" : inquireResponse.getResponseMessage());
                updateAsyncVisibility();
                break;
            case INQUIRE_ORDER_WARUNG_COD:
                showList();
                updateCodVisibility();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeWithTransition();
                return true;
        }
        return false;
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case DELAYED_PAYMENT_REQUEST:
                showList();
                // The cast relies on the tag: a DELAYED_PAYMENT_REQUEST reply carries an
                // InquireListOrderAsynchronousPaymentResp. A new adapter replaces the old one on
                // every reply, and asyncOrders stays the same list the adapter holds so
                // onItemClick positions match.
                inquireResponse = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();
                asyncOrders = inquireResponse.getListOrderAsynchronous();
                OrderWarungAdapter adapter = new OrderWarungAdapter(asyncOrders, this);
                rvOrderNumber.setAdapter(adapter);
                updateAsyncVisibility();
                break;
            case INQUIRE_ORDER_WARUNG_COD:
                showList();
                InquireOrderWarungOrderCODResp orderWarungOrderCODResp =
                        (InquireOrderWarungOrderCODResp) responseSuccess.getResponseTag().getData();
                codOrders = orderWarungOrderCODResp.getOrderList();
                OrderWarungCODAdapter orderWarungCODAdapter = new OrderWarungCODAdapter(codOrders, this);
                rvOrderNumber.setAdapter(orderWarungCODAdapter);
                updateCodVisibility();
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        // Failures still carry a parsed response, so the list is rebuilt from its orders exactly
        // as on success; the server message replaces the no-data text only when it is non-empty,
        // otherwise the layout's text or an earlier message stays.
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case DELAYED_PAYMENT_REQUEST:
                showList();
                inquireResponse = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
                asyncOrders = inquireResponse.getListOrderAsynchronous();
                OrderWarungAdapter asynAdapter = new OrderWarungAdapter(asyncOrders, this);
                rvOrderNumber.setAdapter(asynAdapter);
                if(!TextUtils.isEmpty(inquireResponse.getResponseMessage())) {
                    tv_no_data.setText(inquireResponse.getResponseMessage());
                }
                updateAsyncVisibility();
                break;
            case INQUIRE_ORDER_WARUNG_COD:
                showList();
                InquireOrderWarungOrderCODResp orderWarungOrderCODResp =
                        (InquireOrderWarungOrderCODResp) responseFailure.getResponseTag().getData();
                codOrders = orderWarungOrderCODResp.getOrderList();
                OrderWarungCODAdapter codAdapter = new OrderWarungCODAdapter(codOrders, this);
                rvOrderNumber.setAdapter(codAdapter);
                if(!TextUtils.isEmpty(orderWarungOrderCODResp.getResponseMessage())) {
                    tv_no_data.setText(orderWarungOrderCODResp.getResponseMessage());
                }
                updateCodVisibility();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list whenever the user returns to
        // this screen, for example from the summary screen.
        loadOrders();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // COD rows always open the summary; delayed-payment rows open it only when isPaidAble is
        // true, so taps on other rows do nothing.
        if (paymentType == WarungPaymentType.COD.getType()) {
            ListOrderCOD codOrder = codOrders.get(position);
            Bundle bundle = new Bundle();
            // A null amount is sent as 0 so the bundle always carries a TOTALPAID value; the whole
            // COD order is also passed as a Serializable.
            bundle.putDouble("TOTALPAID", codOrder.getAmount() == null ? 0 : codOrder.getAmount().doubleValue());
            bundle.putLong("orderNumber", codOrder.getOrderNumber());
            bundle.putInt("WARUNG_PAYMENT_TYPE", paymentType);
            bundle.putSerializable("orderDataWarungCOD",codOrder);
            TagihanWarungSummaryActivity.start(this, bundle);
        } else {
            ListOrderAsynchronous order = asyncOrders.get(position);
            if (order.isPaidAble()) {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", order.getOrderId());
                bundle.putBoolean("installment", order.isInstallmentFlag());
                bundle.putDouble("TOTALPAID", order.getTotalPaid());
                bundle.putLong("orderNumber", order.getOrderNumber());
                bundle.putInt("WARUNG_PAYMENT_TYPE", paymentType);
                TagihanWarungSummaryActivity.start(this, bundle);
            }
        }
    }

    /**
     * Clears the action bar title because the layout's own title view shows the text set in
     * onCreate; the up arrow is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8f);
        }
    }


    /**
     * Calls the superclass back handling directly, since calling this class's onBackPressed would
     * come back here, then replaces the default exit animation with a slide to the right.
     */
    private void closeWithTransition() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * The container shows only for a non-empty list; null (no reply yet, or none in the response)
     * and empty both show the no-data text instead.
     */
    private void updateAsyncVisibility() {
        if (asyncOrders != null && asyncOrders.size() > 0) {
            llListOrder.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            llListOrder.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void updateCodVisibility() {
        if (codOrders != null && codOrders.size() > 0) {
            llListOrder.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            llListOrder.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the container with only the spinner inside, hiding both the recycler and the no-data
     * text until a handler runs.
     */
    private void showLoading() {
        llListOrder.setVisibility(View.VISIBLE);
        pbListOrder.setVisibility(View.VISIBLE);
        rvOrderNumber.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
    }
}
