/*
 * Shows the payment's reference number, read from the "referenceNumber" argument, in a blurred
 * dialog that cannot be cancelled by the back button or an outside touch. The only way out is the
 * OK button, which sets RESULT_OK on the host activity, finishes it and dismisses the dialog.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.Activity;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class AsyncPaymentSuccessDialog extends SupportBlurDialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    TextView tvRefNumber;

    private String refNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument leaves the label empty rather than failing.
        refNumber = getArguments().getString("referenceNumber", "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature must come before the dialog gets its content.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_with_mentimunpay_success_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvRefNumber.setText(refNumber);
        // Also blocks the back button, which setCanceledOnTouchOutside alone does not cover.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if the bindings were already cleared, and unbinder
        // is null if onCreateView never ran; both are logged so teardown carries on.
        try {
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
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
        // The activity is given RESULT_OK before finishing, the code its callers read as a
        // completed payment.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        this.dismiss();
    }
}
