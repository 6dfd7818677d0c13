/*
 * Looks up the date, order number, customer name, amount and pay-control views in an order row and
 * stores them in the ListOrderViewHolder fields. unbind nulls them again.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AsyncPaymentOrderAdapter$ListOrderViewHolder_ViewBinding implements Unbinder {
  private AsyncPaymentOrderAdapter.ListOrderViewHolder target;

  public AsyncPaymentOrderAdapter$ListOrderViewHolder_ViewBinding(
      AsyncPaymentOrderAdapter.ListOrderViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception naming the field, so the layout
    // and the holder must stay in step.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.ll_bayar = Utils.findRequiredViewAsType(source, R.id.ll_bayar, "field 'll_bayar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AsyncPaymentOrderAdapter.ListOrderViewHolder target = this.target;
    // target is cleared on the first call, so only that call succeeds and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvOrderNumber = null;
    target.tvName = null;
    target.tvAmount = null;
    target.ll_bayar = null;
  }
}
