/*
 * Fills P2PHistoryTransferActivity's toolbar, title, list and empty-state label fields from the
 * matching layout ids inside the given source view, each through Utils.b with a label naming the
 * field, and clears them in unbind.
 */
package com.telralor.mentimunpay.activities.P2P;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class P2PHistoryTransferActivity_ViewBinding implements Unbinder {
  private P2PHistoryTransferActivity target;

  public P2PHistoryTransferActivity_ViewBinding(P2PHistoryTransferActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvHistoryTransfer = Utils.findRequiredViewAsType(source, R.id.rvHistoryTransfer, "field 'rvHistoryTransfer'", RecyclerView.class);
    target.lblNoData = Utils.findRequiredViewAsType(source, R.id.lblNoData, "field 'lblNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    P2PHistoryTransferActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulled target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rvHistoryTransfer = null;
    target.lblNoData = null;
  }
}
