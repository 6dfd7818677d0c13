/*
 * Binds six views of PayWithMentimunPayConfirmationDialog into its fields and routes the cancel
 * and pay buttons to the dialog's cancel() and pay() through ButterKnife's debouncing click
 * listener. The constructor performs every lookup at once and fails if a required view is missing.
 * unbind nulls the dialog's fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;

public class PayWithMentimunPayConfirmationDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private PayWithMentimunPayConfirmationDialog target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View cancelView;
    private View payView;

    public PayWithMentimunPayConfirmationDialog_ViewBinding(final PayWithMentimunPayConfirmationDialog target, View source) {
        this.target = target;

        // Each lookup requires the view to exist in the inflated layout with the given id and
        // type.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
        target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);
        target.lblErrorOtp = Utils.findRequiredViewAsType(source, R.id.lbl_error_otp, "field 'lblErrorOtp'", TextView.class);

        // The cancel button has no field on the target and exists only here as a click source.
        View view = Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
        cancelView = view;
        // The debouncing listener ignores a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });

        // The lookup variable is reused for the pay button after the cancel button's view was
        // stored in cancelView.
        view = Utils.findRequiredView(source, R.id.b_pay, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        PayWithMentimunPayConfirmationDialog target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAmount = null;
        target.etOtp = null;
        target.lnlTimer = null;
        target.lblTimer = null;
        target.progressTimer = null;
        target.lblErrorOtp = null;

        // Removing the listeners drops the references each anonymous listener holds to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
