/*
 * ButterKnife binding that fills Footer's loading, error and tryAgain fields from the inflated
 * view and clears them on unbind.
 */
package com.telralor.mentimunpay.customView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class Footer_ViewBinding implements Unbinder {
  private Footer target;

  public Footer_ViewBinding(Footer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.tryagain, "field 'tryAgain'", Button.class);
  }

  @Override
  public void unbind() {
    Footer target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.error = null;
    target.tryAgain = null;
  }
}
