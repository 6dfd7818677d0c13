/*
 * Fills the two text views of one item_payment_warung row when ButterKnife.bind(this, view) runs
 * in the ItemPaymentViewHolder constructor. Both are looked up by id in the row view and must
 * exist with type TextView, or binding fails with an error naming the field.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TagihanWarungDetailTransaksiActivity$ItemPaymentViewHolder_ViewBinding implements Unbinder {
  private TagihanWarungDetailTransaksiActivity.ItemPaymentViewHolder target;

  public TagihanWarungDetailTransaksiActivity$ItemPaymentViewHolder_ViewBinding(TagihanWarungDetailTransaksiActivity.ItemPaymentViewHolder target,
      View source) {
    this.target = target;

    target.tv_payment_text = Utils.findRequiredViewAsType(source, R.id.tv_payment_text, "field 'tv_payment_text'", TextView.class);
    target.tv_payment_value = Utils.findRequiredViewAsType(source, R.id.tv_payment_value, "field 'tv_payment_value'", TextView.class);
  }

  @Override
  public void unbind() {
    TagihanWarungDetailTransaksiActivity.ItemPaymentViewHolder target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_payment_text = null;
    target.tv_payment_value = null;
  }
}
