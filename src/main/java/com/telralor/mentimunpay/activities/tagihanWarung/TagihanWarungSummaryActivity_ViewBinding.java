/*
 * Binds TagihanWarungSummaryActivity's fields to the views of its layout and wires three click
 * handlers for the ButterKnife.bind call in onCreate. The constructor looks up each view by id and
 * throws if a view is missing or of the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears every field and listener once and throws if it
 * is called again.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.telralor.mentimunpay.R;

public class TagihanWarungSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, and that is how a second unbind is
     * detected.
     */
    private TagihanWarungSummaryActivity target;
    /**
     * Clickable views, kept only so that unbind can remove their listeners.
     */
    private View bPayView;
    private View topUpSaldoView;

    private View rincianView;

    public TagihanWarungSummaryActivity_ViewBinding(TagihanWarungSummaryActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.b_pay, "field 'bPay' and method 'bayarOrder'");
        target.bPay = Utils.castView(view, R.id.b_pay, "field 'bPay'", Button.class);
        this.bPayView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap calls bayarOrder only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bayarOrder();
            }
        });
        target.pinMpay = Utils.findRequiredViewAsType(source, R.id.pinMpay, "field 'pinMpay'", CodeInputEditText.class);
        // The banner is both a bound field and the trigger for topUpSaldo.
        view = Utils.findRequiredView(source, R.id.ll_topup_saldo, "field 'llTopupSaldo' and method 'topUpSaldo'");
        target.llTopupSaldo = Utils.castView(view, R.id.ll_topup_saldo, "field 'llTopupSaldo'", LinearLayout.class);
        this.topUpSaldoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topUpSaldo();
            }
        });
        target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvTotalBayar = Utils.findRequiredViewAsType(source, R.id.tv_total_bayar, "field 'tvTotalBayar'", TextView.class);
        target.tvSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'tvSaldo'", TextView.class);
        target.tv_notif_topup_1 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_1, "field 'tv_notif_topup_1'", TextView.class);
        target.tv_notif_topup_2 = Utils.findRequiredViewAsType(source, R.id.tv_notif_topup_2, "field 'tv_notif_topup_2'", TextView.class);
        target.tvDetailOrder = Utils.findRequiredViewAsType(source, R.id.tv_detail_order, "field 'tvDetailOrder'", TextView.class);
        target.cpinMpay = Utils.findRequiredViewAsType(source, R.id.cpinMpay, "field 'cpinMpay'", TextView.class);
        // tvRincian is both a bound field and the trigger for clickDetail.
        view = Utils.findRequiredView(source, R.id.tv_rincian, "field 'tvRincian' and method 'clickDetail'");
        target.tvRincian = Utils.castView(view, R.id.tv_rincian, "field 'tvRincian'", TextView.class);
        this.rincianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDetail();
            }
        });
        target.tv_total_harga_belanja_text = Utils.findRequiredViewAsType(source, R.id.tv_total_harga_belanja_text, "field 'tv_total_harga_belanja_text'", TextView.class);
        target.tvTotalHargaBelanja = Utils.findRequiredViewAsType(source, R.id.tv_total_harga_belanja, "field 'tvTotalHargaBelanja'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TagihanWarungSummaryActivity target = this.target;
        // Throws on a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bPay = null;
        target.pinMpay = null;
        target.llTopupSaldo = null;
        target.rvOrderDetail = null;
        target.title = null;
        target.tvTotalBayar = null;
        target.tvSaldo = null;
        target.tv_notif_topup_1 = null;
        target.tv_notif_topup_2 = null;
        target.tvDetailOrder = null;
        target.cpinMpay = null;
        target.tvRincian = null;
        target.tv_total_harga_belanja_text = null;
        target.tvTotalHargaBelanja = null;
        target.toolbar = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        this.bPayView.setOnClickListener(null);
        this.bPayView = null;
        this.topUpSaldoView.setOnClickListener(null);
        this.topUpSaldoView = null;
        this.rincianView.setOnClickListener(null);
        this.rincianView = null;

    }
}
