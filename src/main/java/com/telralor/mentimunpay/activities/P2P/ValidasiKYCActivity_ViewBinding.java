/*
 * Routes debounced taps on ValidasiKYCActivity's profile button to goToProfile and keeps the view
 * only so unbind can remove that listener; no field of the activity is set.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ValidasiKYCActivity_ViewBinding implements Unbinder {
  private ValidasiKYCActivity target;

  private View viewBtnProfile;

  public ValidasiKYCActivity_ViewBinding(final ValidasiKYCActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'goToProfile'");
    viewBtnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToProfile();
      }
    });
  }

  @Override
  public void unbind() {
    ValidasiKYCActivity target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnProfile.setOnClickListener(null);
    viewBtnProfile = null;
  }
}
