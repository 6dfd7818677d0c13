/*
 * Connects the inflated layout to the confirmation dialog. It looks up each required view, assigns
 * the dialog's fields and attaches debounced click listeners for retry, cancel and pay. It keeps
 * those three views so unbind can detach them. The dialog gets it from ButterKnife.bind in
 * onCreateView and stores it as unbinder.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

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

public class TagihanWarungConfirmationDialog_ViewBinding implements Unbinder {
  private TagihanWarungConfirmationDialog target;

  private View retryView;

  private View cancelView;

  private View payView;

  public TagihanWarungConfirmationDialog_ViewBinding(final TagihanWarungConfirmationDialog target, View source) {
    this.target = target;

    View view;
    // btnRetry is both a field and a click source. findRequiredView throws if the id is missing
    // from the layout, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryOtp'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryOtp();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
    target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    // b_cancel and b_pay are kept only as listener sources and are not fields of the dialog.
    view = Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  /**
   * Can run only once, since a second call throws IllegalStateException. It nulls the dialog's
   * view fields, which is why stopOtpTimer checks lnlTimer, and it removes the three click
   * listeners.
   */
  @Override
  public void unbind() {
    TagihanWarungConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
    target.etOtp = null;
    target.lnlTimer = null;
    target.progressTimer = null;
    target.tvAmount = null;
    target.lblTimer = null;

    retryView.setOnClickListener(null);
    retryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
