/*
 * Generated binding that fills the detail activity's view fields by id from the source view in the
 * constructor and sets each of them back to null in unbind.
 */
package com.telralor.mentimunpay.activities.fif;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AccountReceivableFIFDetailActivity_ViewBinding implements Unbinder {
  private AccountReceivableFIFDetailActivity target;

  /**
   * Each required lookup throws if the id is absent from the layout or the view is not of the
   * requested class, so a layout missing any of these ids fails here rather than later inside
   * bindDetail or showInstallment.
   */
  @UiThread
  public AccountReceivableFIFDetailActivity_ViewBinding(AccountReceivableFIFDetailActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The vertical line only needs a background colour, so it is bound as a plain View without a
    // type check.
    target.llVerticalLine = Utils.findRequiredView(source, R.id.llVerticalLine, "field 'llVerticalLine'");
    target.tvTypeInstallment = Utils.findRequiredViewAsType(source, R.id.tvTypeInstallment, "field 'tvTypeInstallment'", TextView.class);
    target.tvNoKontrakValue = Utils.findRequiredViewAsType(source, R.id.tvNoKontrakValue, "field 'tvNoKontrakValue'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    // The row into which populateInstallments appends one tab per installment.
    target.llMonthInstallment = Utils.findRequiredViewAsType(source, R.id.ll_month_installment, "field 'llMonthInstallment'", LinearLayout.class);
    // Due-date container that bindDetail shows or hides as a whole.
    target.llDueDate = Utils.findRequiredViewAsType(source, R.id.llDueDate, "field 'llDueDate'", LinearLayout.class);
    // These three views are recoloured per platform by showInstallment, and tvTextTypeInstall and
    // tvInstalmentTo2 also receive text there.
    target.tvTextInstall = Utils.findRequiredViewAsType(source, R.id.tvTextInstall, "field 'tvTextInstall'", TextView.class);
    target.tvTextTypeInstall = Utils.findRequiredViewAsType(source, R.id.tvTextTypeInstall, "field 'tvTextTypeInstall'", TextView.class);
    target.tvInstalmentTo2 = Utils.findRequiredViewAsType(source, R.id.tvInstalmentTo2, "field 'tvInstalmentTo2'", TextView.class);
    // Label views that showInstallment rewrites with the tawidh and tazir strings when the
    // platform is not "K".
    target.tvLblDenda = Utils.findRequiredViewAsType(source, R.id.tvLblDenda, "field 'tvLblDenda'", TextView.class);
    target.tvLblCollFee = Utils.findRequiredViewAsType(source, R.id.tvLblCollFee, "field 'tvLblCollFee'", TextView.class);
    target.tvLblDendaTerbayar = Utils.findRequiredViewAsType(source, R.id.tvLblDendaTerbayar, "field 'tvLblDendaTerbayar'", TextView.class);
    target.tvLblCollFeeTerbayar = Utils.findRequiredViewAsType(source, R.id.tvLblCollFeeTerbayar, "field 'tvLblCollFeeTerbayar'", TextView.class);
    // Amount views filled by showInstallment through PriceFormatter.
    target.tvAngsuran = Utils.findRequiredViewAsType(source, R.id.tvAngsuran, "field 'tvAngsuran'", TextView.class);
    target.tvDenda = Utils.findRequiredViewAsType(source, R.id.tvDenda, "field 'tvDenda'", TextView.class);
    target.tvColFee = Utils.findRequiredViewAsType(source, R.id.tvColFee, "field 'tvColFee'", TextView.class);
    target.tvTotalTagihan = Utils.findRequiredViewAsType(source, R.id.tvTotalTagihan, "field 'tvTotalTagihan'", TextView.class);
    // Payment date, shown in grey when paid or as the unpaid text in red.
    target.tvTglPembayaran = Utils.findRequiredViewAsType(source, R.id.tvTglPembayaran, "field 'tvTglPembayaran'", TextView.class);
    target.tvTotalDiBayarkan = Utils.findRequiredViewAsType(source, R.id.tvTotalDiBayarkan, "field 'tvTotalDiBayarkan'", TextView.class);
    target.tvAngsuranTerbayar = Utils.findRequiredViewAsType(source, R.id.tvAngsuranTerbayar, "field 'tvAngsuranTerbayar'", TextView.class);
    target.tvDendaTerbayar = Utils.findRequiredViewAsType(source, R.id.tvDendaTerbayar, "field 'tvDendaTerbayar'", TextView.class);
    target.tvColFeeTerbayar = Utils.findRequiredViewAsType(source, R.id.tvColFeeTerbayar, "field 'tvColFeeTerbayar'", TextView.class);
    target.tvPembayaranVia = Utils.findRequiredViewAsType(source, R.id.tvPembayaranVia, "field 'tvPembayaranVia'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountReceivableFIFDetailActivity target = this.target;
    // The stored target is cleared before the fields, so a second unbind throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; viewTabs, extras and detail keep their values, and no
    // method that touches these views may run after unbind.
    target.toolbar = null;
    target.llVerticalLine = null;
    target.tvTypeInstallment = null;
    target.tvNoKontrakValue = null;
    target.tvDueDate = null;
    target.llMonthInstallment = null;
    target.llDueDate = null;
    target.tvTextInstall = null;
    target.tvTextTypeInstall = null;
    target.tvInstalmentTo2 = null;
    target.tvLblDenda = null;
    target.tvLblCollFee = null;
    target.tvLblDendaTerbayar = null;
    target.tvLblCollFeeTerbayar = null;
    target.tvAngsuran = null;
    target.tvDenda = null;
    target.tvColFee = null;
    target.tvTotalTagihan = null;
    target.tvTglPembayaran = null;
    target.tvTotalDiBayarkan = null;
    target.tvAngsuranTerbayar = null;
    target.tvDendaTerbayar = null;
    target.tvColFeeTerbayar = null;
    target.tvPembayaranVia = null;
  }
}
