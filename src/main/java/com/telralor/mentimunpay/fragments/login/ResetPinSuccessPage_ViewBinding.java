/*
 * Wires the success page's back-to-login button to doBackLogin with a debounced click handler.
 * unbind removes that handler, and calling it twice throws IllegalStateException.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class ResetPinSuccessPage_ViewBinding implements Unbinder {
    private ResetPinSuccessPage target;

    private View viewBackToLogin;

    public ResetPinSuccessPage_ViewBinding(final ResetPinSuccessPage target, View source) {
        this.target = target;

        View view;
        // This button is the only view bound here, and the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.b_back_to_login, "method 'doBackLogin'");
        viewBackToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doBackLogin();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPinSuccessPage target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBackToLogin.setOnClickListener(null);
        viewBackToLogin = null;
    }
}
