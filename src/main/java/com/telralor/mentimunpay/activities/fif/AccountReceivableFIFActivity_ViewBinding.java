/*
 * Generated binding that looks up the toolbar, pager and tab strip by id in the source view and
 * stores them in the activity's package-private fields, then clears them again in unbind.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AccountReceivableFIFActivity_ViewBinding implements Unbinder {
  private AccountReceivableFIFActivity target;

  @UiThread
  public AccountReceivableFIFActivity_ViewBinding(AccountReceivableFIFActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AccountReceivableFIFActivity target = this.target;
    // Unbinding works once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
