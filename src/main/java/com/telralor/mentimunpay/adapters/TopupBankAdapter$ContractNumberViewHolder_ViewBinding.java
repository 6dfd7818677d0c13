/*
 * Connects a bank row's holder to its views: the constructor finds the icon and the label by id
 * and stores them in the holder, and unbind releases them.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class TopupBankAdapter$ContractNumberViewHolder_ViewBinding implements Unbinder {
  private TopupBankAdapter.ContractNumberViewHolder target;

  public TopupBankAdapter$ContractNumberViewHolder_ViewBinding(
      TopupBankAdapter.ContractNumberViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so a mismatched layout fails when the row
    // is bound.
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.imgBank, "field 'imgBank'", SimpleDraweeView.class);
    target.lblBank = Utils.findRequiredViewAsType(source, R.id.lblBank, "field 'lblBank'", TextView.class);
  }

  @Override
  public void unbind() {
    TopupBankAdapter.ContractNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBank = null;
    target.lblBank = null;
  }
}
