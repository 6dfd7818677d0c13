/*
 * Listener with one method per payment outcome, each taking a Bundle of extras; implementers must
 * provide all seven.
 */
package com.telralor.mentimunpay.customListener;

import android.os.Bundle;

public interface PaymentSubmissionCallbacks {
  void onPaymentSuccess(Bundle extras);
  void onPaymentFailed(Bundle extras);
  void onPaymentCancelled(Bundle extras);
  void onPaymentPending(Bundle extras);
  void onPaymentVerified(Bundle extras);
  void onPaymentRetry(Bundle extras);
  void onPaymentCompleted(Bundle extras);
}
