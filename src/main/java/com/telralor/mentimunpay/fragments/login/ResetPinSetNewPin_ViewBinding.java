/*
 * Wires a ResetPinSetNewPin to its inflated layout. It stores the two PIN fields, their labels and
 * the content container in the fragment's fields. It attaches debounced click handlers that call
 * send and doBackLogin. unbind nulls those fields and removes both listeners, and it throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.telralor.mentimunpay.fragments.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class ResetPinSetNewPin_ViewBinding implements Unbinder {
    private ResetPinSetNewPin target;

    /**
     * The two buttons have no fields on the fragment; their views are kept here only so unbind can
     * detach the listeners.
     */
    private View viewChange;
    private View viewBackToLogin;

    public ResetPinSetNewPin_ViewBinding(final ResetPinSetNewPin target, View source) {
        this.target = target;

        View view;
        target.newPin = Utils.findRequiredViewAsType(source, R.id.newPin, "field 'newPin'", CodeInputEditText.class);
        target.lblNewPin = Utils.findRequiredViewAsType(source, R.id.lblNewPin, "field 'lblNewPin'", TextView.class);
        target.reNewPin = Utils.findRequiredViewAsType(source, R.id.reNewPin, "field 'reNewPin'", CodeInputEditText.class);
        target.lblreNewPin = Utils.findRequiredViewAsType(source, R.id.lblreNewPin, "field 'lblreNewPin'", TextView.class);
        target.lnlContent = Utils.findRequiredViewAsType(source, R.id.lnlContent, "field 'lnlContent'", LinearLayout.class);
        // bChange triggers send, which starts validation of both PINs.
        view = Utils.findRequiredView(source, R.id.bChange, "method 'send'");
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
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
        ResetPinSetNewPin target = this.target;
        // A null target means unbind has already run once, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPin = null;
        target.lblNewPin = null;
        target.reNewPin = null;
        target.lblreNewPin = null;
        target.lnlContent = null;

        // Detaching the listeners stops later clicks from calling into a fragment whose view
        // fields are now null.
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewBackToLogin.setOnClickListener(null);
        viewBackToLogin = null;
    }
}
