/*
 * Finds the activity's list, spinner, title and toolbar views by id in the given root view and
 * stores them in the activity's fields. unbind later clears those fields so the activity no longer
 * holds the views.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;
import com.quadaren.emptylayout.EmptyRecyclerView;

public class BayarTagihanActivity_ViewBinding implements Unbinder {
  private BayarTagihanActivity target;

  public BayarTagihanActivity_ViewBinding(BayarTagihanActivity target, View source) {
    this.target = target;

    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", EmptyRecyclerView.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BayarTagihanActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order_list = null;
    target.spinnerType = null;
    target.title = null;
    target.toolbar = null;
  }
}
