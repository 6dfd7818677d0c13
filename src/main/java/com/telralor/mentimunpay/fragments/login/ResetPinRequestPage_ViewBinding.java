/*
 * Wires a ResetPinRequestPage to its inflated layout. It looks up the phone field, the OTP button
 * and the content container by id and stores them in the fragment's fields. It also attaches
 * debounced click handlers that call doInputOtp and send. unbind undoes all of this, and calling
 * unbind a second time throws IllegalStateException because target is already null.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ResetPinRequestPage_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as cleared, which is what unbind checks first.
     */
    private ResetPinRequestPage target;

    private View viewInputOtp;
    private View viewSend;

    public ResetPinRequestPage_ViewBinding(final ResetPinRequestPage target, View source) {
        this.target = target;

        View view;
        target.et_hp = Utils.findRequiredViewAsType(source, R.id.et_hp, "field 'et_hp'", EditText.class);
        // One lookup serves both the bInputOtp field and its click handler.
        view = Utils.findRequiredView(source, R.id.b_input_otp, "field 'bInputOtp' and method 'doInputOtp'");
        target.bInputOtp = Utils.castView(view, R.id.b_input_otp, "field 'bInputOtp'", Button.class);
        viewInputOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doInputOtp();
            }
        });
        target.lnlContent = Utils.findRequiredViewAsType(source, R.id.lnlContent, "field 'lnlContent'", LinearLayout.class);
        // b_send has no field on the fragment; its view is kept here only so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.b_send, "method 'send'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPinRequestPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_hp = null;
        target.bInputOtp = null;
        target.lnlContent = null;

        viewInputOtp.setOnClickListener(null);
        viewInputOtp = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
