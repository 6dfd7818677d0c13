/*
 * Shows one warung order passed in the launching intent, fetches the user's balance and pays the
 * order once a PIN is entered. onCreate reads the order parcel, starts a balance request and fills
 * the order fields. The @Subscribe handler onBalanceResp then shows the balance and blocks paying
 * when the stored balance is below orderTotal. Tapping pay disables the button and runs the
 * Saripaar validator; on success the PIN is hashed with the phone number and the pay request is
 * sent, and every failure path re-enables the button. A successful payment finishes with result
 * code 212, while back or up finishes with RESULT_CANCELED.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.OrderWarungResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.PayOrderWarungReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.PayOrderWarungResp;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;

public class WarungPaymentDetailActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Checks the annotated fields, here only pinMpay, and reports back to this activity through
     * onValidationFailed or onValidationSucceeded.
     */
    private Validator validator;

    /**
     * These views are package-private so the binding class can assign them; they stay null until
     * ButterKnife.bind runs in onCreate, so nothing may touch them before that.
     */
    Toolbar toolbar;
    TextView title;

    TextView tvTotalBayar;
    TextView tvSaldo;
    LinearLayout llTopupSaldo;
    TextView tv_notif_topup_1;
    TextView tv_notif_topup_2;
    TextView tvStoreName;
    TextView tvOrderNumber;
    TextView tvOrderDate;
    /**
     * When this rule fails, onValidationFailed shows its message in cpinMpay and turns the PIN
     * underlines red.
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText pinMpay;
    /**
     * Holds the PIN error text; setupPinInput clears it on every typed character.
     */
    TextView cpinMpay;
    Button bPay;


    private ApiEtalazeHelper apiHelper;

    /**
     * Set by encryptPin right before buildPayOrderReq reads it, so the request never carries the
     * typed PIN itself.
     */
    private String encryptedPin;
    private OrderWarungResp order;
    /**
     * Threshold for checkBalanceSufficient, set to the order total in showOrderDetail.
     */
    public double orderTotal=0;

    /**
     * Request code 212 lets the caller match this screen in onActivityResult; finishWithResult
     * reuses 212 as the result code.
     */
    public static void startForResult(Activity activity, Bundle arguments) {
        Intent i = new Intent(activity, WarungPaymentDetailActivity.class);
        i.putExtras(arguments);
        activity.startActivityForResult(i, 212);
    }

    /**
     * The button is disabled before validation so a second tap cannot send a second payment;
     * failure handlers turn it back on, and the success handler keeps it off.
     */
    public void bayarOrder() {
        bPay.setEnabled(false);

        validator.validate();
    }

    /**
     * Returning 212 instead of RESULT_OK (-1) or RESULT_CANCELED (0) is what tells the caller the
     * order was paid.
     */
    public void finishWithResult() {
        setResult(212);
        finish();
    }

    /**
     * Reads the cached BALANCE_AMOUNT preference, not the response value. For example, a balance
     * of 50000 against an orderTotal of 75000 shows the top-up panel and disables pay; nothing
     * here hides the panel or re-enables the button again.
     */
    void checkBalanceSufficient() {
        Double balance = Double.valueOf(SharedPreferencesHelper.getLong(SharedPreferencesKey.BALANCE_AMOUNT));
        if (balance < orderTotal) {
            llTopupSaldo.setVisibility(View.VISIBLE);
            bPay.setEnabled(false);
            tv_notif_topup_1.setText(getString(R.string.notif_topup_saldo_1));
            tv_notif_topup_2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Shows the balance from the response, then runs the sufficiency check against the stored
     * balance.
     */
    @Subscribe
    public void onBalanceResp(BalanceResp resp) {
        GlobalLog.logMessage(WarungPaymentDetailActivity.class.getSimpleName(), "onBalanceResp");

        GlobalDialog.dismissDialog();

        tvSaldo.setVisibility(View.VISIBLE);
        String saldoValue = PriceFormatter.formatRupiah(resp.getBalance());
        tvSaldo.setText(saldoValue);

        checkBalanceSufficient();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_warung_payment_detail);

        validator = new Validator(this);
        validator.setValidationListener(this);
        apiHelper = new ApiEtalazeHelper(this);

        ButterKnife.bind(this);

        // The order parcel is read under "ORDER_WARUNG_DATA"; a failed read is only logged and
        // leaves order null, while showOrderDetail and buildPayOrderReq both dereference it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            try {
                order = bundle.getParcelable("ORDER_WARUNG_DATA");
            } catch (Exception e) {
                GlobalLog.logException(e);
            }
        }

        // Must exist before showOrderDetail runs, because that method calls requestBalance;
        // onDestroy unregisters it.
        balanceRequest = new BalanceMethodRequest(this, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The pin listener and toolbar are set up first; showOrderDetail comes last because it
        // starts the balance request and fills the bound views.
        setupPinInput();
        setupToolbar();
        showOrderDetail();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_QR_PAYMENT_DETAIL_ORDER");
    }

    private BalanceMethodRequest balanceRequest;

    @Override
    public void onDestroy() {
        super.onDestroy();
        balanceRequest.cancelRequest();
    }

    /**
     * Combines the stored phone and card number with the stored security key; the answer arrives later
     * in onBalanceResp or onResposeFailure.
     */
    private BalanceReq buildBalanceReq() {
        BalanceReq req = new BalanceReq();
        req.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        req.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        req.setSecurityKey(realmHelper.getSecurityKey());

        return req;
    }

    private void requestBalance() {
        balanceRequest.requestBalance(buildBalanceReq());
    }


    /**
     * Only a failed pay request re-enables the button; other tags just lose their loading dialog.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure f) {
        GlobalDialog.dismissDialog();

        switch (f.getTag()) {
            case PAY_ORDER_WARUNG:
                bPay.setEnabled(true);
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;

            default:
                break;
        }
    }


    /**
     * The toolbar up arrow goes through onBackPressed, so up and back both return RESULT_CANCELED.
     */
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
     * Falls back to a fixed success text when the server message is empty; only the positive
     * button finishes the screen, and the negative one leaves the user here.
     */
    @Subscribe
    public void onPayOrderWarungRespSuccess(PayOrderWarungResp r) {
        bPay.setEnabled(false);
        GlobalDialog.dismissDialog();
        GlobalDialog.showAlertDialog(this, GlobalController.isNotEmpty(r.getResponseMessage()) ? r.getResponseMessage() : "Sukses Melakukan Pembayaran", "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String inputText) {
                finishWithResult();

            }

            @Override
            public void onNegative(String inputText) {

            }
        });

    }

    /**
     * For a failed pay request the response is cast to PayOrderWarungResp and its server message
     * is shown; a failed balance request shows the connection error instead.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure f) {
        GlobalDialog.dismissDialog();

        switch (f.getResponseTag().getRequestTag()) {
            case BALANCE_REQUEST:

                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case PAY_ORDER_WARUNG:
                bPay.setEnabled(true);
                GlobalDialog.showMessage(this, ((PayOrderWarungResp) f.getResponseTag().getData()).getResponseMessage());
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * PIN errors go to cpinMpay and red underlines. Other EditTexts whose grandparent is a
     * LinearLayout get the message on that parent as a TextInputLayout.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            final View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                if (view.getId() == R.id.pinMpay) {
                    cpinMpay.setText(message);
                    this.setPinError(view);
                } else if (!(view.getId() == R.id.pinMpay) && view.getParent().getParent() instanceof LinearLayout) {//otherwise if view is a edittext
                    ((TextInputLayout) view.getParent().getParent()).setError(message);
                }

            }
            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay) {
                    ((TextView) view).setError(message);
                }
            }
        }

        // Re-enabled so the user can correct the PIN and tap pay again.
        bPay.setEnabled(true);
    }

    /**
     * The loading dialog goes up first, and the PIN must be hashed before buildPayOrderReq reads
     * encryptedPin.
     */
    @Override
    public void onValidationSucceeded() {
        GlobalDialog.showLoading(this);

        encryptPin();

        apiHelper.payOrderWarung(buildPayOrderReq());
    }

    private PayOrderWarungReq buildPayOrderReq() {
        PayOrderWarungReq req = new PayOrderWarungReq();
        req.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        req.setSecurityKey(encryptedPin);
        req.setOrderNumberMerchant(order.getOrderNumberMerchant());
        req.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        // The total is sent as its string form, made by concatenating it with an empty string.
        req.setAmount(order.getTotal() + "");
        req.setMerchantId(order.getMerchantId());
        req.setTransactionIdMerchant(order.getTransactionIdMerchant());

        return req;
    }

    /**
     * The hash is computed from the stored phone number and the typed PIN together.
     */
    private void encryptPin() {
        SecurityKey securityKey = new SecurityKey(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE), pinMpay.getText().toString());
        this.encryptedPin = securityKey.computeHash();
    }

    /**
     * The balance request is sent first and answered asynchronously; the top-up panel stays hidden
     * until onBalanceResp decides otherwise.
     */
    private void showOrderDetail() {
        requestBalance();

        llTopupSaldo.setVisibility(View.GONE);

        Calendar current = Calendar.getInstance();
        // The order time is read as epoch milliseconds and formatted in the device's default time
        // zone.
        current.setTimeInMillis(order.getCreated());
        String orderDate = DateHelpers.formatDate(current.getTime(), "MMM dd, yyyy hh:mm:ss a");

        tvOrderDate.setText(String.format(getString(R.string.text_order_date_format), orderDate));
        tvOrderNumber.setText(order.getOrderNumberMerchant());
        orderTotal = order.getTotal();
        tvTotalBayar.setText(PriceFormatter.formatRupiah(order.getTotal()));
        tvStoreName.setText(order.getStoreMerchantName());

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }

        title.setText(R.string.menu_warung_payment);
    }

    /**
     * Opens the top-up web page, filling the help URL template with the card number and the warung
     * flag, in that order.
     */
    public void topUpSaldo() {
        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);

        WebViewActivity.start(this, String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), cardNumber, isWarung), WebviewType.TOPUPSALDO.toString());


    }

    /**
     * Each typed character clears the error text and restores the normal underline colors; the
     * string callback does nothing.
     */
    private void setupPinInput() {

        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText input, Character character) {
                cpinMpay.setText(null);
                resetPinUnderline(pinMpay);
            }

            @Override
            public void a(CodeInputEditText input, String string) {

            }
        });
    }

    /**
     * reset all pin underline color to default
     */
    private void resetPinUnderline(View view) {
        // Sets the default and selected underline colours, undoing setPinError.
        CodeInputEditText pinInput = (CodeInputEditText) view;
        pinInput.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
        pinInput.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
    }

    /**
     * Sets the same red for both underline colours so the whole PIN field shows the error.
     */
    private void setPinError(View view) {
        CodeInputEditText pinInput = (CodeInputEditText) view;
        pinInput.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
        pinInput.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
    }

    /**
     * Starts the screen without a request code, so the caller receives no result from it.
     */
    public static void start(Activity activity, Bundle arguments) {
        Intent i = new Intent(activity, WarungPaymentDetailActivity.class);
        i.putExtras(arguments);
        activity.startActivity(i);
    }
}
