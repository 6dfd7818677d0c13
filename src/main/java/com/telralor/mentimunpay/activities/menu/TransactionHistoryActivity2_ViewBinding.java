/*
 * Connects TransactionHistoryActivity2's toolbar, title, viewPager and tabLayout fields to views
 * in a root view, and clears them on unbind.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TransactionHistoryActivity2_ViewBinding implements Unbinder {
  private TransactionHistoryActivity2 target;

  /**
   * All four views are required; a missing id or a view of another type throws here, before
   * onCreate goes on to use them.
   */
  public TransactionHistoryActivity2_ViewBinding(TransactionHistoryActivity2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryActivity2 target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
