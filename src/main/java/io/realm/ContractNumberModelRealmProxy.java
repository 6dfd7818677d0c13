/*
 * Binds a ContractNumberModel object to one row of the class_ContractNumberModel table in a Realm
 * file, so that its five string columns are read and written in the row rather than in Java
 * fields. The nested column-info class looks up each column's index by name, and validateTable
 * returns that info only if the stored table matches the expected five nullable STRING columns.
 * realm$injectObjectContext takes the column info and the row from the thread's object context and
 * puts them into the proxy state. Getters, and setters outside construction, check that the Realm
 * is still valid before touching the row. copy and copyOrUpdate fill a new managed row through the
 * setters, and equality is by Realm path, table name and row index.
 */
package io.realm;

import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;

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

public class ContractNumberModelRealmProxy extends ContractNumberModel
        implements RealmObjectProxy, ContractNumberModelRealmProxyInterface {
    /**
     * Holds the column index of each field in the current table: c is contractNo, d is name, e is
     * dates, f is vaNumber and g is custPhoneNo, as assigned in the first constructor.
     */
    static final class ContractNumberModelColumnInfo extends ColumnInfo {
        long c;
        long d;
        long e;
        long f;
        long g;

        ContractNumberModelColumnInfo(SharedRealm sharedRealm, Table table) {
            // Reserves room for the five columns registered below.
            super(5);
            // addColumnDetails finds the column by name in the given table, so the stored indexes
            // follow that table's actual layout.
            this.c = addColumnDetails(table, "contractNo", RealmFieldType.STRING);
            this.d = addColumnDetails(table, "name", RealmFieldType.STRING);
            this.e = addColumnDetails(table, "dates", RealmFieldType.STRING);
            this.f = addColumnDetails(table, "vaNumber", RealmFieldType.STRING);
            this.g = addColumnDetails(table, "custPhoneNo", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of another column info with the chosen mutability; the five indexes are
         * then copied over by copy(src, dst).
         */
        ContractNumberModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ContractNumberModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume the two objects are instances of this class; any other ColumnInfo
            // subtype throws ClassCastException.
            ContractNumberModelColumnInfo src1 = (ContractNumberModelColumnInfo) src;
            ContractNumberModelColumnInfo dst1 = (ContractNumberModelColumnInfo) dst;
            dst1.c = src1.c;
            dst1.d = src1.d;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
        }
    }

    /**
     * The five field names in declaration order, wrapped so the list cannot be changed after the
     * static block.
     */
    private static final List<String> f;

    static {
        List<String> arrayList = new ArrayList();
        arrayList.add("contractNo");
        arrayList.add("name");
        arrayList.add("dates");
        arrayList.add("vaNumber");
        arrayList.add("custPhoneNo");
        f = Collections.unmodifiableList(arrayList);
    }

    /**
     * Column indexes used by every getter and setter; set only in realm$injectObjectContext.
     */
    private ContractNumberModelColumnInfo g;
    /**
     * Realm, row and construction flags shared by all accessors; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<ContractNumberModel> h;

    ContractNumberModelRealmProxy() {
        // Runs after the superclass constructor, which is where realm$injectObjectContext() can fill h; if h is still null
        // here this line throws NullPointerException.
        this.h.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call does anything, so a later call cannot replace the row or column info
        // of an object that already has them.
        if (this.h == null) {
            // The thread-local context must already hold the Realm, row and column info for this
            // object; otherwise the cast and getters below see whatever it currently holds.
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            this.g = (ContractNumberModelColumnInfo) realmObjectContext.getColumnInfo();
            this.h = new ProxyState(this);
            this.h.setRealm$realm(realmObjectContext.getRealm());
            this.h.setRow$realm(realmObjectContext.getRow());
            this.h.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
            this.h.setExcludeFields$realm(realmObjectContext.getExcludeFields());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.h;
    }

    @Override
    public String h() {
        this.h.getRealm$realm().checkIfValid();
        // Reads the contractNo column (g.c); a null cell comes back as null.
        return this.h.getRow$realm().getString(this.g.c);
    }

    @Override
    public void p(String value) {
        // Three cases: after construction the value is written to the row; during construction it
        // is written as a default only if the context accepts default values; otherwise it is
        // dropped without error.
        if (!this.h.isUnderConstruction()) {
            this.h.getRealm$realm().checkIfValid();
            if (value == null) {
                this.h.getRow$realm().setNull(this.g.c);
            } else {
                this.h.getRow$realm().setString(this.g.c, value);
            }
        } else if (this.h.getAcceptDefaultValue$realm()) {
            Row row = this.h.getRow$realm();
            if (value == null) {
                // Writing through the table with a row index and a trailing true marks the write
                // as a default value, which the row-level setters above do not do.
                row.getTable().setNull(this.g.c, row.getIndex(), true);
            } else {
                row.getTable().setString(this.g.c, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public String f() {
        this.h.getRealm$realm().checkIfValid();
        // Reads the name column (g.d).
        return this.h.getRow$realm().getString(this.g.d);
    }

    @Override
    public void b(String value) {
        // Same three-case write as p, on the name column.
        if (!this.h.isUnderConstruction()) {
            this.h.getRealm$realm().checkIfValid();
            if (value == null) {
                this.h.getRow$realm().setNull(this.g.d);
            } else {
                this.h.getRow$realm().setString(this.g.d, value);
            }
        } else if (this.h.getAcceptDefaultValue$realm()) {
            Row row = this.h.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.g.d, row.getIndex(), true);
            } else {
                row.getTable().setString(this.g.d, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public String j() {
        this.h.getRealm$realm().checkIfValid();
        // Reads the dates column (g.e).
        return this.h.getRow$realm().getString(this.g.e);
    }

    @Override
    public void r(String value) {
        // Same three-case write as p, on the dates column.
        if (!this.h.isUnderConstruction()) {
            this.h.getRealm$realm().checkIfValid();
            if (value == null) {
                this.h.getRow$realm().setNull(this.g.e);
            } else {
                this.h.getRow$realm().setString(this.g.e, value);
            }
        } else if (this.h.getAcceptDefaultValue$realm()) {
            Row row = this.h.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.g.e, row.getIndex(), true);
            } else {
                row.getTable().setString(this.g.e, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public String a() {
        this.h.getRealm$realm().checkIfValid();
        // Reads the vaNumber column (g.f).
        return this.h.getRow$realm().getString(this.g.f);
    }

    @Override
    public void a(String value) {
        // Same three-case write as p, on the vaNumber column.
        if (!this.h.isUnderConstruction()) {
            this.h.getRealm$realm().checkIfValid();
            if (value == null) {
                this.h.getRow$realm().setNull(this.g.f);
            } else {
                this.h.getRow$realm().setString(this.g.f, value);
            }
        } else if (this.h.getAcceptDefaultValue$realm()) {
            Row row = this.h.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.g.f, row.getIndex(), true);
            } else {
                row.getTable().setString(this.g.f, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public String i() {
        this.h.getRealm$realm().checkIfValid();
        // Reads the custPhoneNo column (g.g).
        return this.h.getRow$realm().getString(this.g.g);
    }

    @Override
    public void l(String value) {
        // Same three-case write as p, on the custPhoneNo column.
        if (!this.h.isUnderConstruction()) {
            this.h.getRealm$realm().checkIfValid();
            if (value == null) {
                this.h.getRow$realm().setNull(this.g.g);
            } else {
                this.h.getRow$realm().setString(this.g.g, value);
            }
        } else if (this.h.getAcceptDefaultValue$realm()) {
            Row row = this.h.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.g.g, row.getIndex(), true);
            } else {
                row.getTable().setString(this.g.g, row.getIndex(), value, true);
            }
        }
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema schema) {
        // Returns the existing schema entry unchanged, so calling this twice does not add the
        // fields again.
        if (schema.contains("ContractNumberModel")) {
            return schema.get("ContractNumberModel");
        }
        RealmObjectSchema realmObjectSchema = schema.create("ContractNumberModel");
        // Each field is added as STRING with all three boolean flags false.
        realmObjectSchema.add("contractNo", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("name", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("dates", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("vaNumber", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("custPhoneNo", RealmFieldType.STRING, false, false, false);
        return realmObjectSchema;
    }

    public static ContractNumberModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_ContractNumberModel")) {
            Table table = sharedRealm.getTable("class_ContractNumberModel");
            // Example: 4 columns throws; 6 columns logs and continues when allowExtraColumns is
            // true and throws when it is false; exactly 5 goes straight to the field checks.
            long columnCount = table.getColumnCount();
            if (columnCount != 5) {
                if (columnCount < 5) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
                }
            }
            Map<String, RealmFieldType> columnTypes = new HashMap();
            // Maps every column name to its type, extra columns included, so the checks below can
            // look fields up by name.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            ContractNumberModelColumnInfo columnInfo = new ContractNumberModelColumnInfo(sharedRealm, table);
            // The checks run in a fixed order and the first failure throws; any primary key at all
            // fails, and then each field must exist, be STRING and be nullable.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
            } else if (!columnTypes.containsKey("contractNo")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'contractNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("contractNo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'contractNo' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.c)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'contractNo' is required. Either set @Required to field 'contractNo' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.d)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("dates")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dates' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("dates") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dates' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.e)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dates' is required. Either set @Required to field 'dates' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("vaNumber")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'vaNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("vaNumber") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'vaNumber' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.f)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'vaNumber' is required. Either set @Required to field 'vaNumber' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("custPhoneNo")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'custPhoneNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("custPhoneNo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'custPhoneNo' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.g)) {
                // Reached only when every check above passed.
                return columnInfo;
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'custPhoneNo' is required. Either set @Required to field 'custPhoneNo' or migrate using RealmObjectSchema.setNullable().");
            }
        }
        // Thrown when the table is absent entirely.
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ContractNumberModel' class is missing from the schema for this Realm.");
    }

    public static String getTableName() {
        // Same name that validateTable looks up with hasTable and getTable.
        return "class_ContractNumberModel";
    }

    public static ContractNumberModel copyOrUpdate(Realm realm, ContractNumberModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is refused before any copying starts.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        } else {
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
            // A source object already copied in this operation maps to the row created for it, so
            // repeated references share one row.
            if (cachedRealmObject != null) {
                return (ContractNumberModel) cachedRealmObject;
            }
            return copy(realm, object, update, cache);
        }
    }

    public static ContractNumberModel copy(Realm realm, ContractNumberModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContractNumberModel) cachedRealmObject;
        }
        // Creates an empty managed row; the fields are filled in by the setter calls below.
        ContractNumberModel realmObject = (ContractNumberModel) realm.createObjectInternal(ContractNumberModel.class, false, Collections.emptyList());
        // Cached before the fields are set, so any lookup of the same source during this copy
        // finds the new row instead of making another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each getter result goes to the setter for the same column: h to p, f to b, j to r, a to
        // a, i to l.
        realmObject.p(newObject.h());
        realmObject.b(newObject.f());
        realmObject.r(newObject.j());
        realmObject.a(newObject.a());
        realmObject.l(newObject.i());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of throwing on column
        // reads.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ContractNumberModel = proxy[");
        stringBuilder.append("{contractNo:");
        // Each getter runs twice here, once for the null test and once for the value; a null cell
        // prints as the text null.
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dates:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vaNumber:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custPhoneNo:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        // Example result: ContractNumberModel =
        // proxy[{contractNo:A1},{name:null},{dates:null},{vaNumber:null},{custPhoneNo:null}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = this.h.getRealm$realm().getPath();
        String tableName = this.h.getRow$realm().getTable().getName();
        long rowIndex = this.h.getRow$realm().getIndex();
        // 527 is 17 times 31; the path hash and table-name hash are mixed in with factor 31, and
        // the 64-bit row index is folded to an int by XOR of its high and low halves, so row index
        // 3 adds 3.
        return ((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31 + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact proxy class matches; a plain ContractNumberModel or any subclass is never
        // equal.
        if (o == null || ContractNumberModelRealmProxy.class != o.getClass()) {
            return false;
        }
        ContractNumberModelRealmProxy aContractNumberModel = (ContractNumberModelRealmProxy) o;
        String path = this.h.getRealm$realm().getPath();
        String otherPath = aContractNumberModel.h.getRealm$realm().getPath();
        // Two null paths count as equal; otherwise the paths must be equal strings.
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.h.getRow$realm().getTable().getName();
        String otherTableName = aContractNumberModel.h.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Path, table name and row index must all match; column values are never compared.
        if (this.h.getRow$realm().getIndex() == aContractNumberModel.h.getRow$realm().getIndex()) {
            return true;
        }
        return false;
    }
}
