package com.telralor.mentimunpay.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder fields for a transaction row; the constructor passes the row's item view to the parent.
 */
public class TrxHistoryAdapterBackup$TrxHistoryViewHolder extends RecyclerView.ViewHolder {

  LinearLayout cardItem;
  TextView tvRefNumber;
  TextView tv_type;
  TextView tvStatus;
  TextView tvAmount;
  TextView tvOtherPocket;
  ImageView imgNext;
  TextView tv_description;
  TextView tv_date;
  Button btnReorder;

  protected TrxHistoryAdapterBackup$TrxHistoryViewHolder(View itemView) {
    super(itemView);
  }
}
