package io.realm;

import com.telralor.mentimunpay.beans.RealmModel.PopupModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy subclass that stores PopupModel fields in a table row and serves them through the proxy
 * state.
 */
public class PopupModelRealmProxy extends PopupModel
    implements RealmObjectProxy, PopupModelRealmProxyInterface {

    /**
     * Persisted field names in column order; the field name "poopUpCode" must keep this exact
     * spelling to match the stored column.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("userId");
        names.add("poopUpCode");
        names.add("counterPopUp");
        fieldNames = Collections.unmodifiableList(names);
    }

    private PopupModelColumnInfo columnInfo;
    private ProxyState<PopupModel> proxyState;

    PopupModelRealmProxy() {
        proxyState.e();
    }

    /**
     * Sets up the proxy state once from the thread-local object context; repeated calls do
     * nothing.
     */
    @Override
    public void d() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.c.get();
        // The cast assumes the context was prepared for PopupModel.
        columnInfo = (PopupModelColumnInfo) context.c();
        proxyState = new ProxyState<PopupModel>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    @Override
    public int b() {
        proxyState.b().l();
        // userId is stored as a long and narrowed to int, so values outside the int range wrap.
        return (int) proxyState.c().c(columnInfo.userIdIndex);
    }

    /**
     * Deferred writes are dropped unless proxyState.a() allows them; the direct path runs the
     * realm check first.
     */
    @Override
    public void a(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            row.a().a(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        proxyState.c().a(columnInfo.userIdIndex, value);
    }

    @Override
    public String o() {
        proxyState.b().l();
        return proxyState.c().l(columnInfo.poopUpCodeIndex);
    }

    /**
     * The "poopUpCode" setter needs a separate null path because the column is a nullable string.
     */
    @Override
    public void n(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.poopUpCodeIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.poopUpCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        if (value == null) {
            // Null clears the cell instead of being passed to setString.
            proxyState.c().h(columnInfo.poopUpCodeIndex);
            return;
        }
        proxyState.c().setString(columnInfo.poopUpCodeIndex, value);
    }

    /**
     * n() reads counterPopUp, while n(String) writes poopUpCode; only the parameter list tells
     * them apart.
     */
    @Override
    public int n() {
        proxyState.b().l();
        return (int) proxyState.c().c(columnInfo.counterPopUpIndex);
    }

    @Override
    public void b(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            row.a().a(columnInfo.counterPopUpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        proxyState.c().a(columnInfo.counterPopUpIndex, value);
    }

    /**
     * Checks the stored table against this model and returns its column indices; any mismatch
     * throws RealmMigrationNeededException.
     */
    public static PopupModelColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_PopupModel")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "The 'PopupModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_PopupModel");
        final long columnCount = table.c();
        // Fewer than 3 columns always fails. Extra columns only log a message when
        // allowExtraColumns is true.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Indices are resolved before the nullability checks, which use them.
        final PopupModelColumnInfo columnInfo = new PopupModelColumnInfo(sharedRealm, table);

        // A table that still defines a primary key does not match this model.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'int' for field 'userId' in existing Realm file.");
        }
        if (table.j(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("poopUpCode")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'poopUpCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("poopUpCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'poopUpCode' in existing Realm file.");
        }
        // "poopUpCode" must be nullable; the integer columns must not be.
        if (!table.j(columnInfo.poopUpCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'poopUpCode' is required. Either set @Required to field 'poopUpCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("counterPopUp")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'counterPopUp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("counterPopUp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'int' for field 'counterPopUp' in existing Realm file.");
        }
        if (table.j(columnInfo.counterPopUpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'counterPopUp' does support null values in the existing Realm file. Use corresponding boxed type for field 'counterPopUp' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Returns the existing "PopupModel" schema, or creates it; the last flag is true only for the
     * integer fields.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        if (!realmSchema.a("PopupModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("PopupModel");
            realmObjectSchema.a("userId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("poopUpCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("counterPopUp", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.c("PopupModel");
    }

    /**
     * Objects from a realm with a different field d are rejected; objects already in a realm with
     * the same path are returned unchanged.
     */
    @SuppressWarnings("cast")
    public static PopupModel b(Realm realm, PopupModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).e().b() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).e().b();
            if (otherRealm.d != realm.d) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).e().b() != null && ((RealmObjectProxy)object).e().b().p().equals(realm.p())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        // A cache hit returns the copy made earlier in this operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PopupModel) cachedRealmObject;
        }

        return a(realm, object, update, cache);
    }

    /**
     * Creates a row and copies the three fields; the update flag is not read.
     */
    public static PopupModel a(Realm realm, PopupModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PopupModel) cachedRealmObject;
        } else {
            PopupModel realmObject = realm.a(PopupModel.class, false, Collections.<String>emptyList());
            // Caching before the field copy means a lookup of this source during the copy finds
            // the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.a(newObject.b());
            realmObject.n(newObject.o());
            realmObject.b(newObject.n());
            return realmObject;
        }
    }

    public static String D() {
        return "class_PopupModel";
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text instead of reading its row.
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PopupModel = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{poopUpCode:");
        stringBuilder.append(o() != null ? o() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{counterPopUp:");
        stringBuilder.append(n());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash uses realm path, table name and row index, the same identity equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.b().p();
        String tableName = proxyState.c().a().d();
        long rowIndex = proxyState.c().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (PopupModelRealmProxy.class != o.getClass()) return false;

        PopupModelRealmProxy aPopupModel = (PopupModelRealmProxy)o;

        String path = proxyState.b().p();
        String otherPath = aPopupModel.proxyState.b().p();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c().a().d();
        String otherTableName = aPopupModel.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c().getIndex() != aPopupModel.proxyState.c().getIndex()) return false;

        return true;
    }


    /**
     * Column indices for the three PopupModel fields.
     */
    static final class PopupModelColumnInfo extends ColumnInfo {
        long userIdIndex;
        long poopUpCodeIndex;
        long counterPopUpIndex;

        PopupModelColumnInfo(SharedRealm sharedRealm, Table table) {
            // 3 must equal the number of index fields.
            super(3);
            this.userIdIndex = a(table, "userId", RealmFieldType.INTEGER);
            this.poopUpCodeIndex = a(table, "poopUpCode", RealmFieldType.STRING);
            this.counterPopUpIndex = a(table, "counterPopUp", RealmFieldType.INTEGER);
        }

        PopupModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new PopupModelColumnInfo(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final PopupModelColumnInfo srcInfo = (PopupModelColumnInfo) src;
            final PopupModelColumnInfo dstInfo = (PopupModelColumnInfo) dst;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.poopUpCodeIndex = srcInfo.poopUpCodeIndex;
            dstInfo.counterPopUpIndex = srcInfo.counterPopUpIndex;
        }
    }
}
