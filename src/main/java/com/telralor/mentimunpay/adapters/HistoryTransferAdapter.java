/*
 * Shows saved bank accounts as rows with three labels and a delete icon, and reports a tap on the
 * icon to the doDeleteListener given at construction. The adapter removes nothing itself. The
 * listener receives only the row position and is left to act on the list and notify the adapter.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;

import java.util.List;

public class HistoryTransferAdapter extends RecyclerView.Adapter<HistoryTransferAdapter.TrxHistoryViewHolder> {
    private List<BankAccountModel> items;
    private Context context;
    public doDeleteListener deleteListener;

    public HistoryTransferAdapter(List<BankAccountModel> items, Context context, doDeleteListener listener) {
        this.items = items;
        this.context = context;
        this.deleteListener = listener;
    }

    @Override
    public void onBindViewHolder(final TrxHistoryViewHolder holder, final int position) {
        final BankAccountModel user = items.get(position);
        holder.itemView.setTag(user);

        // Each label shows the getter used here, not what its view name suggests: tvName shows
        // accountType, tvBankName shows branchCode and tvNoRek shows holderName.
        holder.tvName.setText(user.getAccountType());
        holder.tvBankName.setText(user.getBranchCode());
        holder.tvNoRek.setText(user.getHolderName());
        // A new listener is set on every bind, replacing the one left by a recycled holder's
        // previous item. It reports the position value captured when this bind ran.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onItemDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public TrxHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.history_transfer_rvrow, viewGroup, false);
        return new TrxHistoryViewHolder(v);
    }
    // Notified with the position whose delete icon was clicked
    public interface doDeleteListener {
        public void onItemDelete(int position);
    }

    public static class TrxHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvBankName;
        TextView tvNoRek;
        ImageView imgDelete;
        View itemView;

        public TrxHistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
