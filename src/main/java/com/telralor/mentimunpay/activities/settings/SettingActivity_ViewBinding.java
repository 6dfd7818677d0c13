/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id, stores the
 * eight views the activity reads into its fields, and attaches listeners that call the activity's
 * handler methods. Every lookup is required, so a layout missing any of these ids makes
 * construction throw, with the field or method named in the message. Each view that gets a
 * listener is also kept here, so that unbind can detach its listener and drop every reference.
 * After that, the binding cannot be released again.
 */
package com.telralor.mentimunpay.activities.settings;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the binding as already released.
     */
    private SettingActivity target;

    /**
     * These hold every view that gets a listener, including views with no activity field, so that
     * unbind can remove the listeners later.
     */
    private View viewSwitchCommercialUse;
    private View viewCommpay;
    private View viewUpdateProfileTabungan;
    private View viewFaqInvisee;
    private View viewSwitchTopupLocation;
    private View viewLookProfile;
    private View viewChangePin;
    private View viewChangeEmail;
    private View viewInfoAr;
    private View viewForCommercialUse;
    private View viewTnc;
    private View viewCallCs;
    private View viewAboutApp;
    private View viewLogout;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each lookup that also gets a listener. The description strings only appear in
        // the exception message when an id is missing.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The switch is both stored in a field and given a checked listener. castView throws if
        // the view is not a SwitchCompat.
        view = Utils.findRequiredView(source, R.id.switch_commercial_use, "field 'switch_commercial_use' and method 'onSwitchChange'");
        target.switch_commercial_use = Utils.castView(view, R.id.switch_commercial_use, "field 'switch_commercial_use'", SwitchCompat.class);
        // Checked-change listeners run for programmatic setChecked as well as user taps, which
        // SettingActivity relies on when it restores and resets state.
        viewSwitchCommercialUse = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchChange();
            }
        });
        target.comm_pay = Utils.findRequiredViewAsType(source, R.id.comm_pay, "field 'comm_pay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_commpay, "field 'll_commpay' and method 'clickTipeBisnis'");
        target.ll_commpay = Utils.castView(view, R.id.ll_commpay, "field 'll_commpay'", LinearLayout.class);
        viewCommpay = view;
        // ButterKnife's debouncing listener drops clicks on any debounced view that arrive before
        // the current one has been handled on the main thread, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTipeBisnis();
            }
        });
        // This row gets no listener; only its field is set, for the visibility choice in onCreate.
        target.lnlTopUpIndicator = Utils.findRequiredViewAsType(source, R.id.lnlTopUpIndicator, "field 'lnlTopUpIndicator'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_update_profile_tabungan, "field 'llUpdateProfileTabungan' and method 'onClickUpdtaeProfileInvest'");
        target.llUpdateProfileTabungan = Utils.castView(view, R.id.ll_update_profile_tabungan, "field 'llUpdateProfileTabungan'", LinearLayout.class);
        viewUpdateProfileTabungan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpdtaeProfileInvest(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnl_faq_invisee, "field 'lnlFaqInvisee' and method 'onClickFaqInvisee'");
        target.lnlFaqInvisee = Utils.castView(view, R.id.lnl_faq_invisee, "field 'lnlFaqInvisee'", LinearLayout.class);
        viewFaqInvisee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFaqInvisee(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_topup_location, "field 'switch_topup_location' and method 'onSwitchTopupLocationChange'");
        target.switch_topup_location = Utils.castView(view, R.id.switch_topup_location, "field 'switch_topup_location'", SwitchCompat.class);
        viewSwitchTopupLocation = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchTopupLocationChange();
            }
        });
        // From here on, the views have no matching field in the activity. They are looked up only
        // to attach click handlers and are kept only for unbind.
        view = Utils.findRequiredView(source, R.id.ll_look_profile, "method 'onClickLookProfile'");
        viewLookProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLookProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pin, "method 'onClickChangePin'");
        viewChangePin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangePin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_email, "method 'onClickChangeEmail'");
        viewChangeEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangeEmail(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info_ar, "method 'onClickCInfoAr'");
        viewInfoAr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCInfoAr(v);
            }
        });
        // The handler flips the commercial switch, and the work then goes through the switch's own
        // listener set above.
        view = Utils.findRequiredView(source, R.id.ll_for_commercial_use, "method 'onClickActivatedCommercialUse'");
        viewForCommercialUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActivatedCommercialUse(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tnc, "method 'onClickTNC'");
        viewTnc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTNC(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call_cs, "method 'toCallCS'");
        viewCallCs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCallCS();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_app, "method 'onClickAboutApp'");
        viewAboutApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAboutApp(v);
            }
        });
        // The logout handler only shows a confirmation dialog; the request itself is sent from
        // that dialog's positive button.
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'doLogout'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doLogout();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null first. Then each kept view loses its listener, so no later
        // callback can reach the activity through this binding.
        target.toolbar = null;
        target.switch_commercial_use = null;
        target.comm_pay = null;
        target.ll_commpay = null;
        target.lnlTopUpIndicator = null;
        target.llUpdateProfileTabungan = null;
        target.lnlFaqInvisee = null;
        target.switch_topup_location = null;

        ((CompoundButton) viewSwitchCommercialUse).setOnCheckedChangeListener(null);
        viewSwitchCommercialUse = null;
        // Click listeners are replaced with null in the same order they were attached in the
        // constructor.
        viewCommpay.setOnClickListener(null);
        viewCommpay = null;
        viewUpdateProfileTabungan.setOnClickListener(null);
        viewUpdateProfileTabungan = null;
        viewFaqInvisee.setOnClickListener(null);
        viewFaqInvisee = null;
        ((CompoundButton) viewSwitchTopupLocation).setOnCheckedChangeListener(null);
        viewSwitchTopupLocation = null;
        viewLookProfile.setOnClickListener(null);
        viewLookProfile = null;
        viewChangePin.setOnClickListener(null);
        viewChangePin = null;
        viewChangeEmail.setOnClickListener(null);
        viewChangeEmail = null;
        viewInfoAr.setOnClickListener(null);
        viewInfoAr = null;
        viewForCommercialUse.setOnClickListener(null);
        viewForCommercialUse = null;
        viewTnc.setOnClickListener(null);
        viewTnc = null;
        viewCallCs.setOnClickListener(null);
        viewCallCs = null;
        viewAboutApp.setOnClickListener(null);
        viewAboutApp = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
