/*
 * Keeps an OTP attempt record as a Realm object holding session id, reference, attempt count and
 * last request time. The setters and the two getters forward to interface accessors. a() returns
 * otpSessionId and l() returns otpReference, but no readable getter exposes either one. No
 * counting or time check happens in this class.
 */
package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.OtpCounterModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class OtpCounterModel extends RealmObject implements OtpCounterModelRealmProxyInterface {

    public OtpCounterModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    private String otpSessionId;

    private String otpReference;

    private int attemptCount;
    /**
     * lastRequestTime is a long that reads 0 until set. Its unit is whatever the caller stores.
     */
    private long lastRequestTime;

    public int getAttemptCount() {
        return r();
    }

    /**
     * c is overloaded by argument type. c(5) calls c(int) and sets attemptCount, while c(5L) calls
     * c(long) and sets lastRequestTime.
     */
    public void setAttemptCount(int attemptCount) {
        c(attemptCount);
    }

    public void setOtpReference(String otpReference) {
        k(otpReference);
    }

    public void setOtpSessionId(String otpSessionId) {
        a(otpSessionId);
    }

    public long getLastRequestTime() {
        return v();
    }

    public void setLastRequestTime(long lastRequestTime) {
        c(lastRequestTime);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public String a() {
        return this.otpSessionId;
    }

    @Override
    public void a(String value) {
        this.otpSessionId = value;
    }

    @Override
    public void c(int value) {
        this.attemptCount = value;
    }

    @Override
    public void c(long value) {
        this.lastRequestTime = value;
    }

    @Override
    public void k(String value) {
        this.otpReference = value;
    }

    @Override
    public String l() {
        return this.otpReference;
    }

    @Override
    public int r() {
        return this.attemptCount;
    }

    @Override
    public long v() {
        return this.lastRequestTime;
    }
}
