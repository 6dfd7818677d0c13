/*
 * Shows the amount due on a warung order, checks the wallet balance and turns a PIN entry into a
 * payment inquiry. onCreate reads the order extras, creates the request helpers and calls
 * loadOrderData. loadOrderData starts a balance request and then either searches for the COD order
 * by number, renders the COD order it was given, or fetches the order detail. Replies reach the
 * @Subscribe handlers, which fill the views and re-run the balance check. Tapping pay checks the
 * OTP counter, validates the PIN, hashes it into securityKey and sends a COD or non-COD inquiry. A
 * successful reply opens the confirmation dialog, and onSubmitted then moves on to the transaction
 * detail screen.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.adapters.OrderDetailAdapter;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireOrderWarungDetailRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.PaymentOrderRequest;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.beans.InquirePaymentReq;
import com.telralor.mentimunpay.beans.InquirePaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquirePaymentWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.SearchOrderWarungOrderCODReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.customListener.TagihanWarungSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.paymentSubmission.TagihanWarungConfirmationDialog;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Summary screen for paying a warung bill with the user's PIN.
 */
public class TagihanWarungSummaryActivity extends BaseActivity implements Validator.ValidationListener, TagihanWarungSubmissionCallbacks {

    /**
     * Pay button; the binding class routes its click to bayarOrder. It is disabled while an
     * inquiry is in flight and when checkBalance or isOtpLimitReached blocks payment.
     */
    Button bPay;
    /**
     * The Saripaar rule that validator.validate() checks; a failure goes to onValidationFailed and
     * a pass to onValidationSucceeded.
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText pinMpay;
    /**
     * Top-up banner, hidden when data loads and shown by checkBalance or isOtpLimitReached; the
     * binding class routes its click to topUpSaldo.
     */
    LinearLayout llTopupSaldo;
    RecyclerView rvOrderDetail;
    TextView tvTotalBayar;
    TextView tvSaldo;
    TextView tv_notif_topup_1;
    TextView tv_notif_topup_2;
    TextView tvDetailOrder;
    /**
     * Error label under the PIN field; onValidationFailed fills it and each typed digit clears it.
     */
    TextView cpinMpay;
    TextView tvRincian;
    TextView tv_total_harga_belanja_text;
    TextView tvTotalHargaBelanja;
    TextView title;
    Toolbar toolbar;

    private BalanceMethodRequest balanceRequest;
    private InquireOrderWarungDetailRequest orderDetailRequest;
    private PaymentOrderRequest paymentRequest;
    private Validator validator;

    /**
     * Amount to pay, taken from the TOTALPAID extra; it stays 0 when there are no extras, and then
     * checkBalance flags a shortfall only if the stored balance is negative.
     */
    private double totalPaid = 0;
    /**
     * phone and cardNumber are read once, when the activity object is built, and go into both
     * inquiry bodies.
     */
    private String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
    private String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
    /**
     * Hash of phone and PIN, rebuilt by generateSecurityKey on each attempt; it is stored through
     * realmHelper only after an inquiry succeeds.
     */
    private String securityKey;
    private long orderNumber;
    private long orderId;
    /**
     * Passed through unchanged into the confirmation bundle.
     */
    private boolean installment;

    /**
     * Detail reply for non-COD orders; null until onInquireOrderAsynchronousPaymentDetailResp
     * runs, and clickDetail does nothing while it is null.
     */
    private InquireOrderAsynchronousPaymentDetailResp asyncPaymentDetail;
    /**
     * Chooses the flow: WarungPaymentType.COD uses the COD requests, and any other value uses
     * orderDetailRequest and paymentRequest.
     */
    private int warungPaymentType;
    /**
     * COD order passed in by the caller, or the first search match when the screen is opened from
     * a warung; it may stay null, and the builders and showOrderSummary allow for that.
     */
    private ListOrderCOD orderCod;


    /**
     * The reply comes back through onBalanceResp.
     */
    private void requestBalance() {
        balanceRequest.requestBalance(buildBalanceReq());
    }

    /**
     * Reads phone, card number and the stored security key fresh on each call instead of using the
     * fields.
     */
    private BalanceReq buildBalanceReq() {
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        balanceReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        balanceReq.setSecurityKey(realmHelper.getSecurityKey());

        return balanceReq;
    }

    /**
     * COD inquiry body; isFirstPayment is false when no COD order is known.
     */
    private InquirePaymentWarungOrderCODReq buildPaymentWarungOrderCodReq(){
        InquirePaymentWarungOrderCODReq req = new InquirePaymentWarungOrderCODReq();
        req.setOrderNumber(orderNumber);
        // BigDecimal.valueOf uses the decimal string form of totalPaid, so no extra binary digits
        // are carried.
        req.setAmount(BigDecimal.valueOf(totalPaid));
        req.setPocket(cardNumber);
        req.setAccount(phone);
        req.setSecurityKey(securityKey);
        req.setIsFirstPayment(orderCod != null && orderCod.isFirstPayment());

        return req;
    }

