/*
 * Connects the views in the layout of ForgotPinChangeNewPinPage to its fields through ButterKnife
 * and routes clicks on the change button to its change method. The constructor looks up each view
 * as a required view of the expected type, so a missing id or a wrong type fails at bind time.
 * unbind reverses this by setting each field to null and removing the click listener.
 */
package com.telralor.mentimunpay.fragments.login;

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

public class ForgotPinChangeNewPinPage_ViewBinding implements Unbinder {
  private ForgotPinChangeNewPinPage target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View changeButton;

  public ForgotPinChangeNewPinPage_ViewBinding(final ForgotPinChangeNewPinPage target, View source) {
    this.target = target;

    View view;
    target.cl_main_content = Utils.findRequiredViewAsType(source, R.id.cl_main_content, "field 'cl_main_content'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewChangePin = Utils.findRequiredViewAsType(source, R.id.imageViewChangePin, "field 'imageViewChangePin'", SimpleDraweeView.class);
    target.etNewPin = Utils.findRequiredViewAsType(source, R.id.et_new_pin, "field 'etNewPin'", CodeInputEditText.class);
    target.etConfirmNewPin = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pin, "field 'etConfirmNewPin'", CodeInputEditText.class);
    target.cet_new_pin = Utils.findRequiredViewAsType(source, R.id.cet_new_pin, "field 'cet_new_pin'", TextView.class);
    target.cet_confirm_new_pin = Utils.findRequiredViewAsType(source, R.id.cet_confirm_new_pin, "field 'cet_confirm_new_pin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_change, "method 'change'");
    changeButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate validations and
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPinChangeNewPinPage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as already released.
    this.target = null;

    target.cl_main_content = null;
    target.toolbar = null;
    target.imageViewChangePin = null;
    target.etNewPin = null;
    target.etConfirmNewPin = null;
    target.cet_new_pin = null;
    target.cet_confirm_new_pin = null;

    changeButton.setOnClickListener(null);
    changeButton = null;
  }
}
