/*
 * Connects TransferVaToVaActivity's inputs, labels, icons and buttons to views in a root view and
 * routes clicks on seven views to activity methods such as submit, doQrCode and doClickAmount. A
 * view that is both a field and a click target is found once, cast to the field's type and then
 * given a listener, with the raw view kept in a private field. unbind nulls every activity field
 * and then removes each stored listener, skipping iv_more when it was absent.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class TransferVaToVaActivity_ViewBinding implements Unbinder {
  private TransferVaToVaActivity target;

  /**
   * Each stored view below exists only so unbind can clear its listener; all are non-null after
   * construction except moreView.
   */
  private View submitView;

  private View inputManualView;

  private View qrCodeView;

  private View contactView;

  private View topupSaldoView;

  private View moreView;

  private View amountView;

  public TransferVaToVaActivity_ViewBinding(final TransferVaToVaActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw on a missing id or wrong type, so the layout must contain every
    // id here except iv_more.
    target.etAccountDestination = Utils.findRequiredViewAsType(source, R.id.et_account_destination, "field 'etAccountDestination'", EditText.class);
    target.etAmountTransfer = Utils.findRequiredViewAsType(source, R.id.et_amount_transfer, "field 'etAmountTransfer'", EditText.class);
    // etPassword is bound to et_password as a CodeInputEditText, while cet_password is bound as a
    // plain TextView.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CodeInputEditText.class);
    target.cet_password = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'cet_password'", TextView.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", TextInputEditText.class);
    // One lookup serves both the bSubmit field and its handler; castView checks that the same view
    // is a Button. The debouncing listener ignores repeat taps until the main thread re-enables
    // it, so a fast double tap calls submit once.
    view = Utils.findRequiredView(source, R.id.b_submit, "field 'bSubmit' and method 'submit'");
    target.bSubmit = Utils.castView(view, R.id.b_submit, "field 'bSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The input manual, QR code and contact options share one pattern: a single view that is both
    // a LinearLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.lnlInputManual, "field 'lnlInputManual' and method 'doInputManual'");
    target.lnlInputManual = Utils.castView(view, R.id.lnlInputManual, "field 'lnlInputManual'", LinearLayout.class);
    inputManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doInputManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlQrCode, "field 'lnlQrCode' and method 'doQrCode'");
    target.lnlQrCode = Utils.castView(view, R.id.lnlQrCode, "field 'lnlQrCode'", LinearLayout.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlContact, "field 'lnlContact' and method 'doContact'");
    target.lnlContact = Utils.castView(view, R.id.lnlContact, "field 'lnlContact'", LinearLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doContact();
      }
    });
    // The icons and labels of the three options are bound as fields only, without listeners.
    target.imgInputManual = Utils.findRequiredViewAsType(source, R.id.imgInputManual, "field 'imgInputManual'", ImageView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
    target.lblInputManual = Utils.findRequiredViewAsType(source, R.id.lblInputManual, "field 'lblInputManual'", TextView.class);
    target.lblQrCode = Utils.findRequiredViewAsType(source, R.id.lblQrCode, "field 'lblQrCode'", TextView.class);
    target.lblContact = Utils.findRequiredViewAsType(source, R.id.lblContact, "field 'lblContact'", TextView.class);
    target.ll_message_tv_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.ll_message_tv_jumlah_kirim, "field 'll_message_tv_jumlah_kirim'", LinearLayout.class);
    target.tv_error_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.tv_error_jumlah_kirim, "field 'tv_error_jumlah_kirim'", TextView.class);
    // ll_topup_saldo is both the llTopupSaldo field and the trigger for topUpSaldo.
    view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
    target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
    topupSaldoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topUpSaldo();
      }
    });
    // optional view, not present in every layout
    view = source.findViewById(R.id.iv_more);
    // more receives the clicked view itself, while the other handlers take no argument.
    if (view != null) {
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.more(clicked);
        }
      });
    }
    // rl_jumlah_kirim has no field in the activity, only the doClickAmount handler.
    view = Utils.findRequiredView(source, R.id.rl_jumlah_kirim, "method 'doClickAmount'");
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickAmount();
      }
    });
  }

  @Override
  public void unbind() {
    TransferVaToVaActivity target = this.target;
    // A second unbind throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountDestination = null;
    target.etAmountTransfer = null;
    target.etPassword = null;
    target.cet_password = null;
    target.et_description = null;
    target.bSubmit = null;
    target.toolbar = null;
    target.lnlInputManual = null;
    target.lnlQrCode = null;
    target.lnlContact = null;
    target.imgInputManual = null;
    target.imgQrCode = null;
    target.imgContact = null;
    target.lblInputManual = null;
    target.lblQrCode = null;
    target.lblContact = null;
    target.ll_message_tv_jumlah_kirim = null;
    target.tv_error_jumlah_kirim = null;
    target.llTopupSaldo = null;

    // Listeners are removed after the fields are cleared; moreView alone is null-checked since it
    // is set only when iv_more was found.
    submitView.setOnClickListener(null);
    submitView = null;
    inputManualView.setOnClickListener(null);
    inputManualView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    topupSaldoView.setOnClickListener(null);
    topupSaldoView = null;
    if (moreView != null) {
      moreView.setOnClickListener(null);
      moreView = null;
    }
    amountView.setOnClickListener(null);
    amountView = null;
  }
}
