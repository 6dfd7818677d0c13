/*
 * Connects a MentimunMarketPlaceActivity to the views under a given root: the constructor fills
 * ten of the activity's view fields from R.Id lookups and attaches a click handler to the install
 * button that calls doInstallMentimun, and unbind undoes all of it. The button view is kept in
 * this object rather than on the activity, because unbind needs it to detach the listener. The
 * constructor runs once per binding, and unbind may run only once afterwards, since a second call
 * throws.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class MentimunMarketPlaceActivity_ViewBinding implements Unbinder {
  private MentimunMarketPlaceActivity target;

  /**
   * Held here only so unbind can remove the click listener, because the activity has no field for
   * this button.
   */
  private View btnInstallMpay;

  public MentimunMarketPlaceActivity_ViewBinding(final MentimunMarketPlaceActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewInstallMpay = Utils.findRequiredViewAsType(source, R.id.viewInstallMpay, "field 'viewInstallMpay'", RelativeLayout.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.imageViewWebPromo = Utils.findRequiredViewAsType(source, R.id.imageViewWebPromo, "field 'imageViewWebPromo'", SimpleDraweeView.class);
    target.main_ll_title_container = Utils.findRequiredViewAsType(source, R.id.main_ll_title_container, "field 'main_ll_title_container'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lnlView = Utils.findRequiredViewAsType(source, R.id.lnlView, "field 'lnlView'", LinearLayout.class);
    // The "method 'doInstallMentimun'" text names the binding that needed this view, so
    // ButterKnife's error message points at it if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btnInstallMpay, "method 'doInstallMentimun'");
    btnInstallMpay = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap starts the install action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doInstallMentimun();
      }
    });
  }

  @Override
  public void unbind() {
    MentimunMarketPlaceActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewInstallMpay = null;
    target.viewProgress = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.pager = null;
    target.imageViewWebPromo = null;
    target.main_ll_title_container = null;
    target.tv_title = null;
    target.lnlView = null;

    // The anonymous listener captures the final target parameter, so removing it stops the button
    // from keeping the activity reachable after unbind.
    btnInstallMpay.setOnClickListener(null);
    btnInstallMpay = null;
  }
}
