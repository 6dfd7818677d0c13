/*
 * Single callback receiving cashout result data as a Bundle.
 */
package com.telralor.mentimunpay.customListener;

import android.os.Bundle;

public interface CashoutCallbacks {
  void onCashoutResult(Bundle extra);
}
