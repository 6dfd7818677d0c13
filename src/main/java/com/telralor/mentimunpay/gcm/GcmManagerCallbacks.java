/*
 * Receives the result of GcmManager.register: either the new registration ID, or a failure notice.
 */
package com.telralor.mentimunpay.gcm;

public interface GcmManagerCallbacks {
    public void onRegistered(String regId);
    public void onRegistrationFailed();
}
