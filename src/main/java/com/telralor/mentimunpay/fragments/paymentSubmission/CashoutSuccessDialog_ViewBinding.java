/*
 * Binds the success dialog's reference-number text, main layout and OK button listener from the
 * inflated layout, and clears them on unbind.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class CashoutSuccessDialog_ViewBinding implements Unbinder {
  private CashoutSuccessDialog target;

  private View okButtonView;

  public CashoutSuccessDialog_ViewBinding(final CashoutSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", LinearLayout.class);
    // The OK button has no field; its view is kept only so unbind can remove the listener that
    // calls ok.
    view = Utils.findRequiredView(source, R.id.b_ok, "method 'ok'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.ok();
        }
    });
  }

  /**
   * Throws if called twice, then sets the bound fields to null and detaches the OK listener.
   */
  @Override
  public void unbind() {
    CashoutSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;
    target.viewMain = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
