/*
 * Fills the four text views of OrderWarungCODAdapter.ListOrderViewHolder from the shared order row
 * by id and type. unbind clears them again.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class OrderWarungCODAdapter$ListOrderViewHolder_ViewBinding implements Unbinder {
  private OrderWarungCODAdapter.ListOrderViewHolder target;

  public OrderWarungCODAdapter$ListOrderViewHolder_ViewBinding(
      OrderWarungCODAdapter.ListOrderViewHolder target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is not a TextView, so the row
    // layout must keep all four ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWarungCODAdapter.ListOrderViewHolder target = this.target;
    // The binding can be cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvOrderNumber = null;
    target.tvName = null;
    target.tvAmount = null;
  }
}
