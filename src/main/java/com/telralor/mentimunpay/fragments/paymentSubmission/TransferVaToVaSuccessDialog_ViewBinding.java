/*
 * Binds tvRefNumber to the dialog's layout and makes clicks on b_ok call ok. unbind clears the
 * field and the listener once, and a second call throws IllegalStateException.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TransferVaToVaSuccessDialog_ViewBinding implements Unbinder {
  private TransferVaToVaSuccessDialog target;

  private View viewOk;

  public TransferVaToVaSuccessDialog_ViewBinding(final TransferVaToVaSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_ok, "method 'ok'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    TransferVaToVaSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
