/*
 * Binds TransactionHistoryPage's refresh layout, list, progress bar, empty-state views, info text
 * and header card, and wires the month selector to doSearchByMonth through a debounced click
 * listener. The selector has no page field, so this object keeps it in changeMonthView only to
 * remove the listener in unbind. unbind nulls all seven view fields and the listener, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TransactionHistoryPage_ViewBinding implements Unbinder {
  private TransactionHistoryPage page;

  /**
   * The only view that gets a listener; unbind needs this reference to detach it.
   */
  private View changeMonthView;

  public TransactionHistoryPage_ViewBinding(final TransactionHistoryPage page, View source) {
    this.page = page;

    View view;
    page.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    page.rvTrxHistory = Utils.findRequiredViewAsType(source, R.id.rv_trx_history, "field 'rvTrxHistory'", RecyclerView.class);
    page.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    page.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    page.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    page.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    page.cardHeader = Utils.findRequiredViewAsType(source, R.id.card_header, "field 'cardHeader'", LinearLayout.class);
    // The description names only the method, since this view is not stored on the page.
    view = Utils.findRequiredView(source, R.id.lnlChangeMonth, "method 'doSearchByMonth'");
    changeMonthView = view;
    // The debounce means a fast double tap in one frame triggers doSearchByMonth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page.doSearchByMonth();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionHistoryPage page = this.page;
    if (page == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing page before the field nulling makes a second unbind fail fast instead of touching
    // the null changeMonthView.
    this.page = null;

    page.swipeRefreshLayout = null;
    page.rvTrxHistory = null;
    page.pb = null;
    page.noData = null;
    page.tvNoData = null;
    page.tvInfo = null;
    page.cardHeader = null;

    // The anonymous listener captures the page, so removing it releases the page from the view.
    changeMonthView.setOnClickListener(null);
    changeMonthView = null;
  }
}
