/*
 * Binds the fields of BankAccountModel to one row of the "class_BankAccountModel" table, so each
 * getter and setter reads or writes a string column instead of a Java field.
 * BankAccountModelColumnInfo holds the five column indices. validateTable builds it after checking
 * that the stored table has five nullable STRING columns and no primary key, and
 * createRealmObjectSchema declares those same five fields. realm$injectObjectContext must run
 * first to fill columnInfo and proxyState, which every accessor, toString, hashCode and equals
 * then use. copyOrUpdate and copy put an object that is not already stored in the given Realm into
 * it by creating a new row and copying the five values through the setters, with a cache map keyed
 * by the source object.
 */
package io.realm;

import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;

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
 * Extends the model so that code typed as BankAccountModel gets row-backed accessors. equals
 * accepts only this exact class, so a plain BankAccountModel holding the same values is never
 * equal to a proxy.
 */
public class BankAccountModelRealmProxy extends BankAccountModel
        implements RealmObjectProxy, BankAccountModelRealmProxyInterface {

    /**
     * Maps each of the five model fields to its column index. The accessors pass these indices to
     * Row and Table calls, so they must describe the table that the proxy's row belongs to.
     */
    static final class BankAccountModelColumnInfo extends ColumnInfo {
        /**
         * One index per persisted field, each filled by addColumnDetails in the constructor or
         * copied from another instance.
         */
        long vaNumberIndex;
        long destinationBankCodeIndex;
        long destinationBankNameIndex;
        long destinationBankAccountIndex;
        long destinationBankAccountNameIndex;

        BankAccountModelColumnInfo(SharedRealm sharedRealm, Table table) {
            // The 5 is the number of columns registered by the five addColumnDetails calls below;
            // adding or removing a field means changing both.
            super(5);
            // Each index is whatever addColumnDetails returns for the given name and STRING type;
            // validateTable later checks these same names against the table.
            this.vaNumberIndex = addColumnDetails(table, "vaNumber", RealmFieldType.STRING);
            this.destinationBankCodeIndex = addColumnDetails(table, "destinationBankCode", RealmFieldType.STRING);
            this.destinationBankNameIndex = addColumnDetails(table, "destinationBankName", RealmFieldType.STRING);
            this.destinationBankAccountIndex = addColumnDetails(table, "destinationBankAccount", RealmFieldType.STRING);
            this.destinationBankAccountNameIndex = addColumnDetails(table, "destinationBankAccountName", RealmFieldType.STRING);
        }

        /**
         * Copy constructor: the indices come from src through the two-argument copy(), and mutable is
         * passed to the superclass.
         */
        BankAccountModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance with the same five indices and the requested mutability, and
            // leaves this one unchanged, because the copy constructor writes only to the new
            // object.
            return new BankAccountModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a different ColumnInfo
            // subclass.
            final BankAccountModelColumnInfo src = (BankAccountModelColumnInfo) rawSrc;
            final BankAccountModelColumnInfo dst = (BankAccountModelColumnInfo) rawDst;
            dst.vaNumberIndex = src.vaNumberIndex;
            dst.destinationBankCodeIndex = src.destinationBankCodeIndex;
            dst.destinationBankNameIndex = src.destinationBankNameIndex;
            dst.destinationBankAccountIndex = src.destinationBankAccountIndex;
            dst.destinationBankAccountNameIndex = src.destinationBankAccountNameIndex;
        }
    }

    /**
     * The five persisted field names, in the same order as the column info registers them. The
     * list is wrapped as unmodifiable, so callers cannot add or remove entries.
     */
    private static final java.util.List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("vaNumber");
        fieldNames.add("destinationBankCode");
        fieldNames.add("destinationBankName");
        fieldNames.add("destinationBankAccount");
        fieldNames.add("destinationBankAccountName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until realm$injectObjectContext() assigns it, and every accessor reads its column
     * indices from here.
     */
    private BankAccountModelColumnInfo columnInfo;
    /**
     * Also null until realm$injectObjectContext() runs. It holds the realm and row that all reads
     * and writes go through, plus the construction and default-value flags the setters test.
     */
    private ProxyState<BankAccountModel> proxyState;

    BankAccountModelRealmProxy() {
        // Needs proxyState to be set through realm$injectObjectContext() before this line runs,
        // because the field has no initializer and a null value here would throw
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy: the first call builds the proxy state from the context held
        // in BaseRealm.objectContext, and later calls return at once.
        if (this.proxyState != null) {
            return;
        }

        // The realm, row, column info and flags that the caller placed in BaseRealm.objectContext
        // are copied here. The cast assumes the stored column info is a
        // BankAccountModelColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BankAccountModelColumnInfo) context.getColumnInfo();
        // proxyState is created before its realm and row are set, so nothing should read from it
        // until the four setter calls below have finished.
        this.proxyState = new ProxyState<BankAccountModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the proxy is still under construction
        // write anything at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getVaNumber() {
        // checkIfValid() runs before every column read. Getters for the other four fields repeat this
        // step before reading their own column.
        proxyState.getRealm$realm().checkIfValid();
        // Nothing is cached in this object, so each call goes to the row again.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vaNumberIndex);
    }

    @Override
    public void setVaNumber(String value) {
        // Two write paths exist. When isUnderConstruction() is true, the value goes through the row's table with the
        // row index and a final true flag, and nothing is written if getAcceptDefaultValue$realm() is false. Otherwise
        // checkIfValid() runs first and the row is written directly. The other four setters follow the
        // same pattern.
        if (proxyState.isUnderConstruction()) {
            // With the flag false, a value assigned during construction is dropped, and the column
            // keeps whatever the row already held.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // This write goes through row.getTable() with row.getIndex() instead of the Row's
                // own setter, and it skips the checkIfValid() call that the other path makes.
                row.getTable().setNull(columnInfo.vaNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.vaNumberIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Only null goes to setNull, and any other string goes to setString, so an empty string is
        // stored as a string and not as null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vaNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vaNumberIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destinationBankCodeIndex);
    }

    @Override
    public void setDestinationBankCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationBankCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destinationBankCodeIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destinationBankCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destinationBankCodeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destinationBankNameIndex);
    }

    @Override
    public void setDestinationBankName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationBankNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destinationBankNameIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destinationBankNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destinationBankNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destinationBankAccountIndex);
    }

    @Override
    public void setDestinationBankAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationBankAccountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destinationBankAccountIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destinationBankAccountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destinationBankAccountIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankAccountName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destinationBankAccountNameIndex);
    }

    @Override
    public void setDestinationBankAccountName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationBankAccountNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destinationBankAccountNameIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destinationBankAccountNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destinationBankAccountNameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the existing entry when the schema already has the class, so calling this twice
        // adds no duplicate fields.
        if (realmSchema.contains("BankAccountModel")) {
            return realmSchema.get("BankAccountModel");
        }
        final RealmObjectSchema realmObjectSchema = realmSchema.create("BankAccountModel");
        // The field names and the STRING type here must match those that validateTable checks and
        // that the column info registers, or an existing file would fail validation.
        realmObjectSchema.add("vaNumber", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("destinationBankCode", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("destinationBankName", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("destinationBankAccount", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("destinationBankAccountName", RealmFieldType.STRING, false, false, false);
        return realmObjectSchema;
    }

    public static String getTableName() {
        // The "class_"-prefixed name is the one validateTable looks up with hasTable and getTable.
        return "class_BankAccountModel";
    }

    @SuppressWarnings("cast")
    public static BankAccountModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table is the first failure checked, so none of the later messages can appear
        // for a file that lacks the class.
        if (!sharedRealm.hasTable("class_BankAccountModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BankAccountModel' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.getTable("class_BankAccountModel");
        final long columnCount = table.getColumnCount();
        // Fewer than 5 columns always throws. More than 5 throws unless allowExtraColumns is true.
        // For example, 7 columns with the flag set logs one debug line and validation continues.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The map covers every column, extra ones included, but only the five named fields are
        // checked below, so extra columns pass through unchecked.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullable tests below use its indices.
        final BankAccountModelColumnInfo columnInfo = new BankAccountModelColumnInfo(sharedRealm, table);

        // When table.hasPrimaryKey() is true, validation fails, so a table with a primary key does not match
        // this model.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field is checked in declaration order: present, then STRING, then nullable. The
        // first failure throws, so if vaNumber were stored as an integer, only its "Invalid type"
        // message would appear and the other fields would go unchecked.
        if (!columnTypes.containsKey("vaNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'vaNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vaNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'vaNumber' in existing Realm file.");
        }
        // Each field must pass the isColumnNullable() test on its column index. If it fails, validation throws,
        // after the presence and type checks for that same field have already passed.
        if (!table.isColumnNullable(columnInfo.vaNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'vaNumber' is required. Either set @Required to field 'vaNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destinationBankCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destinationBankCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destinationBankCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destinationBankCode' is required. Either set @Required to field 'destinationBankCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destinationBankName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destinationBankName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destinationBankNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destinationBankName' is required. Either set @Required to field 'destinationBankName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankAccount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destinationBankAccount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankAccount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destinationBankAccount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destinationBankAccountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destinationBankAccount' is required. Either set @Required to field 'destinationBankAccount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankAccountName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destinationBankAccountName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankAccountName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destinationBankAccountName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destinationBankAccountNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destinationBankAccountName' is required. Either set @Required to field 'destinationBankAccountName' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all five fields have passed every check; the caller receives the
        // indices for this table.
        return columnInfo;
    }

    public static BankAccountModel copyOrUpdate(Realm realm, BankAccountModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object bound to a Realm whose threadId differs from this Realm's is rejected before
        // anything is read from it, so a cross-thread copy fails fast instead of copying partial
        // data.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already bound to a Realm with the same getPath() value is returned as is, so
        // copyOrUpdate never duplicates a row that is already stored there.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. A hit returns the copy made earlier in the same
        // operation instead of creating another row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BankAccountModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static BankAccountModel copy(Realm realm, BankAccountModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy checks the cache again because it can be called directly, not only from
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BankAccountModel) cachedRealmObject;
        }
        // The new row exists before any value is copied, so its setters write into a stored row.
        BankAccountModel realmObject = realm.createObjectInternal(BankAccountModel.class, false, Collections.<String>emptyList());
        // The mapping is recorded before the setters run, so any later lookup of the same source
        // in this cache finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each value is read through the source getter and written through the new object's
        // setter, so a null in the source stays null in the copy.
        realmObject.setVaNumber(newObject.getVaNumber());
        realmObject.setDestinationBankCode(newObject.getDestinationBankCode());
        realmObject.setDestinationBankName(newObject.getDestinationBankName());
        realmObject.setDestinationBankAccount(newObject.getDestinationBankAccount());
        realmObject.setDestinationBankAccountName(newObject.getDestinationBankAccountName());
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Unless RealmObject.isValid(this) is true, the fields are not read and a fixed text is returned
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, with every field null the result is "BankAccountModel =
        // proxy[{vaNumber:null},{destinationBankCode:null},…]". A null value prints as the text
        // null, and each non-null getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("BankAccountModel = proxy[");
        stringBuilder.append("{vaNumber:");
        stringBuilder.append(getVaNumber() != null ? getVaNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destinationBankCode:");
        stringBuilder.append(getDestinationBankCode() != null ? getDestinationBankCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destinationBankName:");
        stringBuilder.append(getDestinationBankName() != null ? getDestinationBankName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destinationBankAccount:");
        stringBuilder.append(getDestinationBankAccount() != null ? getDestinationBankAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destinationBankAccountName:");
        stringBuilder.append(getDestinationBankAccountName() != null ? getDestinationBankAccountName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends on where the row is stored, not on the field values, so editing a field
        // does not change it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int. For example, 5 gives 5, and 4294967297 (high and
        // low halves both 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared exactly, so a subclass or a plain model object is never equal to
        // this proxy.
        if (o == null || BankAccountModelRealmProxy.class != o.getClass()) {
            return false;
        }
        BankAccountModelRealmProxy other = (BankAccountModelRealmProxy) o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = other.proxyState.getRealm$realm().getPath();
        // Null-safe comparison, where two null paths count as equal. The same rule is applied to
        // the table names below.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // With the realm path and the table name already equal, the row index alone decides the
        // result, matching the three inputs that hashCode uses.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
