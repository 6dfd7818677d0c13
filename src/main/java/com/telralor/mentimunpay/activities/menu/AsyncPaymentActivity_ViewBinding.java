/*
 * Connects AsyncPaymentActivity's view fields to its layout and routes two user actions. The order
 * number field's editor actions go to onEditorAction, and taps on the search button go to the
 * no-argument onClick. Both views are looked up with findRequiredView, so the layout must contain
 * them; unbind clears everything, once.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AsyncPaymentActivity_ViewBinding implements Unbinder {
  private AsyncPaymentActivity target;

  private View nomorPesananView;

  private View searchButton;

  public AsyncPaymentActivity_ViewBinding(final AsyncPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_nomor_pesanan, "field 'etNomorPesanan' and method 'onEditorAction'");
    target.etNomorPesanan = Utils.castView(view, R.id.et_nomor_pesanan, "field 'etNomorPesanan'", EditText.class);
    // The view is kept so unbind can detach the editor listener. The listener returns the
    // activity's result, so the keyboard learns whether the action was consumed.
    nomorPesananView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.rvNomorPesanan = Utils.findRequiredViewAsType(source, R.id.rv_nomor_pesanan, "field 'rvNomorPesanan'", RecyclerView.class);
    target.cetNoOrder = Utils.findRequiredViewAsType(source, R.id.cet_no_order, "field 'cetNoOrder'", TextView.class);
    // The debouncing listener drops rapid repeat taps on the search button before they reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.b_search, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException. Both listeners are
   * removed with no null check, because both views were required at bind time.
   */
  @Override
  public void unbind() {
    AsyncPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tvNoData = null;
    target.etNomorPesanan = null;
    target.rvNomorPesanan = null;
    target.cetNoOrder = null;

    ((TextView) nomorPesananView).setOnEditorActionListener(null);
    nomorPesananView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
