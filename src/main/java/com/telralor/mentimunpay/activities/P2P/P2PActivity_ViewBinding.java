/*
 * Fills P2PActivity's four view fields from the layout ids toolbar, title, viewpager and tabs
 * inside the given source view, each through Utils.b with a label naming the field, and clears
 * them again in unbind.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class P2PActivity_ViewBinding implements Unbinder {
  private P2PActivity target;

  public P2PActivity_ViewBinding(P2PActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    P2PActivity target = this.target;
    // unbind works only once: it nulls target first, so a second call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