    /**
     * Non-COD inquiry body; it carries both orderId and orderNumber, plus the user id from
     * preferences.
     */
    private InquirePaymentReq buildInquirePaymentReq() {
        InquirePaymentReq req = new InquirePaymentReq();

        req.setAccount(phone);
        req.setAmount(totalPaid);
        req.setOrderId(orderId);
        req.setPocket(cardNumber);
        req.setSecurityKey(securityKey);
        req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        req.setOrderNumber(orderNumber);

        return req;
    }

    /**
     * Non-COD detail fetch, keyed by orderId and authenticated with getRealmKey().
     */
    private InquireOrderAsynchronousPaymentDetailReq buildAsyncPaymentDetailReq() {
        InquireOrderAsynchronousPaymentDetailReq req = new InquireOrderAsynchronousPaymentDetailReq();
        req.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        req.setToken(getRealmKey());
        req.setOrderId(orderId);

        return req;
    }

    private SearchOrderWarungOrderCODReq buildSearchOrderWarungCodReq(){
        SearchOrderWarungOrderCODReq req = new SearchOrderWarungOrderCODReq();
        // Concatenating with an empty string gives the long's decimal text, e.g. 1234 becomes
        // "1234".
        req.setOrderNumber(orderNumber+"");

        return req;
    }


