/*
 * Binds ReminderKYCActivity's two labels and routes taps on the profile and skip buttons, through
 * debounced listeners, to goToProfile and doLewati. unbind clears the labels and listeners and
 * throws if it is called a second time.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ReminderKYCActivity_ViewBinding implements Unbinder {
  private ReminderKYCActivity target;

  /**
   * Neither button has a field on the activity, so these references exist only to detach their
   * listeners in unbind.
   */
  private View viewBtnProfile;

  private View viewBtnLewati;

  public ReminderKYCActivity_ViewBinding(final ReminderKYCActivity target, View source) {
    this.target = target;

    View view;
    target.lblReminder = Utils.findRequiredViewAsType(source, R.id.lblReminder, "field 'lblReminder'", TextView.class);
    target.lblWarningInfo = Utils.findRequiredViewAsType(source, R.id.lblWarningInfo, "field 'lblWarningInfo'", TextView.class);
    // Only a method is bound here, so the view serves just as a listener holder and is never cast
    // to a button type.
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'goToProfile'");
    viewBtnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lewati, "method 'doLewati'");
    viewBtnLewati = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doLewati();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderKYCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.lblReminder = null;
    target.lblWarningInfo = null;

    viewBtnProfile.setOnClickListener(null);
    viewBtnProfile = null;
    viewBtnLewati.setOnClickListener(null);
    viewBtnLewati = null;
  }
}
