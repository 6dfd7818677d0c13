/*
 * Binds the SMS sheet's et_phone field and send button from the given source view and routes
 * debounced clicks to doSend. unbind clears the field, detaches the listener and drops the button.
 * Because it nulls target first, a second call throws IllegalStateException.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class InputSmsBottomSheetDialog_ViewBinding implements Unbinder {
  private InputSmsBottomSheetDialog target;

  private View sendButton;

  public InputSmsBottomSheetDialog_ViewBinding(final InputSmsBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'doSend'");
    sendButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSend();
      }
    });
  }

  @Override
  public void unbind() {
    InputSmsBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
