/*
 * Shows an order's line items as rows with the product name and quantity. The list is given at
 * construction and used as is; a null list simply yields no rows.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

  private List<ListOrderItem> items;
  private Context context;

  public OrderDetailAdapter(List<ListOrderItem> items, Context context) {
    this.items = items;
    this.context = context;
  }

  @Override public void onBindViewHolder(OrderDetailViewHolder holder, int position) {
    final ListOrderItem item = items.get(position);

    holder.tvProductName.setText(item.getProductName());
    // The quantity gets a leading " x ", so a quantity of 2 shows as " x 2".
    holder.tvQuantity.setText(" x " + String.valueOf(item.getQuantity()));
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so the adapter can be built before data arrives.
    return items != null ? items.size() : 0;
  }

  @Override public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order_detail, parent, false);
    return new OrderDetailViewHolder(view);
  }

  /**
   * The holder's own itemView field keeps the row view, and ButterKnife fills the two text fields
   * through the generated binding.
   */
  public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {

    TextView tvProductName;
    TextView tvQuantity;
    View itemView;

    public OrderDetailViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }
  }
}
