/*
 * Connects BayarTagihanWarungTypeActivity to its inflated views: the constructor fills the toolbar
 * and title fields and puts click listeners on the cv_cod and cv_bayar_tempo cards that call the
 * activity's two payment-type methods. The clicked views are kept in fields so that unbind can
 * detach their listeners and drop every reference to the activity.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BayarTagihanWarungTypeActivity_ViewBinding implements Unbinder {
  private BayarTagihanWarungTypeActivity target;

  private View codView;

  private View bayarTempoView;

  public BayarTagihanWarungTypeActivity_ViewBinding(final BayarTagihanWarungTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with a message naming the field or method if the id is
    // missing from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_cod, "method 'clickPaymentTypeCOD'");
    codView = view;
    // DebouncingOnClickListener drops a second click in quick succession, so a double tap starts
    // the bill screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPaymentTypeCOD();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bayar_tempo, "method 'clickPaymentTypeDelayed'");
    bayarTempoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPaymentTypeDelayed();
      }
    });
  }

  @Override
  public void unbind() {
    BayarTagihanWarungTypeActivity target = this.target;
    // target is cleared before the views, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    codView.setOnClickListener(null);
    codView = null;
    bayarTempoView.setOnClickListener(null);
    bayarTempoView = null;
  }
}
