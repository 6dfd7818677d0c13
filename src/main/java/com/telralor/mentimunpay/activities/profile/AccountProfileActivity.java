/*
 * Shows the signed-in user's name, email and phone from shared preferences, along with the bank
 * account saved locally for the stored card number. It lets the user add, edit or delete that
 * account through dialogs. Both dialogs reuse the same spinner, input and error-text fields, so
 * onClick, validateInput and the save and update methods always read whichever dialog opened last.
 * Opening either dialog first fills the spinner with a placeholder and then requests the bank
 * list; onSuccess swaps in the fetched banks. When a phone number is stored, onCreate also fetches
 * role-menu data, whose handler saves user ids and role flags and reloads the profile.
 */
package com.telralor.mentimunpay.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.BankAccountAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.GetBankListRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.BankModel;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.customView.CustomEditText;
import com.telralor.mentimunpay.customView.CustomTextView;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountProfileActivity extends BaseActivity implements RequestCallback,View.OnClickListener,RecyclerItemClickListener.OnItemClickListener {

    /**
     * Regular font loaded in onCreate and applied by the adapter built in populateBankSpinner to
     * the spinner's closed view.
     */
    Typeface typeface;
    TextView tvAccountName;
    TextView tvEmail;
    TextView tvNoHandphone;
    RecyclerView rvBankAccount;
    LinearLayout lnlAddBankAccount;
    Toolbar toolbar;

    /**
     * Accounts for the stored card number, replaced on every loadProfile; onItemClick indexes into
     * this list, so it must stay in step with the adapter currently on rvBankAccount.
     */
    private List<BankAccountModel> bankAccounts;
    private BankAccountAdapter bankAccountAdapter;
    private ApiEtalazeHelper apiHelper;

    private GetBankListRequest bankListRequest;
    private Spinner bankSpinner;
    private CustomEditText accountNumberInput, accountNameInput;
    private Button cancelButton, saveButton, updateButton;
    /**
     * Bank code of the account being edited; it is set only in showUpdateDialog and not reset
     * here, so populateBankSpinner preselects that bank whenever it is non-null, including in an
     * add dialog opened afterwards.
     */
    private String selectedBankCode;

    private CustomTextView accountErrorText, nameErrorText;

    /**
     * Starts empty and is replaced on each successful BANK_LIST response; validateInput returns
     * false while it is still empty, so nothing can be saved, updated or deleted before the bank
     * list has loaded.
     */
    private ArrayList<BankModel.Bank> banks = new ArrayList<>();

    MaterialDialog addDialog, updateDialog;
    /**
     * Account last tapped in the list, read by the update and delete buttons; null until
     * onItemClick runs.
     */
    private BankAccountModel selectedAccount;
    private int selectedPosition = 0;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, AccountProfileActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Rebuilds the screen from storage, creating a new adapter each time rather than notifying the
     * old one. The add-account row is hidden once at least one account exists: zero accounts shows
     * it, one or more hides it.
     */
    private void loadProfile() {
        tvAccountName.setText(SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
        tvEmail.setText(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        tvNoHandphone.setText(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));

        bankAccounts = realmHelper.findBankAccountsByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));

        bankAccountAdapter = new BankAccountAdapter(bankAccounts, this);
        rvBankAccount.setAdapter(bankAccountAdapter);

        if(bankAccounts.size()>=1)
            lnlAddBankAccount.setVisibility(View.GONE);
        else
            lnlAddBankAccount.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    /**
     * The realm helper is given the holderName value, which saveBankAccount fills with the entered
     * account number, not the owner's name.
     */
    public  void  deleteBankAccount(BankAccountModel bankAccountModel){
        realmHelper.deleteBankAccountsByDestinationAccount(bankAccountModel.getHolderName());
    }
    /**
     * Enforces a one-account limit: if an account is already listed, it only shows a message.
     * Otherwise it opens the add dialog, points the shared dialog fields at its views, and starts
     * a bank-list request whose result later fills the spinner.
     */
    public void addBankAccount(){
        if (bankAccounts != null && bankAccounts.size()>=1) {
            GlobalDialog.showMessage(this, "Hanya bisa input 1 akun bank saja");
        }else {

            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.customView(R.layout.d_bank_account, true);
            dialogBuilder.cancelable(true);
            dialogBuilder.backgroundColorRes(R.color.white);

            addDialog = dialogBuilder.show();
            View addView = addDialog.getCustomView();
            bankSpinner = (Spinner) addView.findViewById(R.id.sBank);
            accountNumberInput = (CustomEditText) addView.findViewById(R.id.et_bank_account);
            accountNameInput = (CustomEditText) addView.findViewById(R.id.et_bank_account_name);
            accountErrorText = (CustomTextView) addView.findViewById(R.id.tv_error_account);
            nameErrorText = (CustomTextView) addView.findViewById(R.id.tv_error_name);
            cancelButton = (Button) addView.findViewById(R.id.b_cancel);
            saveButton = (Button) addView.findViewById(R.id.b_save);

            // The placeholder adapter gives the spinner one selectable item right away, so
            // getSelectedItem has a value before the network list arrives.
            setDefaultSpinner(bankSpinner);
            bankListRequest.requestBankList();
            cancelButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);

            // With cancelable off, back presses and outside touches no longer close the dialog;
            // only its cancel or save buttons do.
            addDialog.setCancelable(false);
        }

    }
    /**
     * Maps inputs onto the model's fields as they are named: bank name into branchCode, entered
     * account number into holderName, entered owner name into accountType, and bank code into
     * bankCode, with the stored card number going into accountNumber. BankAccountActivity reads
     * the fields back with the same mapping.
     */
    public void saveBankAccount(){
        BankAccountModel accountModel = new BankAccountModel();
        accountModel.setBranchCode((((BankModel.Bank)bankSpinner.getSelectedItem()).getBankName()));
        accountModel.setHolderName(accountNumberInput.getText().toString());
        accountModel.setAccountType( accountNameInput.getText().toString());
        accountModel.setBankCode(((BankModel.Bank)bankSpinner.getSelectedItem()).getBankCode());
        accountModel.setAccountNumber( SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        realmHelper.saveBankAccount(accountModel);
    }
    /**
     * Checks run in order and stop at the first failure, so at most one error is shown per
     * attempt. The order is: bank list loaded, a real bank chosen (the placeholder carries code
     * "0"), account number non-empty, owner name non-empty.
     */
    public boolean validateInput(){

        if (banks.size() == 0){
            return false;
        }

        // With simple_spinner_item, the closed spinner's selected view is a TextView, so the cast
        // below puts the error icon and red text directly on the spinner.
        View bankValidate = bankSpinner.getSelectedView();
        if (((BankModel.Bank)bankSpinner.getSelectedItem()).getBankCode().equalsIgnoreCase("0")){
            TextView errorText = (TextView) bankValidate;
            errorText.setError("Pilih Bank");
            errorText.setTextColor(Color.RED);
            return false;
        }

        if (accountNumberInput.getText().toString().isEmpty()){
            accountErrorText.setText(getString(R.string.empty_nomor_rekening));
            return false;
        }

        if (accountNameInput.getText().toString().isEmpty()){
            nameErrorText.setText(getString(R.string.empty_nama_pemilik_rekening));
            return false;
        }


        return true;
    }
    /**
     * Handles buttons from both dialogs; save, update and delete each close their dialog and then
     * call loadProfile, so the list and the add-row visibility follow the stored data. Delete
     * passes through the same validateInput checks as update, so it only proceeds when those
     * checks pass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_cancel:
                addDialog.dismiss();
                break;
            case R.id.b_save:
                if (validateInput()){
                    saveBankAccount();
                    addDialog.dismiss();
                    loadProfile();
                }
                break;
            case R.id.b_cancel_update:
                updateDialog.dismiss();
                loadProfile();
                break;
            case R.id.b_update:
                if (validateInput()){
                    updateBankAccount(selectedAccount);
                    updateDialog.dismiss();
                    loadProfile();
                }
                break;
            case R.id.b_delete:
                if (validateInput()){
                    deleteBankAccount(selectedAccount);
                    updateDialog.dismiss();
                    loadProfile();
                }
                break;

        }
    }

    /**
     * ButterKnife must bind after setContentView because it looks the views up in the inflated
     * layout; the RecyclerView setup, the request helpers and loadProfile all use those bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.a_account_profile);
        ButterKnife.bind(this);

        setupToolbar();

        typeface = Typeface.createFromAsset(getAssets(), GenericConstantValue.FONT_REGULAR_PATH);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBankAccount.setLayoutManager(layoutManager);
        rvBankAccount.setHasFixedSize(true);

        // Row taps go to onItemClick, which opens the update dialog for that row.
        rvBankAccount.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), this));

        // Created before any dialog can open, because both dialogs call requestBankList on it;
        // results come back to this activity's onSuccess or failure callbacks.
        bankListRequest = new GetBankListRequest(this, this);
        apiHelper = new ApiEtalazeHelper(this);
        loadProfile();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_ACCOUNT_PROFILE_ACTIVITY");

        // The role-menu request runs only when a phone number is stored; onRoleMenuRespSuccess or
        // a failure handler closes the loading dialog shown here.
        if(GlobalController.isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE))){
            GlobalDialog.showLoading(this);
            apiHelper.getRoleMenu();
        }

    }

    /**
     * Only a failed bank-list request shows a connection error; any other tag just closes the
     * loading dialog.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getTag()) {
            case BANK_LIST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    /**
     * Only the Up button is handled and returns true; every other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return false;
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case BANK_LIST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    /**
     * Saves the token, the user, customer and agent ids, the email and the whole response object,
     * then rebuilds the role flags.
     */
    @Subscribe
    public void onRoleMenuRespSuccess(RoleMenuResp respSuccess) {
        GlobalDialog.dismissDialog();
        realmHelper.updateTokenMpr(respSuccess.getToken());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, respSuccess.getUserId());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.CUSTOMERID, respSuccess.getCustomerId());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.AGENTID, respSuccess.getAgentId());
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, respSuccess.getEmail());
        SharedPreferencesHelper.saveObject(SharedPreferencesKey.ROLE_MENU, respSuccess);
        // The flags are reset only when the role list is non-empty, and each matching entry then
        // sets its flag. For example, ["warung"] leaves WARUNG true and DEALER false, while an
        // empty list keeps the previous values.
        if (respSuccess.getRoleAccess().size()>0){
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER, false);
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG,false);
            for (int i = 0; i < respSuccess.getRoleAccess().size(); i++) {
                if(respSuccess.getRoleAccess().get(i).equals("warung")){
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG,true);
                }
                if(respSuccess.getRoleAccess().get(i).equals("dealer")){
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER,true);
                }
            }
        }

        // Reloads so the email just saved is shown.
        loadProfile();
    }

    /**
     * Installs an adapter holding only a placeholder bank with code "0" and the select-bank label.
     * The local list shadows the banks field, so the field, and with it validateInput's empty
     * check, is unchanged by this call.
     */
    public void setDefaultSpinner(View spinner) {
        Spinner view = (Spinner) spinner;
        List<BankModel.Bank> banks = new ArrayList<>();
        BankModel.Bank defaultBank = new BankModel().createBank();
        defaultBank.setBankCode("0");
        defaultBank.setBankName(getString(R.string.text_select_bank));
        ArrayAdapter<BankModel.Bank> defaultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, banks);
        defaultAdapter.add(defaultBank);
        view.setEnabled(true);
        view.setAdapter(defaultAdapter);
    }
    /**
     * Null or empty data disables the spinner but leaves its current adapter, such as the
     * placeholder one, in place.
     */
    protected void populateBankSpinner(List<BankModel.Bank> data) {
        if (data != null && data.size() > 0) {
            ArrayAdapter<BankModel.Bank> bankAdapter = new ArrayAdapter<BankModel.Bank>(
                    this, android.R.layout.simple_spinner_item, data) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The typeface is applied only to the closed view; dropdown rows come from
                    // getDropDownView, which is not overridden here, so they keep the default
                    // font.
                    View view =  super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setTypeface(typeface);
                    return view;
                }
            };

            bankSpinner.setEnabled(true);
            bankSpinner.setAdapter(bankAdapter);

            //Get Selected Bank
            if (selectedBankCode != null){
                // Checks every entry and selects each bank whose code matches case-insensitively,
                // so with duplicate codes the last match ends up selected; with no match the
                // adapter's first item stays selected.
                for (int i = 0; i < data.size() ; i++) {
                    String bankCode = data.get(i).getBankCode();
                    if (selectedBankCode.equalsIgnoreCase(bankCode)){
                        bankSpinner.setSelection(i);
                    }
                }

            }
        } else {
            bankSpinner.setEnabled(false);
        }
    }
    /**
     * Opens the edit dialog for the tapped account, points the shared dialog fields at this
     * layout, and prefills the inputs from holderName and accountType. The bank is selected later,
     * from selectedBankCode, once the bank list arrives.
     */
    public void showUpdateDialog(BankAccountModel bankAccountModel){
        selectedBankCode = bankAccountModel.getBankCode();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.d_bank_account_update, true);
        dialogBuilder.cancelable(true);
        dialogBuilder.backgroundColorRes(R.color.white);

        updateDialog = dialogBuilder.show();
        View addView = updateDialog.getCustomView();
        bankSpinner = (Spinner) addView.findViewById(R.id.sBank);
        accountNumberInput = (CustomEditText) addView.findViewById(R.id.et_bank_account);
        accountNameInput = (CustomEditText) addView.findViewById(R.id.et_bank_account_name);
        accountErrorText = (CustomTextView) addView.findViewById(R.id.tv_error_account);
        nameErrorText = (CustomTextView) addView.findViewById(R.id.tv_error_name);
        cancelButton = (Button) addView.findViewById(R.id.b_cancel_update);
        updateButton = (Button) addView.findViewById(R.id.b_update);

        accountNumberInput.setText(bankAccountModel.getHolderName());
        accountNameInput.setText(bankAccountModel.getAccountType());

        setDefaultSpinner(bankSpinner);
        bankListRequest.requestBankList();
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // The delete button is not kept in a field; it is only wired to onClick, which reads
        // selectedAccount.
        addView.findViewById(R.id.b_delete).setOnClickListener(this);

        updateDialog.setCancelable(false);
    }
    /**
     * Packs the edited values under the same bundle keys BankAccountActivity returns as its
     * result, then lets the realm helper copy them onto the given model.
     */
    public void updateBankAccount(BankAccountModel bankAccountModel){

        Bundle extras = new Bundle();
        extras.putString("destinationBankName", (((BankModel.Bank)bankSpinner.getSelectedItem()).getBankName()));
        extras.putString("destinationBankAccount", accountNumberInput.getText().toString());
        extras.putString("destinationBankAccountName", accountNameInput.getText().toString());
        extras.putString("destinationBankCode", ((BankModel.Bank) bankSpinner.getSelectedItem()).getBankCode());

        realmHelper.fillBankAccountFromBundle(bankAccountModel,extras);
    }

    /**
     * Only BANK_LIST failures show a message; INQUIRE_DATA_MENTIMUN and other tags just close the
     * loading dialog.
     */
    @Override
    public void onFailure(VolleyRequestTag tag, Serializable errorResponse) {
        GlobalDialog.dismissDialog();
        switch (tag) {
            case BANK_LIST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case INQUIRE_DATA_MENTIMUN:
                GlobalDialog.dismissDialog();
                break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        GlobalDialog.dismissDialog();

        switch (tag) {
            case BANK_LIST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes bankAccounts, which matches the list on screen because loadProfile
        // sets the list and its adapter together.
        selectedAccount = bankAccounts.get(position);
        showUpdateDialog(selectedAccount);
    }

    /**
     * For BANK_LIST, keeps the response list in banks, inserts the code-"0" placeholder at index 0
     * of the list getBankList returns, and fills the spinner from banks. The placeholder is what
     * validateInput's "0" check rejects.
     */
    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable object) {
        switch (tag) {
            case BANK_LIST:
                GlobalDialog.dismissDialog();
                BankModel bankResponse = (BankModel) object;
                banks = bankResponse.getBankList();
                BankModel.Bank defaultBank = new BankModel().createBank();
                defaultBank.setBankCode("0");
                defaultBank.setBankName(getString(R.string.text_select_bank));
                bankResponse.getBankList().add(0, defaultBank);
                populateBankSpinner(banks);

                break;
            case INQUIRE_DATA_MENTIMUN:
                GlobalDialog.dismissDialog();
                break;
        }
    }
}
