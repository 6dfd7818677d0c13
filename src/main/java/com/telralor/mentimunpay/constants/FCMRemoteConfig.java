/*
 * Single-constant enum; name() on its constant yields the exact string IS_BANNER_SHOW.
 */
package com.telralor.mentimunpay.constants;

public enum FCMRemoteConfig {
  IS_BANNER_SHOW

}
