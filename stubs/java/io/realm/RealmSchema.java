/*
 * Stand-in for Realm Java 3.x io.realm.RealmSchema: the classes of a Realm file, each kept as the
 * table "class_<name>".
 */
package io.realm;

import io.realm.internal.SharedRealm;

public class RealmSchema {
    private static final String TABLE_PREFIX = "class_";

    private final SharedRealm sharedRealm;

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /** The class's schema, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className)) : null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className));
    }

    public boolean contains(String className) {
        return sharedRealm.hasTable(TABLE_PREFIX + className);
    }
}
