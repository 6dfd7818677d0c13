/*
 * Binds the OTP fragment's views for ButterKnife. The constructor finds each required view by id
 * in the inflated layout, assigns it to the fragment's package-visible fields, and wires the
 * resend button's click to doResendOtp. unbind clears those fields and removes the click listener.
 * The fragment receives this object as its unbinder from ButterKnife.bind in onCreateView.
 */
package com.telralor.mentimunpay.fragments.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class ForgotPinOtpPage_ViewBinding implements Unbinder {
    private ForgotPinOtpPage target;

    private View resendOtpView;

    public ForgotPinOtpPage_ViewBinding(final ForgotPinOtpPage target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnlTimer, "field 'lnlTimer'", LinearLayout.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", CodeInputEditText.class);
        // The resend button view is kept in its own field so unbind can still remove its listener
        // after the fragment's fields are nulled.
        view = Utils.findRequiredView(source, R.id.btn_resend_otp, "field 'btn_resend_otp' and method 'doResendOtp'");
        target.btn_resend_otp = Utils.castView(view, R.id.btn_resend_otp, "field 'btn_resend_otp'", Button.class);
        resendOtpView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not send two
        // resend requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doResendOtp();
            }
        });
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotPinOtpPage target = this.target;
        // A null target marks bindings that were already cleared, so a second unbind throws
        // instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.lnlTimer = null;
        target.etOtp = null;
        target.btn_resend_otp = null;
        target.lblTimer = null;

        resendOtpView.setOnClickListener(null);
        resendOtpView = null;
    }
}
