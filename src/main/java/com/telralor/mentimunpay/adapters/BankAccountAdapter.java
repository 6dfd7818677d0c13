/*
 * Shows bank accounts as RecyclerView rows from item_bank_account and fills three text views from
 * each BankAccountModel. The list is held by reference, and a null list gives no rows. Each row
 * view carries its model as a tag, so anything holding the row view can read the account back with
 * getTag.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder> {
    private List<BankAccountModel> accounts;
    private Context context;

    public BankAccountAdapter(List<BankAccountModel> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final BankAccountViewHolder holder, int position) {
        BankAccountModel account = this.accounts.get(position);

        // Attach the model to the row view
        holder.itemView.setTag(account);

        holder.tvBankName.setText(account.getBranchCode());
        holder.tvBankAccount.setText(account.getHolderName());
        holder.tvAccountName.setText(account.getAccountType());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with no data.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public BankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_account, parent, false);
        return new BankAccountViewHolder(view);
    }

    public static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;

        TextView tvBankAccount;

        TextView tvAccountName;
        /**
         * This field shadows RecyclerView.ViewHolder.itemView and is set to the same view, so
         * either reference gives the row.
         */
        View itemView;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }
}
