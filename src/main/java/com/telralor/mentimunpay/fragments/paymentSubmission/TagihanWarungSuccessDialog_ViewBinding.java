/*
 * Binds the success dialog's reference-number text view and sends debounced clicks on b_ok to
 * ok(). It keeps the button view so unbind can detach the listener later.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TagihanWarungSuccessDialog_ViewBinding implements Unbinder {
  private TagihanWarungSuccessDialog target;

  private View okView;

  public TagihanWarungSuccessDialog_ViewBinding(final TagihanWarungSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  /**
   * Clearing target first makes any second call fail with IllegalStateException. Removing the
   * listener means the button no longer refers back to the dialog.
   */
  @Override
  public void unbind() {
    TagihanWarungSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
