/*
 * Stand-in for Realm Java 3.x io.realm.RealmResults: the objects a query found (a list taken when the
 * query ran), which can be deleted from the Realm inside a write transaction.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (rows.isEmpty()) {
            return false;
        }
        realm.checkIfInTransaction();
        for (Row row : rows) {
            if (row.isAttached()) {
                row.getTable().removeRow(row);
            }
        }
        rows.clear();
        return true;
    }
}
