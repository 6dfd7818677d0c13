/*
 * Navigation callbacks: one targets an activity plus a fragment with arguments, the other opens a
 * fragment with arguments.
 */
package com.telralor.mentimunpay.customListener;

import android.os.Bundle;

import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;

public interface GenericCallbacks {
  void navigateTo(ActivityName name, FragmentName fragmentName, Bundle fragmentArgs);

  void openFragment(FragmentName fragmentName, Bundle fragmentArgs);
}
