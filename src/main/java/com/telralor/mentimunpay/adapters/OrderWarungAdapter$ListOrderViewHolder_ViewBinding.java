/*
 * Fills the date, order number, name, amount and pay area views of
 * OrderWarungAdapter.ListOrderViewHolder from the item_order_warung row by id. The pay area is
 * typed as a LinearLayout.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class OrderWarungAdapter$ListOrderViewHolder_ViewBinding implements Unbinder {
  private OrderWarungAdapter.ListOrderViewHolder target;

  public OrderWarungAdapter$ListOrderViewHolder_ViewBinding(
      OrderWarungAdapter.ListOrderViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Each lookup is required and type-checked. If ll_bayar in the layout is not a LinearLayout,
    // binding throws.
    target.ll_bayar = Utils.findRequiredViewAsType(source, R.id.ll_bayar, "field 'll_bayar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderWarungAdapter.ListOrderViewHolder target = this.target;
    // unbind clears all five fields and throws if called again after the target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvOrderNumber = null;
    target.tvName = null;
    target.tvAmount = null;
    target.ll_bayar = null;
  }
}
