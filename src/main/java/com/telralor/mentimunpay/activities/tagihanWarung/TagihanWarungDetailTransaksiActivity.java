/*
 * Shows the detail of one warung bill from Intent extras, in one of two modes chosen by the
 * WARUNG_PAYMENT_TYPE extra. In COD mode it hides the status block and item list, then either
 * renders a PaymentOrderResp carried in the bundle or requests one through mentimunMicroHelper and
 * waits for the outcome in the event-bus @Subscribe handlers. In both cases showPaymentDetails
 * turns the response into one inflated row per amount inside ll_amount. In every other mode the
 * order number, dates, buyer, status and a RecyclerView of ListOrderItem come straight from the
 * bundle. For lists longer than 11 items, the scroll listener and the cvShowMore card work
 * together: the listener records in isScrolledToBottom whether the bottom was reached, and
 * showMore reads that flag to pick a direction.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.OrderDetailAdapter;
import com.telralor.mentimunpay.beans.OrderDetailResp;
import com.telralor.mentimunpay.beans.PaymentMade;
import com.telralor.mentimunpay.beans.PaymentOrderResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.Animator;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are package-private and unannotated because
 * TagihanWarungDetailTransaksiActivity_ViewBinding assigns them directly, so they stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class TagihanWarungDetailTransaksiActivity extends BaseActivity {

    NestedScrollView nsvDetail;
    RecyclerView rvOrderDetail;
    Toolbar toolbar;
    TextView title;
    TextView tvNomorPesanan;
    TextView tvStatus;
    TextView tvTglPembelian;
    TextView tvTglPembayaran;
    TextView tvNamaPembeli;
    LinearLayout ll_amount;
    CardView cvShowMore;
    TextView tvPembelian;
    TextView tvPembayaran;
    RelativeLayout rl_status_information;

    /**
     * Set only in the non-COD branch of populateFromExtras and never in COD mode, which is why the
     * scroll listener checks it for null.
     */
    private ArrayList<ListOrderItem> orderItems;

    /**
     * Becomes true when the scroll view reaches its maximum offset and false again at the top;
     * showMore uses it to choose between FOCUS_UP and FOCUS_DOWN.
     */
    private boolean isScrolledToBottom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_tagihan_warung_detail);
        // Binding must come after setContentView because every field is looked up in the inflated
        // layout, and every later step in onCreate uses those fields.
        ButterKnife.bind(TagihanWarungDetailTransaksiActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderDetail.setLayoutManager(linearLayoutManager);
        rvOrderDetail.setHasFixedSize(true);

        setupToolbar();
        populateFromExtras();
        // Runs after the content is filled so the screen opens at its start rather than at a
        // position left by layout.
        nsvDetail.scrollTo(0,0);
        nsvDetail.fullScroll(View.FOCUS_UP);
        nsvDetail.setNestedScrollingEnabled(true);
        setupScrollListener();
    }

    private void populateFromExtras(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // The default is BAYAR_TEMPO when the extra is absent, so only an explicit COD type
            // selects the payment-detail mode.
            int paymentType = bundle.getInt("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());
            // One typeface is loaded from assets and shared by six text views; tvStatus keeps its
            // layout font.
            Typeface iranSansRegular = Typeface.createFromAsset(getAssets(), GenericConstantValue.FONT_REGULAR_PATH);
            tvNomorPesanan.setTypeface(iranSansRegular);
            tvTglPembelian.setTypeface(iranSansRegular);
            tvTglPembayaran.setTypeface(iranSansRegular);
            tvNamaPembeli.setTypeface(iranSansRegular);
            tvPembayaran.setTypeface(iranSansRegular);
            tvPembelian.setTypeface(iranSansRegular);

            if(paymentType == WarungPaymentType.COD.getType()) {
                rl_status_information.setVisibility(View.GONE);
                rvOrderDetail.setVisibility(View.GONE);

                // When true, a loading dialog is shown and fetchOrderHistory is called with the
                // order number (0 if the extra is absent); onPaymentSuccess, onResposeFailure or
                // onNetworkFailure later dismisses the dialog.
                boolean isNeedToHitApi = bundle.getBoolean("isDetailTransactionNeedHitApi", false);
                if(isNeedToHitApi){
                    GlobalDialog.showLoadingDialog(this, getResources().getString(R.string.loading));
                    long orderNumberForDetailTransaction = bundle.getLong("orderNumberForDetailTransaction", 0);
                    mentimunMicroHelper.fetchOrderHistory(orderNumberForDetailTransaction);
                } else {
                    // Otherwise the response must arrive serialized in the bundle; if it is
                    // missing, the screen is closed with finish() instead of being rendered.
                    PaymentOrderResp paymentOrderDetailWarungCOD = (PaymentOrderResp) bundle.getSerializable("paymentOrderDetailWarungCOD");
                    if(paymentOrderDetailWarungCOD == null) finish();
                    else showPaymentDetails(paymentOrderDetailWarungCOD);
                }
            } else {
                orderItems = bundle.getParcelableArrayList("LIST_ORDER_DETAIL");
                // A TRX_NUMBER of "0", which is also the default, means there is no transaction
                // number, so only the order number is formatted into the title. Any other value,
                // for example "T15" with orderNumber 42, uses the two-argument format with 42 and
                // "T15".
                String trxNum = bundle.getString("TRX_NUMBER", "0");

                String nomorPesanan = trxNum.equalsIgnoreCase("0") ? String.format(getResources().getString(R.string.text_total_with_order_number), bundle.getLong("orderNumber"))
                        : String.format(getResources().getString(R.string.text_total_with_order_and_transaction_number), bundle.getLong("orderNumber"), trxNum);

                String tglPembelian = bundle.getString("ORDER_DATE");
                String tglPembayaran = bundle.getString("ORDER_PAID_DATE");
                String status = bundle.getString("STATUS");
                String namaPembeli = bundle.getString("CUSTOMER_NAME");
                String totalBayar = bundle.getString("TOTAL_PAID");

                tvNomorPesanan.setText(nomorPesanan);
                tvTglPembelian.setText(tglPembelian);
                tvTglPembayaran.setText(tglPembayaran);
                tvNamaPembeli.setText(namaPembeli);
                OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(orderItems, this);
                rvOrderDetail.setAdapter(orderDetailAdapter);
                // The STATUS string is mapped by exact, case-sensitive constant name. A string
                // that matches no constant is logged and leaves statusType null, so tvStatus keeps
                // whatever text the layout gives it.
                StatusType statusType = null;
                try {
                    statusType = StatusType.valueOf(status);
                }catch (IllegalArgumentException e) {
                    GlobalLog.logException(e);
                }

                if(statusType != null) {
                    switch (statusType) {
                        case SUB:
                            tvStatus.setText(getString(R.string.status_sub));
                            break;
                        case PND:
                            tvStatus.setText(getString(R.string.status_pnd));
                            break;
                        case APP:
                            tvStatus.setText(getString(R.string.status_app));
                            break;
                        case REJ:
                            tvStatus.setText(getString(R.string.status_rej));
                            break;
                        case CAN:
                            tvStatus.setText(getString(R.string.status_can));
                            break;
                        case EXP:
                            tvStatus.setText(getString(R.string.status_exp));
                            break;
                        case RFN:
                            tvStatus.setText(getString(R.string.status_rfn));
                            break;
                        // Only UPD and PD also change the text colour (red and blue); the other
                        // statuses keep the existing colour.
                        case UPD:
                            tvStatus.setText(R.string.text_belum_dibayar);
                            tvStatus.setTextColor(getResources().getColor(R.color.red_800));
                            break;
                        case PD:
                            tvStatus.setText(R.string.text_terbayar);
                            tvStatus.setTextColor(getResources().getColor(R.color.blue_800));
                            break;
                        default:
                            break;
                    }
                }

                // The show-more card appears only for more than 11 items, the same threshold the
                // scroll listener checks.
                if(orderItems.size() > 11){
                    cvShowMore.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            // The toolbar is installed as the action bar before its up indicator and elevation are
            // set; the title text lives in a separate bound TextView.
            getSupportActionBar().setElevation(8);
        }
        title.setText(R.string.title_bill_detail);
    }

    private void setupScrollListener(){
        // Any scroll movement hides the card. Reaching offset 0 shows it again and clears the
        // bottom flag. Bottom is detected when scrollY equals the child's height minus the
        // viewport height, e.g. content 2000 px high in an 800 px viewport reaches bottom at
        // scrollY 1200.
        nsvDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(orderItems != null && orderItems.size() > 11) {
                    // on scroll down
                    if (scrollY > oldScrollY) {
                        setShowMoreVisible(false);
                    } else if (scrollY < oldScrollY) {
                        setShowMoreVisible(false);
                    }
                    // if at top
                    if (scrollY == 0) {
                        setShowMoreVisible(true);
                        isScrolledToBottom = false;
                    }
                    // if at bottom
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        isScrolledToBottom = true;
                    }
                }
            }
        });
    }

    /**
     * Invoked from the click binding on cvShowMore; the jump direction depends on whether the last
     * scroll reached the bottom.
     */
    void showMore() {
        if(isScrolledToBottom){
            nsvDetail.pageScroll(View.FOCUS_UP);
        } else {
            nsvDetail.pageScroll(View.FOCUS_DOWN);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up button is handled, as a back press; other items return false so
        // they are not consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * The bundle is passed through unchanged as extras, so its keys must match those read in
     * populateFromExtras.
     */
    public static void start(Activity activity, Bundle bundle) {

        Intent intent = new Intent(activity, TagihanWarungDetailTransaksiActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Constant names must equal the STATUS strings exactly, because the lookup uses valueOf.
     */
    private enum StatusType {
        SUB,
        PND,
        APP,
        REJ,
        CAN,
        EXP,
        RFN,
        UPD,
        PD
    }

    /* Payment */

    @Subscribe
    public void onPaymentSuccess(PaymentOrderResp paymentOrderResp) {
        // Receives a PaymentOrderResp from the event bus, closes the loading dialog and renders
        // the amounts.
        GlobalDialog.dismissDialog();
        showPaymentDetails(paymentOrderResp);
    }

    /**
     * Dismisses the loading dialog for any failed response, but shows a message only for the
     * PAY_ORDER_WARUNG_COD tag. It prefers the server's message from the attached PaymentOrderResp
     * and falls back to a fixed text when the response is null or its message is empty.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        PaymentOrderResp paymentOrderResp = (PaymentOrderResp)responseFailure.getResponseTag().getData();
        switch (responseFailure.getResponseTag().getRequestTag()){
            case PAY_ORDER_WARUNG_COD:
                if(paymentOrderResp == null || TextUtils.isEmpty(paymentOrderResp.getMessage())) GlobalDialog.showMessage(this, "Gagal Melakukan Pembayaran. Silahkan Coba Lagi.");
                else GlobalDialog.showMessage(this, paymentOrderResp.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Only a PAY_ORDER_WARUNG_COD connection failure shows the connection-error text; other tags
     * just close the dialog.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        switch (networkFailure.getTag()){
            case PAY_ORDER_WARUNG_COD:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            default:
                break;
        }
    }

    /**
     * Builds rows in this order: a total-due row (type 1), the real payments (type 0), and, while
     * the order is unpaid, an outstanding row (type 2). With three real payments [first, p2, p3],
     * paymentSize is 3: first gets the first-payment text, p2 gets the numbered text with 1, and
     * p3 (index 2 = paymentSize - 1) gets the last-payment text.
     */
    private void showPaymentDetails(final PaymentOrderResp paymentOrderDetailResp) {
        OrderDetailResp orderDetailResp = paymentOrderDetailResp.getOrderDetails();
        List<PaymentMade> listPaymentMade = paymentOrderDetailResp.getPaymentMade();

        // A null orderDetailResp still renders order number 0 and an empty name, and the amount
        // section is then hidden.
        tvNomorPesanan.setText(String.format(getResources().getString(R.string.text_total_with_order_number), orderDetailResp == null ? 0 : orderDetailResp.getOrderNumber()));
        tvNamaPembeli.setText(orderDetailResp == null ? "" : orderDetailResp.getName());

        if(orderDetailResp == null) {
            ll_amount.setVisibility(View.GONE);
        } else {
            ll_amount.setVisibility(View.VISIBLE);
            // Existing rows are cleared so that rendering a second response does not stack rows on
            // top of the first.
            if(ll_amount.getChildCount() > 0) ll_amount.removeAllViews();
            // A missing payment list becomes empty, so the total-due row and any outstanding row
            // are still shown.
            if(listPaymentMade == null) listPaymentMade = new ArrayList<>();
            // The size is taken before the synthetic rows are added, so it counts only real
            // payments; the isLastItem test relies on this.
            int paymentSize = listPaymentMade.size();
            PaymentMade totalDue = new PaymentMade();
            totalDue.setPaymentAmount(orderDetailResp.getOrderAmount());
            totalDue.setType(1);
            if(!orderDetailResp.isOrderPaid()) {
                PaymentMade totalOthers = new PaymentMade();
                totalOthers.setPaymentAmount(orderDetailResp.getOutstandingBillingAmount());
                totalOthers.setType(2);
                listPaymentMade.add(totalOthers);
            }

            // Inserted at position 0 so the total-due row always renders first, while the
            // outstanding row stays at the end.
            listPaymentMade.add(0, totalDue);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            int index = 1;
            for(PaymentMade paymentMade : listPaymentMade){
                View view = layoutInflater.inflate(R.layout.item_payment_warung, null);
                ItemPaymentViewHolder itemPaymentViewHolder = new ItemPaymentViewHolder(view);
                itemPaymentViewHolder.bindPayment(paymentMade, index, index == paymentSize - 1);
                ll_amount.addView(view);
                // only regular payments after the first one advance the instalment number
                if(paymentMade.getType() == 0) {
                    if(!paymentMade.isFirstPayment()) index++;
                }
            }
        }
    }

    /**
     * This is a non-static inner class so it can call the activity's getResources(). Its two text
     * views are filled in by the binding class during the constructor.
     */
    public class ItemPaymentViewHolder {

        TextView tv_payment_text;
        TextView tv_payment_value;

        public ItemPaymentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Types 1 and 2 are the synthetic total-due and outstanding rows; any other type is
         * treated as a real payment.
         */
        public void bindPayment(PaymentMade paymentMade, int index, boolean isLastItem){
            switch (paymentMade.getType()) {
                case 1:
                    bindPaidAmount(paymentMade.getPaymentAmount());
                    break;
                case 2:
                    bindOtherAmount(paymentMade.getPaymentAmount());
                    break;
                default:
                    bindPaymentRow(paymentMade, index, isLastItem);
                    break;
            }
        }

        /**
         * The first-payment text takes precedence over the last-item flag, so a single payment
         * that is also the last one is still labelled as the first.
         */
        private void bindPaymentRow(PaymentMade paymentMade, int index, boolean isLastItem) {
            if(paymentMade.isFirstPayment()) {
                tv_payment_text.setText(getResources().getString(R.string.text_cod_status_1));
            } else if(isLastItem) {
                tv_payment_text.setText(getResources().getString(R.string.text_cod_status_3));
            } else {
                tv_payment_text.setText(String.format(getResources().getString(R.string.text_cod_status_n), index));
            }
            tv_payment_value.setText(PriceFormatter.formatRupiahFromDecimal(paymentMade.getPaymentAmount()));
        }

        private void bindOtherAmount(BigDecimal paymentAmount) {
            tv_payment_text.setText(getResources().getString(R.string.text_cod_status_2));
            tv_payment_value.setText(PriceFormatter.formatRupiahFromDecimal(paymentAmount));
        }

        private void bindPaidAmount(BigDecimal paymentAmount) {
            tv_payment_text.setText(getResources().getString(R.string.text_cod_status_0));
            tv_payment_value.setText(PriceFormatter.formatRupiahFromDecimal(paymentAmount));
        }
    }

    /**
     * Animation starts only on a real change: slide-in only from GONE and slide-out only from
     * VISIBLE, so repeated scroll callbacks do not restart it.
     */
    private void setShowMoreVisible(boolean mustShow){
        if(mustShow) {
            if(cvShowMore.getVisibility() == View.GONE) {
                Animator.slideIn(cvShowMore);
            }
        } else {
            if(cvShowMore.getVisibility() == View.VISIBLE) {
                Animator.slideOut(cvShowMore);
            }
        }
    }
}
