/*
 * Looks up the six views the activity uses under the given root view and assigns them to its
 * package-level fields, throwing an exception that names the field when a view is missing or of
 * the wrong type. unbind nulls those fields and drops the target reference, so a second call
 * throws.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TagihanKamuActivity_ViewBinding implements Unbinder {
  private TagihanKamuActivity target;

  /**
   * Must run before the activity touches any of these fields; onCreate does this through
   * ButterKnife.bind right after setContentView.
   */
  public TagihanKamuActivity_ViewBinding(TagihanKamuActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llListOrder = Utils.findRequiredViewAsType(source, R.id.llListOrder, "field 'llListOrder'", LinearLayout.class);
    target.rvOrderNumber = Utils.findRequiredViewAsType(source, R.id.rvOrderNumber, "field 'rvOrderNumber'", RecyclerView.class);
    target.pbListOrder = Utils.findRequiredViewAsType(source, R.id.pbListOrder, "field 'pbListOrder'", ProgressBar.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    TagihanKamuActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails immediately rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.llListOrder = null;
    target.rvOrderNumber = null;
    target.pbListOrder = null;
    target.tv_no_data = null;
  }
}
