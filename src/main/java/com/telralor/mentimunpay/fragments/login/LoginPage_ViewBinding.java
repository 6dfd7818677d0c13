/*
 * Binds the login screen's layout views into LoginPage's fields and routes five debounced taps to
 * its methods, then undoes all of it on unbind. The constructor looks up each required view under
 * the given root, casts it to its widget type, and attaches a listener that forwards the tap to
 * the target. The private View fields are kept only so unbind can detach those listeners later.
 * unbind clears the target's view fields and the listeners; a second call throws.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class LoginPage_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first, so a null here means the bindings are
   * already cleared.
   */
  private LoginPage target;

  /**
   * Each of these View fields holds a view that got a click listener; unbind needs them to remove
   * the listeners, since the target's own fields are nulled separately.
   */
  private View checkTncView;

  private View registerView;

  private View forgotPasswordView;

  private View tncLabelView;

  private View inButtonView;

  /**
   * Every listed id must exist under source; a missing view fails the lookup, and the description
   * string names the field or method involved.
   */
  public LoginPage_ViewBinding(final LoginPage target, View source) {
    this.target = target;

    View view;
    // Fields bound with findRequiredViewAsType are looked up directly in source; views that also carry a click
    // method are found once with findRequiredView so the same View serves both the field and the
    // listener.
    target.et_hp = Utils.findRequiredViewAsType(source, R.id.et_hp, "field 'et_hp'", EditText.class);
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    target.lblPin = Utils.findRequiredViewAsType(source, R.id.lblPin, "field 'lblPin'", TextView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_tnc, "field 'check_tnc' and method 'doChecked'");
    target.check_tnc = Utils.castView(view, R.id.check_tnc, "field 'check_tnc'", CheckBox.class);
    checkTncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_register, "field 'b_register' and method 'doRegister'");
    target.b_register = Utils.castView(view, R.id.b_register, "field 'b_register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
    target.lbl_info = Utils.findRequiredViewAsType(source, R.id.lbl_info, "field 'lbl_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_forgot_password, "field 'b_forgot_password' and method 'forgotPassword'");
    target.b_forgot_password = Utils.castView(view, R.id.b_forgot_password, "field 'b_forgot_password'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    // lbl_tnc and b_in get no target field; they are looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.lbl_tnc, "method 'textTnc'");
    tncLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textTnc();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_in, "method 'in'");
    inButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on b_in calls validateForm on the target.
        target.validateForm();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated unbind hits the check above instead
    // of nulling twice.
    this.target = null;

    target.et_hp = null;
    target.pinMpay = null;
    target.lblPin = null;
    target.tvErrorMessage = null;
    target.check_tnc = null;
    target.b_register = null;
    target.lbl_info = null;
    target.b_forgot_password = null;

    // Removing each listener drops the anonymous class's reference to the target, so the views no
    // longer hold the fragment.
    checkTncView.setOnClickListener(null);
    checkTncView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    tncLabelView.setOnClickListener(null);
    tncLabelView = null;
    inButtonView.setOnClickListener(null);
    inButtonView = null;
  }
}
