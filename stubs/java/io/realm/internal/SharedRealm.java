/*
 * Stand-in for Realm Java 3.x io.realm.internal.SharedRealm (the native shared group of one Realm
 * file). Realm's store is native Android code, so here one Realm file is kept in memory: its tables,
 * its schema version and whether a write transaction is open. Files are kept per path in a static
 * map, so a second open of the same path sees the data of the first (until the JVM ends).
 * Rolling back a cancelled transaction is not supported: cancelTransaction only ends it.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SharedRealm {
    public static final long UNVERSIONED = -1;

    private static final Map<String, SharedRealm> FILES = new HashMap<String, SharedRealm>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private long schemaVersion = UNVERSIONED;
    private boolean inTransaction;

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm getInstance(String path) {
        SharedRealm sharedRealm = FILES.get(path);
        if (sharedRealm == null) {
            sharedRealm = new SharedRealm(path);
            FILES.put(path, sharedRealm);
        }
        return sharedRealm;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table, creating an empty one when the file has none of that name. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
    }

    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        inTransaction = false;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
