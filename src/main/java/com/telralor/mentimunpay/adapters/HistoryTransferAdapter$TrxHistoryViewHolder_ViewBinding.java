/*
 * Fills a TrxHistoryViewHolder's three labels and its delete icon from the row view by id, and
 * clears them on unbind. The target is nulled before its fields, so a second unbind throws
 * IllegalStateException. The delete icon's click listener is set by the adapter, not here, so
 * unbind leaves it in place.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class HistoryTransferAdapter$TrxHistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryTransferAdapter.TrxHistoryViewHolder target;

  public HistoryTransferAdapter$TrxHistoryViewHolder_ViewBinding(
      HistoryTransferAdapter.TrxHistoryViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvNoRek = Utils.findRequiredViewAsType(source, R.id.tvNoRek, "field 'tvNoRek'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryTransferAdapter.TrxHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBankName = null;
    target.tvNoRek = null;
    target.imgDelete = null;
  }
}
