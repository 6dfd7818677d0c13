/*
 * Runs the cash-out screen: the user enters an amount, picks a saved bank account and types a PIN,
 * and the app sends a cash-out inquiry and then shows a confirmation dialog. On start it asks the
 * server whether a cash-out already happened and requests the balance; the replies come back as
 * Otto bus events handled by the @Subscribe methods. submit checks the OTP limit and the daily
 * flag, strips the amount to digits and runs the Saripaar validator, whose success callback builds
 * the inquiry with a hashed PIN. The amount, the chosen bank fields, encryptedPin and
 * cashedOutToday are shared between these steps. A successful inquiry stores the PIN hash, opens
 * CashoutConfirmationDialog and raises the CASHOUT OTP counter, and onCashoutResult later shows
 * the success dialog.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.profile.AccountProfileActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.CashoutInquiryMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.CashOutMarkAndCheckResp;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryResp;
import com.telralor.mentimunpay.customListener.CashoutCallbacks;
import com.telralor.mentimunpay.fragments.paymentSubmission.CashoutConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.CashoutSuccessDialog;
import com.telralor.mentimunpay.helpers.CurrencyTextWatcher;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CashoutActivity extends BaseActivity implements
    Validator.ValidationListener, CashoutCallbacks {
    /**
     * Saripaar reads these annotations when validator.validate() runs; failures come back to
     * onValidationFailed with this view.
     */
    @Password(scheme =  Password.Scheme.ANY,messageResId = R.string.password_wrong_format)
    CodeInputEditText pinMpay;
    Toolbar toolbar;
    TextView title;
    @NotEmpty(message = "Jumlah yang Diambil Tidak Boleh Kosong")
    EditText etJumlahKirim;
    TextView cetErrorBank;
    TextView cet_pinMpay;
    TextView tvPilihBank;
    LinearLayout llTopupSaldo;
    LinearLayout ll_message_tv_jumlah_kirim;
    TextView tv_error_jumlah_kirim;

    Button bKirim;
    RelativeLayout rlJumlahKirim,rlPilihBank;
    EditText etInformasi;
    private MaterialDialog bankListDialog;
    /**
     * Filled only by the bank list selection; destinationBankAccount stays null until an account
     * is chosen, which onValidationSucceeded checks.
     */
    private String destinationBankName,destinationBankAccount,destinationBankAccountName,destinationBankCode;
    private Validator validator;
    /**
     * Digits only, set by submit from the formatted amount text before validation.
     */
    private String amount;
    private List<BankAccountModel> bankAccounts;
    /**
     * Remembered so the bank list reopens with the last chosen row selected.
     */
    private int selectedBankIndex = 0;
    /**
     * Set by encryptPin when the inquiry is built, and stored through realmHelper only after the
     * inquiry succeeds.
     */
    private String encryptedPin;
    private BalanceMethodRequest balanceRequest;
    private CashoutInquiryMethodRequest inquiryRequest;
    private ApiEtalazeHelper etalazeHelper;

    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, CashoutActivity.class));
    }

    private BalanceReq createBalanceRequest(){
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        balanceReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        balanceReq.setSecurityKey(realmHelper.getSecurityKey());

        return balanceReq;
    }

    /**
     * encryptPin runs first so that encryptedPin holds the hash of the PIN typed now;
     * Double.parseDouble relies on amount holding only digits, as set by submit.
     */
    private CashoutInquiryReq createInquiryRequest(){
        encryptPin();

        CashoutInquiryReq request = new CashoutInquiryReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setDestinationBankCode(destinationBankCode);
        request.setDestinationBankAccount(destinationBankAccount);
        request.setDestinationCustName(destinationBankAccountName);
        request.setAmount(Double.parseDouble(amount));
        request.setTrxId(buildTrxId());
        request.setCurrency("IDR");
        request.setDescription(etInformasi.getText().toString());
        request.setSecurityKey(encryptedPin);
        return request;
    }

    /**
     * The id is the card number followed by 14 digits of the current local time in the
     * yyyyMMddHHmmss pattern, so it always grows by 14 characters over the card number.
     */
    private String buildTrxId(){
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime dateTime = new DateTime();
        return SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) +fmt.print(dateTime);
    }

    /**
     * The cashOutCheck reply arrives in onResponseSuccess and the balance in onBalanceResp, and
     * each of them dismisses the loading dialog. CurrencyTextWatcher formats the amount as it is
     * typed, which is why submit strips non-digits. onResume requests the balance as well, so on
     * first start it is requested twice.
     */
    private void loadInitialData(){
        GlobalDialog.showLoading(this);
        etalazeHelper.cashOutCheck();
        etJumlahKirim.addTextChangedListener(new CurrencyTextWatcher(etJumlahKirim));
        balanceRequest.requestBalance(createBalanceRequest());
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8);
    }

    public void doAkunBank() {
        AccountProfileActivity.open(this);
    }

    /**
     * Focus is requested first so the soft keyboard opens for the amount field.
     */
    public void doClickAmount() {
        etJumlahKirim.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etJumlahKirim, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Called back through CashoutCallbacks; the success dialog cannot be cancelled, so the user
     * must close it through its own controls.
     */
    @Override
    public void onCashoutResult(Bundle args) {
        CashoutSuccessDialog cashoutSuccessDialog = new CashoutSuccessDialog();
        cashoutSuccessDialog.setCancelable(false);
        cashoutSuccessDialog.setArguments(args);
        cashoutSuccessDialog.show(getSupportFragmentManager(), CashoutSuccessDialog.class.getSimpleName());
        // log
        MentimunPayController.getInstance().logSimpleEvent("CASHOUT_SUCCESS");
    }

    /**
     * Set only by the CASHOUT_CHECK reply and never cleared in this class; while true, submit
     * stops before validation.
     */
    private boolean cashedOutToday = false;

    public void showConfirmationDialog(Bundle args) {
        CashoutConfirmationDialog cashoutConfirmationDialog = new CashoutConfirmationDialog();
        cashoutConfirmationDialog.setCancelable(false);
        cashoutConfirmationDialog.setArguments(args);
        cashoutConfirmationDialog.show(getSupportFragmentManager(), CashoutConfirmationDialog.class.getSimpleName());
    }

    /**
     * Every balance reply re-enables bKirim, even after isOtpLimitReached disabled it, but submit
     * checks the limit again. Only a balance of exactly 0 shows the top-up panel and disables the
     * button.
     */
    @Subscribe
    public void onBalanceResp(BalanceResp balanceResp){
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);
        if( balanceResp.getBalance() == 0 ){
            llTopupSaldo.setVisibility(View.VISIBLE);
            ll_message_tv_jumlah_kirim.setVisibility(View.GONE);
            bKirim.setEnabled(false);
            bKirim.setBackgroundResource(R.drawable.disable_button);
        }
    }

    /**
     * An error reply leads to no action here. On success the trxId sent to the dialog is the one
     * returned by the server, and the OTP counter increment is what isOtpLimitReached later reads.
     */
    @Subscribe
    public void onCashoutInquiryResp(CashoutInquiryResp resp){
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);
        if (!resp.isFailure()){
            realmHelper.updateSecurityKey(encryptedPin);
            Bundle args = new Bundle();
            args.putDouble("amount", Double.parseDouble(amount));
            args.putString("destinationBankAccount", destinationBankAccount);
            args.putString("destinationBankName", destinationBankName);
            args.putString("destinationBankAccountName", destinationBankAccountName);
            args.putString("trxId", resp.getTrxId());
            showConfirmationDialog(args);
            realmHelper.incrementOtpCounter(OtpCounterType.CASHOUT.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cashout);
        ButterKnife.bind(this);

        // The validator must exist before loadInitialData and the listeners, since submit calls
        // it.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupToolbar();
        inquiryRequest = new CashoutInquiryMethodRequest(this,null);
        etalazeHelper = new ApiEtalazeHelper(this);
        balanceRequest = new BalanceMethodRequest(this,null);
        loadInitialData();
        setupListeners();

        // log
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_CASHOUT_ACTIVITY");

        // The intro dialog opens on its own only while the stored count for this user and CASHOUT
        // is below 3; for example, a count of 2 shows it and a count of 3 does not.
        int otpCounter = realmHelper.getPopupCounter
                (SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID),"CASHOUT");


        if (otpCounter<3){
            GlobalDialog.showInformationDialog(this.realmHelper,this,getString(R.string.cashout_title) ,"",
                    R.drawable.cashout_mpay_art,getResources().getStringArray(R.array.content_info_cashout),
                    true,otpCounter,1,"CASHOUT");

        }

        // Called only for its side effects: at the limit it disables bKirim and shows the limit
        // message at once; the return value is ignored.
        isOtpLimitReached();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so that replies to these requests are not handled after the screen is gone.
        inquiryRequest.cancelRequest();
        balanceRequest.cancelRequest();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure){
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);
        // Other tags only dismiss the loader and re-enable the button, with no message.
        switch (networkFailure.getTag()){
            case CASHOUT_INQUIRY_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_info:
                // The info menu always shows the same dialog, with the other arguments set to
                // false, 0, 0 and an empty tag.
                GlobalDialog.showInformationDialog(this.realmHelper,this,getString(R.string.cashout_title) ,"",
                        R.drawable.cashout_mpay_art,getResources().getStringArray(R.array.content_info_cashout),
                        false,0,0,"");
                return true;

        }
        return false;
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess success){
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);
        // Only CASHOUT_CHECK is handled; other request types only dismiss the loader and re-enable
        // the button.
        switch (success.getResponseTag().getRequestTag()){
            case CASHOUT_CHECK:
                CashOutMarkAndCheckResp resp = (CashOutMarkAndCheckResp) success.getResponseTag().getData();

                // A last value above 0 is treated as the time in milliseconds of a previous
                // cash-out; it counts as today only when year, month and day of month all match
                // the device's current calendar. A time from the same calendar day sets the flag,
                // while one from yesterday or 0 leaves it false.
                if(resp.getLast() > 0){
                    Calendar last = DateHelpers.calendarFromMillis(resp.getLast());
                    Calendar now = Calendar.getInstance();
                    if(last.get(Calendar.YEAR) == now.get(Calendar.YEAR)){

                        if(last.get(Calendar.MONTH) == now.get(Calendar.MONTH)){
                            if(last.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)){
                                cashedOutToday = true;
                            }
                        }
                    }
                }
                break;

        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure){
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);
        switch (failure.getResponseTag().getRequestTag()){
            case CASHOUT_INQUIRY_REQUEST:
                // The failed response is cast to CashoutInquiryResp, so this branch expects that
                // type, and P2PType turns it into the text shown.
                GlobalDialog.showMessage(this, P2PType.
                        getErrorMessage((CashoutInquiryResp)failure.getResponseTag().getData()));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance on every return, for example after topping up in the web view, so
        // the top-up panel and button state follow the new balance.
        balanceRequest.requestBalance(createBalanceRequest());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Display error messages ;)
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                // PIN errors go to the text under the PIN boxes and turn its underline red, while
                // amount errors go to the message banner.
                if (view.getId() == R.id.pinMpay){
                    cet_pinMpay.setText(message);
                    setUnderlineError(view);
                }else if (view.getId() == R.id.et_jumlah_kirim){
                    showMessage(message,"ERROR");
                } else {
                    if ((view.getId() == R.id.pinMpay) || (view.getId() == R.id.et_jumlah_kirim)){

                    }else {
                        if(view.getParent().getParent() instanceof LinearLayout) {
                            ((TextInputLayout) view.getParent().getParent()).setError(message);
                        }
                    }

                }
            }
            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay) {
                    ((TextView) view).setError(message);
                }
            }
        }
        // submit disabled the button before validating, so it is re-enabled here to allow another
        // attempt.
        bKirim.setEnabled(true);
    }

    @Override
    public void onValidationSucceeded() {

        // Checks the raw field text: exactly "0" or empty shows the zero-amount error.
        if(etJumlahKirim.getText().toString().equalsIgnoreCase("0") || TextUtils.isEmpty(etJumlahKirim.getText().toString())){
            showMessage(getString(R.string.error_amount_0),"ERROR");
            bKirim.setEnabled(true);
        } else {
            // No bank chosen yet, so the bank row asks for a choice in red instead of sending the
            // inquiry.
            if(destinationBankAccount==null){
                tvPilihBank.setText("Pilih Akun Bank");
                tvPilihBank.setTextColor(getResources().getColor(R.color.red_error));
                bKirim.setEnabled(true);
            }else{
                // bKirim stays disabled until one of the response or failure handlers re-enables
                // it.
                GlobalDialog.showLoadingDialog(this, getString(R.string.pd_processing_transaction_request));
                inquiryRequest.requestCashoutInquiry(createInquiryRequest());
            }

        }
    }

    public void selectBank() {
        // Accounts are read for the current card number each time, so accounts added in the
        // profile screen show up on the next open.
        bankAccounts = realmHelper.findBankAccountsByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        // With no saved accounts the profile screen is opened so one can be added, and no list is
        // shown.
        if (bankAccounts.size()==0){

            AccountProfileActivity.open(this);
            return;
        }
        cetErrorBank.setVisibility(View.GONE);
        List<String> bankNames = new ArrayList<>();
        for (BankAccountModel ba:bankAccounts) {
            // Each row shows three account fields, one per line, in the same order that
            // onSelection stores them.
            bankNames.add(ba.getBranchCode()+"\n"+ ba.getHolderName()+"\n"+ ba.getAccountType()+"\n");
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.akun_bank);
        builder.items(bankNames);
        // Returning true from onSelection accepts the choice; it copies the chosen account into
        // the destination fields and turns the bank text back to the normal colour.
        builder.itemsCallbackSingleChoice(selectedBankIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                selectedBankIndex = which;
                destinationBankName = bankAccounts.get(which).getBranchCode();
                destinationBankAccount =  bankAccounts.get(which).getHolderName();
                destinationBankAccountName = bankAccounts.get(which).getAccountType();
                destinationBankCode = bankAccounts.get(which).getBankCode();
                tvPilihBank.setText(destinationBankName+"\n"+destinationBankAccount+"\n"+destinationBankAccountName+"\n");
                tvPilihBank.setTextColor(getResources().getColor(R.color.font_grey_global));

                return true;
            }
        });
        bankListDialog = builder.show();
    }

    /**
     * The order matters: the OTP limit comes first, then the daily flag, and only then is the
     * button disabled and the amount taken.
     */
    public void submit() {
        if (isOtpLimitReached()){
            GlobalDialog.showMessage(this,getString(R.string.error_otp_maxs));
            return;
        }

        if(cashedOutToday){
            GlobalDialog.showMessage(this,"Kamu sudah melakukan penarikan hari ini");
            return;
        }

        bKirim.setEnabled(false);
        // Keeps only digits, so a formatted entry such as "Rp 150.000" becomes "150000".
        amount = etJumlahKirim.getText().toString().replaceAll("[^0-9]", "");
        validator.validate();
    }

    public void topUpSaldo() {
        String sp = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        Boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        // The help URL template is filled with the card number and the warung flag, in that order.
        WebViewActivity.start(this,String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(),sp,isWarung), WebviewType.TOPUPSALDO.toString());
    }

    public void textChanged() {

    }

    /**
     * Returns true and, as side effects, disables bKirim and shows the limit message when the
     * CASHOUT counter is over its limit.
     */
    public boolean isOtpLimitReached(){
        // check OTP Counter

        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.CASHOUT.toString())){
            bKirim.setEnabled(false);
            showMessage(getString(R.string.error_otp_maxs), "ERROR");
            return true;
        }else {
            return false;
        }

    }

    private void setUnderlineError(View viewError){
        CodeInputEditText etPinError = (CodeInputEditText)viewError;
        etPinError.setUnderlineColor(ContextCompat.getColor(CashoutActivity.this, R.color.red_error));
        etPinError.setUnderlineSelectedColor(ContextCompat.getColor(CashoutActivity.this, R.color.red_error));
    }

    private void resetUnderline(View viewError){
        CodeInputEditText etPinError = (CodeInputEditText)viewError;
        etPinError.setUnderlineColor(ContextCompat.getColor(CashoutActivity.this, R.color.underline_default_color));
        etPinError.setUnderlineSelectedColor(ContextCompat.getColor(CashoutActivity.this, R.color.underline_selected_color));
    }


    private void setupListeners() {
        // Once the field has any text, showMessage is called with an empty message, which puts the
        // default blue info text back in the banner.
        etJumlahKirim.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.length()!=0){
                    showMessage("", "");
                }

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Returning false from onCreateActionMode stops the text selection action mode, so no copy
        // or paste menu opens on the amount field.
        etJumlahKirim.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, String s) {
            }

            @Override
            public void a(CodeInputEditText codeInputEditText, Character character) {
                // Typing any PIN digit clears the PIN error text and puts the underline back to
                // its normal colours.
                cet_pinMpay.setText(null);
                resetUnderline(pinMpay);
            }
        });
    }

    /**
     * While the banner shows the OTP limit message, every call leaves it unchanged, so that
     * message stays. An empty message shows the default info_cashout text in blue, and a type
     * other than INFO or ERROR keeps the current colours.
     */
    void showMessage(String message,String type){
        if ((tv_error_jumlah_kirim.getText().toString()).equalsIgnoreCase(getString(R.string.error_otp_maxs))){

        }else {

            if (TextUtils.isEmpty(message)){
                tv_error_jumlah_kirim.setTextColor(ContextCompat.getColor(CashoutActivity.this, R.color.blue_500));
                ll_message_tv_jumlah_kirim.setBackgroundColor(ContextCompat.getColor(CashoutActivity.this, R.color.blue_100));
                ll_message_tv_jumlah_kirim.setVisibility(View.VISIBLE);
                tv_error_jumlah_kirim.setText(getResources().getString(R.string.info_cashout));

            } else {
                switch (type){
                    case "INFO":
                        tv_error_jumlah_kirim.setTextColor(ContextCompat.getColor(CashoutActivity.this, R.color.blue_500));
                        ll_message_tv_jumlah_kirim.setBackgroundColor(ContextCompat.getColor(CashoutActivity.this, R.color.blue_100));
                        break;
                    case "ERROR":
                        tv_error_jumlah_kirim.setTextColor(ContextCompat.getColor(CashoutActivity.this, R.color.red_500));
                        ll_message_tv_jumlah_kirim.setBackgroundColor(ContextCompat.getColor(CashoutActivity.this, R.color.red_100));
                        break;
                }
                ll_message_tv_jumlah_kirim.setVisibility(View.VISIBLE);
                tv_error_jumlah_kirim.setText(message);

            }
        }

    }

    /**
     * The hash is computed by SecurityKey from the stored phone number and the typed PIN and kept
     * in encryptedPin.
     */
    private void encryptPin(){
        String pk = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String msg = pinMpay.getText().toString();
        SecurityKey securityKey = new SecurityKey(pk, msg);
        encryptedPin = securityKey.computeHash();
    }
}
