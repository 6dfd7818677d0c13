/*
 * Collects a transfer destination, amount and password, then asks the server for the name on the
 * destination account and, on success, hands everything to the inquiry screen. Three request
 * helpers are made in onCreate, and they report back either through the RequestCallback methods or
 * through bus events marked @Subscribe. Every handler switches on the request tag: balance,
 * account name or bank list. The Next button shows a loading dialog, strips the amount to digits,
 * runs the Saripaar validator and only then sends the account-name request, and every failure path
 * dismisses that dialog. The bank picker and the saved-transfer picker share bankIndex,
 * transferIndex and the labels through applySelection, which buildAccountNameRequest later reads
 * to choose the bank code.
 */
package com.telralor.mentimunpay.fragments.P2P;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.P2PActivity;
import com.telralor.mentimunpay.activities.P2P.P2PInquiryActivity;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.GetAccountBankRequest;
import com.telralor.mentimunpay.api.jerukRequest.GetBankListRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.BankModel;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.GetAccountNameReq;
import com.telralor.mentimunpay.beans.jeruk.GetAccountNameResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.CurrencyTextWatcher;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.BundleKeyType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class P2PGetAccountNameFragment extends BaseFragment implements RequestCallback, Validator.ValidationListener {
    TextView lblSaldo;

    ProgressBar pbSaldo;

    /**
     * Saripaar checks this label's text, so a bank must have been picked through either dialog
     * before the request is sent.
     */
    @NotEmpty(message = "Bank Tidak Boleh Kosong")
    TextView lblBankName;
    ImageView imgBankList;

    TextView lblTransferList;
    ImageView imgTransferList;

    @NotEmpty(message = "No rekening Tidak Boleh Kosong")
    EditText editNoRekening;

    @NotEmpty(message = "Jumlah Transfer Tidak Boleh Kosong")
    EditText editAmount;

    /**
     * The typed password also feeds buildSecurityKey, and it is cleared after a successful
     * account-name lookup.
     */
    @NotEmpty(message = "Password Tidak Boleh Kosong")
    @Password(min = 6)
    EditText editPassword;

    /**
     * If this is checked when the lookup succeeds, the destination is stored as a BankAccountModel
     * for the transfer-history list.
     */
    CheckBox checkboxSave;

    private Validator validator;

    private BalanceMethodRequest balanceRequest;
    private GetAccountBankRequest accountNameRequest;
    private GetBankListRequest bankListRequest;

    /**
     * Chosen in buildAccountNameRequest and reused when the account is saved in onSuccess.
     */
    private String bankCode;
    /**
     * Holds digits only and is set by doNext before validation runs.
     */
    private String amount;
    /**
     * Built fresh for each account-name request and forwarded to the inquiry screen together with
     * securityKey.
     */
    private String transactionId;
    private String securityKey;
    private BalanceResp balanceResp;

    private ArrayList<BankModel.Bank> bankList = new ArrayList<>();
    /**
     * Index into bankList of the chosen bank. Index 0 is the prompt entry, so only values above 0
     * mean a real bank.
     */
    private int bankIndex = 0;
    /**
     * Row chosen in the transfer-history dialog. Row 0 is the prompt, so the saved account is
     * transferList.get(transferIndex - 1).
     */
    private int transferIndex = 0;
    private String cardNumber;
    private List<BankAccountModel> transferList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three helpers report to this fragment as their RequestCallback.
        balanceRequest = new BalanceMethodRequest(getActivity(), this);
        accountNameRequest = new GetAccountBankRequest(getActivity(), this);
        bankListRequest = new GetBankListRequest(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.a_p_to_p_get_account_name, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The views must be bound before requestBalance runs, because it toggles the progress bar
        // and the balance label.
        requestBalance();
        initViews();

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        ((P2PActivity) getActivity()).refreshFragments();
        inflater.inflate(R.menu.menu_refresh_only, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean doReturn = false;

        // Refresh only reloads the balance; any other item is reported as unhandled by returning
        // false.
        if (id == R.id.action_refresh) {
            requestBalance();
            doReturn = true;
        }
        return doReturn;
    }

    @Override
    public void onValidationSucceeded() {
        // Validation passes for any non-empty text, so an amount whose digits are exactly "0" is
        // rejected here. The loading dialog from doNext is closed on this path because no request
        // is sent.
        if (amount.equalsIgnoreCase("0")) {
            editAmount.setError("tidak boleh kosong");

            GlobalDialog.dismissDialog();
        } else {
            accountNameRequest.requestAccountName(buildAccountNameRequest());
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }

            // Because EditText extends TextView, this branch also reaches the bank-name label,
            // which is how its @NotEmpty error gets shown.
            if (view instanceof TextView) {
                ((TextView) view).setError(message);
            }
        }

        // Closes the loading dialog that doNext opened.
        GlobalDialog.dismissDialog();
    }

    public void doNext() {
        GlobalDialog.showLoading(getActivity());

        // Keeps digits only, so a formatted "1.500" becomes "1500". Both onValidationSucceeded and
        // buildAccountNameRequest use this value.
        amount = editAmount.getText().toString().replaceAll("[^0-9]", "");

        // The outcome arrives in onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    public void doBankList() {
        GlobalDialog.showLoading(getActivity());
        // The list arrives in onSuccess under BANK_LIST, which then opens the picker.
        bankListRequest.requestBankList();
    }

    public void doTransferHistory() {
        List<String> dialogList = new ArrayList<String>();

        // Row 0 is a prompt, which is why a chosen row is offset by one into transferList.
        dialogList.add(0, getString(R.string.text_select_transfer));
        for (BankAccountModel transfer : getTransferList()) {
            // Each row shows the bank name, the account number and the holder's name, which
            // onSuccess stored in branchCode, holderName and accountType respectively.
            dialogList.add(transfer.getBranchCode() + "\n" + transfer.getHolderName()+"\n"+transfer.getAccountType());
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        builder.title(R.string.text_from_tranfer_list);
        builder.items(dialogList);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity()), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity()));
        // Preselects the previous choice, and the newly chosen row index is then applied to the
        // form.
        builder.itemsCallbackSingleChoice(transferIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                transferIndex = which;
                applySelection(true);
                return false;
            }
        });

        builder.alwaysCallSingleChoiceCallback();
        builder.show();
    }

    public void initViews() {
        editAmount.addTextChangedListener(new CurrencyTextWatcher(editAmount));

        // Saved accounts are loaded for the current card number, and onTransferListLoaded can
        // later replace this list.
        cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        transferList = realmHelper.findBankAccountsByVaNumber(cardNumber);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                GenericConstantValue.FONT_REGULAR_PATH);
        (checkboxSave).setTypeface(tf);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        balanceRequest.cancelRequest();
        accountNameRequest.cancelRequest();
        bankListRequest.cancelRequest();
    }

    private void requestBalance() {
        pbSaldo.setVisibility(View.VISIBLE);
        lblSaldo.setVisibility(View.INVISIBLE);

        // The response is handled under BALANCE_REQUEST in onSuccess, or in onBalanceResp when it
        // comes over the bus.
        balanceRequest.requestBalance(buildBalanceRequest());
    }

    private BalanceReq buildBalanceRequest() {
        BalanceReq request = new BalanceReq();
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String pocket = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        request.setAccount(phone);
        request.setPocket(pocket);
        request.setSecurityKey(realmHelper.getSecurityKey());

        return request;
    }

    private GetAccountNameReq buildAccountNameRequest() {
        transactionId = buildTransactionId();
        securityKey = buildSecurityKey();

        // A non-empty transfer label means a saved account was picked, since applySelection sets
        // that label only when transferIndex > 0. In that case the saved account's bank code is
        // used; otherwise the code comes from the bank picked in the bank list.
        if (GlobalController.isNotEmpty(lblTransferList.getText().toString())) bankCode = getTransferList().get(transferIndex - 1).getBankCode();
        else bankCode = bankList.get(bankIndex).getBankCode();

        GetAccountNameReq accountNameRequest = new GetAccountNameReq();
        accountNameRequest.setTrxId(transactionId);
        accountNameRequest.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        accountNameRequest.setDestinationBankCode(bankCode);
        accountNameRequest.setDestinationBankName(lblBankName.getText().toString());
        accountNameRequest.setDestinationBankAccount(editNoRekening.getText().toString());
        accountNameRequest.setAmount(amount);
        accountNameRequest.setCurrency("IDR");
        // The description joins the bank name and the account number with '#', so bank label X and
        // account 123 give "X#123".
        accountNameRequest.setDescription(lblBankName.getText().toString() + "#" + editNoRekening.getText().toString());
        accountNameRequest.setSecurityKey(securityKey);

        return accountNameRequest;
    }

    /**
     * Returns both pickers to their prompt state and clears the account number. Any exception
     * thrown while doing so is printed and swallowed.
     */
    void resetForm() {
        try {
            transferIndex = 0;
            bankIndex = 0;
            lblTransferList.setText("");
            lblBankName.setText("");
            imgBankList.setVisibility(View.VISIBLE);
            imgTransferList.setVisibility(View.VISIBLE);
            editNoRekening.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildTransactionId() {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime now = new DateTime();

        int userId = SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID);
        // The user id is followed by a 14-digit yyyyMMddHHmmss timestamp of the current time, so
        // id 42 gives "42" plus those 14 digits.
        return userId + formatter.print(now);
    }

    private String buildSecurityKey() {
        String phonenumber = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String pin = editPassword.getText().toString();

        // The key combines the stored phone number with the typed password, so editPassword must
        // hold the password when the request is built.
        SecurityKey securityKey = new SecurityKey(phonenumber, pin);
        return securityKey.computeHash();
    }

    public void showBankListDialog() {
        int i = 0;

        // Looks for the bank whose name matches the current label so the dialog can preselect it.
        // If none matches, bankIndex keeps its previous value.
        for (BankModel.Bank bank : bankList) {
            if (bank.getBankName().equals(lblBankName.getText().toString())) {
                bankIndex = i;
                break;
            }

            i += 1;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        builder.title(R.string.text_select_bank);
        builder.items(bankList);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity()), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity()));
        builder.itemsCallbackSingleChoice(bankIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                bankIndex = which;
                // Passing false marks this as a bank pick, which clears any saved-transfer choice.
                applySelection(false);

                return false;
            }
        });

        builder.alwaysCallSingleChoiceCallback();
        builder.show();

    }

    @Subscribe
    public void onBalanceResp(BalanceResp resp) {
        pbSaldo.setVisibility(View.INVISIBLE);
        lblSaldo.setVisibility(View.VISIBLE);

        // Gives the same display as the BALANCE_REQUEST branch of onSuccess, for balance responses
        // posted on the bus.
        lblSaldo.setText(PriceFormatter.formatRupiah(resp.getBalance()));
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        // Network errors that arrive over the bus are handled the same way as in
        // onNetworkFailure2.
        switch (failure.getTag()) {
            case BALANCE_REQUEST: {
                pbSaldo.setVisibility(View.INVISIBLE);
                lblSaldo.setVisibility(View.VISIBLE);
                lblSaldo.setText(getString(R.string.saldo_gagal));
            }
            break;

            case GET_ACCOUNT_NAME: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
            }
            break;

            case BANK_LIST: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
            }
            break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        // Server errors that arrive over the bus carry the failed response inside the tag, and it
        // is cast per request type as in onFailure.
        switch (failure.getResponseTag().getRequestTag()) {
            case BALANCE_REQUEST: {
                pbSaldo.setVisibility(View.INVISIBLE);
                lblSaldo.setVisibility(View.VISIBLE);
                lblSaldo.setText(getString(R.string.saldo_gagal));
            }
            break;

            case GET_ACCOUNT_NAME: {
                GlobalDialog.dismissDialog();

                GetAccountNameResp getAccountNameResp = (GetAccountNameResp) failure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(getAccountNameResp));
            }
            break;

            case BANK_LIST: {
                GlobalDialog.dismissDialog();

                BankModel bankListResp = (BankModel) failure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(bankListResp));
            }
            break;
        }
    }

    @Override
    public void onSuccess(VolleyRequestTag responseTag, Serializable response) {
        switch (responseTag) {
            case BALANCE_REQUEST: {
                pbSaldo.setVisibility(View.INVISIBLE);
                lblSaldo.setVisibility(View.VISIBLE);

                balanceResp = (BalanceResp) response;
                lblSaldo.setText(PriceFormatter.formatRupiah(balanceResp.getBalance()));
            }
            break;

            case GET_ACCOUNT_NAME: {
                GetAccountNameResp accountNameResp = (GetAccountNameResp) response;

                // Splitting on single spaces and rejoining drops leading and trailing spaces but
                // keeps inner runs. For example, "  A B " splits into ["", "", "A", "B"], the
                // leading empty tokens add nothing while result is still empty, and the result is
                // "A B".
                String[] s = accountNameResp.getDestinationBankAccountName().split(" ");
                String result = "";
                for (String a : s) {
                    if (result.isEmpty()) {
                        result += a;
                    } else {
                        result += " " + a;
                    }
                }
                accountNameResp.setDestinationBankAccountName(result);

                // The saved fields reuse model slots: accountNumber holds the user's card number,
                // holderName the destination account number, branchCode the bank name and
                // accountType the holder's name. doTransferHistory and applySelection read them
                // back with the same mapping.
                if ((checkboxSave).isChecked()) {
                    BankAccountModel bankAccount = new BankAccountModel();
                    bankAccount.setAccountNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                    bankAccount.setHolderName(editNoRekening.getText().toString());
                    bankAccount.setBankCode(bankCode);
                    bankAccount.setBranchCode(lblBankName.getText().toString());
                    bankAccount.setAccountType(accountNameResp.getDestinationBankAccountName());

                    realmHelper.saveBankAccount(bankAccount);
                }

                Intent intent = new Intent(getActivity(), P2PInquiryActivity.class);
                Bundle b = new Bundle();

                b.putString(BundleKeyType.TRXID.toString(), transactionId);
                b.putString(BundleKeyType.SECURITYKEY.toString(), securityKey);
                b.putString(BundleKeyType.NO_REKENING.toString(), editNoRekening.getText().toString());
                b.putString(BundleKeyType.NAMA.toString(), accountNameResp.getDestinationBankAccountName());
                b.putString(BundleKeyType.BANK_NAME.toString(), lblBankName.getText().toString());
                b.putString(BundleKeyType.AMOUNT.toString(), editAmount.getText().toString());
                b.putString(BundleKeyType.ADMIN_FEE.toString(), accountNameResp.getFee());

                intent.putExtras(b);
                // Started from the activity, so the result for request code 1 goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 1);
                GlobalDialog.dismissDialog();
                // The password is cleared once it has been turned into the security key and passed
                // on.
                editPassword.setText("");
            }
            break;

            case BANK_LIST: {
                GlobalDialog.dismissDialog();
                BankModel bankListResp = (BankModel) response;
                bankList = bankListResp.getBankList();

                // A placeholder with code "0" is put at the front of the response's list as the
                // prompt row. applySelection treats bankIndex 0 as no bank chosen.
                BankModel.Bank newBank = new BankModel().createBank();
                newBank.setBankCode("0");
                newBank.setBankName(getString(R.string.text_select_bank));

                bankListResp.getBankList().add(0,newBank);
                showBankListDialog();
            }
            break;
        }
    }

    @Override
    public void onFailure(VolleyRequestTag responseTag, Serializable failureResponse) {
        switch (responseTag) {
            case BALANCE_REQUEST: {
                pbSaldo.setVisibility(View.INVISIBLE);
                lblSaldo.setVisibility(View.VISIBLE);
                lblSaldo.setText(getString(R.string.saldo_gagal));
            }
            break;

            case GET_ACCOUNT_NAME: {
                GlobalDialog.dismissDialog();
                // The failure payload is cast to the response type for this tag so that P2PType
                // can build the message.
                GetAccountNameResp getAccountNameResp = (GetAccountNameResp) failureResponse;
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(getAccountNameResp));
            }
            break;

            case BANK_LIST: {
                GlobalDialog.dismissDialog();
                BankModel bankListResp = (BankModel) failureResponse;
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(bankListResp));
            }
            break;
        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag responseTag) {
        switch (responseTag) {
            case BALANCE_REQUEST: {
                pbSaldo.setVisibility(View.INVISIBLE);
                lblSaldo.setVisibility(View.VISIBLE);
                lblSaldo.setText(getString(R.string.saldo_gagal));
            }
            break;

            case GET_ACCOUNT_NAME: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
            }
            break;

            case BANK_LIST: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
            }
            break;
        }
    }

    /**
     * With isTransfer true, a saved-account pick is applied: the number field and the save box are
     * locked, and the box is unchecked so onSuccess never saves that account again. With
     * isTransfer false, a bank pick is applied: the form is unlocked, the number is cleared and
     * the saved-account choice is reset to the prompt.
     */
    public void applySelection(boolean isTransfer) {
        if (isTransfer) {
            editNoRekening.setEnabled(false);
            checkboxSave.setEnabled(false);
            checkboxSave.setChecked(false);
            if (transferIndex > 0) {
                imgTransferList.setVisibility(View.GONE);
                imgBankList.setVisibility(View.GONE);
                // Fills the form from the saved account at transferIndex - 1, using the field
                // mapping that onSuccess wrote.
                lblTransferList.setText(getTransferList().get(transferIndex - 1).getAccountType());
                lblBankName.setText(getTransferList().get(transferIndex - 1).getBranchCode());
                editNoRekening.setText(getTransferList().get(transferIndex - 1).getHolderName());
            } else {
                imgTransferList.setVisibility(View.VISIBLE);
                imgBankList.setVisibility(View.VISIBLE);
                lblTransferList.setText("");
                lblBankName.setText("");
                editNoRekening.setText("");
            }
        } else {
            checkboxSave.setEnabled(true);
            editNoRekening.setEnabled(true);
            editNoRekening.setText("");
            transferIndex = 0;
            imgTransferList.setVisibility(View.VISIBLE);
            lblTransferList.setText("");

            if (bankIndex > 0) {
                imgBankList.setVisibility(View.GONE);
                lblBankName.setText(bankList.get(bankIndex).getBankName());
            } else {
                imgBankList.setVisibility(View.VISIBLE);
                lblBankName.setText("");
            }
        }
    }


    public List<BankAccountModel> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<BankAccountModel> transferList) {
        this.transferList = transferList;
    }

    /**
     * A new saved list means the current transferIndex no longer applies to it, so the form is
     * reset to the prompt state.
     */
    public void onTransferListLoaded(List<BankAccountModel> transfer) {
        setTransferList(transfer);
        resetForm();
    }
}
