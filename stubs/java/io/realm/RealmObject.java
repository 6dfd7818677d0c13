/*
 * Stand-in for Realm Java 3.x io.realm.RealmObject: base class of the app's Realm models. A managed
 * object (a *RealmProxy) is valid while its Realm is open and its row is not deleted.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            return proxyState.getRealm$realm() != null && !proxyState.getRealm$realm().isClosed()
                    && proxyState.getRow$realm() != null && proxyState.getRow$realm().isAttached();
        }
        return true;
    }
}
