/*
 * Wires a ContractNumberViewHolder's checkbox and two text fields to the views with the matching
 * ids inside the row view, and unbind clears them again. A binding can be cleared only once:
 * unbind nulls its target before the fields, so a second call throws IllegalStateException instead
 * of touching the holder.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class DeleteContractNumberAdapter$ContractNumberViewHolder_ViewBinding implements Unbinder {
  private DeleteContractNumberAdapter.ContractNumberViewHolder target;

  public DeleteContractNumberAdapter$ContractNumberViewHolder_ViewBinding(
      DeleteContractNumberAdapter.ContractNumberViewHolder target, View source) {
    this.target = target;

    target.cbContractNumber = Utils.findRequiredViewAsType(source, R.id.cb_contract_number, "field 'cbContractNumber'", CheckBox.class);
    target.tvNoContract = Utils.findRequiredViewAsType(source, R.id.tv_no_contract, "field 'tvNoContract'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteContractNumberAdapter.ContractNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbContractNumber = null;
    target.tvNoContract = null;
    target.tvName = null;
  }
}
