/*
 * Binds the rv_list_ar RecyclerView into SyariahTabFragment.rvList and nulls it on unbind;
 * construction throws if the layout lacks that id.
 */
package com.telralor.mentimunpay.fragments.accountreceivable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class SyariahTabFragment_ViewBinding implements Unbinder {
  private SyariahTabFragment target;

  public SyariahTabFragment_ViewBinding(SyariahTabFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_ar, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SyariahTabFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
