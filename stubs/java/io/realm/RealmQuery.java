/*
 * Stand-in for Realm Java 3.x io.realm.RealmQuery: equality conditions on a class's fields, read by
 * their column name in the Realm file (as Realm does). A field the class does not have, or a value
 * of another type than the field's, is refused as in Realm. Results are in insertion order.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Condition> conditions = new ArrayList<Condition>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(new Condition(column(fieldName, RealmFieldType.STRING), value, casing));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Condition(column(fieldName, RealmFieldType.INTEGER), value == null ? null : value.longValue(), Case.SENSITIVE));
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        for (Row row : table.getRows()) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<E>(realm, clazz, rows);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        realm.checkIfValid();
        for (Row row : table.getRows()) {
            if (matches(row)) {
                return realm.get(clazz, row, false, Collections.<String>emptyList());
            }
        }
        return null;
    }

    private long column(String fieldName, RealmFieldType type) {
        // A dotted path through a link is looked up as a single column name and so reported
        // missing, where Realm follows the link.
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException(String.format("Field '%s' does not exist.", fieldName));
        }
        if (table.getColumnType(column) != type) {
            throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was %s, expected %s.",
                    fieldName, table.getColumnType(column), type));
        }
        return column;
    }

    private boolean matches(Row row) {
        for (Condition condition : conditions) {
            Object stored = row.getValue(condition.column);
            // equalsIgnoreCase folds case across all of Unicode, where Realm's case-insensitive
            // match handles only Latin-1 letters.
            boolean equal = stored == null || condition.value == null ? stored == condition.value
                    : condition.casing == Case.INSENSITIVE ? ((String) stored).equalsIgnoreCase((String) condition.value)
                    : stored.equals(condition.value);
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    private static final class Condition {
        final long column;
        final Object value;
        final Case casing;

        Condition(long column, Object value, Case casing) {
            this.column = column;
            this.value = value;
            this.casing = casing;
        }
    }
}
