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

public class BankAccountModelRealmProxy extends BankAccountModel
        implements RealmObjectProxy, BankAccountModelRealmProxyInterface {

    /**
     * Holds the column index of each of the five string fields, keyed by field name. The five
     * fields here, FIELD_NAMES, the schema and validateTable must all list the same names.
     */
    static final class BankAccountModelColumnInfo extends ColumnInfo {
        long vaNumberIndex;
        long destinationBankCodeIndex;
        long destinationBankNameIndex;
        long destinationBankAccountIndex;
        long destinationBankAccountNameIndex;

        BankAccountModelColumnInfo(SharedRealm sharedRealm, Table table) {
            // The 5 passed to the superclass matches the number of indices filled in below.
            super(5);
            this.vaNumberIndex = a(table, "vaNumber", RealmFieldType.STRING);
            this.destinationBankCodeIndex = a(table, "destinationBankCode", RealmFieldType.STRING);
            this.destinationBankNameIndex = a(table, "destinationBankName", RealmFieldType.STRING);
            this.destinationBankAccountIndex = a(table, "destinationBankAccount", RealmFieldType.STRING);
            this.destinationBankAccountNameIndex = a(table, "destinationBankAccountName", RealmFieldType.STRING);
        }

        /**
         * Copy constructor: the indices come from src through the two-argument a(), and mutable is
         * passed to the superclass.
         */
        BankAccountModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new BankAccountModelColumnInfo(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
     * The names are in declaration order. The list cannot be modified, so callers cannot change
     * the known field set.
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

    private BankAccountModelColumnInfo columnInfo;
    private ProxyState<BankAccountModel> proxyState;

    BankAccountModelRealmProxy() {
        proxyState.e();
    }

    @Override
    public void d() {
        // Runs at most once per proxy: the first call builds the proxy state from the context held
        // in BaseRealm.c, and later calls return at once.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.c.get();
        // The context must hold column info for this model, because the cast fails with
        // ClassCastException for any other ColumnInfo type.
        this.columnInfo = (BankAccountModelColumnInfo) context.c();
        this.proxyState = new ProxyState<BankAccountModel>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getVaNumber() {
        // b().l() runs before every column read. Getters for the other four fields repeat this
        // step before reading their own column.
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.vaNumberIndex);
    }

    @Override
    public void setVaNumber(String value) {
        // Two write paths exist. When d() is true, the value goes through the row's table with the
        // row index and a final true flag, and nothing is written if a() is false. Otherwise
        // b().l() runs first and the row is written directly. The other four setters follow the
        // same pattern.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            // Null is never passed to the string writer: it takes a separate call on the same
            // column, so the field can hold null rather than an empty string.
            if (value == null) {
                row.a().a(columnInfo.vaNumberIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.vaNumberIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.vaNumberIndex);
            return;
        }
        proxyState.c().setString(columnInfo.vaNumberIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankCode() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.destinationBankCodeIndex);
    }

    @Override
    public void setDestinationBankCode(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.destinationBankCodeIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.destinationBankCodeIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.destinationBankCodeIndex);
            return;
        }
        proxyState.c().setString(columnInfo.destinationBankCodeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankName() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.destinationBankNameIndex);
    }

    @Override
    public void setDestinationBankName(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.destinationBankNameIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.destinationBankNameIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.destinationBankNameIndex);
            return;
        }
        proxyState.c().setString(columnInfo.destinationBankNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankAccount() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.destinationBankAccountIndex);
    }

    @Override
    public void setDestinationBankAccount(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.destinationBankAccountIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.destinationBankAccountIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.destinationBankAccountIndex);
            return;
        }
        proxyState.c().setString(columnInfo.destinationBankAccountIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDestinationBankAccountName() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.destinationBankAccountNameIndex);
    }

    @Override
    public void setDestinationBankAccountName(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.destinationBankAccountNameIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.destinationBankAccountNameIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.destinationBankAccountNameIndex);
            return;
        }
        proxyState.c().setString(columnInfo.destinationBankAccountNameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the existing schema if the class is already registered, so repeated calls do not
        // define the fields twice.
        if (realmSchema.a("BankAccountModel")) {
            return realmSchema.c("BankAccountModel");
        }
        final RealmObjectSchema realmObjectSchema = realmSchema.b("BankAccountModel");
        // All five fields are STRING columns, and each is given the same three false flags.
        realmObjectSchema.a("vaNumber", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.a("destinationBankCode", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.a("destinationBankName", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.a("destinationBankAccount", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.a("destinationBankAccountName", RealmFieldType.STRING, false, false, false);
        return realmObjectSchema;
    }

    /**
     * The stored table name is the model name with a "class_" prefix. validateTable looks up this
     * same literal.
     */
    public static String getTableName() {
        return "class_BankAccountModel";
    }

    @SuppressWarnings("cast")
    public static BankAccountModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_BankAccountModel")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "The 'BankAccountModel' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.c("class_BankAccountModel");
        final long columnCount = table.c();
        // Fewer than five columns is always fatal. More than five is fatal unless
        // allowExtraColumns is set, in which case it is only logged. For example, a table with 6
        // columns and allowExtraColumns true logs "expected 5 but was 6" and goes on.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Columns are read by name into a map, so the checks below do not depend on column order,
        // only on names and types.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Column indices are looked up by name before the per-field checks, because the
        // nullability test below needs each field's index.
        final BankAccountModelColumnInfo columnInfo = new BankAccountModelColumnInfo(sharedRealm, table);

        // When table.f() is true, validation fails, so a table with a primary key does not match
        // this model.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }

        if (!columnTypes.containsKey("vaNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'vaNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vaNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'vaNumber' in existing Realm file.");
        }
        // Each field must pass the j() test on its column index. If it fails, validation throws,
        // after the presence and type checks for that same field have already passed.
        if (!table.j(columnInfo.vaNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'vaNumber' is required. Either set @Required to field 'vaNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankCode")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'destinationBankCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'destinationBankCode' in existing Realm file.");
        }
        if (!table.j(columnInfo.destinationBankCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'destinationBankCode' is required. Either set @Required to field 'destinationBankCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankName")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'destinationBankName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'destinationBankName' in existing Realm file.");
        }
        if (!table.j(columnInfo.destinationBankNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'destinationBankName' is required. Either set @Required to field 'destinationBankName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankAccount")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'destinationBankAccount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankAccount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'destinationBankAccount' in existing Realm file.");
        }
        if (!table.j(columnInfo.destinationBankAccountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'destinationBankAccount' is required. Either set @Required to field 'destinationBankAccount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destinationBankAccountName")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'destinationBankAccountName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destinationBankAccountName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'destinationBankAccountName' in existing Realm file.");
        }
        if (!table.j(columnInfo.destinationBankAccountNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'destinationBankAccountName' is required. Either set @Required to field 'destinationBankAccountName' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static BankAccountModel copyOrUpdate(Realm realm, BankAccountModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object bound to a Realm whose field d differs from this Realm's is rejected before
        // anything is read from it, so a cross-thread copy fails fast instead of copying partial
        // data.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).e().b() != null && ((RealmObjectProxy) object).e().b().d != realm.d) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already bound to a Realm with the same p() value is returned as is, so
        // copyOrUpdate never duplicates a row that is already stored there.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).e().b() != null && ((RealmObjectProxy) object).e().b().p().equals(realm.p())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        // The cache maps each source object to the proxy made from it, so an object reached twice
        // in one copy pass yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BankAccountModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static BankAccountModel copy(Realm realm, BankAccountModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BankAccountModel) cachedRealmObject;
        }
        // The update flag is not consulted here: every uncached object gets a fresh row created
        // with an empty list as the last argument.
        BankAccountModel realmObject = realm.a(BankAccountModel.class, false, Collections.<String>emptyList());
        // The new proxy goes into the cache before any field is set, so a lookup for the same
        // source during the setter calls below finds this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setVaNumber(newObject.getVaNumber());
        realmObject.setDestinationBankCode(newObject.getDestinationBankCode());
        realmObject.setDestinationBankName(newObject.getDestinationBankName());
        realmObject.setDestinationBankAccount(newObject.getDestinationBankAccount());
        realmObject.setDestinationBankAccountName(newObject.getDestinationBankAccountName());
        return realmObject;
    }

    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Unless RealmObject.a(this) is true, the fields are not read and a fixed text is returned
        // instead.
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BankAccountModel = proxy[");
        stringBuilder.append("{vaNumber:");
        // Null fields print as the word null, so a null value and a string containing "null" look
        // the same in this output.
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

    /**
     * The hash is built from the Realm name, table name and row index, never from field values, so
     * it stays the same while fields change. For example, row index 2^32 folds to (int)(2^32 ^ 1)
     * = 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.b().p();
        String tableName = proxyState.c().a().d();
        long rowIndex = proxyState.c().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low 32 bits of the row index are folded with XOR before narrowing to int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so a plain BankAccountModel or a subclass never equals a
        // proxy.
        if (o == null || BankAccountModelRealmProxy.class != o.getClass()) {
            return false;
        }
        BankAccountModelRealmProxy other = (BankAccountModelRealmProxy) o;

        String realmName = proxyState.b().p();
        String otherRealmName = other.proxyState.b().p();
        // Names are compared with a null-safe test: two null names count as equal.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        String tableName = proxyState.c().a().d();
        String otherTableName = other.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Two proxies are equal when they share the Realm name, the table name and the row index,
        // the same three values the hash uses.
        return proxyState.c().getIndex() == other.proxyState.c().getIndex();
    }
}
