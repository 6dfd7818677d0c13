/*
 * Assigns the toolbar and title TextView of PaymentFIFDetailActivity from the layout by id, with
 * each lookup required and type-checked. unbind nulls both fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class PaymentFIFDetailActivity_ViewBinding implements Unbinder {
  private PaymentFIFDetailActivity target;

  public PaymentFIFDetailActivity_ViewBinding(PaymentFIFDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFIFDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
  }
}
