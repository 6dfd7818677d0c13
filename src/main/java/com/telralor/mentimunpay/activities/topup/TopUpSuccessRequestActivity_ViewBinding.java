/*
 * Connects TopUpSuccessRequestActivity to its layout. The constructor looks up each required view
 * by ID, stores it in the matching activity field, and attaches debounced click listeners that
 * call doCancelTopup, doCopy and doClaim. The three clickable views are kept here so unbind() can
 * remove their listeners later. ButterKnife.bind(this) in the activity's onCreate creates this
 * binding, so the fields are filled before setupViews reads them.
 */
package com.telralor.mentimunpay.activities.topup;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

/**
 * Binds the activity's views and click handlers, and clears them again in unbind(). The view IDs must
 * exist in a_topup_succes_request.
 */
public class TopUpSuccessRequestActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which lets a second unbind() be detected.
     */
    private TopUpSuccessRequestActivity target;

    /**
     * Kept only so unbind() can detach their listeners.
     */
    private View cancelTopupView;
    private View copyView;
    private View claimView;

    public TopUpSuccessRequestActivity_ViewBinding(final TopUpSuccessRequestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has a different type. The
        // description string appears in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cvHead, "field 'cvHead'", CardView.class);
        target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvNoRekMentimun = Utils.findRequiredViewAsType(source, R.id.tvNoRekMentimun, "field 'tvNoRekMentimun'", TextView.class);
        target.tvRekeninName = Utils.findRequiredViewAsType(source, R.id.tvRekeninName, "field 'tvRekeninName'", TextView.class);
        // Note that the imgBank field is bound to the ID imgBank1.
        target.imgBank = Utils.findRequiredViewAsType(source, R.id.imgBank1, "field 'imgBank'", SimpleDraweeView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.btnCancelTopup, "field 'btnCancelTopup' and method 'doCancelTopup'");
        target.btnCancelTopup = Utils.castView(view, R.id.btnCancelTopup, "field 'btnCancelTopup'", TextView.class);
        cancelTopupView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does
        // not start two cancel confirmations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doCancelTopup();

            }
        });
        target.tv_batas_waktu = Utils.findRequiredViewAsType(source, R.id.tv_batas_waktu, "field 'tv_batas_waktu'", TextView.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
        target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tvStep4, "field 'tvStep4'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        // Stored as a plain View, with no type check.
        target.v_padding = Utils.findRequiredView(source, R.id.v_padding, "field 'v_padding'");
        // btnCopy and btnClaim have no activity fields; they are looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.btnCopy, "method 'doCopy'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doCopy();

            }
        });
        view = Utils.findRequiredView(source, R.id.btnClaim, "method 'doClaim'");
        claimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClaim();

            }
        });
    }

    @Override
    public void unbind() {
        TopUpSuccessRequestActivity target = this.target;
        // A second unbind() call fails here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer holds its views.
        target.toolbar = null;
        target.cvHead = null;
        target.tvCountDownTimer = null;
        target.tvAmount = null;
        target.tvNoRekMentimun = null;
        target.tvRekeninName = null;
        target.imgBank = null;
        target.btnCancelTopup = null;
        target.tv_batas_waktu = null;
        target.tvStep1 = null;
        target.tvStep3 = null;
        target.tvStep4 = null;
        target.ll_time = null;
        target.v_padding = null;

        // Removing the listeners stops these views from holding the activity through the listener
        // closures.
        cancelTopupView.setOnClickListener(null);
        cancelTopupView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        claimView.setOnClickListener(null);
        claimView = null;
    }
}
