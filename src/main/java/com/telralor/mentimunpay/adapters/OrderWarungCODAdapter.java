/*
 * Lists cash-on-delivery warung orders with date, name, amount and order number. It reuses the
 * item_order_warung row layout without the pay area. The given list is shown as is, and a null
 * list gives no rows.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.util.List;

public class OrderWarungCODAdapter
    extends RecyclerView.Adapter<OrderWarungCODAdapter.ListOrderViewHolder> {

  private List<ListOrderCOD> items;
  private Context context;

  public OrderWarungCODAdapter(List<ListOrderCOD> items, Context context) {
    this.items = items;
    this.context = context;
  }

  @Override public void onBindViewHolder(ListOrderViewHolder holder, int position) {
    final ListOrderCOD item = items.get(position);

    // The stored creation time is a 24-hour "yyyy-MM-dd HH:mm:ss" string. It is reformatted to a
    // month name, day and year with a 12-hour time and AM/PM.
    holder.tvDate.setText(DateHelpers.reformatDate(item.getOrderCreated(), "yyyy-MM-dd HH:mm:ss",
        "MMM dd, yyyy - hh:mm a"));
    holder.tvName.setText(item.getName());
    holder.tvAmount.setText(PriceFormatter.formatRupiahFromDecimal(item.getAmount()));
    // String.valueOf turns the order number into text before it is set on the view.
    holder.tvOrderNumber.setText(String.valueOf(item.getOrderNumber()));
  }

  @Override public int getItemCount() {
    // A null list is treated as empty, so the grid can be created before orders load.
    return items != null ? items.size() : 0;
  }

  @Override public ListOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order_warung, parent, false);
    return new ListOrderViewHolder(view);
  }

  /**
   * This holder binds only four views of the shared row layout. The pay area in that layout is
   * never touched by this adapter.
   */
  public static class ListOrderViewHolder extends RecyclerView.ViewHolder {

    TextView tvDate;
    TextView tvOrderNumber;
    TextView tvName;
    TextView tvAmount;

    public ListOrderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
