/*
 * Connects a RegisterPage to its inflated layout. The constructor finds each required view in the
 * source tree and stores it in the page's fields. It attaches debounced click listeners that send
 * taps on the terms checkbox, the terms label, the register button and the login button to the
 * page's matching methods. It keeps its own references to those four clickable views so unbind can
 * detach their listeners. unbind may run only once after construction, because a second call finds
 * the target already cleared.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class RegisterPage_ViewBinding implements Unbinder {
  /**
   * The page that receives the views; it becomes null in unbind, and that null is how a repeated
   * unbind is detected.
   */
  private RegisterPage target;

  /**
   * The clickable views are held here because only check_tnc also has a page field; lbl_tnc,
   * b_register and b_in are reachable only through these fields when their listeners must be
   * removed.
   */
  private View viewCheckTnc;

  private View viewLblTnc;

  private View viewRegister;

  private View viewLogin;

  public RegisterPage_ViewBinding(final RegisterPage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type, so a layout mismatch fails at bind time rather than as a later null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.et_hp = Utils.findRequiredViewAsType(source, R.id.et_hp, "field 'et_hp'", EditText.class);
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    target.confirm_new_pinMpay = Utils.findRequiredViewAsType(source, R.id.confirm_new_pinMpay, "field 'confirm_new_pinMpay'", CodeInputEditText.class);
    target.cpinMpay = Utils.findRequiredViewAsType(source, R.id.cpinMpay, "field 'cpinMpay'", TextView.class);
    target.cconfirm_new_pinMpay = Utils.findRequiredViewAsType(source, R.id.cconfirm_new_pinMpay, "field 'cconfirm_new_pinMpay'", TextView.class);
    target.et_referal_code = Utils.findRequiredViewAsType(source, R.id.et_referal_code, "field 'et_referal_code'", EditText.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The checkbox is found once and used twice: it is cast into the page field and given the
    // listener that calls doChecked.
    view = Utils.findRequiredView(source, R.id.check_tnc, "field 'check_tnc' and method 'doChecked'");
    target.check_tnc = Utils.castView(view, R.id.check_tnc, "field 'check_tnc'", CheckBox.class);
    viewCheckTnc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChecked();
      }
    });
    // The terms label, register and login views get no page field; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.lbl_tnc, "method 'textTnc'");
    viewLblTnc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTnc();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_in, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPage target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on a released
    // page.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the page's references to the view tree, so the page must not
    // touch them after unbind.
    target.etName = null;
    target.etEmail = null;
    target.et_hp = null;
    target.pinMpay = null;
    target.confirm_new_pinMpay = null;
    target.cpinMpay = null;
    target.cconfirm_new_pinMpay = null;
    target.et_referal_code = null;
    target.tvErrorMessage = null;
    target.check_tnc = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the page once unbinding is done.
    viewCheckTnc.setOnClickListener(null);
    viewCheckTnc = null;
    viewLblTnc.setOnClickListener(null);
    viewLblTnc = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
