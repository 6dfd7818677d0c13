/*
 * Stores a popup message with a display count and a priority as a Realm object. The setters and
 * getDisplayCount forward to interface accessors. The message and priority are only read back
 * through o() and b().
 */
package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.PopupModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PopupModel extends RealmObject implements PopupModelRealmProxyInterface {

    public PopupModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    private String message;

    private int displayCount;
    private int priority;

    public int getDisplayCount() {
        return n();
    }

    public void setDisplayCount(int displayCount) {
        // b(int) writes displayCount, but b() with no argument reads priority. The letter alone
        // does not tell which field a call touches.
        b(displayCount);
    }

    public void setPriority(int priority) {
        // a(int) is the only writer of priority, and b() is the only reader.
        a(priority);
    }

    public void setMessage(String message) {
        n(message);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public void a(int value) {
        this.priority = value;
    }

    @Override
    public int b() {
        return this.priority;
    }

    @Override
    public void b(int value) {
        this.displayCount = value;
    }

    @Override
    public int n() {
        return this.displayCount;
    }

    @Override
    public void n(String value) {
        this.message = value;
    }

    @Override
    public String o() {
        return this.message;
    }
}
