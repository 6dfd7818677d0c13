/*
 * Stand-in for Realm Java 3.x io.realm.internal.RealmObjectProxy, the interface of the generated
 * *RealmProxy classes (managed objects).
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();
}
