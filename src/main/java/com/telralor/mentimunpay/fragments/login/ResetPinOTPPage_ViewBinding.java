/*
 * Connects a ResetPinOTPPage to its inflated layout. The constructor finds each required view and
 * stores it in the page's fields. It binds debounced click handlers: resend calls doResendOtp, the
 * contact label calls clickCallMentimun, the validate button calls send, and the back button calls
 * doBackLogin. The four clickable views are also kept here so unbind can remove their listeners.
 * unbind nulls every page field it set, and a second call throws because the target is already
 * cleared.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class ResetPinOTPPage_ViewBinding implements Unbinder {
  /**
   * The page receiving the views; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private ResetPinOTPPage target;

  /**
   * The clickable views are held separately because b_validate_otp and b_back_to_login have no
   * page field and would otherwise be unreachable when listeners are removed.
   */
  private View viewResendOtp;

  private View viewContactUs;

  private View viewValidateOtp;

  private View viewBackToLogin;

  public ResetPinOTPPage_ViewBinding(final ResetPinOTPPage target, View source) {
    this.target = target;

    View view;
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    // The resend button is found once and used both as the btn_resend_otp field, whose visibility
    // the page toggles, and as the source of doResendOtp clicks.
    view = Utils.findRequiredView(source, R.id.btn_resend_otp, "field 'btn_resend_otp' and method 'doResendOtp'");
    target.btn_resend_otp = Utils.castView(view, R.id.btn_resend_otp, "field 'btn_resend_otp'", Button.class);
    viewResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResendOtp();
      }
    });
    target.lnlNoComplain = Utils.findRequiredViewAsType(source, R.id.lnlNoComplain, "field 'lnlNoComplain'", LinearLayout.class);
    target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnlTimer, "field 'lnlTimer'", LinearLayout.class);
    target.lblPin = Utils.findRequiredViewAsType(source, R.id.lblPin, "field 'lblPin'", TextView.class);
    target.tvNoComplain = Utils.findRequiredViewAsType(source, R.id.tvNoComplain, "field 'tvNoComplain'", TextView.class);
    // The contact label is both a page field, given formatted text in onCreateView, and the
    // trigger for clickCallMentimun.
    view = Utils.findRequiredView(source, R.id.tvContactUs, "field 'tvContactUs' and method 'clickCallMentimun'");
    target.tvContactUs = Utils.castView(view, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCallMentimun();
      }
    });
    target.lnlContent = Utils.findRequiredViewAsType(source, R.id.lnlContent, "field 'lnlContent'", LinearLayout.class);
    target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    // Only click handlers are bound for the validate and back buttons.
    view = Utils.findRequiredView(source, R.id.b_validate_otp, "method 'send'");
    viewValidateOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_back_to_login, "method 'doBackLogin'");
    viewBackToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBackLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPinOTPPage target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinMpay = null;
    target.btn_resend_otp = null;
    target.lnlNoComplain = null;
    target.lnlTimer = null;
    target.lblPin = null;
    target.tvNoComplain = null;
    target.tvContactUs = null;
    target.lnlContent = null;
    target.lblTimer = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the page after unbind.
    viewResendOtp.setOnClickListener(null);
    viewResendOtp = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewValidateOtp.setOnClickListener(null);
    viewValidateOtp = null;
    viewBackToLogin.setOnClickListener(null);
    viewBackToLogin = null;
  }
}
