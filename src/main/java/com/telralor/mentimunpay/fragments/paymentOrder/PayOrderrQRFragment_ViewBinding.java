/*
 * Binds PayOrderrQRFragment's llQr to the FrameLayout with that id and clears it again on unbind,
 * which throws if called a second time.
 */
package com.telralor.mentimunpay.fragments.paymentOrder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class PayOrderrQRFragment_ViewBinding implements Unbinder {
  private PayOrderrQRFragment target;

  public PayOrderrQRFragment_ViewBinding(PayOrderrQRFragment target, View source) {
    this.target = target;

    target.llQr = Utils.findRequiredViewAsType(source, R.id.llQr, "field 'llQr'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayOrderrQRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQr = null;
  }
}
