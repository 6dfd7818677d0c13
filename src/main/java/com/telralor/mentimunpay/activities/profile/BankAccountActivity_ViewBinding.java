/*
 * Binds BankAccountActivity's search field, list and toolbar by id and attaches a text watcher so
 * each edit of the search field calls doSearch; unbind detaches the watcher and clears the fields.
 */
package com.telralor.mentimunpay.activities.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BankAccountActivity_ViewBinding implements Unbinder {
  private BankAccountActivity target;

  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  public BankAccountActivity_ViewBinding(final BankAccountActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws an IllegalStateException naming the field if the layout lacks
    // this view; the view is kept so unbind can remove the watcher from it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'doSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged does work, calling doSearch once per change, so typing "abc" runs three
    // searches.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.doSearch();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.rvBankAccount = Utils.findRequiredViewAsType(source, R.id.rv_bank_account, "field 'rvBankAccount'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BankAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvBankAccount = null;
    target.toolbar = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
