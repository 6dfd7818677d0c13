/*
 * Binds a cash-back bottom sheet to its layout: the constructor looks up the text view and the
 * install button in the given source view, stores the text view on the fragment and routes
 * debounced button clicks to the fragment's click handler. unbind reverses this once, clearing the
 * fragment field and the button listener.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class CashBackBottomSheetDialog_ViewBinding implements Unbinder {
    private CashBackBottomSheetDialog target;

    private View installMentimunButton;

    public CashBackBottomSheetDialog_ViewBinding(final CashBackBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        target.tv_cashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tv_cashback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_installMentimun, "method 'clickInstallMentimun'");
        installMentimunButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickInstallMentimun();
            }
        });
    }

    @Override
    public void unbind() {
        CashBackBottomSheetDialog target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cashback = null;

        installMentimunButton.setOnClickListener(null);
        installMentimunButton = null;
    }
}
