/*
 * Looks up each required view of P2PInquiryActivity's layout inside the given root view and stores
 * it in the activity's fields. It also attaches debounced click listeners that forward taps on the
 * OTP-request and next buttons to doRequestOtp and doNext. The constructor must finish before the
 * activity reads those fields. unbind reverses all of it and may run only once per binding, since
 * it clears target and a second call throws.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;

public class P2PInquiryActivity_ViewBinding implements Unbinder {
  private P2PInquiryActivity target;

  /**
   * Kept so unbind can detach this listener later; the same button is also handed to the activity
   * as btnRequesrOtp.
   */
  private View viewBtnRequesrOtp;

  /**
   * The next button has no field on the activity, so this is the only reference unbind has for
   * clearing its listener.
   */
  private View viewBtnNext;

  public P2PInquiryActivity_ViewBinding(final P2PInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lblNoRekening = Utils.findRequiredViewAsType(source, R.id.lblNoRekening, "field 'lblNoRekening'", TextView.class);
    target.lblNameRekening = Utils.findRequiredViewAsType(source, R.id.lblNameRekening, "field 'lblNameRekening'", TextView.class);
    target.lblBankName = Utils.findRequiredViewAsType(source, R.id.lblBankName, "field 'lblBankName'", TextView.class);
    target.lblAmount = Utils.findRequiredViewAsType(source, R.id.lblAmount, "field 'lblAmount'", TextView.class);
    target.lblAdminFee = Utils.findRequiredViewAsType(source, R.id.lblAdminFee, "field 'lblAdminFee'", TextView.class);
    target.lblTotalTransfer = Utils.findRequiredViewAsType(source, R.id.lblTotalTransfer, "field 'lblTotalTransfer'", TextView.class);
    target.editOtp = Utils.findRequiredViewAsType(source, R.id.editOtp, "field 'editOtp'", EditText.class);
    // The view is looked up untyped first because it both fills a field and gets a listener; the
    // description names both, for the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnRequesrOtp, "field 'btnRequesrOtp' and method 'doRequestOtp'");
    target.btnRequesrOtp = Utils.castView(view, R.id.btnRequesrOtp, "field 'btnRequesrOtp'", Button.class);
    viewBtnRequesrOtp = view;
    // The debounced listener drops taps that arrive before the previous click has cleared on the
    // main thread, so a quick double tap calls doRequestOtp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doRequestOtp();
      }
    });
    target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
    target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);
    target.lblErrorOtp = Utils.findRequiredViewAsType(source, R.id.lbl_error_otp, "field 'lblErrorOtp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'doNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doNext();
      }
    });
  }

  @Override
  public void unbind() {
    P2PInquiryActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.lblNoRekening = null;
    target.lblNameRekening = null;
    target.lblBankName = null;
    target.lblAmount = null;
    target.lblAdminFee = null;
    target.lblTotalTransfer = null;
    target.editOtp = null;
    target.btnRequesrOtp = null;
    target.lnlTimer = null;
    target.lblTimer = null;
    target.progressTimer = null;
    target.lblErrorOtp = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer keep it reachable.
    viewBtnRequesrOtp.setOnClickListener(null);
    viewBtnRequesrOtp = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
