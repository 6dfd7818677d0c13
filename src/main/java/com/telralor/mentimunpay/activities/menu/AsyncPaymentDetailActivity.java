/*
 * Shows an order's payment screen (the order's items, the amount to pay, the user's balance and a
 * PIN field) and starts payment by sending a transfer inquiry. onCreate reads the order id, amount
 * and instalment flag from the intent, then sends the order-detail and balance requests together.
 * Their responses arrive in the @Subscribe handlers, which fill the list, total and balance and
 * may block payment. Pressing pay checks the OTP counter, validates the PIN, hashes it with the
 * phone into securityKey and submits the inquiry, whose response opens a confirmation dialog. The
 * PaymentSubmissionCallbacks methods then either close the screen with a result or show the
 * success dialog.
 */
package com.telralor.mentimunpay.activities.menu;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.adapters.OrderDetailAdapter;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireOrderAsynchronousPaymentDetailRequest;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.OrderAsynchronousDetail;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.paymentSubmission.AsyncPaymentConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.AsyncPaymentSuccessDialog;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AsyncPaymentDetailActivity extends BaseActivity implements Validator.ValidationListener, PaymentSubmissionCallbacks{
    /**
     * The view fields below are filled by the view binding during ButterKnife.bind in onCreate, so
     * they are null before that call and after unbind.
     */
    Toolbar toolbar;

    TextView title;

    TextView tvTotalBayar;

    TextView tvSaldo;

    LinearLayout llTopupSaldo;

    TextView tv_notif_topup_1;

    TextView tv_notif_topup_2;

    TextView tvDetailOrder;

    RecyclerView rvOrderDetail;

    /**
     * This is the rule validator.validate() checks on the PIN field; a failure's message is shown
     * in cpinMpay with a red underline by onValidationFailed.
     */
    @Password(scheme = Password.Scheme.ANY, messageResId = R.string.password_wrong_format)
    CodeInputEditText pinMpay;

    /**
     * Holds the PIN error text; setupPinInput clears it again as the PIN changes.
     */
    TextView cpinMpay;

    Button bPay;

    private Validator validator;

    private InquireOrderAsynchronousPaymentDetailRequest orderDetailRequest;

    private TransferVaToVaInquiryMethodRequest transferRequest;

    private BalanceMethodRequest balanceRequest;

    /**
     * The amount to pay, read from the "TOTALPAID" extra (or "amount", the key used by callers from
     * another app). It is used both for the balance check
     * and as the transfer amount, and stays 0 when no extras arrive.
     */
    public double paidAmount = 0;

    /**
     * Read from the "orderId" extra, and 0 when it is absent or reading the extras throws; it goes
     * into the order-detail request, prefixes the transaction id and is passed on in the
     * confirmation bundle.
     */
    private long orderId;

    /**
     * Null until createSecurityKey runs after a successful validation; buildTransferRequest sends
     * it and onTransferVaToVaInquiryResp saves it through realmHelper.
     */
    private String securityKey;
    /**
     * False unless the caller passes "installment"; it is copied unchanged into the confirmation
     * bundle.
     */
    private boolean installment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_async_payment_detail);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // bind must follow setContentView because it looks up views in that layout, and must come
        // before any use of the view fields further down.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            try{
                this.orderId = extras.getLong("orderId", 0);
                // The inner getDouble is evaluated first and serves as the default, so "TOTALPAID"
                // wins when both keys exist: TOTALPAID 50000 and amount 20000 give 50000.
                this.paidAmount = extras.getDouble("TOTALPAID", extras.getDouble("amount", 0));
            }catch (Exception e){
                // After any exception both values end at 0: orderId is reset here, and paidAmount
                // was never assigned because its line is the last in the try.
                this.orderId = 0;
                GlobalLog.logException(e);
            }

            this.installment = extras.getBoolean("installment", false);
        }

        // The three request objects live as long as the activity so that onDestroy can cancel
        // them.
        orderDetailRequest = new InquireOrderAsynchronousPaymentDetailRequest(AsyncPaymentDetailActivity.this, null);
        balanceRequest = new BalanceMethodRequest(AsyncPaymentDetailActivity.this, null);
        transferRequest = new TransferVaToVaInquiryMethodRequest(this, null);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        rvOrderDetail.setLayoutManager(llm);
        rvOrderDetail.setHasFixedSize(true);

        setupPinInput();
        setupToolbar();
        requestOrderDetail();
        // Called for its side effect and its result is ignored: if the OTP limit is already
        // reached, the top-up panel shows the limit message and pay is disabled before the user
        // does anything.
        isOtpLimitReached();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_ASYNC_PAYMENT_DETAIL_ORDER_PAGE");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Cancels each of the three requests created in onCreate as the screen goes away.
        orderDetailRequest.cancelRequest();
        balanceRequest.cancelRequest();
        transferRequest.cancelRequest();
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_CANCELED both for the back key and for the toolbar home arrow,
        // which onOptionsItemSelected routes here.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void fetchBalance(){
        BalanceMethodRequest req = balanceRequest;
        req.requestBalance(buildBalanceRequest());
    }

    private BalanceReq buildBalanceRequest(){
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        balanceReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        // The transfer inquiry uses a hash of the PIN just typed, but the balance request uses the
        // key already saved in realmHelper.
        balanceReq.setSecurityKey(realmHelper.getSecurityKey());

        return balanceReq;
    }

    private TransferVaToVaInquiryReq buildTransferRequest(){
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        // The same fixed destination pocket is put into the confirmation bundle in
        // onTransferVaToVaInquiryResp, so the two values must change together.
        String destPocket = "8212000000000000";
        String trxId = generateTrxId();
        String currency = "IDR";

        TransferVaToVaInquiryReq transferReq = new TransferVaToVaInquiryReq();
        transferReq.setAccount(phone);
        transferReq.setPocket(cardNumber);
        // Reads the securityKey set by createSecurityKey, so this must run after it; if it ran
        // earlier, the key sent would be null.
        transferReq.setSecurityKey(securityKey);
        transferReq.setTrxId(trxId);
        transferReq.setDestinationPocket(destPocket);
        transferReq.setAmount(paidAmount);
        transferReq.setCurrency(currency);

        return transferReq;
    }

    private void createSecurityKey(){
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String pin = pinMpay.getText().toString();
        // The phone and the PIN are combined into one hash by SecurityKey, and only that hash is
        // kept in a field.
        SecurityKey securityKey = new SecurityKey(phone, pin);
        this.securityKey = securityKey.computeHash();
    }

    private InquireOrderAsynchronousPaymentDetailReq buildOrderDetailRequest() {
        InquireOrderAsynchronousPaymentDetailReq inquireOrderAsynchronousPaymentDetailReq = new InquireOrderAsynchronousPaymentDetailReq();
        inquireOrderAsynchronousPaymentDetailReq.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        inquireOrderAsynchronousPaymentDetailReq.setToken(getRealmKey());
        inquireOrderAsynchronousPaymentDetailReq.setOrderId(orderId);

        return inquireOrderAsynchronousPaymentDetailReq;
    }

    private String generateTrxId(){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime dateTime = new DateTime();
        // Gives the order id, a dot, then the local time to the second as 14 digits; for example,
        // orderId 42 gives "42." followed by yyyyMMddHHmmss.
        return orderId+"."+formatter.print(dateTime);
    }

    private void requestOrderDetail(){
        // This loading dialog is dismissed by onBalanceResp or by a failure handler, not by the
        // order-detail response, so it can close before the items arrive.
        GlobalDialog.showLoading(this);
        // The top-up panel starts hidden; checkBalanceInsufficient or isOtpLimitReached show it
        // again.
        llTopupSaldo.setVisibility(View.GONE);

        InquireOrderAsynchronousPaymentDetailRequest req = orderDetailRequest;
        req.inquireOrderDetail(buildOrderDetailRequest());

        // request balance
        fetchBalance();
    }

    @Subscribe
    public void onInquireOrderAsynchronousPaymentDetailResp(InquireOrderAsynchronousPaymentDetailResp inquireOrderAsynchronousPaymentDetailResp){
        // set toolbar title
        OrderAsynchronousDetail order = inquireOrderAsynchronousPaymentDetailResp.getOrderAsynchronousDetail();
        // Copies the response's items into a new list for the adapter; when the list is empty, the
        // line below hides the order-detail heading.
        ArrayList<ListOrderItem> orderDetail = new ArrayList<>(order.getItems());
        // The total shown is the amount paid now (the whole order or this instalment), the same
        // paidAmount that the transfer inquiry and the confirmation take.
        tvTotalBayar.setText(PriceFormatter.formatRupiah(paidAmount));
        tvDetailOrder.setVisibility(orderDetail.isEmpty() ? View.GONE : View.VISIBLE);
        rvOrderDetail.setAdapter(new OrderDetailAdapter(orderDetail, this));
        // Replaces the menu title that setupToolbar set with the order number once the detail
        // arrives.
        title.setText("Pesanan: " + order.getOrderNumber());
    }

    @Subscribe
    public void onBalanceResp(BalanceResp balanceResp){
        GlobalLog.logMessage(AsyncPaymentDetailActivity.class.getSimpleName(), "onBalanceResp");
        GlobalDialog.dismissDialog();
        tvSaldo.setVisibility(View.VISIBLE);
        String price = PriceFormatter.formatRupiah(balanceResp.getBalance());
        tvSaldo.setText(price);
        // Runs after every balance response, so the insufficient-balance check always follows a
        // fresh balance.
        checkBalanceInsufficient();
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }

        title.setText(R.string.menu_async_payment);
    }

    private void setupPinInput(){
        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText value, String editText) {

            }

            @Override
            public void a(CodeInputEditText value, Character lastChar) {
                // Whenever the library calls this Character overload, any PIN error text is
                // cleared and the underline returns to its normal colours.
                cpinMpay.setText(null);
                markPinNormal(pinMpay);
            }
        });
    }

    @Subscribe
    public void onTransferVaToVaInquiryResp(TransferVaToVaInquiryResp transferVaToVaInquiryResp){
        GlobalDialog.dismissDialog();
        // Re-enables pay, which bayarOrder disabled before validation.
        bPay.setEnabled(true);

        // The new PIN hash is saved only after the inquiry succeeds; the failure paths leave the
        // stored key unchanged.
        realmHelper.updateSecurityKey(securityKey);

        Bundle bundle = new Bundle();
        bundle.putDouble("amount", paidAmount);
        bundle.putString("pocket", "8212000000000000");
        bundle.putString("name", transferVaToVaInquiryResp.getName());
        bundle.putString("trxId", transferVaToVaInquiryResp.getTrxId());
        bundle.putLong("orderId", orderId);
        bundle.putBoolean("installment", this.installment);
        // Each successful inquiry adds one to the ORDERPAYMENT counter, and isOtpLimitReached
        // compares that counter against the limit.
        realmHelper.incrementOtpCounter(OtpCounterType.ORDERPAYMENT.toString());

        showConfirmationDialog(bundle);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure){
        GlobalDialog.dismissDialog();
        // The tag tells which request failed; only the transfer inquiry re-enables pay and shows a
        // message mapped from the server's reply instead of the connection error.
        switch (failure.getResponseTag().getRequestTag()){
            case INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                bPay.setEnabled(true);
                GlobalDialog.dismissDialog();
                // For this tag the failure data is cast to TransferVaToVaInquiryResp so that
                // P2PType can turn it into text.
                String errorMessage =  P2PType.getErrorMessage((TransferVaToVaInquiryResp)failure.getResponseTag().getData());
                GlobalDialog.showMessage(this, errorMessage);
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure){
        GlobalDialog.dismissDialog();
        // A network failure on any of the three requests shows the connection error; only the
        // transfer case also re-enables pay.
        switch (failure.getTag()){
            case INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                bPay.setEnabled(true);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }

    }

    public void bayarOrder(){
        // The limit check runs before the button is disabled; when the limit is hit,
        // isOtpLimitReached has already disabled pay itself.
        if(isOtpLimitReached()){
            GlobalDialog.showMessage(this, getString(R.string.error_otp_maxs));
            return;
        }
        // Pay stays disabled until validation fails or the inquiry answers, which blocks a second
        // submission in the meantime.
        bPay.setEnabled(false);
        validator.validate();
    }

    public boolean isOtpLimitReached(){
        // Reads the same ORDERPAYMENT key that onTransferVaToVaInquiryResp increments.
        boolean otpMaximumReached = GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.ORDERPAYMENT.toString());
        if(otpMaximumReached){
            // Reuses the top-up panel as the limit notice: its first line gets the limit message
            // and its second line is hidden, and pay is disabled.
            llTopupSaldo.setVisibility(View.VISIBLE);
            bPay.setEnabled(false);
            tv_notif_topup_1.setText(getString(R.string.error_otp_maxs));
            tv_notif_topup_2.setVisibility(View.GONE);

            return true;
        }
        return false;
    }

    public void topUpSaldo(){
        // While the limit is reached the panel shows the limit notice, so tapping it does nothing.
        if(isOtpLimitReached()){
            return;
        }

        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean warung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        String payUrl = EtalazeMentimunApiUrl.getMpayHelpUrl();
        // The help URL is a format template, filled first with the card number and then with the
        // warung flag.
        payUrl = String.format(payUrl, cardNumber, warung);
        WebViewActivity.start(this,payUrl, WebviewType.TOPUPSALDO.toString());
    }

    void checkBalanceInsufficient(){
        // BALANCE_AMOUNT is stored as a long by the balance request, before its response is posted.
        if(Double.valueOf(SharedPreferencesHelper.getLong(SharedPreferencesKey.BALANCE_AMOUNT)) < paidAmount){
            llTopupSaldo.setVisibility(View.VISIBLE);
            bPay.setEnabled(false);
            tv_notif_topup_1.setText(getString(R.string.notif_topup_saldo_1));
            tv_notif_topup_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The loading dialog stays up until the inquiry response or a failure handler dismisses
        // it.
        GlobalDialog.showLoading(this);
        // create security key
        createSecurityKey();
        // send transfer inquiry
        TransferVaToVaInquiryMethodRequest transferReq = transferRequest;
        transferReq.submitTransferVaToVaInquiry(buildTransferRequest());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error's view decides where the message goes; for the PIN it is shown in cpinMpay
        // and the underline turns red.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                if (view.getId() == R.id.pinMpay) {
                    cpinMpay.setText(message);
                    markPinError(view);
                } else {
                    if (view.getId() != R.id.pinMpay) {
                        if(view.getParent().getParent()instanceof LinearLayout){
                            ((TextInputLayout)view.getParent().getParent()).setError(message);
                        }
                    }
                }
            }
            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay)
                    ((TextView) view).setError(message);
            }
        }

        // Re-enables pay, which bayarOrder disabled, so the user can correct the PIN and try
        // again.
        bPay.setEnabled(true);
    }

    /**
     * The underline colour setters on the PIN view take colours here. The error state sets both to red.
     */
    private void markPinError(View view) {
        CodeInputEditText pinView = ((CodeInputEditText) view);
        pinView.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
        pinView.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
    }

    /**
     * Undoes markPinError by restoring the default and the selected underline colours; the PIN
     * listener calls it as input changes.
     */
    private void markPinNormal(View view) {
        CodeInputEditText pinView = ((CodeInputEditText) view);

        pinView.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
        pinView.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled; any other item returns false.
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
        }

        return result;
    }

    public void showConfirmationDialog(Bundle bundle){
        AsyncPaymentConfirmationDialog dialog = new AsyncPaymentConfirmationDialog();
        // The dialog is not cancelable, so neither a back press nor a touch outside it dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), AsyncPaymentConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentRetry(Bundle bundle) {
        // Returns the bundle as the result extras with RESULT_OK; replaceExtras drops the original
        // extras, so the caller sees only what the bundle carries.
        Toast.makeText(this, getString(R.string.success_payment), Toast.LENGTH_SHORT).show();

        Intent intent = getIntent();
        intent.replaceExtras(bundle);
        setResult(RESULT_OK, intent);

        MentimunPayController.getInstance().logSimpleEvent("PAY_ORDER_SUCCESS");
        finish();
    }

    /**
     * The completed, pending, failed, cancelled and verified callbacks are empty; only retry and
     * success act on this screen.
     */
    @Override
    public void onPaymentCompleted(Bundle bundle) {

    }

    @Override
    public void onPaymentSuccess(Bundle bundle) {
        // Shows the success dialog with the same bundle and leaves the activity open.
        AsyncPaymentSuccessDialog dialog = new AsyncPaymentSuccessDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), AsyncPaymentSuccessDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentPending(Bundle bundle) {

    }

    @Override
    public void onPaymentFailed(Bundle bundle) {

    }

    @Override
    public void onPaymentCancelled(Bundle bundle) {

    }

    @Override
    public void onPaymentVerified(Bundle bundle) {

    }
}
