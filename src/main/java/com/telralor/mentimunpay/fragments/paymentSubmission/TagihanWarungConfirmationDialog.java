/*
 * Runs the OTP confirmation step of a warung bill payment. It reads the order, amount, transaction
 * id and payment type from its arguments. It then starts a countdown and an SMS receiver that
 * copies an incoming message into the OTP field. On pay, it validates that field and sends one of
 * two payment requests: the COD type goes through microHelper.payOrder with a
 * PayOrderWarungCODReq, and every other type goes through paymentOrderRequest with a
 * PaymentOrderReq. Results come back as Otto bus events handled by the @Subscribe methods, which
 * close the loading dialog and either report a failure or pass a result Bundle to the host
 * activity's callbacks. An ORDERPAYMENT counter kept through realmHelper limits OTP resends and is
 * deleted after a successful payment.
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungSummaryActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.PaymentOrderRequest;
import com.telralor.mentimunpay.beans.PaymentOrderReq;
import com.telralor.mentimunpay.beans.PaymentOrderResp;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.SmsOTPModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.PayOrderWarungCODReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.TagihanWarungSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.dialogfragment.CustomBlurDialogFragment;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.SmsOTPReceiver;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Saripaar listener so that pay() leads to onValidationSucceeded or
 * onValidationFailed. The host activity must implement TagihanWarungSubmissionCallbacks, and for
 * the cancel confirmation it must also be a TagihanWarungSummaryActivity.
 */
public class TagihanWarungConfirmationDialog extends CustomBlurDialogFragment implements Validator.ValidationListener {

  /**
   * The view fields are set by TagihanWarungConfirmationDialog_ViewBinding in onCreateView and set
   * back to null on unbind, so code that touches them must run while the views are bound.
   */
  Button btnRetry;
  /**
   * The annotation makes validation fail with the otp_wrong_format message only when the field is
   * empty; no other format check is applied.
   */
  @NotEmpty(messageResId = R.string.otp_wrong_format)
  EditText etOtp;
  LinearLayout lnlTimer;
  RoundCornerProgressBar progressTimer;
  TextView tvAmount;
  TextView lblTimer;

  private TagihanWarungSubmissionCallbacks callbacks;
  private Validator validator;
  private long orderId;
  /**
   * Sent as a plain double in PaymentOrderReq and turned into a BigDecimal for the COD request.
   */
  private double amount;
  private PaymentOrderRequest paymentOrderRequest;
  private ListOrderCOD orderData;
  // Timer
  private SmsOTPReceiver smsReceiver;
  private CountDownTimer countDownTimer;
  /**
   * Counts ticks since the last startOtpTimer call; with one-second ticks it equals elapsed
   * seconds and drives the progress bar.
   */
  private int progressCount;
  /**
   * Selects the request in onValidationSucceeded and the Bundle shape in onPaymentSuccess; it is
   * BAYAR_TEMPO when the argument is absent.
   */
  private int warungPaymentType;
  private String trxId;
  private ApiEtalazeHelper apiEtalazeHelper;

  public TagihanWarungConfirmationDialog() {
    // Required empty public constructor
  }

  /**
   * Builds the COD body. When orderData is null, the order number and submission id fall back to
   * zero and isFirstPayment to false. new BigDecimal(double) keeps the exact binary value of the
   * double rather than its decimal text.
   */
  private PayOrderWarungCODReq buildPayOrderWarungCodReq() {
    PayOrderWarungCODReq item = new PayOrderWarungCODReq();
    item.setOrderNumber(orderData == null ? 0L : orderData.getOrderNumber());
    item.setBillingSubmissionId(orderData == null ? 0 : orderData.getBillingSubmissionId());
    item.setAmount(new BigDecimal(amount));
    item.setIsFirstPayment(orderData != null && orderData.isFirstPayment());
    item.setTrxId(trxId);
    item.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
    item.setOtp(etOtp.getText().toString());
    return item;
  }

