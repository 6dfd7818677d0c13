/*
 * Stand-in for Realm Java 3.x io.realm.Realm (the native store cannot run on the JVM): an in-memory
 * Realm. Objects are kept per class in the tables of a Realm file (internal.SharedRealm, kept per
 * path, so a second open sees the data). Opening a file whose schema version is older than the
 * configuration's runs the configuration's RealmMigration first. As in Realm, managed objects are
 * the generated io.realm.<Model>RealmProxy classes, found by that name: a class's table is created
 * (createRealmObjectSchema) when the file lacks it and checked (validateTable) when the class is
 * first used, where Realm does both when it opens the file.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Realm extends BaseRealm {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // No default configuration is set and no native library is loaded here, and each call
        // replaces the stored context. Realm does its setup only on the first call.
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call makes a new instance, unlike Realm, which hands back its cached instance for
        // the same thread and configuration.
        Realm realm = new Realm(configuration);
        synchronized (realm.sharedRealm) {
            long version = realm.sharedRealm.getSchemaVersion();
            if (version == SharedRealm.UNVERSIONED) {
                realm.sharedRealm.setSchemaVersion(configuration.getSchemaVersion());
            } else if (version < configuration.getSchemaVersion()) {
                migrateRealm(configuration, version);
            } else if (version > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Provided schema version %d is less than last set version %d.", configuration.getSchemaVersion(), version));
            }
        }
        return realm;
    }

    private static void migrateRealm(RealmConfiguration configuration, long oldVersion) {
        if (configuration.getMigration() == null) {
            throw new RealmMigrationNeededException(configuration.getPath(), "RealmMigration must be provided");
        }
        DynamicRealm realm = DynamicRealm.getInstance(configuration);
        try {
            realm.beginTransaction();
            configuration.getMigration().migrate(realm, oldVersion, configuration.getSchemaVersion());
            realm.setVersion(configuration.getSchemaVersion());
            realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        } finally {
            realm.close();
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return createObjectInternal(clazz, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRow();
        return get(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfValid();
        return (E) invokeProxy(modelClass(object.getClass()), "copyOrUpdate",
                this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        getColumnInfo(clazz);
        return sharedRealm.getTable((String) invokeProxy(clazz, "getTableName"));
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            if (!sharedRealm.hasTable((String) invokeProxy(clazz, "getTableName"))) {
                invokeProxy(clazz, "createRealmObjectSchema", getSchema());
            }
            columnInfo = (ColumnInfo) invokeProxy(clazz, "validateTable", sharedRealm, false);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    /** A managed object (the class's RealmProxy) bound to the row. */
    <E extends RealmModel> E get(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        ColumnInfo columnInfo = getColumnInfo(clazz);
        RealmObjectContext context = objectContext.get();
        context.set(this, row, columnInfo, acceptDefaultValue, excludeFields);
        try {
            Constructor<?> constructor = proxyClass(clazz).getDeclaredConstructor();
            constructor.setAccessible(true);
            return clazz.cast(constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            context.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> modelClass(Class<?> clazz) {
        return (Class<? extends RealmModel>) (RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz);
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
    }

    private static Object invokeProxy(Class<?> clazz, String methodName, Object... args) {
        try {
            for (Method method : proxyClass(clazz).getDeclaredMethods()) {
                if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(methodName);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing proxy class or method ends here as an IllegalArgumentException, where
            // Realm reports a class outside its schema with a RealmException.
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.", e);
        }
    }
}
