/*
 * Binds nine view fields of TransactionHistoryActivity to views in a root view and routes clicks
 * on lnlChangeMonth to doSearchByMonth. unbind reverses both steps: it clears the fields and then
 * detaches the click listener.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  private TransactionHistoryActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view later.
   */
  private View changeMonthView;

  public TransactionHistoryActivity_ViewBinding(final TransactionHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvTrxHistory = Utils.findRequiredViewAsType(source, R.id.rv_trx_history, "field 'rvTrxHistory'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.cardHeader = Utils.findRequiredViewAsType(source, R.id.card_header, "field 'cardHeader'", LinearLayout.class);
    // Looked up as a plain View because the activity has no field for it, only the click method.
    view = Utils.findRequiredView(source, R.id.lnlChangeMonth, "method 'doSearchByMonth'");
    changeMonthView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doSearchByMonth();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.swipeRefreshLayout = null;
    target.rvTrxHistory = null;
    target.pb = null;
    target.noData = null;
    target.tvNoData = null;
    target.tvInfo = null;
    target.cardHeader = null;

    // Removing the listener stops the view from calling doSearchByMonth on the released activity.
    changeMonthView.setOnClickListener(null);
    changeMonthView = null;
  }
}