    /**
     * The balance request always runs. The order source is then chosen in this order: the
     * isWarungCODDirectlyFromWarung extra, then the COD type, then the detail fetch. The first
     * reply handler that runs closes the loading dialog.
     */
    private void loadOrderData() {
        GlobalDialog.showLoading(this);

        // Hidden first so that a later checkBalance or isOtpLimitReached decides whether it shows
        // again.
        llTopupSaldo.setVisibility(View.GONE);

        requestBalance();

        if (getIntent().getBooleanExtra("isWarungCODDirectlyFromWarung", false)) {
            mentimunMicroHelper.searchOrder(buildSearchOrderWarungCodReq());

        } else {
            if(warungPaymentType == WarungPaymentType.COD.getType()){
                // A COD order already holds what the summary needs, so no network call is made for
                // it.
                showOrderSummary(orderCod);
            }else{
                orderDetailRequest.inquireOrderWarungDetail(buildAsyncPaymentDetailReq());
            }
        }
    }


    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8f);
        }

        title.setText(R.string.title_tagihan_warung);
    }

    /**
     * Each typed digit clears the PIN error text and puts back the normal underline colours that
     * setPinUnderlineError replaced.
     */
    private void setupPinInput(){
        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText instance, Character pin) {
                cpinMpay.setText(null);
                resetPinUnderline(pinMpay);
            }

            @Override
            public void a(CodeInputEditText instance, String input) {

            }
        });
    }

    /**
     * Compares the balance stored in preferences, not the value just shown, with totalPaid. For
     * example, a stored 50000 against a totalPaid of 75000 shows the banner and disables pay. When
     * the balance is enough, it leaves the button as it is.
     */
    private void checkBalance() {
        if(SharedPreferencesHelper.getLong(SharedPreferencesKey.BALANCE_AMOUNT) < totalPaid){
            llTopupSaldo.setVisibility(View.VISIBLE);
            bPay.setEnabled(false);
            tv_notif_topup_1.setText(getString(R.string.notif_topup_saldo_1));
            tv_notif_topup_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubmitted(Bundle bundleInput) {
        TagihanWarungDetailTransaksiActivity.start(this, bundleInput);
        finish();
    }

    /**
     * Checks the OTP limit before validating. Pay is disabled here and enabled again by a
     * validation failure, by the inquiry reply or by the failure handlers.
     */
    public void bayarOrder() {
        if(isOtpLimitReached()){
            GlobalDialog.showMessage(this, getString(R.string.error_otp_maxs));
        }else{
            bPay.setEnabled(false);
            validator.validate();
        }
    }

    /**
     * Besides returning the result, it reuses the top-up banner to show the OTP-limit message and
     * hides the banner's second line; onCreate calls it once just for these side effects.
     */
    public boolean isOtpLimitReached() {

        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.ORDERPAYMENT.toString())) {
            llTopupSaldo.setVisibility(View.VISIBLE);
            bPay.setEnabled(false);
            tv_notif_topup_1.setText(getString(R.string.error_otp_maxs));
            tv_notif_topup_2.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    /**
     * Copies the reply's items through a raw List cast into an ArrayList of ListOrderItem for
     * OrderDetailAdapter, then shows the list.
     */
    public void clickDetail() {
        GlobalDialog.dismissDialog();

        if (asyncPaymentDetail != null) {
            ArrayList<ListOrderItem> items = new ArrayList<ListOrderItem>((List) asyncPaymentDetail.getOrderAsynchronousDetail().getItems());
            rvOrderDetail.setAdapter(new OrderDetailAdapter(items, this));
            rvOrderDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to act on it; this activity implements
     * TagihanWarungSubmissionCallbacks, whose onSubmitted carries the flow on.
     */
    public void showConfirmationDialog(Bundle bundleInput) {
        TagihanWarungConfirmationDialog ocd = new TagihanWarungConfirmationDialog();
        ocd.setCancelable(false);
        ocd.setArguments(bundleInput);
        ocd.show(getSupportFragmentManager(), TagihanWarungConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED to a caller that started this screen for a result; the toolbar
        // home button also ends up here.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Subscribe
    public void onBalanceResp(BalanceResp widgetReply) {
        GlobalDialog.dismissDialog();
        tvSaldo.setVisibility(View.VISIBLE);
        String saldo = PriceFormatter.formatRupiah(widgetReply.getBalance());
        tvSaldo.setText(saldo);
        checkBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // by id and throws if one is missing.
        setContentView(R.layout.a_tagihan_warung_summary);

        validator = new Validator(this);
        validator.setValidationListener(this);

        ButterKnife.bind(this);

        // Without extras, every order field keeps its default: ids 0, totalPaid 0 and
        // warungPaymentType 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getLong("orderId", 0L);
            totalPaid = extras.getDouble("TOTALPAID", 0);
            orderNumber = extras.getLong("orderNumber", 0L);
            installment = extras.getBoolean("installment", false);
            warungPaymentType = extras.getInt("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());
            orderCod = (ListOrderCOD) extras.getSerializable("orderDataWarungCOD");
        }

        orderDetailRequest = new InquireOrderWarungDetailRequest(this, null);
        balanceRequest = new BalanceMethodRequest(this, null);
        // The non-COD inquiry, tagged INQUIRE_PAYMENT so that the failure handlers can tell it
        // apart.
        paymentRequest = new PaymentOrderRequest(this, null, VolleyRequestTag.INQUIRE_PAYMENT, EtalazeMentimunApiUrl.getInquireDelayedPaymentUrl());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderDetail.setLayoutManager(mLayoutManager);
        rvOrderDetail.setHasFixedSize(true);

        // The PIN listener and toolbar are set up before loadOrderData, which may render the COD
        // summary right away.
        setupPinInput();
        setupToolbar();
        loadOrderData();

        // Runs after loadOrderData has hidden the banner, so an OTP-limit block is shown again and
        // stays visible.
        isOtpLimitReached();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_TAGIHAN_WARUNG_SUMMARY");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests when the screen is destroyed, so their replies do not reach
        // a finished activity.
        orderDetailRequest.cancelRequest();
        balanceRequest.cancelRequest();
        paymentRequest.cancelRequest();
    }

    @Subscribe
    public void onInquireOrderAsynchronousPaymentDetailResp(InquireOrderAsynchronousPaymentDetailResp widgetReply) {
        GlobalDialog.dismissDialog();
        asyncPaymentDetail = widgetReply;

        tvRincian.setVisibility(widgetReply.getOrderAsynchronousDetail().getItems().isEmpty() ? View.GONE : View.VISIBLE);
        tvTotalBayar.setText(PriceFormatter.formatRupiah(totalPaid));
        tvTotalHargaBelanja.setText(PriceFormatter.formatRupiah(widgetReply.getOrderAsynchronousDetail().getTotalAmount()));
    }

    @Subscribe
    public void onInquirePayment(InquirePaymentResp widgetReply) {
        GlobalDialog.dismissDialog();

        bPay.setEnabled(true);
        realmHelper.updateSecurityKey(securityKey);  // save security key

        Bundle bundleInput = new Bundle();
        bundleInput.putDouble("amount", totalPaid);
        bundleInput.putString("pocket", "8212000000000000");
        bundleInput.putString("name", widgetReply.getName());
        bundleInput.putString("trxId", widgetReply.getTrxId());
        bundleInput.putLong("orderId", orderId);
        bundleInput.putBoolean("installment", installment);
        bundleInput.putInt("WARUNG_PAYMENT_TYPE", warungPaymentType);

        if(orderCod != null){
            bundleInput.putSerializable("orderDataWarungCOD", orderCod);
        }

        // Counted only on success, so failed or rejected inquiries do not use up the ORDERPAYMENT
        // limit.
        realmHelper.incrementOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
        showConfirmationDialog(bundleInput);
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure widgetReply) {
        GlobalDialog.dismissDialog();
        switch (widgetReply.getTag()) {
            case INQUIRE_PAYMENT_WARUNG_COD:
            case INQUIRE_PAYMENT:
                bPay.setEnabled(true);
            case INQUIRE_ORDER_WARUNG_REQUEST:
            case INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST:
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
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

    @Subscribe
    public void onResponseSuccess(ResponseSuccess widgetReply){
        switch (widgetReply.getResponseTag().getRequestTag()){
            case INQUIRE_SEARCH_ORDER_WARUNG_COD:
                GlobalDialog.dismissDialog();
                InquireOrderWarungOrderCODResp orderWarungCodResp = (InquireOrderWarungOrderCODResp) widgetReply.getResponseTag().getData();
                if(orderWarungCodResp.getOrderList() != null && orderWarungCodResp.getOrderList().size() > 0){
                    orderCod = orderWarungCodResp.getOrderList().get(0);
                }

                showOrderSummary(orderCod);
                break;
        }
    }


    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getResponseTag().getRequestTag()) {
            case INQUIRE_ORDER_WARUNG_REQUEST:
            case INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST:
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case INQUIRE_PAYMENT_WARUNG_COD:
            case INQUIRE_PAYMENT:
                InquirePaymentResp pinResp = (InquirePaymentResp) failure.getResponseTag().getData();
                GlobalDialog.showMessage(this, pinResp.getMessage());
                bPay.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                if (view.getId() == R.id.pinMpay) {
                    cpinMpay.setText(message);
                    setPinUnderlineError(view);
                } else {
                    if(view.getId() != R.id.pinMpay) {
                        if (view.getParent().getParent() instanceof LinearLayout) {
                            ((TextInputLayout) view.getParent().getParent()).setError(message);
                        }
                    }
                }
            }

            if (view instanceof TextView) {
                int id = view.getId();
                if (id == R.id.pinMpay) {
                    ((TextView) view).setError(message);
                }
            }
        }

        bPay.setEnabled(true);
    }

    @Override
    public void onValidationSucceeded() {
        GlobalDialog.showLoading(this);
        generateSecurityKey();

        if(warungPaymentType == WarungPaymentType.COD.getType()){
            mentimunMicroHelper.inquirePayment(buildPaymentWarungOrderCodReq());
        }else{
            paymentRequest.inquirePayment(buildInquirePaymentReq());
        }
    }

    /**
     * Does nothing when the OTP limit is reached. Otherwise it opens the help page, with the card
     * number and warung flag filled into the URL template in that order.
     */
    public void topUpSaldo() {
        if(isOtpLimitReached())
            return;

        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        WebViewActivity.start(this, String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), cardNumber, isWarung), WebviewType.TOPUPSALDO.toString());
    }


    /**
     * Callers pass the extras that onCreate reads, such as orderId, TOTALPAID, orderNumber and
     * WARUNG_PAYMENT_TYPE.
     */
    public static void start(Activity currentActivity, Bundle bundle) {
        Intent intent = new Intent(currentActivity, TagihanWarungSummaryActivity.class);
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
    }

    private void resetPinUnderline(View view) {
        CodeInputEditText pin = (CodeInputEditText) view;
        pin.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
        pin.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
    }

    /**
     * Shared COD summary: hides the item list and shows totalPaid as both totals. The description
     * gets the creation date, reformatted from yyyy-MM-dd HH:mm:ss to d MMMM yyyy, and the order
     * number. A null order is handled without being dereferenced.
     */
    private void showOrderSummary(ListOrderCOD order){
        tvRincian.setVisibility(View.GONE);
        rvOrderDetail.setVisibility(View.GONE);

        tvTotalBayar.setText(PriceFormatter.formatRupiah(totalPaid));
        tvTotalHargaBelanja.setText(PriceFormatter.formatRupiah(totalPaid));

        String text_detail_order = String.format(getResources().getString(R.string.text_tagihan_warung_description),
                DateHelpers.reformatDate((order == null) ? "" : order.getOrderCreated(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy"),
                (order != null) ? order.getOrderNumber() : "");
        tvDetailOrder.setText(text_detail_order);

        // The first COD payment and later payments get different labels for the total.
        if (order != null && order.isFirstPayment())
            tv_total_harga_belanja_text.setText(getResources().getString(R.string.total_harga_belanja_cod_first_payment));
        else
            tv_total_harga_belanja_text.setText(getResources().getString(R.string.total_harga_belanja_cod_othere_payment));
    }

    /**
     * Reads the PIN as it is when validation succeeds; the new hash replaces any earlier one.
     */
    private void generateSecurityKey() {
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        securityKey = new SecurityKey(phone, pinMpay.getText().toString()).computeHash();
    }

    /**
     * Both underline states turn red, so the error shows whether or not the field has focus.
     */
    private void setPinUnderlineError(View view) {
        CodeInputEditText pin = (CodeInputEditText) view;
        pin.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
        pin.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
    }

}
