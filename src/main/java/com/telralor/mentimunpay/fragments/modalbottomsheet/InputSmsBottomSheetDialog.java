/*
 * Bottom sheet that collects a phone number and hands it to the host activity to send a receipt by
 * SMS. setupDialog inflates and binds the layout, fills in a locked number when a HANDPHONE
 * argument is given, and opens the sheet expanded with a callback that dismisses it on settling.
 * doSend runs from the bound send button: it validates the number and either shows an error or
 * forwards it.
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

public class InputSmsBottomSheetDialog extends BottomSheetDialogFragment {

    private Unbinder unbinder;
    EditText et_phone;

    Bundle arguments;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bs_input_sms, null);
        dialog.setContentView(contentView);
        // Binding runs before the argument handling below, which writes into et_phone.
        unbinder = ButterKnife.bind(this, dialog);

        arguments = getArguments();
        if ( arguments != null ) {
            // A missing key yields an empty string, which leaves the field editable.
            String phone = arguments.getString("HANDPHONE", "");
            if ( GlobalController.isNotEmpty(phone) ) {
                et_phone.setText(phone);
                // A supplied number is shown but locked, so the user can only confirm it.
                et_phone.setEnabled(false);
            }
        }

        // The container around the inflated view holds the BottomSheetBehavior in its
        // CoordinatorLayout params.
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
        if ( ! GlobalController.isNotEmpty(et_phone.getText().toString()) ) {
            message = getString(R.string.phone_no_empty);
        } else if ( et_phone.getText().toString().length() < 10 ) {
            message = getString(R.string.phone_less_than_10);
        }

        // A non-empty message means validation failed
        if ( GlobalController.isNotEmpty(message) ) {
            // The error goes to an enclosing TextInputLayout two levels up when there is one, and
            // to the EditText itself otherwise.
            if (et_phone.getParent().getParent() instanceof LinearLayout) {
                ((TextInputLayout) et_phone.getParent().getParent()).setError(message);
            } else {
                et_phone.setError(message);
            }
        } else {
            ((RecieptFifActivity) getActivity()).sendReceiptToSms(et_phone.getText().toString());
        }
    }

    //region PRIVATE INTERACTION ( Behavior )
    void hideDialog() {
        dismissAllowingStateLoss();
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismiss as soon as the sheet starts settling
            if ( newState == BottomSheetBehavior.STATE_SETTLING ) {
                // Any settle, such as the one after the user releases a drag, closes the sheet.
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
        // Catches a second unbind, and a null unbinder when setupDialog never ran, and logs them
        // instead of crashing.
        try {
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

}
