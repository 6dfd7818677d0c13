/*
 * Stand-in for Realm Java 3.x io.realm.RealmModel: marks a class whose objects Realm can store.
 */
package io.realm;

public interface RealmModel {
}
