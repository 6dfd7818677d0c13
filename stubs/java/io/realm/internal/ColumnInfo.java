/*
 * Stand-in for Realm Java 3.x io.realm.internal.ColumnInfo: base of the generated *ColumnInfo
 * classes, which keep the column index of each field of a model class.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> indicesMap;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this.indicesMap = new HashMap<String, Long>(mapSize);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.indicesMap = new HashMap<String, Long>(src.indicesMap);
        this.mutable = mutable;
    }

    /** Index of the column in the table, or -1 when the table has no such column. */
    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        long columnIndex = table.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            indicesMap.put(columnName, columnIndex);
        }
        return columnIndex;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
