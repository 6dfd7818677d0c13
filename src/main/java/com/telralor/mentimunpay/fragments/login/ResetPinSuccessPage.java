/*
 * Shows the screen for a completed PIN reset. It logs the visit in onCreate and binds its layout
 * in onCreateView. Its only action, doBackLogin, finishes the host activity and logs the click.
 */
package com.telralor.mentimunpay.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ResetPinActivity;
import com.telralor.mentimunpay.customListener.GenericCallbacks;

public class ResetPinSuccessPage extends BaseFragment {


    private GenericCallbacks callbacks;


    void doBackLogin() {
        // finish does not end this method, so the event below is still logged after the activity
        // is asked to close.
        getActivity().finish();
        MentimunPayController.getInstance().logSimpleEvent("CLICK_BUTTON_RESET_PIN_FINISH");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ResetPinActivity or this cast fails.
        callbacks = (ResetPinActivity) getActivity();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_RESET_PIN_SUCCESS_PAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reset_pin_success, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
