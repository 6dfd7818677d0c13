/*
 * Connects HistoryDetailFIFPage's view fields to the views of its inflated layout and wires the
 * print button to doPrint. The constructor looks up each view by id in the source view, checks its
 * type and assigns it to the fragment's package-private field. unbind reverses this by clearing
 * those fields and the click listener. An instance serves one binding, and a second unbind throws.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class HistoryDetailFIFPage_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HistoryDetailFIFPage target;

  /**
   * Kept so unbind can remove the click listener from the same button after target.bPrint has been
   * cleared.
   */
  private View printView;

  public HistoryDetailFIFPage_ViewBinding(final HistoryDetailFIFPage target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist. A missing id or a wrong type fails with a message
    // naming the field from the quoted description.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // bPrint is looked up once with findRequiredView, so the same view serves as the field and as
    // the click target; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.b_print, "field 'bPrint' and method 'doPrint'");
    target.bPrint = Utils.castView(view, R.id.b_print, "field 'bPrint'", Button.class);
    printView = view;
    // A debouncing listener filters rapid repeated taps before doPrint runs. target is final so
    // the inner class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPrint();
      }
    });
    target.lbl_no_contract = Utils.findRequiredViewAsType(source, R.id.lbl_no_contract, "field 'lbl_no_contract'", TextView.class);
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
    target.lbl_tempo = Utils.findRequiredViewAsType(source, R.id.lbl_tempo, "field 'lbl_tempo'", TextView.class);
    target.lbl_angsuran_ke = Utils.findRequiredViewAsType(source, R.id.lbl_angsuran_ke, "field 'lbl_angsuran_ke'", TextView.class);
    target.lbl_jumlah_angsuran = Utils.findRequiredViewAsType(source, R.id.lbl_jumlah_angsuran, "field 'lbl_jumlah_angsuran'", TextView.class);
    target.lblDenda = Utils.findRequiredViewAsType(source, R.id.lbl_denda, "field 'lblDenda'", TextView.class);
    target.lblCollctionFee = Utils.findRequiredViewAsType(source, R.id.lbl_collction_fee, "field 'lblCollctionFee'", TextView.class);
    target.lbl_total_pay = Utils.findRequiredViewAsType(source, R.id.lbl_total_pay, "field 'lbl_total_pay'", TextView.class);
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tv_ref_no, "field 'tvRefNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.editContract = Utils.findRequiredViewAsType(source, R.id.edit_contract, "field 'editContract'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editTempo = Utils.findRequiredViewAsType(source, R.id.edit_tempo, "field 'editTempo'", EditText.class);
    target.editAngsuran = Utils.findRequiredViewAsType(source, R.id.edit_angsuran_ke, "field 'editAngsuran'", EditText.class);
    target.editTotalInstallment = Utils.findRequiredViewAsType(source, R.id.edit_total_installment, "field 'editTotalInstallment'", EditText.class);
    target.editDenda = Utils.findRequiredViewAsType(source, R.id.edit_denda, "field 'editDenda'", EditText.class);
    target.editCollectionFee = Utils.findRequiredViewAsType(source, R.id.edit_collction_fee, "field 'editCollectionFee'", EditText.class);
    target.editTotalPay = Utils.findRequiredViewAsType(source, R.id.edit_total_pay, "field 'editTotalPay'", EditText.class);
    target.edit_nama_penerima = Utils.findRequiredViewAsType(source, R.id.edit_nama_penerima, "field 'edit_nama_penerima'", EditText.class);
    target.lbl_outs_denda = Utils.findRequiredViewAsType(source, R.id.lbl_outs_denda, "field 'lbl_outs_denda'", TextView.class);
    target.edit_outs_denda = Utils.findRequiredViewAsType(source, R.id.edit_outs_denda, "field 'edit_outs_denda'", EditText.class);
    target.lbl_outs_collfee = Utils.findRequiredViewAsType(source, R.id.lbl_outs_collfee, "field 'lbl_outs_collfee'", TextView.class);
    target.edit_outs_collfee = Utils.findRequiredViewAsType(source, R.id.edit_outs_collfee, "field 'edit_outs_collfee'", EditText.class);
  }

  @Override
  public void unbind() {
    HistoryDetailFIFPage target = this.target;
    // Fails fast on a double unbind. this.target is cleared before the fields, so a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the fragment's references to the views of this layout.
    target.pb = null;
    target.noData = null;
    target.tvNoData = null;
    target.scrollView = null;
    target.bPrint = null;
    target.lbl_no_contract = null;
    target.lbl_name = null;
    target.lbl_tempo = null;
    target.lbl_angsuran_ke = null;
    target.lbl_jumlah_angsuran = null;
    target.lblDenda = null;
    target.lblCollctionFee = null;
    target.lbl_total_pay = null;
    target.tvRefNo = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.editContract = null;
    target.editName = null;
    target.editTempo = null;
    target.editAngsuran = null;
    target.editTotalInstallment = null;
    target.editDenda = null;
    target.editCollectionFee = null;
    target.editTotalPay = null;
    target.edit_nama_penerima = null;
    target.lbl_outs_denda = null;
    target.edit_outs_denda = null;
    target.lbl_outs_collfee = null;
    target.edit_outs_collfee = null;

    // The listener is removed through printView because target.bPrint was already set to null
    // above.
    printView.setOnClickListener(null);
    printView = null;
  }
}
