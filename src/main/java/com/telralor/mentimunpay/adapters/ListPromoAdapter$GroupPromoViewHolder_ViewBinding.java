/*
 * Binds a promo row's quantity block, banner image and name label by id. It also makes the view
 * with id bannerID call clickBanner on the holder, through a DebouncingOnClickListener, passing
 * the clicked view. That view is kept in bannerView so unbind can detach its listener. unbind
 * nulls the target first, so a second call throws IllegalStateException, and then clears each
 * field this binding filled.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class ListPromoAdapter$GroupPromoViewHolder_ViewBinding implements Unbinder {
  private ListPromoAdapter.GroupPromoViewHolder target;

  private View bannerView;

  public ListPromoAdapter$GroupPromoViewHolder_ViewBinding(
      final ListPromoAdapter.GroupPromoViewHolder target, View source) {
    this.target = target;

    View view;
    // Must be set here, because the holder's constructor hides ll_quantity right after binding.
    target.ll_quantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'll_quantity'", LinearLayout.class);
    target.bannerPromo = Utils.findRequiredViewAsType(source, R.id.bannerpromo, "field 'bannerPromo'", SimpleDraweeView.class);
    target.bannerName = Utils.findRequiredViewAsType(source, R.id.bannerName, "field 'bannerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bannerID, "method 'clickBanner'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBanner(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ListPromoAdapter.GroupPromoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_quantity = null;
    target.bannerPromo = null;
    target.bannerName = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
