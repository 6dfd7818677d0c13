/*
 * Lists orders awaiting bill payment from item_bayar_tagihan, one row per ListOrderAsynchronous,
 * showing date, customer, order total and number. It also holds a footer view supplied by the
 * caller. showFooterLoading, showFooterError and hideFooter only change that view's state.
 * setOrders replaces the list and redraws every row.
 */
package com.telralor.mentimunpay.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;
import com.telralor.mentimunpay.customView.Footer;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.util.List;

public class BayarTagihanAdapter extends RecyclerView.Adapter<BayarTagihanAdapter.ListOrderViewHolder> {
    /**
     * Must be a Footer, because each footer method casts it and throws ClassCastException
     * otherwise.
     */
    private final View footer;

    private List<ListOrderAsynchronous> orders;

    public BayarTagihanAdapter(List<ListOrderAsynchronous> orders, View footer) {
        this.orders = orders;
        this.footer = footer;
    }

    @Override
    public void onBindViewHolder(ListOrderViewHolder holder, int position) {
        // A position equal to the list size returns early and leaves that holder's views
        // unchanged.
        if (isFooterPosition(position))
            return;
        ListOrderAsynchronous order = orders.get(position);
        holder.tv_date.setText(DateHelpers.formatMillis(order.getOrderDate(), "MMM dd, yyyy - hh:mm a"));
        holder.tv_name.setText(order.getCustomerName());
        // The amount here is the order total, whereas the payment order adapter shows the total
        // paid.
        holder.tv_amount.setText(PriceFormatter.formatRupiah(order.getTotalOrder()));
        holder.tv_order_number.setText(String.valueOf(order.getOrderNumber()));
    }

    public void showFooterError() {
        ((Footer) footer).showError();
    }

    public void hideFooter() {
        ((Footer) footer).hideAll();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so neither onBindViewHolder nor isFooterPosition runs on
        // it.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public ListOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bayar_tagihan, parent, false);
        return new ListOrderViewHolder(view);
    }

    private boolean isFooterPosition(int position) {
        return position == orders.size();
    }

    public void setOrders(List<ListOrderAsynchronous> orders) {
        // The new list is kept by reference, and notifyDataSetChanged makes every visible row
        // rebind from it.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void showFooterLoading() {
        ((Footer) footer).showLoading();
    }

    public static class ListOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;

        TextView tv_order_number;

        TextView tv_name;

        TextView tv_amount;

        public ListOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
