/*
 * Wires one receivable row's views into the ItemViewHolder fields and routes taps on the detail
 * button to the holder's clickDetail. The constructor fills every field from the row view and
 * keeps the button so that unbind can detach its listener. unbind clears the same fields and can
 * succeed only once per binding.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AccountReceivableListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AccountReceivableListAdapter.ItemViewHolder target;

  /**
   * This reference exists only so that unbind can remove the click listener, because the holder
   * has no field for this button.
   */
  private View viewBtnDetail;

  public AccountReceivableListAdapter$ItemViewHolder_ViewBinding(
      final AccountReceivableListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the row layout lacks the id or the view has another type, so
    // a mismatched layout fails at bind time rather than on first use.
    target.llVerticalLine = Utils.findRequiredView(source, R.id.llVerticalLine, "field 'llVerticalLine'");
    target.llDueDate = Utils.findRequiredViewAsType(source, R.id.llDueDate, "field 'llDueDate'", LinearLayout.class);
    target.tvTypeInstallment = Utils.findRequiredViewAsType(source, R.id.tvTypeInstallment, "field 'tvTypeInstallment'", TextView.class);
    target.tvNoKontrakValue = Utils.findRequiredViewAsType(source, R.id.tvNoKontrakValue, "field 'tvNoKontrakValue'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detil, "method 'clickDetail'");
    viewBtnDetail = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has
    // finished handling the previous one, so a quick double tap starts one detail request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDetail();
      }
    });
  }

  @Override
  public void unbind() {
    AccountReceivableListAdapter.ItemViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerticalLine = null;
    target.llDueDate = null;
    target.tvTypeInstallment = null;
    target.tvNoKontrakValue = null;
    target.tvDueDate = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the released holder.
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
  }
}
