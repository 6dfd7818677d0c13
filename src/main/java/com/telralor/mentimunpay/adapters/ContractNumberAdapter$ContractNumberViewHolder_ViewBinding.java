/*
 * Fills a contract row's ContractNumberViewHolder with its radio group and its contract number and
 * name text views. unbind clears them.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ContractNumberAdapter$ContractNumberViewHolder_ViewBinding implements Unbinder {
  private ContractNumberAdapter.ContractNumberViewHolder target;

  public ContractNumberAdapter$ContractNumberViewHolder_ViewBinding(
      ContractNumberAdapter.ContractNumberViewHolder target, View source) {
    this.target = target;

    // The radio group must exist under this id, and ContractNumberAdapter later treats its first
    // child as a RadioButton.
    target.rgContractNumber = Utils.findRequiredViewAsType(source, R.id.rg_contract_number, "field 'rgContractNumber'", RadioGroup.class);
    target.tvNoContract = Utils.findRequiredViewAsType(source, R.id.tv_no_contract, "field 'tvNoContract'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractNumberAdapter.ContractNumberViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgContractNumber = null;
    target.tvNoContract = null;
    target.tvName = null;
  }
}
