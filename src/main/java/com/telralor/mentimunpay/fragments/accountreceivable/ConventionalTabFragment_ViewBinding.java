/*
 * Binds the rv_list_ar RecyclerView into ConventionalTabFragment.rvList and clears it on unbind;
 * construction throws if the layout lacks that id.
 */
package com.telralor.mentimunpay.fragments.accountreceivable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ConventionalTabFragment_ViewBinding implements Unbinder {
  private ConventionalTabFragment target;

  public ConventionalTabFragment_ViewBinding(ConventionalTabFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_ar, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConventionalTabFragment target = this.target;
    // Unbind works once; after target is cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
