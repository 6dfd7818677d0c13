/*
 * Looks up the toolbar, view pager and tab layout of PaymentFIFActivity by id and assigns them to
 * its fields. Each lookup is required and type-checked, so a missing or wrong view fails when
 * binding. unbind clears those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class PaymentFIFActivity_ViewBinding implements Unbinder {
  private PaymentFIFActivity target;

  public PaymentFIFActivity_ViewBinding(PaymentFIFActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PaymentFIFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