  /**
   * Builds the non-COD body, which carries the order id, the stored token and the user id; phone,
   * token and user id are read at call time, not cached.
   */
  private PaymentOrderReq buildPaymentOrderReq() {
    PaymentOrderReq item = new PaymentOrderReq();
    item.setOrderId(orderId);
    item.setAmount(amount);
    item.setTrxId(trxId);
    item.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
    item.setOtp(etOtp.getText().toString());
    item.setToken(realmHelper.getTokenMpr());
    item.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
    return item;
  }

  /**
   * smsReceiver is assigned in startOtpTimer and cleared in stopOtpTimer, so a non-null value
   * means the countdown is still running and no OTP SMS has arrived yet.
   */
  private boolean isSmsReceiverRegistered() {
    return smsReceiver != null;
  }

  /**
   * Can be called repeatedly, for example from onFinish and later from onDestroy. smsReceiver is
   * nulled after unregistering so it is never unregistered twice, and lnlTimer is checked because
   * bindings may already be cleared.
   */
  private void stopOtpTimer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    if (smsReceiver != null) {
      getActivity().unregisterReceiver(smsReceiver);
      smsReceiver = null;
    }
    if (lnlTimer != null) {
      lnlTimer.setVisibility(View.GONE);
    }
  }

  /**
   * Needs bound views and an attached activity. An incoming SMS fills etOtp and stops everything;
   * if the countdown ends first, only the retry button is shown, so a resend becomes possible
   * after the timeout.
   */
  private void startOtpTimer() {
    lnlTimer.setVisibility(View.VISIBLE);
    btnRetry.setVisibility(View.GONE);
    smsReceiver = new SmsOTPReceiver(new SmsOTPReceiver.SmsListener() {
      @Override
      public void onSmsOTPReceived(SmsOTPModel otpData) {
        etOtp.setText(otpData.getMessage());
        stopOtpTimer();
      }
    });
    IntentFilter intentFilter = new IntentFilter(
        "android.provider.Telephony.SMS_RECEIVED");
    getActivity().registerReceiver(smsReceiver, intentFilter);
    // The bar restarts at zero with its max equal to the timeout in seconds; for a 60000 ms
    // timeout the max is 60 and each tick adds one step.
    progressCount = 0;
    long millisInFuture = GenericConstantValue.TIMEOUT_MS;
    progressTimer.setProgress(progressCount);
    progressTimer.setMax((int) millisInFuture / 1000);
    countDownTimer = new CountDownTimer(millisInFuture,
        1000) {
      @Override
      public void onFinish() {
        stopOtpTimer();
        btnRetry.setVisibility(View.VISIBLE);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        progressCount++;
        progressTimer.setProgress(progressCount);
        // Remaining time is shown as mm:ss; 125000 ms left gives totalSecs 125, which is "02:05",
        // inserted into the otp_info format.
        long totalSecs = millisUntilFinished / 1000;
        String infoFormat = getString(R.string.otp_info);
        String timeString = String.format("%02d:%02d", totalSecs / 60,
            totalSecs % 60);
        lblTimer.setText(String.format(infoFormat, timeString));
      }
    }.start();
  }

  /**
   * Click handler for b_cancel. It acts only while no SMS receiver is registered (after the
   * timeout or after an OTP arrived) and only if an ORDERPAYMENT counter record exists. It then
   * asks for confirmation and shows the attempt count; in every other case the click does nothing.
   */
  void cancel() {
    if (!isSmsReceiverRegistered()) {

      OtpCounterModel otpCounterModel = realmHelper
          .findOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
      if (otpCounterModel != null) {
        GlobalDialog.showConfirmDialog(getActivity(),
            String.format(
                getString(R.string.otp_confirmation_close),
                otpCounterModel.getAttemptCount()),
            "", new GlobalDialog.GlobalDialogListener() {
              // On confirmation, the host activity is told before this dialog closes, which
              // requires the host to be a TagihanWarungSummaryActivity.
              @Override
              public void onPositive(String tag) {
                ( (TagihanWarungSummaryActivity) getActivity()).isOtpLimitReached();
                dismiss();
              }

              @Override
              public void onNegative(String tag) {

              }
            });
      }
    }
  }

  /**
   * Fills the retry label with attempts used and the OTP_MAX preference; an attempt count of 1 and
   * OTP_MAX of 3 give resend_otp_format with 1 and 3. The label is left unchanged while no counter
   * record exists.
   */
  public void updateResendButton() {
    OtpCounterModel otpCounterModel = realmHelper
        .findOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
    if (otpCounterModel != null) {
      int otpOremaining = SharedPreferencesHelper
          .getInt(SharedPreferencesKey.OTP_MAX);
      btnRetry.setText(String.format(
          getString(R.string.resend_otp_format),
          otpCounterModel.getAttemptCount(), otpOremaining));
    }
  }

  /**
   * The fragment must be created with an arguments Bundle. Missing keys fall back to 0, an empty
   * string or BAYAR_TEMPO, and orderData stays null unless orderDataWarungCOD was supplied.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    validator = new Validator(this);
    validator.setValidationListener(this);
    // Throws ClassCastException here if the host activity does not implement
    // TagihanWarungSubmissionCallbacks.
    callbacks = (TagihanWarungSubmissionCallbacks) getActivity();
    orderId = getArguments().getLong(
        "orderId", 0);
    trxId = getArguments().getString(
        "trxId", "");
    amount = getArguments().getDouble(
        "amount", 0);
    warungPaymentType = getArguments().getInt(
        "WARUNG_PAYMENT_TYPE",
        WarungPaymentType.BAYAR_TEMPO.getType());
    orderData = (ListOrderCOD) getArguments().getSerializable(
        "orderDataWarungCOD");
    paymentOrderRequest = new PaymentOrderRequest(getActivity(), null,
        VolleyRequestTag.PAYMENT_ORDER, EtalazeMentimunApiUrl.getPayDelayedOrderUrl());
    apiEtalazeHelper = new ApiEtalazeHelper(getActivity());
  }

  /**
   * Removes the title bar and disables closing by an outside touch; a missing window shows up as
   * the caught and logged NullPointerException.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    try {
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    } catch (NullPointerException e) {
      GlobalLog.logException(e);
    }
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * The order matters: binding comes first because startOtpTimer and updateResendButton use the
   * bound views, and the countdown starts as soon as the view exists.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(
        R.layout.f_pay_with_mentimunpay_confirmation_dialog,
        container, false);
    unbinder = ButterKnife.bind(this, rootView);
    tvAmount.setText(getString(R.string.total_amount_id)
        + PriceFormatter.formatRupiah(amount));
    startOtpTimer();
    updateResendButton();
    return rootView;
  }

  /**
   * Stops the countdown and SMS receiver and cancels the delayed-order request held by
   * paymentOrderRequest.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    stopOtpTimer();
    paymentOrderRequest.cancelRequest();
  }

  /**
   * Closes the loading dialog for any network failure, but shows the connection toast only for the
   * two payment tags.
   */
  @Subscribe
  public void onNetworkFailure(NetworkFailure response) {
    GlobalDialog.dismissDialog();
    switch (response.getTag()) {
      case PAY_ORDER_WARUNG_COD:
      case PAYMENT_ORDER:
        Toast.makeText(getActivity(),
            getString(R.string.error_connection), Toast.LENGTH_SHORT)
            .show();
        break;
    }
  }

  /**
   * Builds the result for the host. Non-COD results carry the item list, order number, reference
   * as TRX_NUMBER, the current time, status PD or UPD from isOrderPaid, and the customer name. COD
   * results carry the payment type and the whole response. referenceNumber is always present, and
   * the OTP counter is deleted after the callback so the next payment starts from zero.
   */
  @Subscribe
  public void onPaymentSuccess(PaymentOrderResp response) {
    GlobalDialog.dismissDialog();
    Bundle args = new Bundle();
    args.putString("referenceNumber",
        response.getRefNum() + "");
    if (warungPaymentType != WarungPaymentType.COD.getType()) {
      args.putParcelableArrayList("LIST_ORDER_DETAIL",
          new ArrayList<ListOrderItem>((List) response.getOrderAsynchronousDetail().getItems()));
      args.putLong("orderNumber", response.getOrderDetails().getOrderNumber());
      args.putString("TRX_NUMBER", response.getRefNum());
      args.putString("ORDER_PAID_DATE", DateHelpers.formatNow("dd MMM yyyy HH:mm"));
      args.putString("STATUS", response.getOrderDetails().isOrderPaid() ? "PD" : "UPD");
      args.putString("CUSTOMER_NAME", response.getOrderDetails().getName());
    } else {
      args.putInt("WARUNG_PAYMENT_TYPE",
          warungPaymentType);
      args.putSerializable(
          "paymentOrderDetailWarungCOD",
          response);
    }
    callbacks.onSubmitted(args);
    realmHelper.deleteOtpCounter(OtpCounterType.ORDERPAYMENT.toString());
  }

  /**
   * Only a successful OTP_RETRY matters. It restarts the countdown, increments the stored counter
   * and then refreshes the label, so the label shows the new count.
   */
  @Subscribe
  public void onResponseSuccess(ResponseSuccess success) {
    GlobalDialog.dismissDialog();
    switch (success.getResponseTag().getRequestTag()) {
      case OTP_RETRY:
        startOtpTimer();
        realmHelper.incrementOtpCounter(OtpCounterType.ORDERPAYMENT
            .toString());
        updateResendButton();
        break;
      default:
        break;
    }
  }

  /**
   * Closes the loading dialog for any failure and shows the payment failure message only for the
   * payment tags; the OTP field and the timer are left as they are.
   */
  @Subscribe
  public void onResposeFailure(ResponseFailure failure) {
    GlobalDialog.dismissDialog();
    switch (failure.getResponseTag().getRequestTag()) {
      case PAY_ORDER_WARUNG_COD:
      case PAYMENT_ORDER:
        GlobalDialog.showMessage(getActivity(),
            "Gagal Melakukan Pembayaran. Silahkan Coba Lagi.");
        break;
    }
  }

  /**
   * Widens the window to full screen width each time the dialog starts, with the height following
   * its content.
   */
  @Override
  public void onStart() {
    super.onStart();
    final Dialog dialog = this.getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Turns on action bar blur and dimming in the blur dialog base class.
   */
  @Override
  protected boolean isActionBarBlurred() {
    return true;
  }

  @Override
  protected boolean isDimmingEnable() {
    return true;
  }

  /**
   * Puts each collated message on its EditText and ignores errors on other view types; since only
   * etOtp is annotated, only the OTP field gets marked.
   */
  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    for (ValidationError error : errors) {
      View view = error.getView();
      String message = error.getCollatedErrorMessage(getActivity());
      // Display error messages
      if (view instanceof EditText) {
        ( (EditText) view).setError(message);
      }
    }
  }

  /**
   * Runs only after etOtp passed validation. The loading dialog shown here is closed by whichever
   * bus handler receives the result.
   */
  @Override
  public void onValidationSucceeded() {
    GlobalDialog.showLoadingDialog(getActivity(),
        getString(R.string.pd_processing_transaction_request));
    if (warungPaymentType == WarungPaymentType.COD.getType()) {
      microHelper.payOrder(buildPayOrderWarungCodReq());
    } else {
      paymentOrderRequest.paymentOrder(buildPaymentOrderReq());
    }
  }

  /**
   * Click handler for b_pay; nothing is sent here, because the request goes out from
   * onValidationSucceeded.
   */
  void pay() {
    validator.validate();
  }

  /**
   * Click handler for btnRetry. At the ORDERPAYMENT limit it only shows error_otp_maxs; otherwise
   * it requests a new OTP for trxId, and the resulting OTP_RETRY success event restarts the timer
   * and counts the attempt.
   */
  void retryOtp() {
    if (GlobalController.isOtpCounterLimitReached(realmHelper,
        OtpCounterType.ORDERPAYMENT.toString())) {
      GlobalDialog.showMessage(getActivity(),
          getString(R.string.error_otp_maxs));
    } else {
      GlobalDialog.showLoading(getActivity());
      apiEtalazeHelper.resendTopupOtp(trxId, realmHelper.getSecurityKey());
    }
  }
}
