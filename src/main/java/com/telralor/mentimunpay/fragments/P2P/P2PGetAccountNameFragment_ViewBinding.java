/*
 * Connects the fragment's fields and click handlers to its inflated layout. The constructor looks
 * up each view by id and stores it in the fragment. It then wires three views to
 * doTransferHistory, doNext and doBankList through ButterKnife's debouncing listener, which drops
 * rapid repeated clicks. unbind reverses this by nulling the fragment's view fields and removing
 * the listeners. unbind may run only once per binding, because a second call finds no target and
 * throws.
 */
package com.telralor.mentimunpay.fragments.P2P;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class P2PGetAccountNameFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, and its null value marks the binding as already released.
     */
    private P2PGetAccountNameFragment target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View transferListView;
    private View nextButtonView;
    private View bankListView;

    public P2PGetAccountNameFragment_ViewBinding(final P2PGetAccountNameFragment target, View source) {
        this.target = target;

        View view;
        target.lblSaldo = Utils.findRequiredViewAsType(source, R.id.lblSaldo, "field 'lblSaldo'", TextView.class);
        target.pbSaldo = Utils.findRequiredViewAsType(source, R.id.pb_saldo, "field 'pbSaldo'", ProgressBar.class);
        target.lblBankName = Utils.findRequiredViewAsType(source, R.id.lblBankName, "field 'lblBankName'", TextView.class);
        target.imgBankList = Utils.findRequiredViewAsType(source, R.id.imgBankList, "field 'imgBankList'", ImageView.class);
        target.lblTransferList = Utils.findRequiredViewAsType(source, R.id.lblTransferList, "field 'lblTransferList'", TextView.class);
        target.imgTransferList = Utils.findRequiredViewAsType(source, R.id.imgTransferList, "field 'imgTransferList'", ImageView.class);
        target.editNoRekening = Utils.findRequiredViewAsType(source, R.id.editNoRekening, "field 'editNoRekening'", EditText.class);
        target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
        target.checkboxSave = Utils.findRequiredViewAsType(source, R.id.checkboxSave, "field 'checkboxSave'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.lnlTransferList, "method 'doTransferHistory'");
        transferListView = view;
        // Each click is forwarded to the fragment method of the same name, for example a tap on
        // the transfer-list row runs doTransferHistory.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doTransferHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'doNext'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnlBankList, "method 'doBankList'");
        bankListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBankList();
            }
        });
    }

    @Override
    public void unbind() {
        P2PGetAccountNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call throw instead of
        // clearing the fields twice.
        this.target = null;

        target.lblSaldo = null;
        target.pbSaldo = null;
        target.lblBankName = null;
        target.imgBankList = null;
        target.lblTransferList = null;
        target.imgTransferList = null;
        target.editNoRekening = null;
        target.editAmount = null;
        target.editPassword = null;
        target.checkboxSave = null;

        // Removing the listeners drops their references to the fragment, which they held through
        // target.
        transferListView.setOnClickListener(null);
        transferListView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        bankListView.setOnClickListener(null);
        bankListView = null;
    }
}
