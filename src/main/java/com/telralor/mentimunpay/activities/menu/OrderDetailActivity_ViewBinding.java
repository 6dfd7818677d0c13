/*
 * Connects OrderDetailActivity's twelve package-private view fields to views under a root,
 * matching each field to a layout id. The field text in every lookup is there for error messages
 * that name the field. unbind nulls the same twelve fields so the activity no longer references
 * its views, and it refuses to run twice. No listeners are attached, so there is nothing else to
 * undo.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it serves as the guard against clearing
   * twice.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // From here on, layout ids use snake_case and field names use camelCase, so each pair has to
    // be renamed together.
    target.tvNomorPesanan = Utils.findRequiredViewAsType(source, R.id.tv_nomor_pesanan, "field 'tvNomorPesanan'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTglPembelian = Utils.findRequiredViewAsType(source, R.id.tv_tgl_pembelian, "field 'tvTglPembelian'", TextView.class);
    target.tvTglPembayaran = Utils.findRequiredViewAsType(source, R.id.tv_tgl_pembayaran, "field 'tvTglPembayaran'", TextView.class);
    target.tvNamaPembeli = Utils.findRequiredViewAsType(source, R.id.tv_nama_pembeli, "field 'tvNamaPembeli'", TextView.class);
    target.tvTotalBayar = Utils.findRequiredViewAsType(source, R.id.tv_total_bayar, "field 'tvTotalBayar'", TextView.class);
    target.tvPembelian = Utils.findRequiredViewAsType(source, R.id.tv_pembelian, "field 'tvPembelian'", TextView.class);
    target.tvPembayaran = Utils.findRequiredViewAsType(source, R.id.tv_pembayaran, "field 'tvPembayaran'", TextView.class);
    target.tvTotalPembayaran = Utils.findRequiredViewAsType(source, R.id.tv_total_pembayaran, "field 'tvTotalPembayaran'", TextView.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvNomorPesanan = null;
    target.tvStatus = null;
    target.tvTglPembelian = null;
    target.tvTglPembayaran = null;
    target.tvNamaPembeli = null;
    target.tvTotalBayar = null;
    target.tvPembelian = null;
    target.tvPembayaran = null;
    target.tvTotalPembayaran = null;
    target.rvOrderDetail = null;
  }
}
