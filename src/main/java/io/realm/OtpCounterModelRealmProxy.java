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

/**
 * Proxy subclass that stores OtpCounterModel fields in a table row and serves them through the
 * proxy state instead of plain Java fields.
 */
public class OtpCounterModelRealmProxy extends OtpCounterModel
    implements RealmObjectProxy, OtpCounterModelRealmProxyInterface {

    /**
     * Persisted field names in column order; the list is wrapped unmodifiable so callers cannot
     * change it.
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

    private OtpCounterModelColumnInfo columnInfo;
    private ProxyState<OtpCounterModel> proxyState;

    OtpCounterModelRealmProxy() {
        proxyState.e();
    }

    /**
     * Sets up the proxy state once from the shared object context; later calls return early
     * because proxyState is already set.
     */
    @Override
    public void d() {
        if (proxyState != null) {
            return;
        }
        // The context is read from a thread-local holder, so this must run on the thread that
        // prepared the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.c.get();
        // The cast assumes the context holds column info for this model; another type would throw
        // ClassCastException.
        columnInfo = (OtpCounterModelColumnInfo) context.c();
        proxyState = new ProxyState<OtpCounterModel>(this);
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
    public String l() {
        proxyState.b().l();
        return proxyState.c().l(columnInfo.menuIndex);
    }

    /**
     * Setter for "menu" with two paths: a deferred write through the table when proxyState.d() is
     * true, or a direct row write otherwise.
     */
    @Override
    public void k(String value) {
        // On the deferred path, nothing is written unless proxyState.a() allows it; the value is
        // then silently dropped.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            // A null value needs its own table call because "menu" is a nullable string column.
            if (value == null) {
                row.a().a(columnInfo.menuIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.menuIndex, row.getIndex(), value, true);
            return;
        }
        // The direct path runs this realm check before touching the row.
        proxyState.b().l();
        if (value == null) {
            // Null is stored as a cleared cell instead of being passed to setString.
            proxyState.c().h(columnInfo.menuIndex);
            return;
        }
        proxyState.c().setString(columnInfo.menuIndex, value);
    }

    @Override
    public long v() {
        proxyState.b().l();
        return proxyState.c().c(columnInfo.timeIndex);
    }

    @Override
    public void c(long value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            // Primitive values need no null branch: the column rejects nulls and a long can never
            // be null.
            row.a().a(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        proxyState.c().a(columnInfo.timeIndex, value);
    }

    @Override
    public int r() {
        proxyState.b().l();
        // The column holds a long; the cast keeps only the low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) proxyState.c().c(columnInfo.counterOtpIndex);
    }

    /**
     * Overload by parameter type: c(int) writes counterOtp, while c(long) writes time.
     */
    @Override
    public void c(int value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            row.a().a(columnInfo.counterOtpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        proxyState.c().a(columnInfo.counterOtpIndex, value);
    }

    @Override
    public String a() {
        proxyState.b().l();
        return proxyState.c().l(columnInfo.vaNumberIndex);
    }

    /**
     * Setter for "vaNumber", following the same deferred, direct and null rules as the "menu"
     * setter.
     */
    @Override
    public void a(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.vaNumberIndex, row.getIndex(), true);
                return;
            }
            row.a().a(columnInfo.vaNumberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.b().l();
        if (value == null) {
            proxyState.c().h(columnInfo.vaNumberIndex);
            return;
        }
        proxyState.c().setString(columnInfo.vaNumberIndex, value);
    }

    /**
     * Checks that the stored table matches this model and returns its column indices; any mismatch
     * throws RealmMigrationNeededException.
     */
    public static OtpCounterModelColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_OtpCounterModel")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "The 'OtpCounterModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_OtpCounterModel");
        final long columnCount = table.c();
        // Fewer than 4 columns always fails. More than 4 only logs a message when
        // allowExtraColumns is true, and fails otherwise.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Maps each column name to its type so fields can be found by name, independent of their
        // position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Column indices are resolved before the field checks below, because the nullability
        // checks need them.
        final OtpCounterModelColumnInfo columnInfo = new OtpCounterModelColumnInfo(sharedRealm, table);

        // This model has no primary key, so a table that still defines one does not match.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }
        if (!columnTypes.containsKey("menu")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'menu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("menu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'menu' in existing Realm file.");
        }
        // Here table.j reporting false for a string column throws; "menu" must be nullable to
        // match the schema built below.
        if (!table.j(columnInfo.menuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'menu' is required. Either set @Required to field 'menu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        // The reverse rule applies to primitive columns: a nullable "time" column does not match a
        // long field.
        if (table.j(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("counterOtp")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'counterOtp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("counterOtp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'int' for field 'counterOtp' in existing Realm file.");
        }
        if (table.j(columnInfo.counterOtpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'counterOtp' does support null values in the existing Realm file. Use corresponding boxed type for field 'counterOtp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vaNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'vaNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vaNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'vaNumber' in existing Realm file.");
        }
        // "vaNumber" must be nullable, matching the false required flag it gets in the schema
        // below.
        if (!table.j(columnInfo.vaNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'vaNumber' is required. Either set @Required to field 'vaNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Returns the existing "OtpCounterModel" schema, or creates it with four fields on first use.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        if (!realmSchema.a("OtpCounterModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("OtpCounterModel");
            // The last flag is false for the two strings and true for the two integers, matching
            // the nullability checks above.
            realmObjectSchema.a("menu", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("time", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("counterOtp", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("vaNumber", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("OtpCounterModel");
    }

    /**
     * Copies an object into this realm, or returns an existing managed instance when no copy is
     * needed.
     */
    @SuppressWarnings("cast")
    public static OtpCounterModel b(Realm realm, OtpCounterModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).e().b() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).e().b();
            // An object whose realm field d differs from this realm's is rejected before any copy
            // is made.
            if (otherRealm.d != realm.d) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a realm with the same path is returned as is, with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).e().b() != null && ((RealmObjectProxy)object).e().b().p().equals(realm.p())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        // A cache hit returns the copy made earlier in this same operation, so one source object
        // maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OtpCounterModel) cachedRealmObject;
        }

        return a(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all four fields from newObject; the update flag is not read
     * here.
     */
    public static OtpCounterModel a(Realm realm, OtpCounterModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OtpCounterModel) cachedRealmObject;
        } else {
            OtpCounterModel realmObject = realm.a(OtpCounterModel.class, false, Collections.<String>emptyList());
            // The copy is cached before the fields are set, so any lookup of this source during
            // the copy finds the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.k(newObject.l());
            realmObject.c(newObject.v());
            realmObject.c(newObject.r());
            realmObject.a(newObject.a());
            return realmObject;
        }
    }

    /**
     * Table name, which is the class name with the "class_" prefix that the validation above looks
     * up.
     */
    public static String E() {
        return "class_OtpCounterModel";
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text instead of reading fields, which would touch a row
        // that cannot be read.
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OtpCounterModel = proxy[");
        stringBuilder.append("{menu:");
        // Example output: OtpCounterModel =
        // proxy[{menu:x},{time:5},{counterOtp:2},{vaNumber:null}].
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
     * The hash comes from realm path, table name and row index, so it agrees with equals and not
     * with field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.b().p();
        String tableName = proxyState.c().a().d();
        long rowIndex = proxyState.c().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low halves of the 64-bit index are folded together into the int hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so an unmanaged OtpCounterModel is never equal to a
        // proxy.
        if (OtpCounterModelRealmProxy.class != o.getClass()) return false;

        OtpCounterModelRealmProxy aOtpCounterModel = (OtpCounterModelRealmProxy)o;

        String path = proxyState.b().p();
        String otherPath = aOtpCounterModel.proxyState.b().p();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c().a().d();
        String otherTableName = aOtpCounterModel.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c().getIndex() != aOtpCounterModel.proxyState.c().getIndex()) return false;

        return true;
    }


    /**
     * Column indices for the four fields, looked up by name and expected type.
     */
    static final class OtpCounterModelColumnInfo extends ColumnInfo {
        long menuIndex;
        long timeIndex;
        long counterOtpIndex;
        long vaNumberIndex;

        OtpCounterModelColumnInfo(SharedRealm sharedRealm, Table table) {
            // The 4 must equal the number of index fields below.
            super(4);
            this.menuIndex = a(table, "menu", RealmFieldType.STRING);
            this.timeIndex = a(table, "time", RealmFieldType.INTEGER);
            this.counterOtpIndex = a(table, "counterOtp", RealmFieldType.INTEGER);
            this.vaNumberIndex = a(table, "vaNumber", RealmFieldType.STRING);
        }

        /**
         * Copy constructor that duplicates the indices of src.
         */
        OtpCounterModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new OtpCounterModelColumnInfo(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final OtpCounterModelColumnInfo srcInfo = (OtpCounterModelColumnInfo) src;
            final OtpCounterModelColumnInfo dstInfo = (OtpCounterModelColumnInfo) dst;
            dstInfo.menuIndex = srcInfo.menuIndex;
            dstInfo.timeIndex = srcInfo.timeIndex;
            dstInfo.counterOtpIndex = srcInfo.counterOtpIndex;
            dstInfo.vaNumberIndex = srcInfo.vaNumberIndex;
        }
    }
}
