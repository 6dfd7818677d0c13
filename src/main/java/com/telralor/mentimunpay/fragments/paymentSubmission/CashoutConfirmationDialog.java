/*
 * Shows a cashout's destination bank, account holder, account number and amount, and collects the
 * one-time code that confirms it. When the view is created it registers a receiver for incoming
 * SMS and starts a countdown. An arriving SMS fills the code field and stops both. If the
 * countdown runs out instead, listening stops and the retry button appears. Pressing pay validates
 * the code field and, if it passes, sends a cashout request; results come back through the
 * event-bus subscriber methods. A cashout response hands the reference number to the host
 * activity, closes the dialog and deletes the stored OTP counter.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.CashoutActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.CashoutMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.jeruk.CashoutReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.CashoutCallbacks;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Dialog asking user to insert an OTP to confirm cashout request
 */
public class CashoutConfirmationDialog extends CustomBlurDialogFragment
    implements Validator.ValidationListener {

  /**
   * The validator checks this annotation when pay is pressed; an empty field fails with the
   * wrong-format message and no request is sent.
   */
  @NotEmpty(messageResId = R.string.otp_wrong_format)
  EditText etOtp;
  /**
   * The view fields are filled when the layout is bound in onCreateView and set back to null on
   * unbind, so they are only usable between those points.
   */
  TextView tvDestinationBankName;
  TextView tvDestinationBankAccountName;
  TextView tvDestinationBankAccount;
  TextView tvAmount;
  Button btnRetry;
  LinearLayout lnlTimer;
  TextView lblTimer;
  RoundCornerProgressBar progressTimer;

  private CashoutMethodRequest cashoutRequest;
  private CountDownTimer otpTimer;
  /**
   * This field is non-null exactly while the SMS receiver is registered, and isOtpListening relies
   * on that.
   */
  private SmsOTPReceiver smsReceiver;
  private ApiEtalazeHelper apiHelper;
  /**
   * Counts the seconds since the last countdown start, so the progress bar fills while the label
   * counts down.
   */
  private int elapsedTicks;
  private Validator validator;
  private String trxId;
  private String destinationBankName;
  private String destinationBankAccount;
  private String destinationBankAccountName;
  private double amount;

  /**
   * Reads the typed code at call time, so it includes any code filled in from an SMS; the
   * transaction id comes from the arguments and the security key from storage.
   */
  private CashoutReq buildCashoutRequest() {
    CashoutReq cashoutRequest = new CashoutReq();
    cashoutRequest.setTrxId(trxId);
    cashoutRequest.setSecurityKey(realmHelper.getSecurityKey());
    cashoutRequest.setIssuer("821200");
    cashoutRequest.setOtp(etOtp.getText().toString());
    return cashoutRequest;
  }

  private boolean isOtpListening() {
    return smsReceiver != null;
  }

  /**
   * Can be called more than once: the receiver is unregistered only while it is set and is then
   * nulled, and the timer row is hidden only while the view field is still bound.
   */
  private void stopOtpListening() {
    if (otpTimer != null) otpTimer.cancel();
    if (smsReceiver != null) {
      getActivity().unregisterReceiver(smsReceiver);
      smsReceiver = null;
    }
    if (lnlTimer != null) lnlTimer.setVisibility(View.GONE);
  }

  /**
   * This touches bound views, so it must run after onCreateView has bound the layout; it is called
   * there and again after a successful resend.
   */
  private void startOtpListening() {
    lnlTimer.setVisibility(View.VISIBLE);
    btnRetry.setVisibility(View.GONE);
    //register sms receiver
    smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
      @Override
      public void onSmsOTPReceived(SmsOTPModel sms) {
        etOtp.setText(sms.getMessage());
        stopOtpListening();
      }
    });
    // Listens for the platform's SMS-received broadcast.
    IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    getActivity().registerReceiver(smsReceiver, intentFilter);

    //start timer
    elapsedTicks = 0;
    long maxMillis = GenericConstantValue.TIMEOUT_MS;
    progressTimer.setProgress(elapsedTicks);
    // The maximum is in seconds to match one progress step per tick; for example, 120000 ms gives
    // a maximum of 120.
    progressTimer.setMax((int) maxMillis / 1000);
    // Ticks once per second until maxMillis has passed, then calls onFinish.
    otpTimer = new CountDownTimer(maxMillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        elapsedTicks++;
        progressTimer.setProgress(elapsedTicks);
        // For example, 95000 ms remaining gives 95 s, which is shown as 01:35 inside the otp_info
        // format string.
        long sec = millisUntilFinished / 1000;
        long minute = sec / 60;
        long second = sec % 60;
        String info = getString(R.string.otp_info);
        String timeString = String.format("%02d:%02d", minute, second);
        lblTimer.setText(String.format(info, timeString));
      }

      @Override
      public void onFinish() {
        // When time runs out, listening stops and the retry button appears so the user can ask for
        // a new code.
        stopOtpListening();
        btnRetry.setVisibility(View.VISIBLE);
      }
    }.start();
  }

  /**
   * Cancel transaction and close
   */
  void cancel() {
    // Closing is ignored while a code is still awaited. After that, a confirmation is shown only
    // if a cashout OTP counter is stored; otherwise nothing happens.
    if (isOtpListening()) return;
    OtpCounterModel otpCounter = realmHelper.findOtpCounter(OtpCounterType.CASHOUT.toString());
    if (otpCounter != null) {
      GlobalDialog.showConfirmDialog(getActivity(),
          String.format(getString(R.string.otp_confirmation_close), otpCounter.getAttemptCount()),
          "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String action) {
              ((CashoutActivity) getActivity()).isOtpLimitReached();
              dismiss();
            }

            @Override
            public void onNegative(String action) {
            }
          });
    }
  }

  /**
   * Shows the attempts made so far against the maximum in shared preferences, for example 2 and 3
   * in the resend format; with no stored counter the label keeps its current text.
   */
  public void updateResendButtonText() {
    OtpCounterModel otpCounter = realmHelper.findOtpCounter(OtpCounterType.CASHOUT.toString());
    if (otpCounter != null) {
      int max = SharedPreferencesHelper.getInt(SharedPreferencesKey
          .OTP_MAX);
      btnRetry.setText(String.format(getString(R.string.resend_otp_format), otpCounter
          .getAttemptCount(), max));
    }
  }

  /**
   * The result arrives in onValidationFailed or onValidationSucceeded.
   */
  void pay() {
    validator.validate();
  }

  /**
   * Once the stored counter reaches its limit, this shows a message instead of sending. Otherwise
   * a successful resend comes back as an OTP_RETRY event in onResponseSuccess.
   */
  void retryOtp() {
    if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.CASHOUT.toString())) {
      GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs));
      return;
    } else {
      GlobalDialog.showLoading(getActivity());
      apiHelper.resendTopupOtp(trxId, realmHelper.getSecurityKey());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    validator = new Validator(this);
    validator.setValidationListener(this);
    // A missing argument defaults to an empty string or a zero amount, but the arguments bundle
    // itself must be set.
    trxId = getArguments().getString("trxId", "");
    destinationBankName = getArguments().getString("destinationBankName", "");
    destinationBankAccount = getArguments().getString("destinationBankAccount", "");
    destinationBankAccountName = getArguments().getString("destinationBankAccountName", "");
    amount = getArguments().getDouble("amount", 0);
    // Cashout calls go through this object, and any pending call is cancelled in onDestroy.
    cashoutRequest = new CashoutMethodRequest(getActivity(), null);
    apiHelper = new ApiEtalazeHelper(getActivity());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.f_cashout_confirmation_dialog, container, false);
    unbinder = ButterKnife.bind(this, v);
    tvDestinationBankName.setText(getString(R.string.nama_bank) + destinationBankName);
    tvDestinationBankAccount.setText(getString(R.string.nomor_rekening) + " :\n" + destinationBankAccount);
    tvDestinationBankAccountName.setText(getString(R.string.nama_pemilik_rekening) + " :\n" + destinationBankAccountName);
    tvAmount.setText(getString(R.string.total) + PriceFormatter.formatRupiah(amount));
    // The countdown starts as soon as the view exists.
    startOtpListening();
    updateResendButtonText();
    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the timer and unregisters the receiver so they do not outlive the fragment, then
    // cancels any pending cashout call.
    stopOtpListening();
    cashoutRequest.cancelRequest();
  }

  @Subscribe
  public void onNetworkFailure(NetworkFailure response) {
    GlobalDialog.dismissDialog();
    GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
  }

  @Subscribe
  public void onResposeFailure(ResponseFailure response) {
    GlobalDialog.dismissDialog();
    // Only CASHOUT_REQUEST failures show the server's error and log a failed-cashout event; any
    // other tag only closes the loading dialog.
    switch (response.getResponseTag().getRequestTag()) {
      case CASHOUT_REQUEST:
        CashoutResp resp = (CashoutResp) response.getResponseTag().getData();
        GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(resp));
        MentimunPayController.getInstance().logSimpleEvent("CASHOUT_FAILED");
        break;
    }

  }

  @Subscribe
  public void onCashoutResp(CashoutResp response) {
    GlobalDialog.dismissDialog();
    Bundle args = new Bundle();
    args.putString("referenceNumber", response.getRefNum());
    ((CashoutCallbacks) getActivity()).onCashoutResult(args);
    dismiss();
    // Deleting the counter resets the attempt count for the next cashout.
    realmHelper.deleteOtpCounter(OtpCounterType.CASHOUT.toString());
  }

  @Subscribe
  public void onResponseSuccess(ResponseSuccess response) {
    GlobalDialog.dismissDialog();
    switch (response.getResponseTag().getRequestTag()) {
      case OTP_RETRY:
        // The counter goes up only after the server confirms the resend; then the countdown
        // restarts and the label shows the new count.
        realmHelper.incrementOtpCounter(OtpCounterType.CASHOUT.toString());
        startOtpListening();
        updateResendButtonText();
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Sets the window to full width and content height each time the dialog starts.
    if (dialog != null && dialog.getWindow() != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setLayout(width, height);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    // Only EditText fields get an inline error; errors on other views are not shown.
    for (ValidationError error : errors) {
      View view = error.getView();
      String message = error.getCollatedErrorMessage(getActivity());
      // Display error messages
      if (view instanceof EditText) {
        ((EditText) view).setError(message);
      }
    }
  }

  @Override
  public void onValidationSucceeded() {
    GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
    // The loading dialog stays open until a subscriber method dismisses it.
    cashoutRequest.requestCashout(buildCashoutRequest());
  }

  @Override
  protected boolean isDimmingEnable() {
    return true;
  }

  @Override
  protected boolean isActionBarBlurred() {
    return true;
  }
}
