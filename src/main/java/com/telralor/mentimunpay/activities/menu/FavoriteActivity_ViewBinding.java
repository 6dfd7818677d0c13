/*
 * Binds the favorites screen's list, toolbar, empty-state label and search field from a source
 * view into the activity's fields, and makes every text change in the search field call the
 * activity's doSearchContract. The constructor keeps the search field and its watcher so that
 * unbind can detach exactly that listener and then drop both references. unbind works once: it
 * clears target first, so a second call throws instead of touching fields that are already null.
 */
package com.telralor.mentimunpay.activities.menu;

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

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View searchContractView;

  /**
   * Holds the same instance that was added to the field, because removeTextChangedListener only
   * removes a watcher that is equal to the one registered.
   */
  private TextWatcher searchContractTextWatcher;

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lblNoData = Utils.findRequiredViewAsType(source, R.id.lblNoData, "field 'lblNoData'", TextView.class);
    // The lookup fails here, naming the field and the method, if the layout lacks this id. The
    // cast below fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_search_contract, "field 'etSearchContract' and method 'doSearchContract'");
    target.etSearchContract = Utils.castView(view, R.id.et_search_contract, "field 'etSearchContract'", EditText.class);
    searchContractView = view;
    searchContractTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs the search on every edit, deletions included, while the text is being changed. The
        // other two callbacks do nothing.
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
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from reaching the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.toolbar = null;
    target.lblNoData = null;
    target.etSearchContract = null;

    ((TextView) searchContractView).removeTextChangedListener(searchContractTextWatcher);
    searchContractTextWatcher = null;
    searchContractView = null;
  }
}
