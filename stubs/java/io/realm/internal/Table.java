/*
 * Stand-in for Realm Java 3.x io.realm.internal.Table: one class's table of an in-memory Realm file
 * (see SharedRealm). Columns have a name, a type and a nullable flag; rows are Row objects whose
 * index is their current position. Writes need an open write transaction, as in Realm.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table {
    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final SharedRealm sharedRealm;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    final List<Row> rows = new ArrayList<Row>();

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    /**
     * This stub never keeps a primary key: hasPrimaryKey is always false and getPrimaryKey always
     * gives NO_PRIMARY_KEY, whereas Realm reports the key column that was set for the table.
     */
    public boolean hasPrimaryKey() {
        return false;
    }

    public long getPrimaryKey() {
        return NO_PRIMARY_KEY;
    }

    /** Adds a column; existing rows get null, or 0 in a required integer column. */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        if (getColumnIndex(name) != NO_MATCH) {
            throw new IllegalArgumentException("Field already exists in '" + this.name + "': " + name);
        }
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        for (Row row : rows) {
            row.values.add(defaultValue(columnNames.size() - 1));
        }
        return columnNames.size() - 1;
    }

    private Object defaultValue(int columnIndex) {
        return !columnNullable.get(columnIndex) && columnTypes.get(columnIndex) == RealmFieldType.INTEGER ? (Object) 0L : null;
    }

    public long size() {
        return rows.size();
    }

    public long addEmptyRow() {
        sharedRealm.checkInTransaction();
        Row row = new Row(this);
        for (int i = 0; i < columnNames.size(); i++) {
            row.values.add(defaultValue(i));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    public List<Row> getRows() {
        return new ArrayList<Row>(rows);
    }

    public void removeRow(Row row) {
        sharedRealm.checkInTransaction();
        rows.remove(row);
    }

    /**
     * The isDefault flag is ignored here and in the three setters below; Realm passes it on to its
     * native store to mark the write as a default value.
     */
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    void set(long columnIndex, long rowIndex, Object value) {
        sharedRealm.checkInTransaction();
        if (value == null && !isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + getColumnName(columnIndex) + "' to null.");
        }
        rows.get((int) rowIndex).values.set((int) columnIndex, value);
    }
}
