/*
 * Connects a DashboardPage to the views of its layout. The constructor looks up each required view
 * by resource id and casts it into the page's field. It also attaches click listeners, plus one
 * touch listener, that forward to the page's handler methods. Views that carry a listener are also
 * kept in this object's own fields so unbind can detach those listeners later. unbind reverses the
 * binding and works only once, because the page reference it checks is cleared on the first call.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class DashboardPage_ViewBinding implements Unbinder {
  /**
   * The bound page. It is non-null from construction until the first unbind, and its nullness is
   * how unbind detects a repeated call.
   */
  private DashboardPage page;

  /**
   * This field and the nine below hold only views that received a listener, so unbind can remove
   * those listeners. Views bound only to a page field need no such reference.
   */
  private View btRetryView;

  private View cvShowMoreView;

  private View reloadView;

  private View shareView;

  private View ivQrcodeView;

  private View llTrxCashbackView;

  private View cvUpgradeView;

  private View showAllPromoView;

  private View infoCashbackView;

  private View btnTopupInfoView;

  /**
   * The QR code view gets an OnTouchListener, which lint flags as an accessibility issue; this
   * annotation silences that check for the constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DashboardPage_ViewBinding(final DashboardPage page, View source) {
    this.page = page;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and method, so the failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.btRetry, "field 'btnRetry' and method 'clickRetry'");
    // castView checks that the found view really is a LinearLayout. A layout that uses another
    // widget for this id fails here, at bind time, rather than at first use.
    page.btnRetry = Utils.castView(view, R.id.btRetry, "field 'btnRetry'", LinearLayout.class);
    btRetryView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap within one frame calls clickRetry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickRetry();
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call, for views that only fill a
    // field and get no listener.
    page.pbMenu = Utils.findRequiredViewAsType(source, R.id.pb_menu, "field 'pbMenu'", ProgressBar.class);
    page.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    page.tvVa = Utils.findRequiredViewAsType(source, R.id.tv_va, "field 'tvVa'", TextView.class);
    page.pbSaldo = Utils.findRequiredViewAsType(source, R.id.pb_saldo, "field 'pbSaldo'", ProgressBar.class);
    page.pbCashback = Utils.findRequiredViewAsType(source, R.id.pb_cashback, "field 'pbCashback'", ProgressBar.class);
    page.tvSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'tvSaldo'", TextView.class);
    page.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    page.tvTotalCashback = Utils.findRequiredViewAsType(source, R.id.tv_total_cashback, "field 'tvTotalCashback'", TextView.class);
    page.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    page.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_showmore, "field 'cvShowMore' and method 'showMore'");
    page.cvShowMore = Utils.castView(view, R.id.cv_showmore, "field 'cvShowMore'", CardView.class);
    cvShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.showMore();
      }
    });
    page.tvShowmore = Utils.findRequiredViewAsType(source, R.id.tv_showmore, "field 'tvShowmore'", TextView.class);
    page.nsvDashboard = Utils.findRequiredViewAsType(source, R.id.nsv_dashboard, "field 'nsvDashboard'", NestedScrollView.class);
    page.clMainContent = Utils.findRequiredViewAsType(source, R.id.cl_main_content, "field 'clMainContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'clickReload'");
    page.reload = Utils.castView(view, R.id.reload, "field 'reload'", LinearLayout.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'clickShare'");
    page.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickShare();
      }
    });
    // This one view gets two listeners, so unbind must clear both of them.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQRCode', method 'showQrcode', and method 'onTouchQrcode'");
    page.ivQRCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQRCode'", LinearLayout.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.showQrcode();
      }
    });
    // Android gives the OnTouchListener first chance at each event. If onTouchQrcode returns true
    // the event is consumed, and the click listener above may then never see the tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return page.onTouchQrcode(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trx_cashback, "field 'llTrxCashback' and method 'clickTrxCashback'");
    page.llTrxCashback = Utils.castView(view, R.id.ll_trx_cashback, "field 'llTrxCashback'", LinearLayout.class);
    llTrxCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickTrxCashback();
      }
    });
    page.llAccountVA = Utils.findRequiredViewAsType(source, R.id.ll_account_va, "field 'llAccountVA'", LinearLayout.class);
    page.llSaldo = Utils.findRequiredViewAsType(source, R.id.ll_saldo, "field 'llSaldo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_upgrade, "field 'cv_upgrade' and method 'clickUpgrade'");
    page.cv_upgrade = Utils.castView(view, R.id.cv_upgrade, "field 'cv_upgrade'", CardView.class);
    cvUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickUpgrade();
      }
    });
    page.cv_verified = Utils.findRequiredViewAsType(source, R.id.cv_verified, "field 'cv_verified'", CardView.class);
    page.cv_pending = Utils.findRequiredViewAsType(source, R.id.cv_pending, "field 'cv_pending'", CardView.class);
    page.tvDealer = Utils.findRequiredViewAsType(source, R.id.tv_dealer, "field 'tvDealer'", TextView.class);
    page.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    page.llBannerPromo = Utils.findRequiredViewAsType(source, R.id.ll_banner_promo, "field 'llBannerPromo'", LinearLayout.class);
    page.llTopupInfo = Utils.findRequiredViewAsType(source, R.id.llTopupInfo, "field 'llTopupInfo'", LinearLayout.class);
    page.tvStatusTopup = Utils.findRequiredViewAsType(source, R.id.tvStatusTopup, "field 'tvStatusTopup'", TextView.class);
    // show_all has no page field; only its listener is wired, so showAllPromoView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.show_all, "method 'showAllPromo'");
    showAllPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.showAllPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_cashback, "method 'clickInfoCashback'");
    infoCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.clickInfoCashback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopupInfo, "method 'doInfoTopup'");
    btnTopupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.doInfoTopup();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardPage page = this.page;
    if (page == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.page = null;

    // Nulling every view field leaves the page holding no references into the detached view
    // hierarchy.
    page.btnRetry = null;
    page.pbMenu = null;
    page.tvName = null;
    page.tvVa = null;
    page.pbSaldo = null;
    page.pbCashback = null;
    page.tvSaldo = null;
    page.rvMenu = null;
    page.tvTotalCashback = null;
    page.toolbar = null;
    page.appbar = null;
    page.cvShowMore = null;
    page.tvShowmore = null;
    page.nsvDashboard = null;
    page.clMainContent = null;
    page.reload = null;
    page.share = null;
    page.ivQRCode = null;
    page.llTrxCashback = null;
    page.llAccountVA = null;
    page.llSaldo = null;
    page.cv_upgrade = null;
    page.cv_verified = null;
    page.cv_pending = null;
    page.tvDealer = null;
    page.pager = null;
    page.llBannerPromo = null;
    page.llTopupInfo = null;
    page.tvStatusTopup = null;

    // Each anonymous listener captures the page. Clearing it drops the view's reference to the
    // page, and nulling the field drops this object's reference to the view.
    btRetryView.setOnClickListener(null);
    btRetryView = null;
    cvShowMoreView.setOnClickListener(null);
    cvShowMoreView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    // The QR view is the only one with both a click and a touch listener, so both are removed.
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView.setOnTouchListener(null);
    ivQrcodeView = null;
    llTrxCashbackView.setOnClickListener(null);
    llTrxCashbackView = null;
    cvUpgradeView.setOnClickListener(null);
    cvUpgradeView = null;
    showAllPromoView.setOnClickListener(null);
    showAllPromoView = null;
    infoCashbackView.setOnClickListener(null);
    infoCashbackView = null;
    btnTopupInfoView.setOnClickListener(null);
    btnTopupInfoView = null;
  }
}
