/*
 * Connects a CashoutActivity to its layout: each view is looked up in the given source view and
 * stored in a field of the activity, and user events are forwarded to the activity's methods. Text
 * changes in the amount field call textChanged, and clicks on five views call doClickAmount,
 * selectBank, submit, topUpSaldo and doAkunBank through debouncing click listeners. Views that got
 * a listener are also kept here so that unbind can detach them later. unbind clears the activity's
 * fields and listeners and may run only once per binding.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class CashoutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CashoutActivity target;

  /**
   * This field and the View fields below keep only the views that were given a listener, so unbind
   * can remove those listeners. Views that are bound to a field only are not kept here.
   */
  private View etJumlahKirimView;

  private TextWatcher etJumlahKirimWatcher;

  private View rlJumlahKirimView;

  private View bKirimView;

  private View rlPilihBankView;

  private View llTopupSaldoView;

  private View tvAkunBankView;

  /**
   * Every lookup here is required. A missing id throws, and the message uses the description
   * string that names the field and the method.
   */
  public CashoutActivity_ViewBinding(final CashoutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view is found once as a plain View because it backs both the field and the listener. It
    // is cast to its field type in a separate step.
    view = Utils.findRequiredView(source, R.id.et_jumlah_kirim, "field 'etJumlahKirim' and method 'textChanged'");
    target.etJumlahKirim = Utils.castView(view, R.id.et_jumlah_kirim, "field 'etJumlahKirim'", EditText.class);
    etJumlahKirimView = view;
    // Only onTextChanged forwards to the activity. Because this is a plain TextWatcher, it also
    // fires on text set from code, not only on typing.
    etJumlahKirimWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etJumlahKirimWatcher);
    view = Utils.findRequiredView(source, R.id.rl_jumlah_kirim, "field 'rlJumlahKirim' and method 'doClickAmount'");
    target.rlJumlahKirim = Utils.castView(view, R.id.rl_jumlah_kirim, "field 'rlJumlahKirim'", RelativeLayout.class);
    rlJumlahKirimView = view;
    // Debouncing drops a click that arrives right after another one, so a quick double tap calls
    // the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickAmount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pilih_bank, "field 'rlPilihBank' and method 'selectBank'");
    target.rlPilihBank = Utils.castView(view, R.id.rl_pilih_bank, "field 'rlPilihBank'", RelativeLayout.class);
    rlPilihBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
    target.tvPilihBank = Utils.findRequiredViewAsType(source, R.id.tv_pilih_bank, "field 'tvPilihBank'", TextView.class);
    target.etInformasi = Utils.findRequiredViewAsType(source, R.id.et_informasi, "field 'etInformasi'", EditText.class);
    target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
    view = Utils.findRequiredView(source, R.id.b_kirim, "field 'bKirim' and method 'submit'");
    target.bKirim = Utils.castView(view, R.id.b_kirim, "field 'bKirim'", Button.class);
    bKirimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.cet_pinMpay = Utils.findRequiredViewAsType(source, R.id.cet_pinMpay, "field 'cet_pinMpay'", TextView.class);
    target.cetErrorBank = Utils.findRequiredViewAsType(source, R.id.cet_error_bank, "field 'cetErrorBank'", TextView.class);
    target.ll_message_tv_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.ll_message_tv_jumlah_kirim, "field 'll_message_tv_jumlah_kirim'", LinearLayout.class);
    target.tv_error_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.tv_error_jumlah_kirim, "field 'tv_error_jumlah_kirim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
    target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
    llTopupSaldoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topUpSaldo();
      }
    });
    // This view has a click method but no field on the activity, so unbind removes its listener
    // but has no activity field to clear.
    view = Utils.findRequiredView(source, R.id.tv_akun_bank, "method 'doAkunBank'");
    tvAkunBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAkunBank();
      }
    });
  }

  @Override
  public void unbind() {
    CashoutActivity target = this.target;
    // A second unbind, or an unbind after the binding was cleared, fails here before any field is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding onto the view tree after unbind.
    target.toolbar = null;
    target.title = null;
    target.etJumlahKirim = null;
    target.rlJumlahKirim = null;
    target.rlPilihBank = null;
    target.tvPilihBank = null;
    target.etInformasi = null;
    target.pinMpay = null;
    target.bKirim = null;
    target.cet_pinMpay = null;
    target.cetErrorBank = null;
    target.ll_message_tv_jumlah_kirim = null;
    target.tv_error_jumlah_kirim = null;
    target.llTopupSaldo = null;

    ((TextView) etJumlahKirimView).removeTextChangedListener(etJumlahKirimWatcher);
    etJumlahKirimWatcher = null;
    etJumlahKirimView = null;
    rlJumlahKirimView.setOnClickListener(null);
    rlJumlahKirimView = null;
    rlPilihBankView.setOnClickListener(null);
    rlPilihBankView = null;
    bKirimView.setOnClickListener(null);
    bKirimView = null;
    llTopupSaldoView.setOnClickListener(null);
    llTopupSaldoView = null;
    tvAkunBankView.setOnClickListener(null);
    tvAkunBankView = null;
  }
}
