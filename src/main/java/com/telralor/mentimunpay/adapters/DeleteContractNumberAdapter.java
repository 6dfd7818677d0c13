/*
 * Shows FavoriteData entries as rows with a checkbox, account and name, so the user can tick which
 * entries to delete. Ticking a checkbox writes straight into that entry's selected flag, so the
 * list handed in, or passed later to setItems, is shared state: whoever holds it reads the
 * selection from the same objects. Each holder fills its view fields through ButterKnife.bind in
 * its constructor, which runs before onBindViewHolder writes to them.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;

import java.util.List;

public class DeleteContractNumberAdapter extends RecyclerView.Adapter<DeleteContractNumberAdapter.ContractNumberViewHolder> {
    private List<FavoriteData> items;
    private Context context;

    public DeleteContractNumberAdapter(List<FavoriteData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ContractNumberViewHolder holder, final int position) {
        final FavoriteData favoriteData = items.get(position);
        holder.itemView.setTag(favoriteData);
        holder.tvNoContract.setText(favoriteData.getAccount());
        holder.tvName.setText(favoriteData.getName());

        // Holders are recycled, so the old listener is removed first. Without this, the setChecked
        // call below would fire the previous row's listener and overwrite that other item's
        // selected flag.
        holder.cbContractNumber.setOnCheckedChangeListener(null);
        holder.cbContractNumber.setChecked(favoriteData.isSelected());
        holder.cbContractNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                favoriteData.setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public ContractNumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.f_payment_fif_delete_contract, viewGroup, false);
        return new ContractNumberViewHolder(v);
    }
    public static class ContractNumberViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbContractNumber;
        TextView tvNoContract;
        TextView tvName;
        View itemView;

        public ContractNumberViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Replaces the whole list and redraws every row. The checkbox states then come from the
     * selected flags of the new objects.
     */
    public void setItems(List<FavoriteData> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
