/*
 * Fills the activity's view fields from its content layout when ButterKnife.bind runs in onCreate,
 * and routes clicks on the show-more card to showMore. Each view is looked up by id in the source
 * view and must exist with the stated type, or binding fails with an error naming the field.
 * unbind nulls every field, detaches the click listener and throws if it is called a second time.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class TagihanWarungDetailTransaksiActivity_ViewBinding implements Unbinder {
  private TagihanWarungDetailTransaksiActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to the card.
   */
  private View cvShowMoreView;

  public TagihanWarungDetailTransaksiActivity_ViewBinding(final TagihanWarungDetailTransaksiActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.cv_showmore, "field 'cvShowMore' and method 'showMore'");
    target.cvShowMore = Utils.castView(view, R.id.cv_showmore, "field 'cvShowMore'", CardView.class);
    cvShowMoreView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling showMore on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showMore();
      }
    });
    target.ll_amount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'll_amount'", LinearLayout.class);
    target.nsvDetail = Utils.findRequiredViewAsType(source, R.id.nsv_detail, "field 'nsvDetail'", NestedScrollView.class);
    target.rl_status_information = Utils.findRequiredViewAsType(source, R.id.rl_status_information, "field 'rl_status_information'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNomorPesanan = Utils.findRequiredViewAsType(source, R.id.tv_nomor_pesanan, "field 'tvNomorPesanan'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTglPembelian = Utils.findRequiredViewAsType(source, R.id.tv_tgl_pembelian, "field 'tvTglPembelian'", TextView.class);
    target.tvTglPembayaran = Utils.findRequiredViewAsType(source, R.id.tv_tgl_pembayaran, "field 'tvTglPembayaran'", TextView.class);
    target.tvNamaPembeli = Utils.findRequiredViewAsType(source, R.id.tv_nama_pembeli, "field 'tvNamaPembeli'", TextView.class);
    target.tvPembelian = Utils.findRequiredViewAsType(source, R.id.tv_pembelian, "field 'tvPembelian'", TextView.class);
    target.tvPembayaran = Utils.findRequiredViewAsType(source, R.id.tv_pembayaran, "field 'tvPembayaran'", TextView.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TagihanWarungDetailTransaksiActivity target = this.target;
    // The target is cleared first, so any later unbind call fails at this check instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvShowMore = null;
    target.ll_amount = null;
    target.nsvDetail = null;
    target.rl_status_information = null;
    target.title = null;
    target.tvNomorPesanan = null;
    target.tvStatus = null;
    target.tvTglPembelian = null;
    target.tvTglPembayaran = null;
    target.tvNamaPembeli = null;
    target.tvPembelian = null;
    target.tvPembayaran = null;
    target.rvOrderDetail = null;
    target.toolbar = null;

    // Detaching the listener stops clicks on the card from reaching showMore after unbinding.
    cvShowMoreView.setOnClickListener(null);
    cvShowMoreView = null;
  }
}
