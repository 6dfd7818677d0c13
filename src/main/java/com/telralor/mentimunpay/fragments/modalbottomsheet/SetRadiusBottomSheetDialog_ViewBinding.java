/*
 * Binds the radius sheet's label, seek bar and done button from the given source view and routes
 * debounced done clicks to setRadiusValue. unbind clears the two view fields on the fragment and
 * detaches the click listener. It may run only once, since target is nulled before cleanup.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class SetRadiusBottomSheetDialog_ViewBinding implements Unbinder {
    private SetRadiusBottomSheetDialog target;

    private View doneButton;

    public SetRadiusBottomSheetDialog_ViewBinding(final SetRadiusBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        target.tvRadiusFromYou = Utils.findRequiredViewAsType(source, R.id.tv_radius_from_you, "field 'tvRadiusFromYou'", TextView.class);
        // Both fields are set inside ButterKnife.bind, which runs before onCreateDialog calls
        // initSeekBar; initSeekBar uses seekBar and, through the listener, tvRadiusFromYou.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'setRadiusValue'");
        doneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setRadiusValue();
            }
        });
    }

    @Override
    public void unbind() {
        SetRadiusBottomSheetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRadiusFromYou = null;
        target.seekBar = null;

        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
