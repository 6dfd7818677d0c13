/*
 * Stand-in for Realm Java 3.x io.realm.internal.Row (an object's row in its table). Values are kept
 * in memory, one per column of the table (see Table); a deleted row is detached.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Row {
    private final Table table;
    final List<Object> values = new ArrayList<Object>();

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() >= 0;
    }

    private Object get(long columnIndex) {
        if (!isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values.get((int) columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public Date getDate(long columnIndex) {
        return (Date) get(columnIndex);
    }

    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    /** Reads a column's value as stored (String, Long or Date), for queries. */
    public Object getValue(long columnIndex) {
        return get(columnIndex);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, getIndex(), value);
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, getIndex(), value);
    }

    public void setDate(long columnIndex, Date value) {
        table.set(columnIndex, getIndex(), value);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, getIndex(), null);
    }
}
