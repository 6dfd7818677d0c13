/*
 * Lists orders as RecyclerView rows from item_order, showing date, customer, amount paid and order
 * number. A pay control appears only on orders marked payable. The list is used by reference and
 * may be null, which gives an empty list. ButterKnife finds each row's views once, when its holder
 * is created.
 */
package com.telralor.mentimunpay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.util.List;

public class AsyncPaymentOrderAdapter extends RecyclerView.Adapter<AsyncPaymentOrderAdapter.ListOrderViewHolder> {

    private List<ListOrderAsynchronous> orders;
    private Context context;

    public AsyncPaymentOrderAdapter(List<ListOrderAsynchronous> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ListOrderViewHolder holder, int position) {
        ListOrderAsynchronous order = orders.get(position);
        // The order date is given as milliseconds; the pattern prints the abbreviated month, day
        // and year, then a 12-hour time with an AM/PM marker.
        holder.tvDate.setText(DateHelpers.formatMillis(order.getOrderDate(), "MMM dd, yyyy - hh:mm a"));
        holder.tvName.setText(order.getCustomerName());
        // This shows the total paid in rupiah format, not the order total.
        holder.tvAmount.setText(PriceFormatter.formatRupiah(order.getTotalPaid()));
        holder.tvOrderNumber.setText(String.valueOf(order.getOrderNumber()));

        if (order.isPaidAble()) {
            holder.ll_bayar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the pay control's space, so rows for unpayable orders line up with
            // payable ones.
            holder.ll_bayar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never dereferences it.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public ListOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new ListOrderViewHolder(view);
    }

    public static class ListOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;

        TextView tvOrderNumber;

        TextView tvName;

        TextView tvAmount;

        LinearLayout ll_bayar;

        public ListOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
