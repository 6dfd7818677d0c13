/*
 * Stand-in for Realm Java 3.x io.realm.RealmObjectSchema: the fields (columns) of one class. As in
 * Realm, a field of a primitive type is required (not nullable); String, boxed and Date fields are
 * nullable; adding a field that exists fails.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.Date;

public class RealmObjectSchema {
    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) != Table.NO_MATCH;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        RealmFieldType type;
        if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == int.class || fieldType == long.class || fieldType == Integer.class || fieldType == Long.class) {
            type = RealmFieldType.INTEGER;
        } else if (fieldType == Date.class) {
            type = RealmFieldType.DATE;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        table.addColumn(type, fieldName, !fieldType.isPrimitive());
        return this;
    }

    RealmObjectSchema add(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        table.addColumn(type, name, !required);
        return this;
    }
}
