/*
 * Connects P2PHistoryTransferFragment to its layout: the constructor looks up the RecyclerView and
 * the empty label by id and writes them into the fragment's fields, and unbind sets them back to
 * null.
 */
package com.telralor.mentimunpay.fragments.P2P;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class P2PHistoryTransferFragment_ViewBinding implements Unbinder {
  private P2PHistoryTransferFragment target;

  public P2PHistoryTransferFragment_ViewBinding(P2PHistoryTransferFragment target, View source) {
    this.target = target;

    // These lookups throw if either view is missing or of another type, so the layout must contain
    // both ids.
    target.rvHistoryTransfer = Utils.findRequiredViewAsType(source, R.id.rvHistoryTransfer, "field 'rvHistoryTransfer'", RecyclerView.class);
    target.lblNoData = Utils.findRequiredViewAsType(source, R.id.lblNoData, "field 'lblNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    P2PHistoryTransferFragment target = this.target;
    // Unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryTransfer = null;
    target.lblNoData = null;
  }
}
