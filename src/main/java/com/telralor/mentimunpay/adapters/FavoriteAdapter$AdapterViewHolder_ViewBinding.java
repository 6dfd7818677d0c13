/*
 * Binds the three labels of a favorite row and attaches click handlers through
 * DebouncingOnClickListener. The delete icon calls doDelete on the holder and the whole cell calls
 * doClick. Both clicked views are kept in fields so unbind can detach their listeners. unbind
 * nulls the target first, so calling it twice throws IllegalStateException.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class FavoriteAdapter$AdapterViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.AdapterViewHolder target;

  private View deleteView;

  private View cellView;

  public FavoriteAdapter$AdapterViewHolder_ViewBinding(final FavoriteAdapter.AdapterViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_fif = Utils.findRequiredViewAsType(source, R.id.tv_fif, "field 'tv_fif'", TextView.class);
    target.tvNoContract = Utils.findRequiredViewAsType(source, R.id.tv_no_contract, "field 'tvNoContract'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Only the view itself is needed to attach a listener, so it is looked up with
    // findRequiredView instead of being stored in a typed holder field.
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'doDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cell, "method 'doClick'");
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteAdapter.AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fif = null;
    target.tvNoContract = null;
    target.tvName = null;

    // The anonymous listeners capture the holder, so removing them stops the row views from
    // keeping it reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cellView.setOnClickListener(null);
    cellView = null;
  }
}
