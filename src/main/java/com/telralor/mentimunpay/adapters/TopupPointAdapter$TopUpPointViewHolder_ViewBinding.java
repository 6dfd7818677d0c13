/*
 * Connects a top-up point row's holder to its views: the constructor looks up four text views and
 * three action layouts by id and stores them in the holder's fields, and unbind releases them. The
 * holder's constructor attaches click handlers to the three layouts right after binding, so they
 * must be found here first.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TopupPointAdapter$TopUpPointViewHolder_ViewBinding implements Unbinder {
  private TopupPointAdapter.TopUpPointViewHolder target;

  public TopupPointAdapter$TopUpPointViewHolder_ViewBinding(TopupPointAdapter.TopUpPointViewHolder target,
      View source) {
    this.target = target;

    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lnlNgobrol = Utils.findRequiredViewAsType(source, R.id.lnlNgobrol, "field 'lnlNgobrol'", LinearLayout.class);
    target.lnlSms = Utils.findRequiredViewAsType(source, R.id.lnlSms, "field 'lnlSms'", LinearLayout.class);
    target.lnlTelepon = Utils.findRequiredViewAsType(source, R.id.lnlTelepon, "field 'lnlTelepon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopupPointAdapter.TopUpPointViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tv_phone = null;
    target.lnlNgobrol = null;
    target.lnlSms = null;
    target.lnlTelepon = null;
  }
}
