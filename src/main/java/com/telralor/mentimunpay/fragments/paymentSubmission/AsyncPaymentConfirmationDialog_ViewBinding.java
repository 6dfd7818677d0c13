/*
 * Connects AsyncPaymentConfirmationDialog to its inflated layout. The constructor finds each view
 * by id, stores it in the dialog's fields and attaches click listeners that call retryOtp, cancel
 * and pay. unbind reverses this by nulling the fields and detaching the listeners, and it may run
 * only once.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;

public class AsyncPaymentConfirmationDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private AsyncPaymentConfirmationDialog target;

    /**
     * Kept so that unbind can remove the listeners from the clickable views.
     */
    private View retryView;
    private View cancelView;
    private View payView;

    public AsyncPaymentConfirmationDialog_ViewBinding(final AsyncPaymentConfirmationDialog target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout makes this throw IllegalStateException naming the field,
        // so a layout change that drops a view fails at bind time.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryOtp'");
        target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
        retryView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap does not request two resends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryOtp();
            }
        });
        target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
        target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);
        // The cancel and pay buttons are bound only for clicks, with no matching field in the
        // dialog.
        view = Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.b_pay, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        AsyncPaymentConfirmationDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.etOtp = null;
        target.btnRetry = null;
        target.lnlTimer = null;
        target.lblTimer = null;
        target.progressTimer = null;

        // Detaching the listeners stops the views from keeping the dialog reachable after
        // unbinding.
        retryView.setOnClickListener(null);
        retryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
