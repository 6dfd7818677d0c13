/*
 * Connects the delete screen's views to the fields of DeleteContractListActivity and wires their
 * listeners. The delete button calls doDelete through a debouncing click listener, and every text
 * change in the search field calls doSearchContract. The constructor has to run before any of
 * those fields is used. unbind clears the fields and detaches both listeners, and it can succeed
 * only once.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class DeleteContractListActivity_ViewBinding implements Unbinder {
  private DeleteContractListActivity target;

  private View deleteButtonView;

  private View searchContractView;

  private TextWatcher searchContractTextWatcher;

  public DeleteContractListActivity_ViewBinding(final DeleteContractListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_delete, "field 'bDelete' and method 'doDelete'");
    target.bDelete = Utils.castView(view, R.id.b_delete, "field 'bDelete'", Button.class);
    deleteButtonView = view;
    // The debouncing listener folds rapid repeated taps into a single doDelete call rather than
    // one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_contract, "field 'etSearchContract' and method 'doSearchContract'");
    target.etSearchContract = Utils.castView(view, R.id.et_search_contract, "field 'etSearchContract'", EditText.class);
    searchContractView = view;
    // Only onTextChanged does anything, so doSearchContract runs on each keystroke, including the
    // one that empties the box.
    searchContractTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.doSearchContract();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchContractTextWatcher);
    target.rvContractNumber = Utils.findRequiredViewAsType(source, R.id.rv_contract_number, "field 'rvContractNumber'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DeleteContractListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bDelete = null;
    target.etSearchContract = null;
    target.rvContractNumber = null;
    target.toolbar = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    ((TextView) searchContractView).removeTextChangedListener(searchContractTextWatcher);
    searchContractTextWatcher = null;
    searchContractView = null;
  }
}
