/*
 * Backs an OtpCounterModel with one row of the class_OtpCounterModel table, so each accessor reads
 * or writes one of four columns: menu, time, counterOtp and vaNumber. realm$injectObjectContext
 * must run before any accessor, because it fills the columnInfo and proxyState fields that every
 * accessor dereferences. While proxyState reports the object under construction, setters write
 * through the table; after that they check the realm and write to the row directly. validateTable
 * checks an existing table against the same four fields that createRealmObjectSchema declares, and
 * copy fills a new managed object through the setters. equals and hashCode identify an object by
 * realm path, table name and row index.
 */
package io.realm;

import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;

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

public class OtpCounterModelRealmProxy extends OtpCounterModel
    implements RealmObjectProxy, OtpCounterModelRealmProxyInterface {

    /**
     * Holds the four persisted field names in the same order as the schema and column-info
     * entries. The list is wrapped unmodifiable, so the shared static value cannot change after
     * class initialisation.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("menu");
        names.add("time");
        names.add("counterOtp");
        names.add("vaNumber");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Holds the column indices for this table, cast from the object context in
     * realm$injectObjectContext. Every getter and setter reads its index from here, so the field
     * must be set before the first access.
     */
    private OtpCounterModelColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the owning realm, the backing
     * row, and the default-value and excluded-field settings copied from the context; the setters
     * consult its construction state and default-value flag.
     */
    private ProxyState<OtpCounterModel> proxyState;

    OtpCounterModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the current object context once. The early return on a non-null
     * proxyState keeps the first binding, so a later call cannot move the object to another row or
     * realm.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is fetched at this point, so whatever realm, row and column info it holds
        // when injection runs become the proxy's for good.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (OtpCounterModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<OtpCounterModel>(this);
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
     * Reads the menu string from the backing row, after checkIfValid on the owning realm. The
     * column is nullable, and toString prints a null result as the text null.
     */
    @Override
    public String l() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.menuIndex);
    }

    /**
     * Setter for "menu" with two paths: a deferred write through the table when proxyState.isUnderConstruction() is
     * true, or a direct row write otherwise.
     */
    @Override
    public void k(String value) {
        // On the deferred path, nothing is written unless proxyState.getAcceptDefaultValue$realm() allows it; the value is
        // then silently dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // On the deferred path, the write goes through the row's table at the row's index, and
            // no checkIfValid call is made first.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.menuIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.menuIndex, row.getIndex(), value, true);
            return;
        }
        // On the direct path, the realm is checked before the row is touched. A null value clears
        // the column through setNull instead of setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.menuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.menuIndex, value);
    }

    /**
     * Reads time as a full 64-bit long, with no narrowing cast, unlike r().
     */
    @Override
    public long v() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.timeIndex);
    }

    /**
     * Sets time. Because c is overloaded, the argument type alone picks the column: a long such as
     * v()'s result lands in time, and an int lands in counterOtp through c(int).
     */
    @Override
    public void c(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIndex, value);
    }

    /**
     * counterOtp is stored as a 64-bit integer and narrowed to int here. Any value written through
     * c(int) fits in an int, so it round-trips unchanged; for example, 3 written comes back as 3.
     */
    @Override
    public int r() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.counterOtpIndex);
    }

    /**
     * Sets counterOtp, with the int widened to long for setLong. A call made with a long argument
     * resolves to c(long) and writes time instead.
     */
    @Override
    public void c(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.counterOtpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.counterOtpIndex, value);
    }

    /**
     * Reads the nullable vaNumber string. It shares the name a with the setter a(String), and only
     * the parameter list tells the two apart.
     */
    @Override
    public String a() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vaNumberIndex);
    }

    @Override
    public void a(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null vaNumber is stored as a column null, which matches the nullable string column
            // that validateTable requires.
            if (value == null) {
                row.getTable().setNull(columnInfo.vaNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.vaNumberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vaNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vaNumberIndex, value);
    }

    /**
     * Checks the existing class_OtpCounterModel table against the four expected fields and returns
     * the column indices the proxies use. Each failed check throws RealmMigrationNeededException
     * with the realm path. The checks run in a fixed order: table presence, column count, no
     * primary key, then presence, type and nullability for each field. The first mismatch found is
     * the one reported.
     */
    public static OtpCounterModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_OtpCounterModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'OtpCounterModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_OtpCounterModel");
        final long columnCount = table.getColumnCount();
        // Fewer than 4 columns always fails. More than 4 passes only with allowExtraColumns: for
        // example, 5 columns with the flag true logs a debug line and continues, and with the flag
        // false it throws.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so the per-field checks
        // below can look fields up by name whatever their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability checks below read column indices
        // from it.
        final OtpCounterModelColumnInfo columnInfo = new OtpCounterModelColumnInfo(sharedRealm, table);

        // The model declares no primary key, so any primary key on the table is a mismatch; the
        // message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        if (!columnTypes.containsKey("menu")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'menu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("menu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'menu' in existing Realm file.");
        }
        // Here table.isColumnNullable reporting false for a string column throws; "menu" must be nullable to
        // match the schema built below.
        if (!table.isColumnNullable(columnInfo.menuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'menu' is required. Either set @Required to field 'menu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        // time must be non-nullable, the reverse of the rule for the string fields, so a nullable
        // integer column fails here.
        if (table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("counterOtp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'counterOtp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("counterOtp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'counterOtp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.counterOtpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'counterOtp' does support null values in the existing Realm file. Use corresponding boxed type for field 'counterOtp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vaNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'vaNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vaNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'vaNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vaNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'vaNumber' is required. Either set @Required to field 'vaNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Adds the OtpCounterModel class with its four fields only when the schema lacks it; otherwise
     * it returns the existing entry unchanged, so a repeat call adds no duplicate fields. The
     * final add flag is true for the two integer fields and false for the two strings, the same
     * split that validateTable enforces on nullability.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("OtpCounterModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("OtpCounterModel");
            realmObjectSchema.add("menu", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("time", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("counterOtp", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("vaNumber", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("OtpCounterModel");
    }

    /**
     * Returns a managed OtpCounterModel for object in realm, reusing an existing object where it
     * can. An object already managed by a realm at the same path comes back as is, and one already
     * in cache comes back from there. Anything else goes to copy.
     */
    @SuppressWarnings("cast")
    public static OtpCounterModel copyOrUpdate(Realm realm, OtpCounterModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object whose realm field threadId differs from this realm's is rejected before any copy
            // is made.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // A proxy whose realm path equals this realm's is already stored there, so no copy is
        // made. A managed object from a realm at another path falls through and is copied field by
        // field.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to copies already made. A hit returns that copy, so no second
        // row is created for the same source.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OtpCounterModel) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh managed object and fills it from newObject's getters; a cache hit returns
     * the earlier copy instead.
     */
    public static OtpCounterModel copy(Realm realm, OtpCounterModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OtpCounterModel) cachedRealmObject;
        } else {
            OtpCounterModel realmObject = realm.createObjectInternal(OtpCounterModel.class, false, Collections.<String>emptyList());
            // The object is registered in cache before its fields are copied, so the mapping
            // exists as soon as the managed object does.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.k(newObject.l());
            // v() returns long and r() returns int, so overload resolution sends time to c(long)
            // and counterOtp to c(int). Changing either getter's return type would change which
            // column receives the value.
            realmObject.c(newObject.v());
            realmObject.c(newObject.r());
            realmObject.a(newObject.a());
            return realmObject;
        }
    }

    /**
     * Returns the table name that validateTable looks up: the class name with the prefix class_.
     */
    public static String getTableName() {
        return "class_OtpCounterModel";
    }

    /**
     * Returns Invalid object when RealmObject.isValid rejects this object. Otherwise it lists
     * every field and prints null for null strings, for example OtpCounterModel =
     * proxy[{menu:null},{time:0},{counterOtp:3},{vaNumber:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OtpCounterModel = proxy[");
        stringBuilder.append("{menu:");
        stringBuilder.append(l() != null ? l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(v());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{counterOtp:");
        stringBuilder.append(r());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vaNumber:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same identity that equals compares, namely realm path, table name and row index,
     * so two proxies for one row hash alike whatever their field values. A null path or table name
     * contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its two halves. For row 5 the high
        // half is 0, so the step adds 5: result = 31 * result + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An object is equal only to another OtpCounterModelRealmProxy (checked with getClass) in a
     * realm with the same path, on a table with the same name and at the same row index. Field
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (OtpCounterModelRealmProxy.class != o.getClass()) return false;

        OtpCounterModelRealmProxy aOtpCounterModel = (OtpCounterModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOtpCounterModel.proxyState.getRealm$realm().getPath();
        // The comparison is null-aware: two null paths count as equal, but one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOtpCounterModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aOtpCounterModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }


    /**
     * Holds one row-column index per field. The base class receives a count of four, and
     * addColumnDetails supplies each index from the table.
     */
    static final class OtpCounterModelColumnInfo extends ColumnInfo {
        long menuIndex;
        long timeIndex;
        long counterOtpIndex;
        long vaNumberIndex;

        OtpCounterModelColumnInfo(SharedRealm sharedRealm, Table table) {
            super(4);
            this.menuIndex = addColumnDetails(table, "menu", RealmFieldType.STRING);
            this.timeIndex = addColumnDetails(table, "time", RealmFieldType.INTEGER);
            this.counterOtpIndex = addColumnDetails(table, "counterOtp", RealmFieldType.INTEGER);
            this.vaNumberIndex = addColumnDetails(table, "vaNumber", RealmFieldType.STRING);
        }

        /**
         * Copy constructor behind copy(boolean). The base receives src and mutable, then copy(src,
         * this) transfers the four indices.
         */
        OtpCounterModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OtpCounterModelColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to OtpCounterModelColumnInfo, so passing any other ColumnInfo
         * subtype throws ClassCastException. Only the four index fields are transferred.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final OtpCounterModelColumnInfo srcInfo = (OtpCounterModelColumnInfo) src;
            final OtpCounterModelColumnInfo dstInfo = (OtpCounterModelColumnInfo) dst;
            dstInfo.menuIndex = srcInfo.menuIndex;
            dstInfo.timeIndex = srcInfo.timeIndex;
            dstInfo.counterOtpIndex = srcInfo.counterOtpIndex;
            dstInfo.vaNumberIndex = srcInfo.vaNumberIndex;
        }
    }
}
