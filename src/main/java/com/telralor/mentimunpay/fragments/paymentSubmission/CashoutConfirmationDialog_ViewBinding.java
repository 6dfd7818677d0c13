/*
 * Links the confirmation dialog's view fields and its three buttons to views found by id in the
 * inflated layout, and clears them again on unbind.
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

public class CashoutConfirmationDialog_ViewBinding implements Unbinder {
  private CashoutConfirmationDialog target;

  private View btnRetryView;
  private View cancelView;
  private View payView;

  /**
   * Each required lookup throws if the id is missing or has the wrong type, and the quoted text
   * names the field or method in the error message.
   */
  public CashoutConfirmationDialog_ViewBinding(final CashoutConfirmationDialog target, View source) {
    this.target = target;

    View view;
    target.tvDestinationBankName = Utils.findRequiredViewAsType(source, R.id.tv_destination_bank_name, "field 'tvDestinationBankName'", TextView.class);
    target.tvDestinationBankAccountName = Utils.findRequiredViewAsType(source, R.id.tv_destination_bank_account_name, "field 'tvDestinationBankAccountName'", TextView.class);
    target.tvDestinationBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_destination_bank_account, "field 'tvDestinationBankAccount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    // The retry button is both stored in a field and wired to retryOtp, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryOtp'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap triggers at most one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.retryOtp();
        }
    });
    target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
    target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);
    // The cancel and pay buttons have no field; only their views are kept so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.cancel();
        }
    });
    view = Utils.findRequiredView(source, R.id.b_pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.pay();
        }
    });
  }

  /**
   * Calling unbind a second time throws. Nulling the fields is why the dialog checks lnlTimer for
   * null during teardown.
   */
  @Override
  public void unbind() {
    CashoutConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDestinationBankName = null;
    target.tvDestinationBankAccountName = null;
    target.tvDestinationBankAccount = null;
    target.tvAmount = null;
    target.etOtp = null;
    target.btnRetry = null;
    target.lnlTimer = null;
    target.lblTimer = null;
    target.progressTimer = null;

    // Removing the listeners stops the buttons from calling back into the dialog after it is
    // unbound.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
