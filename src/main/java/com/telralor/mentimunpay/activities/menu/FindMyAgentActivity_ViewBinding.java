/*
 * Binds the agent-finder screen's toolbar, title, radius label, empty-state label, list and seek
 * bar into the activity's fields, and sends clicks on the search button to onClickFabDistance. The
 * button is kept so that unbind can remove its listener. unbind works once; a second call throws
 * because target is already null.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class FindMyAgentActivity_ViewBinding implements Unbinder {
  private FindMyAgentActivity target;

  /**
   * The button is held only so that unbind can clear its click listener.
   */
  private View searchTopUpView;

  public FindMyAgentActivity_ViewBinding(final FindMyAgentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_radius_from_you = Utils.findRequiredViewAsType(source, R.id.tv_radius_from_you, "field 'tv_radius_from_you'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.rvTopuUpPoint = Utils.findRequiredViewAsType(source, R.id.rv_topup_point, "field 'rvTopuUpPoint'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    // This view is looked up but not stored in the activity; it is reached only through the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSearchTopUp, "method 'onClickFabDistance'");
    searchTopUpView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the current one
    // has been handled. Each accepted tap starts a new search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFabDistance();
      }
    });
  }

  @Override
  public void unbind() {
    FindMyAgentActivity target = this.target;
    // The null check on target is what makes a second unbind fail instead of running on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_radius_from_you = null;
    target.tv_no_data = null;
    target.rvTopuUpPoint = null;
    target.seekBar = null;

    // Removing the listener means the button no longer refers to the activity through this
    // anonymous class.
    searchTopUpView.setOnClickListener(null);
    searchTopUpView = null;
  }
}
