/*
 * Binds the fragment's layout views to its fields by id and wires the verify button to
 * doVerifikasi. The constructor fills the fields when the view is created, and unbind reverses
 * every assignment, so the fragment's view fields are usable only between the two calls.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class PaymentFIFSelfInputFragment_ViewBinding implements Unbinder {
    private PaymentFIFSelfInputFragment target;

    private View verifikasiView;

    public PaymentFIFSelfInputFragment_ViewBinding(final PaymentFIFSelfInputFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or has the wrong type,
        // instead of leaving a null field.
        target.etInsertnewContract =  Utils.findRequiredViewAsType(source
                ,R.id.et_insert_new_contract, "field 'etInsertnewContract'", EditText.class);

        target.etPassword =  Utils.findRequiredViewAsType(source
                , R.id.et_password, "field 'etPassword'", CodeInputEditText.class);

        target.cet_password =  Utils.findRequiredViewAsType(source
                , R.id.cet_password, "field 'cet_password'", TextView.class);

        // The button view is kept in verifikasiView so unbind can remove its click listener later.
        view =  Utils.findRequiredView(source
                , R.id.b_verifikasi, "field 'bVerifikasi' and method 'doVerifikasi'");

        target.bVerifikasi =  Utils.castView(view
                , R.id.b_verifikasi, "field 'bVerifikasi'", Button.class);

        verifikasiView = view;
        // A debouncing listener ignores rapid repeat taps, which adds to the button disabling
        // inside doVerifikasi.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doVerifikasi();
            }
        });

        target.etPhoneCustomer =  Utils.findRequiredViewAsType(source
                , R.id.et_phone_customer, "field 'etPhoneCustomer'", EditText.class);

        target.txtInputPhone =  Utils.findRequiredViewAsType(source
                , R.id.txtInputPhone, "field 'txtInputPhone'", TextInputLayout.class);

        target.tv_description1 =  Utils.findRequiredViewAsType(source
                , R.id.tv_description1, "field 'tv_description1'", TextView.class);

    }

    /**
     * Clears every bound field and the click listener; target is set to null first, so a second
     * call throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        PaymentFIFSelfInputFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInsertnewContract = null;
        target.etPassword = null;
        target.cet_password = null;
        target.bVerifikasi = null;
        target.etPhoneCustomer = null;
        target.txtInputPhone = null;
        target.tv_description1 = null;

        verifikasiView.setOnClickListener(null);
        verifikasiView = null;
    }
}
