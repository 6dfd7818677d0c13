/*
 * Lists the bank accounts stored for the card number held in shared preferences, and deletes one
 * after the user confirms. loadBankAccounts is the single path that queries realmHelper, gives the
 * rows to a new HistoryTransferAdapter and switches between the list and the empty label. onCreate
 * calls it once after the layout manager is set, and a confirmed delete calls it again, so
 * bankAccounts and the rows match storage. The activity registers itself with the adapter as the
 * doDeleteListener that reports which row to delete.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.HistoryTransferAdapter;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.List;

public class P2PHistoryTransferActivity extends BaseActivity implements HistoryTransferAdapter.doDeleteListener{

    Toolbar toolbar;
    TextView title;
    RecyclerView rvHistoryTransfer;
    TextView lblNoData;
    HistoryTransferAdapter adapter;
    /**
     * Read once when the activity is constructed, so a card number changed in preferences later is
     * not seen by this instance.
     */
    String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);

    private List<BankAccountModel> bankAccounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_history_transfer);
        ButterKnife.bind(this);

        setupToolbar();
        title.setText(getString(R.string.daftar_transfer));


        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistoryTransfer.setLayoutManager(llm);
        loadBankAccounts();
    }

    private void loadBankAccounts() {
        bankAccounts = realmHelper.findBankAccountsByVaNumber(cardNumber);

        adapter = new HistoryTransferAdapter(bankAccounts,this,this);
        rvHistoryTransfer.setAdapter(adapter);

        // An empty result hides the list and shows lblNoData instead; a single account is enough
        // to show the list.
        if(bankAccounts.size()>0){
            rvHistoryTransfer.setVisibility(View.VISIBLE);
            lblNoData.setVisibility(View.GONE);
        }else{
            rvHistoryTransfer.setVisibility(View.GONE);
            lblNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onItemDelete(final int position) {
        GlobalDialog.showConfirmDialog(this, getString(R.string.text_delete_data),  "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String tag) {
                realmHelper.deleteBankAccountsByDestinationAccount(bankAccounts.get(position).getHolderName());
                loadBankAccounts();
            }

            @Override
            public void onNegative(String tag) {

            }
        });
    }

}
