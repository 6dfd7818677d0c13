/*
 * Lists the bank accounts stored for the card number and returns the tapped one to the calling
 * activity as a result. Typing in the search field replaces the list with accounts found by
 * destination name, and an empty query restores the full list. The returned bundle uses the
 * destinationBank* keys, filled from branchCode, holderName and accountType as
 * AccountProfileActivity stores them.
 */
package com.telralor.mentimunpay.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.BankAccountAdapter;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.List;

public class BankAccountActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {


    EditText etSearch;
    RecyclerView rvBankAccount;
    Toolbar toolbar;

    /**
     * Backs the adapter currently on screen; loadAllAccounts and doSearch always replace this list
     * and the adapter together, because onItemClick indexes into it.
     */
    private List<BankAccountModel> bankAccounts;
    private BankAccountAdapter bankAccountAdapter;

    /**
     * Reloads the accounts for the stored card number and swaps in a fresh adapter instead of
     * updating the old one.
     */
    private void loadAllAccounts(){
        bankAccounts = realmHelper.findBankAccountsByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        bankAccountAdapter = new BankAccountAdapter(bankAccounts, this);
        rvBankAccount.setAdapter(bankAccountAdapter);
    }

    /**
     * Sets RESULT_OK with the tapped row's bank name, account number and owner name as extras and
     * closes, so the caller receives them with the result.
     */
    @Override
    public void onItemClick(View view, int position) {
        BankAccountModel bankAccountModel = bankAccounts.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("destinationBankName", bankAccountModel.getBranchCode());
        bundle.putString("destinationBankAccount", bankAccountModel.getHolderName());
        bundle.putString("destinationBankAccountName", bankAccountModel.getAccountType());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Uses the contract_list title and a close icon in place of the usual back arrow; toolbar must
     * already be bound.
     */
    void setupToolbar() {
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.font_grey_dark_global));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.contract_list));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setElevation(8);
        }

    }

    /**
     * Runs on every text change through the binder's watcher. A non-empty keyword such as "ab"
     * queries by destination name, while clearing the field falls back to loadAllAccounts.
     */
    public void doSearch(){

        String keyword = etSearch.getText().toString();
        if (!keyword.isEmpty()){
            bankAccounts = realmHelper.findBankAccountsByDestinationName(keyword);
            bankAccountAdapter = new BankAccountAdapter(bankAccounts, this);
            rvBankAccount.setAdapter(bankAccountAdapter);
        }else {
            loadAllAccounts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife must bind after setContentView, and the list must be bound before its layout
        // manager, item listener and first load are set up.
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.a_bank_account_list);
        ButterKnife.bind(this);

        setupToolbar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBankAccount.setLayoutManager(layoutManager);
        rvBankAccount.setHasFixedSize(true);
        rvBankAccount.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        loadAllAccounts();
    }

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


}
