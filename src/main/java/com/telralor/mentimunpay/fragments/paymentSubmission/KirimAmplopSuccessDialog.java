/*
 * Shows the reference number passed under "referenceNumber", the key the confirmation dialog
 * places in its success bundle, in a blurred and dimmed dialog without a title. The OK button,
 * wired by the view binding, calls onPaymentCancelled(null) on the host activity and then closes
 * the dialog.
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
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.helpers.GlobalLog;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class KirimAmplopSuccessDialog extends SupportBlurDialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private String referenceNumber;
    TextView tvRefNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; a missing key shows an empty reference number.
        referenceNumber = getArguments().getString("referenceNumber", "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // The dialog can be closed only with the OK button.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_kirim_amplop_success_dialog, container, false);
        unbinder = ButterKnife.bind(this, root);
        tvRefNumber.setText(referenceNumber);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // ButterKnife's unbind throws IllegalStateException on a second call, and unbinder stays
        // null if no view was ever created; either case is logged instead of crashing.
        try {
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException exception) {
            GlobalLog.logException(exception);
        }
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    void ok() {
        ((PaymentSubmissionCallbacks) getActivity()).onPaymentCancelled(null);
        dismiss();
    }
}
