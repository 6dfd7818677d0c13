/*
 * Stand-in for Realm Java 3.x io.realm.DynamicRealmObject: an object of a DynamicRealm, i.e. a row
 * of its class's table.
 */
package io.realm;

import io.realm.internal.Row;

public class DynamicRealmObject extends RealmObject {
    private final Row row;

    DynamicRealmObject(Row row) {
        this.row = row;
    }
}
