/*
 * Bottom sheet that asks for an email address and hands it to the host activity to send a receipt.
 * setupDialog inflates the layout, binds the field and the send button, then opens the sheet
 * expanded with a callback that dismisses it once the sheet starts settling. doSend runs from the
 * bound send button: it validates the text and either shows an error or forwards the address.
 * onDestroyView releases the bindings.
 */
package com.telralor.mentimunpay.fragments.modalbottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class InputEmailBottomSheetDialog extends BottomSheetDialogFragment {

    private Unbinder unbinder;
    EditText et_email;

    Bundle arguments;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bs_input_email, null);
        dialog.setContentView(contentView);
        // Binding must follow setContentView, since ButterKnife searches the dialog's window views
        // for et_email and the send button.
        unbinder = ButterKnife.bind(this, dialog);
        arguments = getArguments();

        // The inflated view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior that controls expansion.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if( behavior != null && behavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            contentView.requestLayout();
        }

    }

    void doSend() {
        String message = "";
        // Emptiness is checked first, so an empty field reports the empty-field message rather
        // than the format message.
        if ( ! GlobalController.isNotEmpty(et_email.getText().toString()) ) {
            message = getString(R.string.email_no_empty);
        } else if ( ! GlobalController.isValidEmail((CharSequence) et_email.getText().toString()) ) {
            message = getString(R.string.email_worng_format);
        }

        // A non-empty message means validation failed
        if ( GlobalController.isNotEmpty(message) ) {
            // A TextInputLayout, which is a LinearLayout subclass, sits two levels above its
            // EditText. When that layout is found it shows the error; otherwise the error goes on
            // the field itself.
            if (et_email.getParent().getParent() instanceof LinearLayout) {
                ((TextInputLayout) et_email.getParent().getParent()).setError(message);
            } else {
                et_email.setError(message);
            }
        } else {
            ((RecieptFifActivity) getActivity()).sendReceiptToEmail(et_email.getText().toString());
        }
    }

    //region PRIVATE INTERACTION ( Behavior )
    void hideDialog() {
        // Dismissing with state loss allowed lets the callback close the sheet even after the
        // fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismiss as soon as the sheet starts settling
            if ( newState == BottomSheetBehavior.STATE_SETTLING ) {
                hideDialog();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
    };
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
}
