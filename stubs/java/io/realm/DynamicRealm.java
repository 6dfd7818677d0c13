/*
 * Stand-in for Realm Java 3.x io.realm.DynamicRealm: a Realm file opened without model classes,
 * handed to a RealmMigration to change the schema (getSchema). Opening a new file sets its schema
 * version to the configuration's; an existing file keeps its version.
 */
package io.realm;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        DynamicRealm realm = new DynamicRealm(configuration);
        synchronized (realm.sharedRealm) {
            if (realm.sharedRealm.getSchemaVersion() == SharedRealm.UNVERSIONED) {
                realm.sharedRealm.setSchemaVersion(configuration.getSchemaVersion());
            }
        }
        return realm;
    }

    void setVersion(long version) {
        sharedRealm.setSchemaVersion(version);
    }

    public DynamicRealmObject createObject(String className) {
        checkIfValid();
        if (!getSchema().contains(className)) {
            throw new IllegalArgumentException("Class not found: " + className);
        }
        Table table = sharedRealm.getTable("class_" + className);
        return new DynamicRealmObject(table.getUncheckedRow(table.addEmptyRow()));
    }
}
