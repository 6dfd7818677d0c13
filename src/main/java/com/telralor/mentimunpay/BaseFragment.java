/*
 * Base fragment mirroring BaseActivity: it is injected from the application's Dagger component in
 * onCreate, registered on the bus while resumed, and unregistered on pause. It also unbinds the
 * subclass's ButterKnife bindings when the view is destroyed, and it cancels the subclass's timer
 * on destroy. Subclasses must set unbinder, timer and timerActive for that cleanup to take effect.
 */
package com.telralor.mentimunpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

import java.util.Timer;

public class BaseFragment extends Fragment {

    protected Unbinder unbinder;

    protected Timer timer;

    /**
     * The timer is cancelled in onDestroy only when this is true, so a subclass must set it
     * alongside timer.
     */
    protected boolean timerActive;

    public RealmHelper realmHelper;

    public String getRealmKey() {
        return realmHelper.getSecurityKey();
    }

    Bus bus;

    public FirebaseRemoteConfig remoteConfig;

    public JerukApiHelper jerukApiHelper;

    public MentimunMicroHelper mentimunMicroHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject
        MentimunPayController.getInstance().getApplicationComponent()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop timer
        if (timerActive) {
            // The flag is cleared first, so a repeated onDestroy call skips the cancel.
            timerActive = false;
            if (timer != null) {
                // cancel stops future runs, and purge then drops the cancelled tasks from the
                // timer's queue.
                timer.cancel();
                timer.purge();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A null unbinder (no bindings were made) or a second unbind raises an exception that
            // is logged here instead of crashing.
            unbinder.unbind();
        } catch (IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregister failures are caught, for example when the bus was never injected or the
            // fragment was never registered.
            bus.unregister(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            bus.register(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }
}
