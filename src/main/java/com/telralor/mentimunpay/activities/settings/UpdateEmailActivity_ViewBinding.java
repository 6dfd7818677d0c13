/*
 * Binder that looks up this screen's views by id, assigns them to UpdateEmailActivity's fields,
 * and wires the b_change button to change(). ButterKnife.bind in onCreate creates it, and unbind
 * clears the fields and the click listener.
 */
package com.telralor.mentimunpay.activities.settings;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class UpdateEmailActivity_ViewBinding implements Unbinder {
    private UpdateEmailActivity target;

    private View changeView;

    public UpdateEmailActivity_ViewBinding(final UpdateEmailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, naming the field in the
        // message.
        target.cl_main_content = Utils.findRequiredViewAsType(source, R.id.cl_main_content, "field 'cl_main_content'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.et_new_email = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'et_new_email'", EditText.class);
        target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", CodeInputEditText.class);
        target.cet_pin = Utils.findRequiredViewAsType(source, R.id.cet_pin, "field 'cet_pin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.b_change, "method 'change'");
        changeView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double press does not validate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateEmailActivity target = this.target;
        // A second unbind fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_main_content = null;
        target.toolbar = null;
        target.tvEmail = null;
        target.et_new_email = null;
        target.etPin = null;
        target.cet_pin = null;

        changeView.setOnClickListener(null);
        changeView = null;

    }
}
