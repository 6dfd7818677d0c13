/*
 * Fills the product name and quantity text views of OrderDetailWarungAdapter.OrderDetailViewHolder
 * by id from the row view, and nulls them on unbind.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class OrderDetailWarungAdapter$OrderDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailWarungAdapter.OrderDetailViewHolder target;

  public OrderDetailWarungAdapter$OrderDetailViewHolder_ViewBinding(
      OrderDetailWarungAdapter.OrderDetailViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so a layout without these ids fails here instead
    // of later.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailWarungAdapter.OrderDetailViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
  }
}
