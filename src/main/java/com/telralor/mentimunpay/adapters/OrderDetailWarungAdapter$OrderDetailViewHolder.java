/*
 * A view holder with product name and quantity fields, which its view binding class fills in.
 */
package com.telralor.mentimunpay.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class OrderDetailWarungAdapter$OrderDetailViewHolder extends RecyclerView.ViewHolder {
  TextView tvProductName;
  TextView tvQuantity;

  protected OrderDetailWarungAdapter$OrderDetailViewHolder() {
    super(null);
  }
}
