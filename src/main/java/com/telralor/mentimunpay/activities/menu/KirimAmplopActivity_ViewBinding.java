/*
 * Wires the views of the KirimAmplopActivity layout into that activity's fields and sends taps on
 * five views to its handler methods. The constructor finds each view once by id under the given
 * root and casts it to the field's type. For the clickable views it also installs a listener that
 * calls back into the activity. Those five views are kept in fields so unbind can detach their
 * listeners. unbind works only once: it clears every binding, and a second call throws.
 */
package com.telralor.mentimunpay.activities.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class KirimAmplopActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private KirimAmplopActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. The
     * rl_jumlah_kirim view has no matching activity field, so viewRlJumlahKirim is the binding's
     * only reference to it.
     */
    private View viewLnlInputManual;
    private View viewLnlContact;
    private View viewBKirim;
    private View viewLlTopupSaldo;
    private View viewRlJumlahKirim;

    /**
     * Every lookup runs here, up front. A missing id or a wrong view type makes the Utils helpers
     * throw, and the quoted description string names the field or method in that error.
     */
    public KirimAmplopActivity_ViewBinding(final KirimAmplopActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etJumlahKirim = Utils.findRequiredViewAsType(source, R.id.et_jumlah_kirim, "field 'etJumlahKirim'", EditText.class);
        // Clickable views are fetched first as a plain View, so the same reference can fill the
        // typed field and also take the listener.
        view = Utils.findRequiredView(source, R.id.lnlInputManual, "field 'lnlInputManual' and method 'doInputManual'");
        target.lnlInputManual = Utils.castView(view, R.id.lnlInputManual, "field 'lnlInputManual'", LinearLayout.class);
        viewLnlInputManual = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a burst of
        // taps runs the handler once rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doInputManual();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnlContact, "field 'lnlContact' and method 'doContact'");
        target.lnlContact = Utils.castView(view, R.id.lnlContact, "field 'lnlContact'", LinearLayout.class);
        viewLnlContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doContact();
            }
        });
        target.lnlNotes = Utils.findRequiredViewAsType(source, R.id.lnl_notes, "field 'lnlNotes'", LinearLayout.class);
        target.imgInputManual = Utils.findRequiredViewAsType(source, R.id.imgInputManual, "field 'imgInputManual'", ImageView.class);
        target.imgContact = Utils.findRequiredViewAsType(source, R.id.imgContact, "field 'imgContact'", ImageView.class);
        target.lblInputManual = Utils.findRequiredViewAsType(source, R.id.lblInputManual, "field 'lblInputManual'", TextView.class);
        target.lblContact = Utils.findRequiredViewAsType(source, R.id.lblContact, "field 'lblContact'", TextView.class);
        target.etNomorHandphone = Utils.findRequiredViewAsType(source, R.id.et_nomor_handphone, "field 'etNomorHandphone'", EditText.class);
        target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
        target.cpinMpay = Utils.findRequiredViewAsType(source, R.id.cpinMpay, "field 'cpinMpay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.b_kirim, "field 'bKirim' and method 'submit'");
        target.bKirim = Utils.castView(view, R.id.b_kirim, "field 'bKirim'", Button.class);
        viewBKirim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.ll_message_tv_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.ll_message_tv_jumlah_kirim, "field 'll_message_tv_jumlah_kirim'", LinearLayout.class);
        target.tv_error_jumlah_kirim = Utils.findRequiredViewAsType(source, R.id.tv_error_jumlah_kirim, "field 'tv_error_jumlah_kirim'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
        target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
        viewLlTopupSaldo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topUpSaldo();
            }
        });
        // This view is bound only for its click: there is no field for it, so a tap anywhere in
        // the container calls doClickAmount.
        view = Utils.findRequiredView(source, R.id.rl_jumlah_kirim, "method 'doClickAmount'");
        viewRlJumlahKirim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickAmount();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before any clearing. A second
        // call then finds null and throws, instead of touching views that were already cleared.
        KirimAmplopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.etJumlahKirim = null;
        target.lnlInputManual = null;
        target.lnlContact = null;
        target.lnlNotes = null;
        target.imgInputManual = null;
        target.imgContact = null;
        target.lblInputManual = null;
        target.lblContact = null;
        target.etNomorHandphone = null;
        target.pinMpay = null;
        target.cpinMpay = null;
        target.bKirim = null;
        target.ll_message_tv_jumlah_kirim = null;
        target.tv_error_jumlah_kirim = null;
        target.llTopupSaldo = null;

        // Removing the listeners drops their references to the activity. Each stored view is then
        // nulled, so the binding holds no view after unbind.
        viewLnlInputManual.setOnClickListener(null);
        viewLnlInputManual = null;
        viewLnlContact.setOnClickListener(null);
        viewLnlContact = null;
        viewBKirim.setOnClickListener(null);
        viewBKirim = null;
        viewLlTopupSaldo.setOnClickListener(null);
        viewLlTopupSaldo = null;
        viewRlJumlahKirim.setOnClickListener(null);
        viewRlJumlahKirim = null;
    }
}
