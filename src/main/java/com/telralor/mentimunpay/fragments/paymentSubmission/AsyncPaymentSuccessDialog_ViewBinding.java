/*
 * Binds AsyncPaymentSuccessDialog's reference-number label and wires the OK button to ok through a
 * debouncing click listener; unbind clears both and throws if called twice.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class AsyncPaymentSuccessDialog_ViewBinding implements Unbinder {
    private AsyncPaymentSuccessDialog target;

    private View okView;

    public AsyncPaymentSuccessDialog_ViewBinding(final AsyncPaymentSuccessDialog target, View source) {
        this.target = target;

        View view;
        // A layout without tv_ref_number or b_ok fails here with IllegalStateException.
        target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.b_ok, "method 'ok'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok();
            }
        });
    }

    @Override
    public void unbind() {
        AsyncPaymentSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefNumber = null;

        // Removing the listener lets the button drop its reference to the dialog.
        okView.setOnClickListener(null);
        okView = null;
    }
}
