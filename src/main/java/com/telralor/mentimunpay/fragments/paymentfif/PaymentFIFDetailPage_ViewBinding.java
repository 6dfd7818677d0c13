/*
 * Connects a PaymentFIFDetailPage to the views of its inflated layout and later disconnects it,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id
 * under the source view and stores it in the matching page field. It also installs debounced click
 * listeners: the pay button calls doPay and the balance-error label calls doTopup. unbind may run
 * once; it nulls every field the constructor assigned and detaches both listeners, and a second
 * call throws.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class PaymentFIFDetailPage_ViewBinding implements Unbinder {
  /**
   * Page being bound; unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private PaymentFIFDetailPage target;

  /**
   * The pay button view, kept here so unbind can still remove its click listener after the page's
   * b_pay field has been cleared.
   */
  private View viewPay;

  /**
   * The balance-error label view, kept for the same reason as viewPay so its listener can be
   * removed after lbl_error_saldo is nulled.
   */
  private View viewErrorSaldo;

  /**
   * source must be a root view that contains every id below. Each lookup fails with an exception
   * naming the quoted field if the id is missing or the view is of another type.
   */
  public PaymentFIFDetailPage_ViewBinding(final PaymentFIFDetailPage target, View source) {
    this.target = target;

    // Reused for the two views that carry both a field and a click handler.
    View view;
    target.lbl_no_contract = Utils.findRequiredViewAsType(source, R.id.lbl_no_contract, "field 'lbl_no_contract'", TextView.class);
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
    target.lbl_tempo = Utils.findRequiredViewAsType(source, R.id.lbl_tempo, "field 'lbl_tempo'", TextView.class);
    target.lbl_angsuran_ke = Utils.findRequiredViewAsType(source, R.id.lbl_angsuran_ke, "field 'lbl_angsuran_ke'", TextView.class);
    target.lbl_jumlah_angsuran = Utils.findRequiredViewAsType(source, R.id.lbl_jumlah_angsuran, "field 'lbl_jumlah_angsuran'", TextView.class);
    target.lblDenda = Utils.findRequiredViewAsType(source, R.id.lbl_denda, "field 'lblDenda'", TextView.class);
    target.lblCollctionFee = Utils.findRequiredViewAsType(source, R.id.lbl_collction_fee, "field 'lblCollctionFee'", TextView.class);
    target.lbl_total_pay = Utils.findRequiredViewAsType(source, R.id.lbl_total_pay, "field 'lbl_total_pay'", TextView.class);
    target.editContract = Utils.findRequiredViewAsType(source, R.id.edit_contract, "field 'editContract'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editTempo = Utils.findRequiredViewAsType(source, R.id.edit_tempo, "field 'editTempo'", EditText.class);
    target.editAngsuran = Utils.findRequiredViewAsType(source, R.id.edit_angsuran_ke, "field 'editAngsuran'", EditText.class);
    target.editTotalInstallment = Utils.findRequiredViewAsType(source, R.id.edit_total_installment, "field 'editTotalInstallment'", EditText.class);
    target.editDenda = Utils.findRequiredViewAsType(source, R.id.edit_denda, "field 'editDenda'", EditText.class);
    target.editCollectionFee = Utils.findRequiredViewAsType(source, R.id.edit_collction_fee, "field 'editCollectionFee'", EditText.class);
    target.editTotalPay = Utils.findRequiredViewAsType(source, R.id.edit_total_pay, "field 'editTotalPay'", EditText.class);
    target.lnlTohide = Utils.findRequiredViewAsType(source, R.id.lnl_tohide, "field 'lnlTohide'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.lnlInfo = Utils.findRequiredViewAsType(source, R.id.lnl_info, "field 'lnlInfo'", LinearLayout.class);
    // Fetched untyped first so the same view can be cast into b_pay and also remembered in viewPay
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.b_pay, "field 'b_pay' and method 'doPay'");
    target.b_pay = Utils.castView(view, R.id.b_pay, "field 'b_pay'", Button.class);
    viewPay = view;
    // The debouncing listener collapses rapid repeated taps, so one double tap does not start
    // doPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
    target.lnlTohide2 = Utils.findRequiredViewAsType(source, R.id.lnl_tohide2, "field 'lnlTohide2'", LinearLayout.class);
    target.edit_nama_penerima = Utils.findRequiredViewAsType(source, R.id.edit_nama_penerima, "field 'edit_nama_penerima'", EditText.class);

    target.lbl_outs_denda = Utils.findRequiredViewAsType(source, R.id.lbl_outs_denda, "field 'lbl_outs_denda'", TextView.class);
    target.edit_outs_denda = Utils.findRequiredViewAsType(source, R.id.edit_outs_denda, "field 'edit_outs_denda'", EditText.class);
    target.lbl_outs_collfee = Utils.findRequiredViewAsType(source, R.id.lbl_outs_collfee, "field 'lbl_outs_collfee'", TextView.class);
    target.edit_outs_collfee = Utils.findRequiredViewAsType(source, R.id.edit_outs_collfee, "field 'edit_outs_collfee'", EditText.class);


    // Same pattern as the pay button: the balance-error label is clickable and routes to doTopup.
    view = Utils.findRequiredView(source, R.id.lbl_error_saldo, "field 'lbl_error_saldo' and method 'doTopup'");
    target.lbl_error_saldo = Utils.castView(view, R.id.lbl_error_saldo, "field 'lbl_error_saldo'", TextView.class);
    viewErrorSaldo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTopup();
      }
    });

    target.lnlPelangganCashback = Utils.findRequiredViewAsType(source, R.id.lnlPelangganCashback, "field 'lnlPelangganCashback'", LinearLayout.class);
    target.llAdminFee = Utils.findRequiredViewAsType(source, R.id.llAdminFee, "field 'llAdminFee'", LinearLayout.class);
    target.lnlCashbackAgent = Utils.findRequiredViewAsType(source, R.id.lnlCashbackAgent, "field 'lnlCashbackAgent'", LinearLayout.class);

    target.editPelangganCashback = Utils.findRequiredViewAsType(source, R.id.editPelangganCashback, "field 'editPelangganCashback'", EditText.class);
    target.editAdminfee = Utils.findRequiredViewAsType(source, R.id.editAdminfee, "field 'editAdminfee'", EditText.class);
    target.editCashbackAgent = Utils.findRequiredViewAsType(source, R.id.editCashbackAgent, "field 'editCashbackAgent'", EditText.class);

  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clearing below still has the
    // page to work on.
    PaymentFIFDetailPage target = this.target;
    // Guards against a double unbind, because the first call sets this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor assigned, so the page does not hold views of a
    // layout that is being torn down.
    target.lbl_no_contract = null;
    target.lbl_name = null;
    target.lbl_tempo = null;
    target.lbl_angsuran_ke = null;
    target.lbl_jumlah_angsuran = null;
    target.lblDenda = null;
    target.lblCollctionFee = null;
    target.lbl_total_pay = null;
    target.editContract = null;
    target.editName = null;
    target.editTempo = null;
    target.editAngsuran = null;
    target.editTotalInstallment = null;
    target.editDenda = null;
    target.editCollectionFee = null;
    target.editTotalPay = null;
    target.lnlTohide = null;
    target.imgInfo = null;
    target.tvInfo = null;
    target.lnlInfo = null;
    target.b_pay = null;
    target.lnlTohide2 = null;
    target.edit_nama_penerima = null;

    target.lbl_outs_denda = null;
    target.edit_outs_denda = null;
    target.lbl_outs_collfee = null;
    target.edit_outs_collfee = null;



    target.lbl_error_saldo = null;

    target.lnlPelangganCashback = null;
    target.llAdminFee = null;
    target.lnlCashbackAgent = null;

    target.editPelangganCashback = null;
    target.editAdminfee = null;
    target.editCashbackAgent = null;

    // Listeners are removed through the saved views because the page's b_pay and lbl_error_saldo
    // fields were nulled above.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewErrorSaldo.setOnClickListener(null);
    viewErrorSaldo = null;
  }
}
