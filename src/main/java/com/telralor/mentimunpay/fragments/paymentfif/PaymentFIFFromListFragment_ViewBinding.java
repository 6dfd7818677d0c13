/*
 * Wires PaymentFIFFromListFragment to its layout for ButterKnife. The constructor finds each
 * required view by id and stores it in the fragment's fields. It also gives the verify button and
 * the contract-selection row debounced click listeners that call doVerifikasi and
 * doSelectContract. unbind may run once; it nulls those fields and removes both listeners through
 * views kept here.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class PaymentFIFFromListFragment_ViewBinding implements Unbinder {
  private PaymentFIFFromListFragment target;

  /**
   * Kept so unbind can remove the contract row's listener after the fragment's layoutSelectContact
   * field is cleared.
   */
  private View viewSelectContract;

  /**
   * Kept so unbind can remove the verify listener after bVerifikasi is cleared.
   */
  private View viewVerifikasi;

  public PaymentFIFFromListFragment_ViewBinding(final PaymentFIFFromListFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelectContract = Utils.findRequiredViewAsType(source, R.id.tv_select_contract, "field 'tvSelectContract'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CodeInputEditText.class);
    target.cet_password = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'cet_password'", TextView.class);
    target.cet_no_contract = Utils.findRequiredViewAsType(source, R.id.cet_no_contract, "field 'cet_no_contract'", TextView.class);
    // The verify button is both a field and a click target, so it is fetched untyped, cast into
    // bVerifikasi and kept in viewVerifikasi.
    view = Utils.findRequiredView(source, R.id.b_verifikasi, "field 'bVerifikasi' and method 'doVerifikasi'");
    target.bVerifikasi = Utils.castView(view, R.id.b_verifikasi, "field 'bVerifikasi'", Button.class);
    viewVerifikasi = view;
    // Debounced so a quick double tap does not start verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifikasi();
      }
    });
    target.etPhoneCustomer = Utils.findRequiredViewAsType(source, R.id.et_phone_customer, "field 'etPhoneCustomer'", EditText.class);
    target.txtInputPhone = Utils.findRequiredViewAsType(source, R.id.txtInputPhone, "field 'txtInputPhone'", TextInputLayout.class);
    // The contract row is bound as a RelativeLayout, and a tap on it opens the contract list.
    view = Utils.findRequiredView(source, R.id.layout_select_contract, "field 'layoutSelectContact' and method 'doSelectContract'");
    target.layoutSelectContact = Utils.castView(view, R.id.layout_select_contract, "field 'layoutSelectContact'", RelativeLayout.class);
    viewSelectContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectContract();
      }
    });
    target.tv_description2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tv_description2'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFIFFromListFragment target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectContract = null;
    target.etPassword = null;
    target.cet_password = null;
    target.cet_no_contract = null;
    target.bVerifikasi = null;
    target.etPhoneCustomer = null;
    target.txtInputPhone = null;
    target.layoutSelectContact = null;
    target.tv_description2 = null;

    // Listeners are removed through the saved views because the fragment's fields were already
    // nulled above.
    viewVerifikasi.setOnClickListener(null);
    viewVerifikasi = null;
    viewSelectContract.setOnClickListener(null);
    viewSelectContract = null;
  }
}
