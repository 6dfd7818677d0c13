/*
 * Finds each view of one transaction-history row by its resource id and stores it in the matching
 * field of the row holder, then clears those fields on unbind. The constructor runs when the
 * holder binds itself to its item view. unbind may be called once afterwards. The holder's click
 * listeners and the adapter's bind code read the fields filled here.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class TrxHistoryAdapter$TrxHistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder; set to null by the first unbind.
     */
    private TrxHistoryAdapter.TrxHistoryViewHolder target;

    /**
     * findRequiredViewAsType throws IllegalStateException if an id is absent from the row layout
     * or the view is not of the given class. The quoted field name is used in that message, so a
     * layout change that drops one of these ids fails here, at binding, instead of later in the
     * adapter.
     */
    public TrxHistoryAdapter$TrxHistoryViewHolder_ViewBinding(TrxHistoryAdapter.TrxHistoryViewHolder target, View source) {
        this.target = target;

        target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOtherPocket = Utils.findRequiredViewAsType(source, R.id.tv_other_pocket, "field 'tvOtherPocket'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.btnReorder = Utils.findRequiredViewAsType(source, R.id.btnReorder, "field 'btnReorder'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", SimpleDraweeView.class);
        target.lnlReorderAndDetail = Utils.findRequiredViewAsType(source, R.id.lnlReorderAndDetail, "field 'lnlReorderAndDetail'", LinearLayout.class);
        target.lnlShowDetail = Utils.findRequiredViewAsType(source, R.id.lnlShowDetail, "field 'lnlShowDetail'", LinearLayout.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tvReorder = Utils.findRequiredViewAsType(source, R.id.tvReorder, "field 'tvReorder'", TextView.class);
    }

    @Override
    public void unbind() {
        TrxHistoryAdapter.TrxHistoryViewHolder target = this.target;
        // Nulling target before clearing the fields makes a second unbind call throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefNumber = null;
        target.tv_type = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvOtherPocket = null;
        target.tv_description = null;
        target.tv_date = null;
        target.btnReorder = null;
        target.ivIcon = null;
        target.lnlReorderAndDetail = null;
        target.lnlShowDetail = null;
        target.tv_source = null;
        target.tvReorder = null;
    }
}
