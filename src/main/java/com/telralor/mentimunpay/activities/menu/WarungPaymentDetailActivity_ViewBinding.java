/*
 * Connects the layout's views to WarungPaymentDetailActivity's fields by id, and wires clicks on
 * the top-up panel and pay button to topUpSaldo and bayarOrder. The constructor looks up every
 * view in source and fails if any is missing or of the wrong type. unbind clears the fields and
 * listeners so the views no longer hold the activity.
 */
package com.telralor.mentimunpay.activities.menu;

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

public class WarungPaymentDetailActivity_ViewBinding implements Unbinder {
  private WarungPaymentDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View llTopupSaldoView;

  private View bPayView;

  /**
   * Each lookup throws with the quoted description when the id is absent from source or its view
   * has another type.
   */
  public WarungPaymentDetailActivity_ViewBinding(final WarungPaymentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTotalBayar = Utils.findRequiredViewAsType(source, R.id.tv_total_bayar, "field 'tvTotalBayar'", TextView.class);
    target.tvSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'tvSaldo'", TextView.class);
    // One lookup both fills llTopupSaldo and receives the click handler, so a single id lookup
    // serves the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
    target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
    llTopupSaldoView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which keeps quick double taps from opening two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topUpSaldo();
      }
    });
    target.tv_notif_topup_1 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_1, "field 'tv_notif_topup_1'", TextView.class);
    target.tv_notif_topup_2 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_2, "field 'tv_notif_topup_2'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    target.cpinMpay = Utils.findRequiredViewAsType(source, R.id.cpinMpay, "field 'cpinMpay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_pay, "field 'bPay' and method 'bayarOrder'");
    target.bPay = Utils.castView(view, R.id.b_pay, "field 'bPay'", Button.class);
    bPayView = view;
    // Pay taps go through the same debouncing, adding to the button disabling in bayarOrder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bayarOrder();
      }
    });
  }

  @Override
  public void unbind() {
    WarungPaymentDetailActivity target = this.target;
    // target doubles as a bound flag, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvTotalBayar = null;
    target.tvSaldo = null;
    target.llTopupSaldo = null;
    target.tv_notif_topup_1 = null;
    target.tv_notif_topup_2 = null;
    target.tvStoreName = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;
    target.pinMpay = null;
    target.cpinMpay = null;
    target.bPay = null;

    // The listeners are removed after the fields are cleared so the anonymous classes no longer
    // reach the activity through target.
    llTopupSaldoView.setOnClickListener(null);
    llTopupSaldoView = null;
    bPayView.setOnClickListener(null);
    bPayView = null;
  }
}
