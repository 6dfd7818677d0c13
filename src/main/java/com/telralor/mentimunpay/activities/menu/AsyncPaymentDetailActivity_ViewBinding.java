/*
 * Binds the payment screen's twelve view fields by id into AsyncPaymentDetailActivity and wires
 * two debounced clicks: the top-up panel calls topUpSaldo and the pay button calls bayarOrder. The
 * constructor fills the fields, and unbind clears them, removes both listeners and drops the
 * target, so unbind can run only once.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class AsyncPaymentDetailActivity_ViewBinding implements Unbinder {
  private AsyncPaymentDetailActivity target;

  private View viewTopupSaldo;

  private View viewPay;

  /**
   * Each required lookup fails when its id is missing from the layout or the view has the wrong
   * type, so the layout and the field types must stay in step.
   */
  public AsyncPaymentDetailActivity_ViewBinding(final AsyncPaymentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTotalBayar = Utils.findRequiredViewAsType(source, R.id.tv_total_bayar, "field 'tvTotalBayar'", TextView.class);
    target.tvSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'tvSaldo'", TextView.class);
    // One lookup serves both the field and the click; the view is also kept in viewTopupSaldo so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
    target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
    viewTopupSaldo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topUpSaldo();
      }
    });
    target.tv_notif_topup_1 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_1, "field 'tv_notif_topup_1'", TextView.class);
    target.tv_notif_topup_2 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_2, "field 'tv_notif_topup_2'", TextView.class);
    target.tvDetailOrder = Utils.findRequiredViewAsType(source, R.id.tv_detail_order, "field 'tvDetailOrder'", TextView.class);
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    target.cpinMpay = Utils.findRequiredViewAsType(source, R.id.cpinMpay, "field 'cpinMpay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_pay, "field 'bPay' and method 'bayarOrder'");
    target.bPay = Utils.castView(view, R.id.b_pay, "field 'bPay'", Button.class);
    viewPay = view;
    // Debouncing ignores taps that follow too closely; together with bayarOrder disabling the
    // button, this limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bayarOrder();
      }
    });
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AsyncPaymentDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvTotalBayar = null;
    target.tvSaldo = null;
    target.llTopupSaldo = null;
    target.tv_notif_topup_1 = null;
    target.tv_notif_topup_2 = null;
    target.tvDetailOrder = null;
    target.pinMpay = null;
    target.cpinMpay = null;
    target.bPay = null;
    target.rvOrderDetail = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewTopupSaldo.setOnClickListener(null);
    viewTopupSaldo = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
