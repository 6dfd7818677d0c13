/*
 * Backs a PopupModel with one row of the class_PopupModel table and maps three columns: the
 * integers userId and counterPopUp, and the nullable string poopUpCode. realm$injectObjectContext
 * fills columnInfo and proxyState, which every accessor needs, so it must run first. Getters and
 * setters do not pair by letter: b() reads userId but a(int) writes it, o() and n(String) handle
 * poopUpCode, and n() and b(int) handle counterPopUp. validateTable and createRealmObjectSchema
 * cover the same three columns, copy fills a new managed object through the setters, and equals
 * and hashCode use realm path, table name and row index.
 */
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

public class PopupModelRealmProxy extends PopupModel
    implements RealmObjectProxy, PopupModelRealmProxyInterface {

    /**
     * Holds the three persisted field names in schema order, in a static list that cannot be
     * modified.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("userId");
        names.add("poopUpCode");
        names.add("counterPopUp");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Holds the column indices cast from the object context; every accessor reads its index here,
     * so the field must be set before first use.
     */
    private PopupModelColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the realm, the row and the
     * construction and default-value settings that the setters consult.
     */
    private ProxyState<PopupModel> proxyState;

    PopupModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the current object context once. A non-null proxyState returns early, so
     * the first binding is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (PopupModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<PopupModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads userId and narrows the stored 64-bit value to int. Values written through a(int) fit
     * in an int, so they come back unchanged.
     */
    @Override
    public int b() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    /**
     * Deferred writes are dropped unless proxyState.getAcceptDefaultValue$realm() allows them; the direct path runs the
     * realm check first.
     */
    @Override
    public void a(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
    }

    /**
     * Reads the nullable poopUpCode string after checking the realm.
     */
    @Override
    public String o() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.poopUpCodeIndex);
    }

    /**
     * Sets poopUpCode. The same name n with no parameters is the counterPopUp getter, so only the
     * parameter list decides which column a call touches.
     */
    @Override
    public void n(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // On the deferred path, a null is stored as a column null through the table, matching
            // the nullable string column.
            if (value == null) {
                row.getTable().setNull(columnInfo.poopUpCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.poopUpCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // On the direct path, a null clears the column through setNull instead of setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.poopUpCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.poopUpCodeIndex, value);
    }

    /**
     * Reads counterPopUp, narrowed to int like userId.
     */
    @Override
    public int n() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.counterPopUpIndex);
    }

    /**
     * Sets counterPopUp, not userId. b() reads userId, but b(int) writes counterPopUp, and userId
     * is written by a(int).
     */
    @Override
    public void b(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.counterPopUpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.counterPopUpIndex, value);
    }

    /**
     * Checks class_PopupModel against the three expected fields and returns their column indices,
     * throwing RealmMigrationNeededException at the first mismatch. The order is table presence,
     * column count, no primary key, then presence, type and nullability for each field.
     */
    public static PopupModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_PopupModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PopupModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_PopupModel");
        final long columnCount = table.getColumnCount();
        // Fewer than 3 columns always fails. With 4 columns, allowExtraColumns true logs a debug
        // line and continues, and false throws.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Indexes every column by name, extras included, so the field checks below do not depend
        // on column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability tests below need its indices.
        final PopupModelColumnInfo columnInfo = new PopupModelColumnInfo(sharedRealm, table);

        // A table with any primary key is rejected, because this model declares none.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'userId' in existing Realm file.");
        }
        // userId must be non-nullable, while poopUpCode below must be nullable.
        if (table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("poopUpCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'poopUpCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("poopUpCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'poopUpCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.poopUpCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'poopUpCode' is required. Either set @Required to field 'poopUpCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("counterPopUp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'counterPopUp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("counterPopUp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'counterPopUp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.counterPopUpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'counterPopUp' does support null values in the existing Realm file. Use corresponding boxed type for field 'counterPopUp' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Creates the PopupModel entry with three fields only when the schema lacks one; otherwise it
     * returns the existing entry untouched. The final add flag is true for the two integers and
     * false for the string, the same split that validateTable checks.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("PopupModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("PopupModel");
            realmObjectSchema.add("userId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("poopUpCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("counterPopUp", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("PopupModel");
    }

    /**
     * Returns object as is when a realm at the same path already manages it, returns the cached
     * copy when cache holds one, and otherwise calls copy.
     */
    @SuppressWarnings("cast")
    public static PopupModel copyOrUpdate(Realm realm, PopupModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed source whose realm has a different threadId is refused before any other
            // check, even when its path matches this realm.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit reuses the copy already made for this source instead of creating a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PopupModel) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh managed PopupModel and fills it from newObject's getters, or returns the
     * copy already cached for newObject.
     */
    public static PopupModel copy(Realm realm, PopupModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PopupModel) cachedRealmObject;
        } else {
            PopupModel realmObject = realm.createObjectInternal(PopupModel.class, false, Collections.<String>emptyList());
            // The object is cached before its fields are filled, so the mapping exists as soon as
            // the managed object does.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Each value reaches its own column despite the crossed names: b() feeds a(int) for
            // userId, o() feeds n(String) for poopUpCode, and n() feeds b(int) for counterPopUp.
            realmObject.a(newObject.b());
            realmObject.n(newObject.o());
            realmObject.b(newObject.n());
            return realmObject;
        }
    }

    /**
     * Returns the table name that validateTable looks up: the class name with the prefix class_.
     */
    public static String getTableName() {
        return "class_PopupModel";
    }

    /**
     * Returns Invalid object for an object that RealmObject.isValid rejects. Otherwise it prints
     * each field, for example PopupModel = proxy[{userId:7},{poopUpCode:null},{counterPopUp:2}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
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
     * Combines realm path, table name and row index, the same identity that equals compares, so
     * field values never affect the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR fold mixes both halves of the index. For row 4294967297 (two to the 32nd power,
        // plus one), both halves are 1 and cancel, so the step adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another PopupModelRealmProxy in a realm with the same path, on a table with
     * the same name and at the same row index; two null paths or two null names count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (PopupModelRealmProxy.class != o.getClass()) return false;

        PopupModelRealmProxy aPopupModel = (PopupModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPopupModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPopupModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPopupModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }


    /**
     * Holds the row-column index of each of the three fields. The base class receives a count of
     * three, and addColumnDetails supplies each index from the table.
     */
    static final class PopupModelColumnInfo extends ColumnInfo {
        long userIdIndex;
        long poopUpCodeIndex;
        long counterPopUpIndex;

        PopupModelColumnInfo(SharedRealm sharedRealm, Table table) {
            super(3);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.INTEGER);
            this.poopUpCodeIndex = addColumnDetails(table, "poopUpCode", RealmFieldType.STRING);
            this.counterPopUpIndex = addColumnDetails(table, "counterPopUp", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor used by copy(boolean): the base takes src and mutable, then copy(src,
         * this) transfers the three indices.
         */
        PopupModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PopupModelColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to PopupModelColumnInfo, so any other ColumnInfo subtype throws
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final PopupModelColumnInfo srcInfo = (PopupModelColumnInfo) src;
            final PopupModelColumnInfo dstInfo = (PopupModelColumnInfo) dst;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.poopUpCodeIndex = srcInfo.poopUpCodeIndex;
            dstInfo.counterPopUpIndex = srcInfo.counterPopUpIndex;
        }
    }
}
