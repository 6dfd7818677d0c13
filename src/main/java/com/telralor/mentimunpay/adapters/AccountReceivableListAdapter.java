/*
 * Shows accounts-receivable contracts in a RecyclerView, one row per ArData in the list passed in.
 * Each bind colours the row by platform code, shows or hides the due date and writes the contract
 * number. The holder keeps its bound item so that its detail button can show a loading dialog and
 * then request that contract's details through the adapter's single ApiEtalazeHelper. The list is
 * held by reference rather than copied.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArData;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;

import java.util.ArrayList;

public class AccountReceivableListAdapter extends RecyclerView.Adapter<AccountReceivableListAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<ArData> items;
    /**
     * One helper serves the whole adapter, and every holder reaches it through the inner class's
     * outer instance.
     */
    private ApiEtalazeHelper apiHelper;

    public AccountReceivableListAdapter(ArrayList<ArData> items, Context context) {
        this.items = items;
        this.context = context;
        this.apiHelper = new ApiEtalazeHelper(context);
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list, because this count has no null guard.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ArData data = items.get(position);
        // The holder keeps the bound item because clickDetail reads the contract number at tap
        // time, not at bind time.
        holder.data = data;

        // Platform "K" gives the conventional label and a blue label and side bar, and "S" gives
        // the syariah label in red, matched without regard to case. Any other code, including
        // null, leaves both views as a recycled row last set them.
        if ("K".equalsIgnoreCase(data.getPlatform())) {
            holder.tvTypeInstallment.setText(context.getString(R.string.text_type_convetional));
            holder.tvTypeInstallment.setTextColor(ContextCompat.getColor(context, R.color.blue_800));
            holder.llVerticalLine.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_800));
        } else if ("S".equalsIgnoreCase(data.getPlatform())) {
            holder.tvTypeInstallment.setText(context.getString(R.string.text_type_syariah));
            holder.tvTypeInstallment.setTextColor(ContextCompat.getColor(context, R.color.red_800));
            holder.llVerticalLine.setBackgroundColor(ContextCompat.getColor(context, R.color.red_800));
        }

        // getMobileArInfoDtl() must not return null here, or binding throws before the row is filled.
        if (GlobalController.isNotEmpty(data.getMobileArInfoDtl().getTglJatuhTempo())) {
            holder.llDueDate.setVisibility(View.VISIBLE);
            holder.tvDueDate.setText(data.getMobileArInfoDtl().getTglJatuhTempo());
        } else {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a due date
            // is shown.
            holder.llDueDate.setVisibility(View.INVISIBLE);
        }

        holder.tvNoKontrakValue.setText(data.getContractNo());

        if (GlobalController.isNotEmpty(data.getTotalHarusDibayar())) {
            data.getTotalHarusDibayar().replace(" ", "");
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_receivable, parent, false);
        // The holder receives the adapter's context rather than the parent's, and uses it for the
        // loading dialog.
        ItemViewHolder vh = new ItemViewHolder(v, context);
        return vh;
    }

    /**
     * Non-static so that clickDetail can reach the adapter's apiHelper.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View llVerticalLine;

        LinearLayout llDueDate;

        TextView tvTypeInstallment;

        TextView tvNoKontrakValue;

        TextView tvDueDate;

        private Context context;
        private ArData data;

        public ItemViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.context = mContext;
            ButterKnife.bind(this, itemView);
        }

        void clickDetail() {
            // Shows the loading dialog first, then requests details for whatever item
            // onBindViewHolder last attached to this holder.
            GlobalDialog.showLoading(context);
            apiHelper.getArDetail(data.getContractNo());
        }

    }
}
