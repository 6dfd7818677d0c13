/*
 * Stand-in for Realm Java 3.x io.realm.RealmMigration: called when a Realm file with an older schema
 * version is opened, inside a write transaction, with the file's and the configuration's versions.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
