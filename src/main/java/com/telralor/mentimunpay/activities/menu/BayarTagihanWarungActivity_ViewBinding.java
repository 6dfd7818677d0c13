/*
 * Binds BayarTagihanWarungActivity's toolbar and title and makes its two cards clickable, calling
 * clickTagihanKamu and clickInputOrder through debounced listeners. unbind nulls the fields,
 * removes both listeners and clears the target, and a second call throws.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BayarTagihanWarungActivity_ViewBinding implements Unbinder {
  private BayarTagihanWarungActivity target;

  private View viewTagihanKamu;

  private View viewInputOrder;

  public BayarTagihanWarungActivity_ViewBinding(final BayarTagihanWarungActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The cards are not stored on the activity; they are kept only here so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.cv_tagihan_kamu, "method 'clickTagihanKamu'");
    viewTagihanKamu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTagihanKamu();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_input_order, "method 'clickInputOrder'");
    viewInputOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputOrder();
      }
    });
  }

  @Override
  public void unbind() {
    BayarTagihanWarungActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    viewTagihanKamu.setOnClickListener(null);
    viewTagihanKamu = null;
    viewInputOrder.setOnClickListener(null);
    viewInputOrder = null;
  }
}
