/*
 * Binds the date, order number, name and amount text views of a bill row into the matching
 * ListOrderViewHolder fields. unbind releases them.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BayarTagihanAdapter$ListOrderViewHolder_ViewBinding implements Unbinder {
  private BayarTagihanAdapter.ListOrderViewHolder target;

  public BayarTagihanAdapter$ListOrderViewHolder_ViewBinding(
      BayarTagihanAdapter.ListOrderViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not a TextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    BayarTagihanAdapter.ListOrderViewHolder target = this.target;
    // target is cleared on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_order_number = null;
    target.tv_name = null;
    target.tv_amount = null;
  }
}
