/*
 * Shows the reference number of a completed cashout, and sends a request marking it done when OK
 * is pressed. Success, whether it arrives at the RequestCallback method or as a bus event, closes
 * the loading indicator, finishes the host activity and dismisses the dialog. Failures only close
 * the loading indicator, and network failures also show a connection error.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

/**
 * Dialog showing success of cashout request
 */
public class CashoutSuccessDialog extends CustomBlurDialogFragment
    implements RequestCallback{

  TextView tvRefNumber;
  LinearLayout viewMain;

  private ApiEtalazeHelper apiHelper;
  /**
   * Comes from the "referenceNumber" argument, the key the confirmation dialog uses; it is empty
   * if that argument is missing.
   */
  private String referenceNumber;

  /**
   * Marks the cashout as done; the dialog closes once the request succeeds
   */
  void ok() {
    GlobalDialog.showLoading(getActivity());
    // The outcome arrives through the success, failure or network-failure handlers below.
    apiHelper.cashOutMark();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    referenceNumber = getArguments().getString("referenceNumber", "");
    apiHelper = new ApiEtalazeHelper(getActivity());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The window is used without a null check here.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.f_cashout_success_dialog, container, false);
    unbinder = ButterKnife.bind(this, v);
    tvRefNumber.setText(referenceNumber);
    return v;
  }

  @Override
  protected boolean isDimmingEnable() {
    return true;
  }

  @Override
  protected boolean isActionBarBlurred() {
    return true;
  }

  @Subscribe
  public void onNetworkFailure(NetworkFailure response) {
    GlobalDialog.dismissDialog();
    GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
  }

  @Subscribe
  public void onResposeFailure(ResponseFailure response) {
    // The dialog stays open after a failure, so the user can press OK again.
    GlobalDialog.dismissDialog();
  }

  @Override
  public void onNetworkFailure2(VolleyRequestTag tag) {
    GlobalDialog.dismissDialog();
    GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
  }

  @Override
  public void onSuccess(VolleyRequestTag tag, Serializable response) {
    GlobalDialog.dismissDialog();
    // Finishes the host activity and then dismisses this dialog, so the user does not return to
    // the cashout screen.
    getActivity().finish();
    dismiss();
  }

  @Override
  public void onFailure(VolleyRequestTag tag, Serializable response) {
    // Like the bus failure handler, this leaves the dialog open for another try.
    GlobalDialog.dismissDialog();
  }

  @Subscribe
  public void onResponseSuccess(ResponseSuccess response) {
    GlobalDialog.dismissDialog();
    getActivity().finish();
    dismiss();
  }
}
