/*
 * Connects TransferVaToVaConfirmationDialog to its inflated layout. The constructor looks up each
 * required view by id and stores it in the dialog's package-private fields. It also wires the
 * retry, cancel and pay buttons to retryOtp, cancel and pay through debounced click listeners.
 * unbind() undoes all of this, clearing the fields and listeners, and a second call throws.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;

/**
 * View binding for {@link TransferVaToVaConfirmationDialog}.
 */
public class TransferVaToVaConfirmationDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated unbind is detected.
     */
    private TransferVaToVaConfirmationDialog target;

    /**
     * These views are kept only so that unbind() can remove their click listeners.
     */
    private View retryView;
    private View cancelView;
    private View payView;

    public TransferVaToVaConfirmationDialog_ViewBinding(final TransferVaToVaConfirmationDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has the wrong type, and the
        // message names the field.
        target.tvDestinationAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_destination_account, "field 'tvDestinationAccount'", TextView.class);
        target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etOtp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);

        View view;
        // A single lookup serves both as the btnRetry field and as the click target for retryOtp.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryOtp'");
        target.btnRetry = butterknife.internal.Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
        retryView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a double tap does not resend the OTP twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryOtp();
            }
        });

        target.lnlTimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnl_timer, "field 'lnlTimer'", LinearLayout.class);
        target.lblTimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
        target.progressTimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", RoundCornerProgressBar.class);

        // Cancel and pay have no matching field, so only their click handlers are bound.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.b_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.b_pay, "method 'pay'");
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
        TransferVaToVaConfirmationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDestinationAccount = null;
        target.tvAmount = null;
        target.etOtp = null;
        target.btnRetry = null;
        target.lnlTimer = null;
        target.lblTimer = null;
        target.progressTimer = null;

        // Removing the listeners stops these views from holding a reference to the cleared target.
        retryView.setOnClickListener(null);
        retryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
