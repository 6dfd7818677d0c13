/*
 * Looks up the cash-back text view by id in the source view and stores it on the fragment. unbind
 * clears that field and may be called only once, because a second call throws
 * IllegalStateException.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class CashbackModalBottomsheet_ViewBinding implements Unbinder {
  private CashbackModalBottomsheet target;

  public CashbackModalBottomsheet_ViewBinding(CashbackModalBottomsheet target, View source) {
    this.target = target;

    target.tv_cashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tv_cashback'", TextView.class);
  }

  @Override
  public void unbind() {
    CashbackModalBottomsheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cashback = null;
  }
}
