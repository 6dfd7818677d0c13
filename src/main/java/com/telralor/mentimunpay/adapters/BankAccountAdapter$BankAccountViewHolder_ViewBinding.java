/*
 * Finds the three text views of a bank account row and assigns them to the BankAccountViewHolder
 * fields. unbind clears those fields and throws if it is called a second time.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BankAccountAdapter$BankAccountViewHolder_ViewBinding implements Unbinder {
  private BankAccountAdapter.BankAccountViewHolder target;

  public BankAccountAdapter$BankAccountViewHolder_ViewBinding(
      BankAccountAdapter.BankAccountViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the view is not a TextView.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAccountAdapter.BankAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankAccount = null;
    target.tvAccountName = null;
  }
}
