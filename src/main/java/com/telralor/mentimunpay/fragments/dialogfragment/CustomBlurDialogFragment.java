/*
 * Base class for blurred dialog fragments that gets its event bus, micro helper and Realm helper
 * from the application's Dagger component in onCreate. It registers with the Otto bus in onResume
 * and unregisters in onPause, so subscribers receive events only while resumed, and it releases
 * view bindings in onDestroyView. Failures in these calls are logged instead of thrown.
 */
package com.telralor.mentimunpay.fragments.dialogfragment;

import android.os.Bundle;

import butterknife.Unbinder;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class CustomBlurDialogFragment extends SupportBlurDialogFragment {

    Bus eventBus;
    public MentimunMicroHelper microHelper;
    public RealmHelper realmHelper;
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so subclasses can use the helpers from
        // onCreateView onward.
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when a subclass never bound views, and unbind throws when the bindings
        // are already cleared; both cases are logged instead of breaking teardown.
        try {
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            eventBus.unregister(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            eventBus.register(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    /**
     * Both hooks return true, so the blur base class also blurs the action bar and dims the
     * background.
     */
    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

}
