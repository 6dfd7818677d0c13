/*
 * Lists the saved transfer destination accounts for the current card number and lets the user
 * delete them. onCreateView binds the views and sets a vertical layout, and onResume calls
 * loadTransfers, so the list is rebuilt from Realm each time the fragment comes back to the
 * foreground. The adapter calls back into onItemDelete, which asks for confirmation, deletes the
 * row's accounts, reloads this list and asks P2PActivity to refresh its other fragments.
 */
package com.telralor.mentimunpay.fragments.P2P;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.P2PActivity;
import com.telralor.mentimunpay.adapters.HistoryTransferAdapter;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.List;

public class P2PHistoryTransferFragment extends BaseFragment implements HistoryTransferAdapter.doDeleteListener {
    RecyclerView rvHistoryTransfer;
    TextView lblNoData;
    private List<BankAccountModel> bankAccounts;
    HistoryTransferAdapter adapter;
    /**
     * Read once when the instance is built, so a card number changed later in preferences is not
     * seen until a new fragment is created.
     */
    String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_history_transfer, container, false);
        // ButterKnife fills rvHistoryTransfer and lblNoData here, so they must not be used before
        // this call; the returned unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistoryTransfer.setLayoutManager(lm);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTransfers();
    }

    /**
     * Builds a fresh adapter over a new query result instead of updating the old one, then shows
     * either the list or the empty label, never both; with zero accounts only lblNoData is
     * visible.
     */
    private void loadTransfers() {
        bankAccounts = realmHelper.findBankAccountsByVaNumber(cardNumber);
        adapter = new HistoryTransferAdapter(bankAccounts, getActivity(), this);
        rvHistoryTransfer.setAdapter(adapter);
        if(bankAccounts.size() > 0) {
            rvHistoryTransfer.setVisibility(View.VISIBLE);
            lblNoData.setVisibility(View.GONE);
        } else {
            rvHistoryTransfer.setVisibility(View.GONE);
            lblNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemDelete(final int position) {
        GlobalDialog.showConfirmDialog(getActivity(), getString(R.string.text_delete_data), "",
            new GlobalDialog.GlobalDialogListener() {
                @Override
                public void onPositive(String data) {
                    // The position is captured when the dialog opens; the delete is keyed by the
                    // holder name of that row (the destination account). The transfer tab then
                    // reloads its saved accounts, whose deleted rows it would otherwise still read.
                    realmHelper.deleteBankAccountsByDestinationAccount(bankAccounts.get(position).getHolderName());
                    loadTransfers();
                    ((P2PActivity) getActivity()).refreshFragments();
                }

                @Override
                public void onNegative(String data) {

                }
            });
    }

    /**
     * Returning false leaves the menu item for other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return false;
    }
}
