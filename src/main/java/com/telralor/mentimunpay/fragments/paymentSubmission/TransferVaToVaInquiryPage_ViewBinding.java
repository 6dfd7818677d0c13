/*
 * Connects the fragment's view fields to the layout by id and wires clicks on the submit button,
 * the three source tabs and the optional more icon to the fragment's methods. Each required lookup
 * throws if its view is missing from the layout, while iv_more may be absent. unbind nulls the
 * fields and removes the listeners once; a second call throws IllegalStateException, which the
 * fragment catches and logs.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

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

public class TransferVaToVaInquiryPage_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is the marker that bindings were cleared.
   */
  private TransferVaToVaInquiryPage target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewSubmit;

  private View viewContact;

  private View viewInputManual;

  private View viewQrCode;

  private View viewMore;

  public TransferVaToVaInquiryPage_ViewBinding(final TransferVaToVaInquiryPage target, View source) {
    this.target = target;

    View view;
    target.etAccountDestination = Utils.findRequiredViewAsType(source, R.id.et_account_destination, "field 'etAccountDestination'", EditText.class);
    target.etAmountTransfer = Utils.findRequiredViewAsType(source, R.id.et_amount_transfer, "field 'etAmountTransfer'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
    // A single lookup supplies both the bSubmit field and the view whose clicks call submit.
    view = Utils.findRequiredView(source, R.id.b_submit, "field 'bSubmit' and method 'submit'");
    target.bSubmit = Utils.castView(view, R.id.b_submit, "field 'bSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // Clicks here call doInputManual; setupInputListeners also fires this listener through
    // performClick.
    view = Utils.findRequiredView(source, R.id.lnlInputManual, "field 'lnlInputManual' and method 'doInputManual'");
    target.lnlInputManual = Utils.castView(view, R.id.lnlInputManual, "field 'lnlInputManual'", LinearLayout.class);
    viewInputManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doInputManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlQrCode, "field 'lnlQrCode' and method 'doQrCode'");
    target.lnlQrCode = Utils.castView(view, R.id.lnlQrCode, "field 'lnlQrCode'", LinearLayout.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlContact, "field 'lnlContact' and method 'doContact'");
    target.lnlContact = Utils.castView(view, R.id.lnlContact, "field 'lnlContact'", LinearLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doContact();
      }
    });
    target.imgInputManual = Utils.findRequiredViewAsType(source, R.id.imgInputManual, "field 'imgInputManual'", ImageView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
    target.lblInputManual = Utils.findRequiredViewAsType(source, R.id.lblInputManual, "field 'lblInputManual'", TextView.class);
    target.lblQrCode = Utils.findRequiredViewAsType(source, R.id.lblQrCode, "field 'lblQrCode'", TextView.class);
    target.lblContact = Utils.findRequiredViewAsType(source, R.id.lblContact, "field 'lblContact'", TextView.class);
    // findViewById returns null when the layout has no iv_more, so no listener is set and more is
    // never called.
    view = source.findViewById(R.id.iv_more);
    if (view != null) {
      viewMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.more(v);
        }
      });
    }
  }

  /**
   * The target is cleared before its fields, so a repeated call fails fast. viewMore is checked
   * because it may never have been set.
   */
  @Override
  public void unbind() {
    TransferVaToVaInquiryPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountDestination = null;
    target.etAmountTransfer = null;
    target.etPassword = null;
    target.et_description = null;
    target.bSubmit = null;
    target.lnlInputManual = null;
    target.lnlQrCode = null;
    target.lnlContact = null;
    target.imgInputManual = null;
    target.imgQrCode = null;
    target.imgContact = null;
    target.lblInputManual = null;
    target.lblQrCode = null;
    target.lblContact = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewInputManual.setOnClickListener(null);
    viewInputManual = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    if (viewMore != null) {
      viewMore.setOnClickListener(null);
      viewMore = null;
    }
  }
}
