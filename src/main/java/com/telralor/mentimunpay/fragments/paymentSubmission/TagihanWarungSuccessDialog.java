/*
 * Blur dialog fragment holding a reference-number text view, whose field and ok() click handler
 * are wired by TagihanWarungSuccessDialog_ViewBinding.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.widget.TextView;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class TagihanWarungSuccessDialog extends SupportBlurDialogFragment {

    TextView tvRefNumber;

    public TagihanWarungSuccessDialog() {
        // Required empty public constructor
    }

    protected boolean g() {
        throw new AbstractMethodError();
    }

    protected boolean j() {
        throw new AbstractMethodError();
    }

    void ok() {
        throw null;
    }
}
