/*
 * Connects a transaction row's holder to its views. The constructor looks up ten views by id and
 * stores each in the holder's package-visible fields: the card layout; the reference, type,
 * status, amount, other pocket, description and date texts; the imgNext image; and the reorder
 * button. unbind drops those references. The holder is a top-level class, so the binding names it
 * directly rather than through an outer adapter.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TrxHistoryAdapterBackup$TrxHistoryViewHolder_ViewBinding implements Unbinder {
  private TrxHistoryAdapterBackup$TrxHistoryViewHolder target;

  public TrxHistoryAdapterBackup$TrxHistoryViewHolder_ViewBinding(
      TrxHistoryAdapterBackup$TrxHistoryViewHolder target, View source) {
    this.target = target;

    // The card layout is looked up under the id card_itme as it stands; the lookup throws if the
    // row layout has no view with that id or the view is not a LinearLayout.
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_itme, "field 'cardItem'", LinearLayout.class);
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOtherPocket = Utils.findRequiredViewAsType(source, R.id.tv_other_pocket, "field 'tvOtherPocket'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.imgNext, "field 'imgNext'", ImageView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btnReorder = Utils.findRequiredViewAsType(source, R.id.btnReorder, "field 'btnReorder'", Button.class);
  }

  @Override
  public void unbind() {
    TrxHistoryAdapterBackup$TrxHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardItem = null;
    target.tvRefNumber = null;
    target.tv_type = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvOtherPocket = null;
    target.imgNext = null;
    target.tv_description = null;
    target.tv_date = null;
    target.btnReorder = null;
  }
}
