/*
 * Connects AccountProfileActivity's layout views to its fields by id and routes clicks on the
 * add-account row to addBankAccount; unbind clears those references and removes the listener.
 */
package com.telralor.mentimunpay.activities.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AccountProfileActivity_ViewBinding implements Unbinder {
  private AccountProfileActivity target;

  private View lnlAddBankAccountView;

  /**
   * Each lookup requires the view to exist with the expected type; ButterKnife's Utils throw an
   * IllegalStateException naming the field when it does not.
   */
  public AccountProfileActivity_ViewBinding(final AccountProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvNoHandphone = Utils.findRequiredViewAsType(source, R.id.tv_no_handphone, "field 'tvNoHandphone'", TextView.class);
    target.rvBankAccount = Utils.findRequiredViewAsType(source, R.id.rv_bank_account, "field 'rvBankAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lnl_add_bank_account, "field 'lnlAddBankAccount' and method 'addBankAccount'");
    target.lnlAddBankAccount = Utils.castView(view, R.id.lnl_add_bank_account, "field 'lnlAddBankAccount'", LinearLayout.class);
    lnlAddBankAccountView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a rapid double tap calls addBankAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBankAccount();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AccountProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvEmail = null;
    target.tvNoHandphone = null;
    target.rvBankAccount = null;
    target.lnlAddBankAccount = null;
    target.toolbar = null;

    lnlAddBankAccountView.setOnClickListener(null);
    lnlAddBankAccountView = null;
  }
}
