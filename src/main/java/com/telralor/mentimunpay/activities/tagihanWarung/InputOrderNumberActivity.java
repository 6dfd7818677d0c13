/*
 * Lets the user type an order number, look up matching warung orders and open a summary for the
 * one they select. The paymentType extra decides the path throughout: COD searches go through
 * mentimunMicroHelper and fill codOrders, and every other type goes through delayedPaymentsRequest
 * and fills asyncOrders. Each search shows a loading dialog. The Otto-subscribed handlers dismiss
 * it, install a fresh adapter over the returned list and toggle between the result list and the
 * info panel. onItemClick reads from the list that matches the same paymentType, and onResume
 * resets the screen to its empty input state.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireSearchListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.SearchOrderWarungOrderCODReq;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.squareup.otto.Subscribe;

import java.util.List;

public class InputOrderNumberActivity extends BaseActivity implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

  Toolbar toolbar;

  TextView title;

  /**
   * Last number parsed from the input. It is set back to 0 when the field is empty and left
   * unchanged when parsing fails.
   */
  private long orderNumber = 0;

  /**
   * Compared with WarungPaymentType.COD to choose the search request, the list filled by the
   * callbacks and the screen opened on a tap.
   */
  private int paymentType;

  /**
   * Created in onCreate with the SEARCH_DELAYED_PAYMENT_REQUEST tag, which is the tag the non-COD
   * callbacks switch on.
   */
  private GetDelayedPaymentsRequest delayedPaymentsRequest;

  private OrderWarungAdapter warungAdapter;

  private List<ListOrderAsynchronous> asyncOrders;

  private List<ListOrderCOD> codOrders;

  private InquireListOrderAsynchronousPaymentResp paymentResponse;

  EditText etNoOrderWarung;

  LinearLayout llInfo;

  Button bSearchWarung;

  LinearLayout llListOrder;

  RecyclerView rvOrderNumber;

  ProgressBar pbListOrder;

  private SearchOrderWarungOrderCODReq buildSearchRequest() {
    SearchOrderWarungOrderCODReq orderWarungOrderCODReq = new SearchOrderWarungOrderCODReq();
    // The COD request takes the number as text; concatenating with an empty string gives its
    // decimal form, so 123 becomes "123".
    orderWarungOrderCODReq.setOrderNumber(orderNumber + "");
    return orderWarungOrderCODReq;
  }

  private void showResultList() {
    pbListOrder.setVisibility(View.GONE);
    rvOrderNumber.setVisibility(View.VISIBLE);
  }

  /**
   * Both the search button and the keyboard action reach both search paths through this method.
   */
  private void performSearch() {
    if (!TextUtils.isEmpty(etNoOrderWarung.getText().toString())) {
      try {
        // Long.parseLong accepts leading zeros and a sign: "00123" gives 123 and "-5" gives -5.
        // "12a", or a value beyond the long range, throws.
        orderNumber = Long.parseLong(etNoOrderWarung.getText().toString());
      } catch (NumberFormatException e) {
        // An unparsable entry returns without showing a dialog or sending a request.
        return;
      }
      if (paymentType ==
              WarungPaymentType.COD.getType()) {
        // The loading dialog is shown before each request and dismissed in every handler for its
        // tag, whether success or failure.
        GlobalDialog.showLoading(this);
        mentimunMicroHelper.searchOrder(buildSearchRequest());
      } else {
        InquireSearchListOrderAsynchronousPaymentReq inquireSearchListOrderAsynchronousPaymentReq = new InquireSearchListOrderAsynchronousPaymentReq();
        inquireSearchListOrderAsynchronousPaymentReq.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        inquireSearchListOrderAsynchronousPaymentReq.setToken(getRealmKey());
        inquireSearchListOrderAsynchronousPaymentReq.setOrderNumber(orderNumber);
        GlobalDialog.showLoading(this);
        delayedPaymentsRequest.searchListOrderAsynchronousPayments(inquireSearchListOrderAsynchronousPaymentReq);
      }
    } else {
      // Empty input sends no request.
      orderNumber = 0;
    }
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


  private void closeWithAnimation() {
    // Calls the superclass directly because onBackPressed is overridden to come here, and calling
    // it on this object would recurse. The transition override follows the finish so the closing
    // animation is replaced.
    super.onBackPressed();
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
  }


  @Override
  public void onBackPressed() {
    closeWithAnimation();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_input_order_number);

    ButterKnife.bind(this);

    // Setup RecylcerView
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvOrderNumber.setLayoutManager(mLayoutManager);
    rvOrderNumber.setHasFixedSize(true);
    rvOrderNumber.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

    setupToolbar();
    title.setText(getString(R.string.text_input_order_number));

    // Falls back to BAYAR_TEMPO when the activity is started without the extra; start() always
    // supplies it.
    paymentType = getIntent().getIntExtra("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());


    delayedPaymentsRequest = new GetDelayedPaymentsRequest(this, null, VolleyRequestTag.SEARCH_DELAYED_PAYMENT_REQUEST);

    MentimunPayController.getInstance().logSimpleEvent("ACCESS_INPUT_ORDER_NUMBER");
  }


  public boolean onEditorActionWarung(TextView v, int actionId, KeyEvent event) {
    // A hardware Enter sends ACTION_DOWN and then ACTION_UP. The up event is rejected here so that
    // one press searches only once.
    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }
    // Soft-keyboard actions arrive with a null event, so any such action searches; with a non-null
    // event, only Enter does.
    if (actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || event == null
            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      performSearch();
    }

    // Returns true for every down or null event, even when no search ran, so the framework's
    // default handling of the action is skipped.
    return true;
  }

  /**
   * Called on every text change, including the clearing in onResume, so the search button is
   * visible only while the field has text.
   */
  void onMentimunTextChangeWarung() {
    if (!etNoOrderWarung.getText().toString().isEmpty())
      bSearchWarung.setVisibility(View.VISIBLE);
    else
      bSearchWarung.setVisibility(View.GONE);
  }

  @Subscribe
  public void onNetworkFailure(NetworkFailure networkFailure) {
    switch (networkFailure.getTag()) {
      case SEARCH_DELAYED_PAYMENT_REQUEST:
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
        // Refreshes visibility from the list kept from the previous search, which a network
        // failure leaves unchanged.
        updateOrderListView();
        break;

      case INQUIRE_SEARCH_ORDER_WARUNG_COD:
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
        updateCodListView();
        break;
      default:
        break;
    }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        closeWithAnimation();
        return true;
      default:
        return false;
    }
  }

  @Subscribe
  public void onResponseSuccess(ResponseSuccess responseSuccess) {
    switch (responseSuccess.getResponseTag().getRequestTag()) {
      case SEARCH_DELAYED_PAYMENT_REQUEST:
        GlobalDialog.dismissDialog();
        // Each response gets a new adapter rather than updating the old one.
        paymentResponse = (InquireListOrderAsynchronousPaymentResp) responseSuccess.getResponseTag().getData();
        asyncOrders = paymentResponse.getListOrderAsynchronous();
        warungAdapter = new OrderWarungAdapter(asyncOrders, this);
        rvOrderNumber.setAdapter(warungAdapter);

        updateOrderListView();
        break;
      case INQUIRE_SEARCH_ORDER_WARUNG_COD:
        GlobalDialog.dismissDialog();
        codOrders = ((InquireOrderWarungOrderCODResp) responseSuccess.getResponseTag().getData()).getOrderList();
        OrderWarungCODAdapter orderWarungCODAdapter = new OrderWarungCODAdapter(codOrders, this);
        rvOrderNumber.setAdapter(orderWarungCODAdapter);
        updateCodListView();
        break;
      default:
        break;
    }
  }

  @Subscribe
  public void onResposeFailure(ResponseFailure responseFailure) {
    switch (responseFailure.getResponseTag().getRequestTag()) {
      case SEARCH_DELAYED_PAYMENT_REQUEST:
        GlobalDialog.dismissDialog();
        // A failure response still carries a list, which is shown like a success, plus the
        // server's message when that message is not empty.
        paymentResponse = (InquireListOrderAsynchronousPaymentResp) responseFailure.getResponseTag().getData();
        asyncOrders = paymentResponse.getListOrderAsynchronous();
        warungAdapter = new OrderWarungAdapter(asyncOrders, this);
        rvOrderNumber.setAdapter(warungAdapter);
        if (!TextUtils.isEmpty(paymentResponse.getResponseMessage())) {
          GlobalDialog.showMessage(this, paymentResponse.getResponseMessage());
        }

        updateOrderListView();
        break;
      case INQUIRE_SEARCH_ORDER_WARUNG_COD:
        GlobalDialog.dismissDialog();
        InquireOrderWarungOrderCODResp inquireOrderWarungOrderCODResp = (InquireOrderWarungOrderCODResp) responseFailure.getResponseTag().getData();
        codOrders = inquireOrderWarungOrderCODResp.getOrderList();
        OrderWarungCODAdapter orderWarungCODAdapter = new OrderWarungCODAdapter(codOrders, this);
        rvOrderNumber.setAdapter(orderWarungCODAdapter);
        if (!TextUtils.isEmpty(inquireOrderWarungOrderCODResp.getResponseMessage())) {
          GlobalDialog.showMessage(this, inquireOrderWarungOrderCODResp.getResponseMessage());
        }
        updateCodListView();
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {

  }


  @Override
  public void onResume() {
    super.onResume();
    // Clearing the field fires the text watcher, which hides the search button. The list panel is
    // hidden, so returning from a summary shows the info panel again.
    etNoOrderWarung.setText("");
    llListOrder.setVisibility(View.GONE);
    llInfo.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the result list only for a non-null, non-empty list; otherwise the info panel comes
   * back.
   */
  private void updateOrderListView() {
    if (asyncOrders != null && asyncOrders.size() > 0) {
      llListOrder.setVisibility(View.VISIBLE);
      llInfo.setVisibility(View.GONE);
      showResultList();
    } else {
      llListOrder.setVisibility(View.GONE);
      llInfo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same rule as updateOrderListView, applied to the COD list.
   */
  private void updateCodListView() {
    if (codOrders != null && codOrders.size() > 0) {
      llListOrder.setVisibility(View.VISIBLE);
      llInfo.setVisibility(View.GONE);
      showResultList();
    } else {
      llListOrder.setVisibility(View.GONE);
      llInfo.setVisibility(View.VISIBLE);
    }
  }

  void onWarungSearch() {
    performSearch();
  }


  @Override
  public void onItemClick(View view, int position) {
    // position indexes the list the current adapter was built from, and the search chose that list
    // by this same paymentType check.
    if (paymentType == WarungPaymentType.COD.getType()) {
      ListOrderCOD selItem = codOrders.get(position);
      Bundle bundle = new Bundle();
      // A null amount is sent as 0.0.
      bundle.putDouble("TOTALPAID", selItem.getAmount() == null ? 0.0d : selItem.getAmount().doubleValue());
      bundle.putLong("orderNumber", selItem.getOrderNumber());
      bundle.putInt("WARUNG_PAYMENT_TYPE", paymentType);
      // The whole COD order is passed along as a Serializable extra.
      bundle.putSerializable("orderDataWarungCOD", selItem);
      TagihanWarungSummaryActivity.start(this, bundle);
    } else {
      ListOrderAsynchronous selItem = asyncOrders.get(position);
      // Taps on orders that are not payable are ignored.
      if (selItem.isPaidAble()) {
        Intent intent = new Intent(this, TagihanWarungSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", selItem.getOrderId());
        bundle.putBoolean("installment", selItem.isInstallmentFlag());
        bundle.putDouble("TOTALPAID", selItem.getTotalPaid());
        bundle.putLong("orderNumber", selItem.getOrderNumber());
        intent.putExtras(bundle);
        startActivity(intent);
      }
    }

  }

  /**
   * Supplies the payment type that onCreate reads.
   */
  public static void start(Activity activity, int paymentType) {
    Intent intent = new Intent(activity, InputOrderNumberActivity.class);
    intent.putExtra("WARUNG_PAYMENT_TYPE", paymentType);
    activity.startActivity(intent);
  }
}
