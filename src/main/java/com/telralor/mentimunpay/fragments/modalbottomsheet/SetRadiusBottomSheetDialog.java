/*
 * Bottom sheet that lets the user choose a search radius on a seek bar and reports the value to
 * the host activity. onCreateDialog builds the sheet, binds the views, reads the starting radius
 * from the arguments and sets up the seek bar. The seek bar's listener keeps the label current and
 * holds the value at 1 or more. onStart expands the sheet each time it starts, and the bound done
 * button passes the chosen value on and closes the sheet.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.FindMyAgentActivity;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class SetRadiusBottomSheetDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private BottomSheetBehavior behavior;
    private Unbinder unbinder;

    TextView tvRadiusFromYou;
    SeekBar seekBar;

    Bundle arguments;
    private double radius;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.bs_set_radius, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, dialog);
        behavior = BottomSheetBehavior.from((View) contentView.getParent());

        arguments = getArguments();
        if ( arguments != null ) {
            // Without a RADIUS key the start value is 1; with no arguments at all it stays 0.0.
            radius = arguments.getDouble("RADIUS", 1);
        }

        initSeekBar();

        return dialog;
    }

    //region METHOD INITIATION
    void initSeekBar() {
        if ( getActivity() == null ) {
            return;
        }
        // The listener is registered before setProgress so that a changed start value also updates
        // the label. A radius of 5.7 is truncated to progress 5.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress((int) radius);
        seekBar.setMax(100);
    }
    //endregion

    //region PUBLIC CALLBACKS ( SeekBar )
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if ( this.seekBar == seekBar ) {
            // The radius never goes below 1
            if ( progress == 0 ) {
                // Calling setProgress here re-enters this callback with 1, which sets the label as
                // well. The local value is also reset, so the outer call then writes the same
                // text.
                seekBar.setProgress(1);
                progress = 1;
            }
            // For example, progress 25 produces "25" followed by the radius text resource.
            tvRadiusFromYou.setText(progress + getResources().getString(R.string.text_radius_near_you));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    //region PUBLIC INTERACTION
    @Override
    public void onStart() {
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    void collapseAndDismiss() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dismiss();
    }

    public void setRadiusValue() {
        ((FindMyAgentActivity) getActivity()).updateRadius(seekBar.getProgress());
        collapseAndDismiss();
    }
    //endregion
}
