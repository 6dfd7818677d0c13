/*
 * Connects LoginFromOtherAppsPage's password field, error text and terms checkbox to views in the
 * inflated layout. It sends clicks on the checkbox, the terms label, the sign-in button and the
 * forgot-password button to doChecked, textTnc, in and forgotPassword. The constructor runs when
 * onCreateView binds, and unbind undoes every field and listener it set.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class LoginFromOtherAppsPage_ViewBinding implements Unbinder {
  private LoginFromOtherAppsPage target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View checkTncView;
  private View lblTncView;
  private View bInView;
  private View bForgotPasswordView;

  public LoginFromOtherAppsPage_ViewBinding(final LoginFromOtherAppsPage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id; the string names the field or method for the
    // exception message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // One lookup serves both the check_tnc field and its click handler, so the view is cast once
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.check_tnc, "field 'check_tnc' and method 'doChecked'");
    target.check_tnc = Utils.castView(view, R.id.check_tnc, "field 'check_tnc'", CheckBox.class);
    checkTncView = view;
    // The debouncing listener lets one click through and drops a rapid repeat, so a double tap
    // does not start two logins or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_tnc, "method 'textTnc'");
    lblTncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTnc();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_in, "method 'in'");
    bInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.in();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_forgot_password, "method 'forgotPassword'");
    bForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFromOtherAppsPage target = this.target;
    // Clearing target first makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvErrorMessage = null;
    target.check_tnc = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // handlers.
    checkTncView.setOnClickListener(null);
    checkTncView = null;
    lblTncView.setOnClickListener(null);
    lblTncView = null;
    bInView.setOnClickListener(null);
    bInView = null;
    bForgotPasswordView.setOnClickListener(null);
    bForgotPasswordView = null;
  }
}
