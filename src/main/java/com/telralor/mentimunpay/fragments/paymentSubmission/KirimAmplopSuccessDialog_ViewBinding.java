/*
 * Binds the reference-number label of the success dialog and routes its OK button to ok() through
 * a debouncing listener; unbind clears the label field and the listener, and it may run only once.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class KirimAmplopSuccessDialog_ViewBinding implements Unbinder {
    private KirimAmplopSuccessDialog target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View okView;

    public KirimAmplopSuccessDialog_ViewBinding(final KirimAmplopSuccessDialog target, View source) {
        this.target = target;

        target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_ref_number, "field 'tvRefNumber'", TextView.class);

        // The OK button has no field on the target and exists only here as a click source.
        View view = Utils.findRequiredView(source, R.id.b_ok, "method 'ok'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ok();
            }
        });
    }

    @Override
    public void unbind() {
        KirimAmplopSuccessDialog target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefNumber = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
