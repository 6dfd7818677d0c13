/*
 * Binds the product name and quantity text views of an order detail row into
 * OrderDetailAdapter.OrderDetailViewHolder by id, and clears them on unbind. A lookup throws if a
 * view is missing or has the wrong type.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class OrderDetailAdapter$OrderDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.OrderDetailViewHolder target;

  public OrderDetailAdapter$OrderDetailViewHolder_ViewBinding(
      OrderDetailAdapter.OrderDetailViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.OrderDetailViewHolder target = this.target;
    // Unbinding twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
  }
}
