/*
 * Connects ValidateOtpRegisterPage's view fields to the views in an inflated layout by id, and
 * routes resend-button clicks to doResendOtp. unbind undoes all of this, and it can run only once
 * per binding.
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

public class ValidateOtpRegisterPage_ViewBinding implements Unbinder {
    private ValidateOtpRegisterPage target;

    private View buttonView;

    public ValidateOtpRegisterPage_ViewBinding(ValidateOtpRegisterPage target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception when the id is absent from the layout or the view
        // has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lnlTimer = Utils.findRequiredViewAsType(source, R.id.lnlTimer, "field 'lnlTimer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_resend_otp, "field 'btn_resend_otp' and method 'doResendOtp'");
        target.btn_resend_otp = Utils.castView(view, R.id.btn_resend_otp, "field 'btn_resend_otp'", Button.class);
        // The button is kept so that unbind can remove its click listener.
        this.buttonView = view;
        // DebouncingOnClickListener drops clicks that come too close together, so one tap sends at
        // most one resend.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doResendOtp();
            }
        });
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", CodeInputEditText.class);
        target.lblTimer = Utils.findRequiredViewAsType(source, R.id.lbl_timer, "field 'lblTimer'", TextView.class);
    }

    @Override
    public void unbind() {
        ValidateOtpRegisterPage target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.toolbar = null;
            target.title = null;
            target.lnlTimer = null;
            target.btn_resend_otp = null;
            target.etOtp = null;
            target.lblTimer = null;

            // Removing the listener stops a later click from calling into the fragment after its
            // fields have been cleared.
            this.buttonView.setOnClickListener(null);
            this.buttonView = null;
        }
    }
}
