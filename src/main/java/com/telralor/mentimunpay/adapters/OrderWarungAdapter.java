/*
 * Lists asynchronous warung orders, one row each with order date, customer name, total paid and
 * order number. A pay area is shown only for orders marked payable. The list passed in is shown
 * directly, and a null list gives zero rows.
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

public class OrderWarungAdapter extends RecyclerView.Adapter<OrderWarungAdapter.ListOrderViewHolder> {

  private List<ListOrderAsynchronous> items;
  private Context context;

  public OrderWarungAdapter(List<ListOrderAsynchronous> items, Context context) {
    this.items = items;
    this.context = context;
  }

  @Override public void onBindViewHolder(ListOrderViewHolder holder, int position) {
    final ListOrderAsynchronous item = items.get(position);

    // The order date is shown as a month name, day and year, then a 12-hour time with AM/PM.
    holder.tvDate.setText(DateHelpers.formatMillis(item.getOrderDate(), "MMM dd, yyyy - hh:mm a"));
    holder.tvName.setText(item.getCustomerName());
    holder.tvAmount.setText(PriceFormatter.formatRupiah(item.getTotalPaid()));
    // The order number is passed through String.valueOf, so a numeric value becomes text instead
    // of being taken as a resource id.
    holder.tvOrderNumber.setText(String.valueOf(item.getOrderNumber()));

    // Each bind sets the pay area's visibility in both branches, so a recycled row never keeps the
    // last order's state. INVISIBLE keeps the row height the same.
    if (item.isPaidAble()) {
      holder.ll_bayar.setVisibility(View.VISIBLE);
    } else {
      holder.ll_bayar.setVisibility(View.INVISIBLE);
    }
  }

  @Override public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @Override public ListOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order_warung, parent, false);
    // The holder is created without a click listener, so rows respond only to views set up
    // elsewhere.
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
