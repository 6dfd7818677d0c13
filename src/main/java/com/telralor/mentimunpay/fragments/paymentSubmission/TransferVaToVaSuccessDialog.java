/*
 * Shows a blurred, dimmed dialog with the reference number read from the "referenceNumber"
 * argument, or an empty string if that argument is absent. The number is put into tvRefNumber once
 * the view is bound. Pressing OK finishes the host activity and dismisses the dialog.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.GlobalLog;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class TransferVaToVaSuccessDialog extends SupportBlurDialogFragment {

    TextView tvRefNumber;

    private String referenceNumber;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the dialog has to be created with an arguments
        // Bundle.
        referenceNumber = getArguments().getString("referenceNumber", "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed when a window exists, and tapping outside the dialog does not
        // close it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_transfer_va_to_va_success_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The field is bound on the line before, so the text can be set here.
        tvRefNumber.setText(referenceNumber);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            unbinder.unbind();
        } catch (final IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    /**
     * These hooks tell the blur dialog base class to dim the screen behind the dialog and to blur
     * the action bar too.
     */
    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    /**
     * The host activity is finished first, so closing the dialog also ends the screen beneath it.
     */
    void ok() {
        getActivity().finish();
        dismiss();
    }
}
