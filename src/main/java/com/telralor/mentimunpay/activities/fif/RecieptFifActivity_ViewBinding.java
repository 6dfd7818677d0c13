/*
 * Connects the receipt activity's layout to its fields and click handlers. The constructor looks
 * up each required view inside the given source view, stores it on the target, and attaches
 * debounced click listeners that call doPrint, sendSms and sendEmail. unbind reverses this by
 * nulling every field the constructor set on the target and detaching the three listeners, so a
 * binding can be successfully unbound only once.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class RecieptFifActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected and rejected.
   */
  private RecieptFifActivity target;

  /**
   * Kept only so unbind can remove the print button's listener; the activity's btn_print field is
   * cleared separately.
   */
  private View viewBtnPrint;

  /**
   * The SMS and email buttons have no field on the activity, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View viewBtnSms;

  private View viewBtnEmail;

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the description string
   * when an id is absent from source, or, for the typed variant, when the view has another class.
   * Every id listed here must therefore exist in the layout, or binding stops partway with the
   * earlier fields already assigned.
   */
  public RecieptFifActivity_ViewBinding(final RecieptFifActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The print button backs both a field and a click method, so it is looked up once as a plain
    // View, cast to Button for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btn_print' and method 'doPrint'");
    target.btn_print = Utils.castView(view, R.id.btn_print, "field 'btn_print'", Button.class);
    viewBtnPrint = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap runs doPrint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPrint();
      }
    });
    // These are typed lookups, so a view with one of these ids that is not a TextView also makes
    // binding fail.
    target.lbl_no_contract = Utils.findRequiredViewAsType(source, R.id.lbl_no_contract, "field 'lbl_no_contract'", TextView.class);
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
    target.lbl_jatuh_tempo = Utils.findRequiredViewAsType(source, R.id.lbl_jatuh_tempo, "field 'lbl_jatuh_tempo'", TextView.class);
    target.lbl_angsuran = Utils.findRequiredViewAsType(source, R.id.lbl_angsuran, "field 'lbl_angsuran'", TextView.class);
    target.lbl_angsuran_terbayar = Utils.findRequiredViewAsType(source, R.id.lbl_angsuran_terbayar, "field 'lbl_angsuran_terbayar'", TextView.class);
    target.lbl_denda_terbayar = Utils.findRequiredViewAsType(source, R.id.lbl_denda_terbayar, "field 'lbl_denda_terbayar'", TextView.class);
    target.lbl_collfee_terbayar = Utils.findRequiredViewAsType(source, R.id.lbl_collfee_terbayar, "field 'lbl_collfee_terbayar'", TextView.class);
    target.lbl_total_bayar = Utils.findRequiredViewAsType(source, R.id.lbl_total_bayar, "field 'lbl_total_bayar'", TextView.class);
    target.lbl_outs_denda = Utils.findRequiredViewAsType(source, R.id.lbl_outs_denda, "field 'lbl_outs_denda'", TextView.class);
    target.lbl_outs_collfee = Utils.findRequiredViewAsType(source, R.id.lbl_outs_collfee, "field 'lbl_outs_collfee'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_no_doc = Utils.findRequiredViewAsType(source, R.id.tv_no_doc, "field 'tv_no_doc'", TextView.class);
    target.tv_no_transaction = Utils.findRequiredViewAsType(source, R.id.tv_no_transaction, "field 'tv_no_transaction'", TextView.class);
    target.tv_no_contract = Utils.findRequiredViewAsType(source, R.id.tv_no_contract, "field 'tv_no_contract'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tempo = Utils.findRequiredViewAsType(source, R.id.tv_tempo, "field 'tv_tempo'", TextView.class);
    target.tv_angsuranke = Utils.findRequiredViewAsType(source, R.id.tv_angsuranke, "field 'tv_angsuranke'", TextView.class);
    target.tv_angsuran_terbayar = Utils.findRequiredViewAsType(source, R.id.tv_angsuran_terbayar, "field 'tv_angsuran_terbayar'", TextView.class);
    target.tv_denda_terbayar = Utils.findRequiredViewAsType(source, R.id.tv_denda_terbayar, "field 'tv_denda_terbayar'", TextView.class);
    target.tv_collfee_terbayar = Utils.findRequiredViewAsType(source, R.id.tv_collfee_terbayar, "field 'tv_collfee_terbayar'", TextView.class);
    target.tv_total_bayar = Utils.findRequiredViewAsType(source, R.id.tv_total_bayar, "field 'tv_total_bayar'", TextView.class);
    target.tv_nam_penerima = Utils.findRequiredViewAsType(source, R.id.tv_nam_penerima, "field 'tv_nam_penerima'", TextView.class);
    target.tv_outs_denda = Utils.findRequiredViewAsType(source, R.id.tv_outs_denda, "field 'tv_outs_denda'", TextView.class);
    target.tv_outs_collfee = Utils.findRequiredViewAsType(source, R.id.tv_outs_collfee, "field 'tv_outs_collfee'", TextView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    // Bound for its click method only; the activity holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btnSms, "method 'sendSms'");
    viewBtnSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "method 'sendEmail'");
    viewBtnEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already set target to
   * null.
   */
  @Override
  public void unbind() {
    RecieptFifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the views are no longer reachable
    // through the activity after unbind.
    target.toolbar = null;
    target.btn_print = null;
    target.lbl_no_contract = null;
    target.lbl_name = null;
    target.lbl_jatuh_tempo = null;
    target.lbl_angsuran = null;
    target.lbl_angsuran_terbayar = null;
    target.lbl_denda_terbayar = null;
    target.lbl_collfee_terbayar = null;
    target.lbl_total_bayar = null;
    target.lbl_outs_denda = null;
    target.lbl_outs_collfee = null;
    target.tv_title = null;
    target.tv_company_name = null;
    target.tv_brand_name = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_no_doc = null;
    target.tv_no_transaction = null;
    target.tv_no_contract = null;
    target.tv_name = null;
    target.tv_tempo = null;
    target.tv_angsuranke = null;
    target.tv_angsuran_terbayar = null;
    target.tv_denda_terbayar = null;
    target.tv_collfee_terbayar = null;
    target.tv_total_bayar = null;
    target.tv_nam_penerima = null;
    target.tv_outs_denda = null;
    target.tv_outs_collfee = null;
    target.tv_footer = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured and each view held.
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnEmail.setOnClickListener(null);
    viewBtnEmail = null;
  }
}
