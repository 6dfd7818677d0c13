/*
 * Binds the views of the confirmation dialog into its fields and routes its three buttons to
 * retryOtp, cancel and pay through ButterKnife's debouncing click listener. The constructor
 * performs all lookups and fails if a required view is missing. unbind reverses the binding, nulls
 * the target's fields and removes each listener, and it may run only once.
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

public class KirimAmplopConfirmationDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private KirimAmplopConfirmationDialog target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View btnRetryView;
    private View cancelView;
    private View payView;

    public KirimAmplopConfirmationDialog_ViewBinding(final KirimAmplopConfirmationDialog target, View source) {
        this.target = target;

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDestinationAccount = Utils.findRequiredViewAsType(source, R.id.tv_destination_account, "field 'tvDestinationAccount'", TextView.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        // btnRetry is both a field and a click target, so the view from one lookup is cast into
        // the field and also given the listener.
        View view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryOtp'");
        target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
        btnRetryView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // cannot send two resends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.retryOtp();
            }
        });
        target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
        target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);

        // The cancel and pay buttons have no fields on the target and exist only here.
        view = Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });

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
        KirimAmplopConfirmationDialog target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAmount = null;
        target.tvDestinationAccount = null;
        target.etOtp = null;

        target.btnRetry = null;
        target.lnlTimer = null;
        target.lblTimer = null;
        target.progressTimer = null;

        // Removing the listeners drops the references each anonymous listener holds to the dialog.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
