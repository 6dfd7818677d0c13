/*
 * Binds the email sheet's address field and send button from the given source view and routes
 * debounced clicks to doSend. unbind clears both and detaches the listener.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class InputEmailBottomSheetDialog_ViewBinding implements Unbinder {
  private InputEmailBottomSheetDialog target;

  private View sendButton;

  public InputEmailBottomSheetDialog_ViewBinding(final InputEmailBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // findRequiredView throws if btn_send is absent and uses the description text in its message,
    // so a layout without the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'doSend'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSend();
      }
    });
  }

  @Override
  public void unbind() {
    InputEmailBottomSheetDialog target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
