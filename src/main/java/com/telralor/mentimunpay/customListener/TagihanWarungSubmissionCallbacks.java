/*
 * Single callback, onSubmitted, receiving its data as a Bundle.
 */
package com.telralor.mentimunpay.customListener;

import android.os.Bundle;

public interface TagihanWarungSubmissionCallbacks {
  void onSubmitted(Bundle extras);
}
