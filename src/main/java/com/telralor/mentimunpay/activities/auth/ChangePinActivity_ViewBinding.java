/*
 * Connects ChangePinActivity to its layout; ButterKnife.bind in onCreate builds it. The
 * constructor looks up each required view by id into the matching field and attaches click
 * handlers that call change() and forgotPassword(). findRequiredView lookups throw when an id is
 * missing or of the wrong type, so the layout must contain every id used here. unbind() reverses
 * all of this and may run only once.
 */
package com.telralor.mentimunpay.activities.auth;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class ChangePinActivity_ViewBinding implements Unbinder {
  private ChangePinActivity target;

  /**
   * Kept so that unbind() can remove the click listener it set.
   */
  private View viewChange;

  private View viewForgotPassword;

  public ChangePinActivity_ViewBinding(final ChangePinActivity target, View source) {
    this.target = target;

    View view;
    target.cl_main_content = Utils.findRequiredViewAsType(source, R.id.cl_main_content, "field 'cl_main_content'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewChangePin = Utils.findRequiredViewAsType(source, R.id.imageViewChangePin, "field 'imageViewChangePin'", SimpleDraweeView.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", CodeInputEditText.class);
    target.etNewPin = Utils.findRequiredViewAsType(source, R.id.et_new_pin, "field 'etNewPin'", CodeInputEditText.class);
    target.etConfirmNewPin = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pin, "field 'etConfirmNewPin'", CodeInputEditText.class);
    target.cet_pin = Utils.findRequiredViewAsType(source, R.id.cet_pin, "field 'cet_pin'", TextView.class);
    target.cet_new_pin = Utils.findRequiredViewAsType(source, R.id.cet_new_pin, "field 'cet_new_pin'", TextView.class);
    target.cet_confirm_new_pin = Utils.findRequiredViewAsType(source, R.id.cet_confirm_new_pin, "field 'cet_confirm_new_pin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_change, "method 'change'");
    viewChange = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a double tap does
    // not trigger validation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_forgot_password, "method 'forgotPassword'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinActivity target = this.target;
    // A second unbind() finds target null and throws. Clearing target first is what makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_main_content = null;
    target.toolbar = null;
    target.imageViewChangePin = null;
    target.etPin = null;
    target.etNewPin = null;
    target.etConfirmNewPin = null;
    target.cet_pin = null;
    target.cet_new_pin = null;
    target.cet_confirm_new_pin = null;

    // Removing the listeners drops their captured reference to the activity.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
  }
}
