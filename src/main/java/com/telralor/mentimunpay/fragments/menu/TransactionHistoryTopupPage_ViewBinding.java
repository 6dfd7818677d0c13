/*
 * Binds the five views TransactionHistoryTopupPage uses: the swipe layout, the list, the progress
 * bar and the no-data panel with its text. Each lookup throws with a message naming the field if
 * the id is missing or has the wrong type. No listeners are set here, because the page wires its
 * own refresh listener in setupViews. unbind nulls the five fields and rejects a second call.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TransactionHistoryTopupPage_ViewBinding implements Unbinder {
  private TransactionHistoryTopupPage page;

  /**
   * Butter Knife reaches this constructor through ButterKnife.bind in the page's onCreateView,
   * which runs before setupViews reads these fields.
   */
  public TransactionHistoryTopupPage_ViewBinding(TransactionHistoryTopupPage page, View source) {
    this.page = page;

    // The page passes this layout to setOnRefreshListener, so a wrong widget type here would
    // surface at once as a cast failure rather than as a silent missing refresh.
    page.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    page.rvTrxHistory = Utils.findRequiredViewAsType(source, R.id.rv_trx_history, "field 'rvTrxHistory'", RecyclerView.class);
    page.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    page.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    page.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryTopupPage page = this.page;
    if (page == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing page first makes a repeated unbind throw at the check above instead of clearing the
    // fields twice.
    this.page = null;

    page.swipeRefreshLayout = null;
    page.rvTrxHistory = null;
    page.pb = null;
    page.noData = null;
    page.tvNoData = null;
  }
}
