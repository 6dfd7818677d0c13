/*
 * Shows a warung order's line items as rows with the product name and quantity, like
 * OrderDetailAdapter. Its view holder has product name and quantity fields, which its view binding
 * class fills in.
 */
package com.telralor.mentimunpay.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;

import java.util.List;

public class OrderDetailWarungAdapter extends RecyclerView.Adapter<OrderDetailWarungAdapter.OrderDetailViewHolder> {

  private List<ListOrderItem> items;

  public OrderDetailWarungAdapter(List<ListOrderItem> items) {
    this.items = items;
  }

  @Override public void onBindViewHolder(OrderDetailViewHolder holder, int position) {
    ListOrderItem item = items.get(position);
    holder.tvProductName.setText(item.getProductName());
    holder.tvQuantity.setText(" x " + item.getQuantity());
  }

  @Override public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @Override public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order_detail, parent, false);
    return new OrderDetailViewHolder(view);
  }

  public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {
    TextView tvProductName;
    TextView tvQuantity;

    public OrderDetailViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
