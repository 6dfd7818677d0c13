/*
 * Connects PaymentOrderActivity's toolbar, title, pager and tab layout fields to views under a
 * root, and unbind clears them. The pager and tab fields use ids named viewpager and tabs, which
 * differ from the field names. No listeners are set here; the activity attaches its own tab
 * listener after binding. unbind runs at most once.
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

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  private PaymentOrderActivity target;

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    // Throws if called again after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
