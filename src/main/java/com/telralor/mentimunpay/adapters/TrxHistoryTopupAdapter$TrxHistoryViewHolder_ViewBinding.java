/*
 * Connects a top-up history row's holder to its views: the constructor finds the reference,
 * status, amount, description and date texts, the Fresco icon view and the show-detail layout by
 * id, and unbind releases them. Each lookup throws if its view is missing or of another type.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class TrxHistoryTopupAdapter$TrxHistoryViewHolder_ViewBinding implements Unbinder {
  private TrxHistoryTopupAdapter.TrxHistoryViewHolder target;

  public TrxHistoryTopupAdapter$TrxHistoryViewHolder_ViewBinding(
      TrxHistoryTopupAdapter.TrxHistoryViewHolder target, View source) {
    this.target = target;

    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", SimpleDraweeView.class);
    // Must be filled before ButterKnife.bind returns, since the holder's constructor attaches the
    // detail click handler to this layout immediately afterwards.
    target.lnlShowDetail = Utils.findRequiredViewAsType(source, R.id.lnlShowDetail, "field 'lnlShowDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrxHistoryTopupAdapter.TrxHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.tvRefNumber = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tv_description = null;
    target.tv_date = null;
    target.ivIcon = null;
    target.lnlShowDetail = null;
  }
}
