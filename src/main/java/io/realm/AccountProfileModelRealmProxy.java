package io.realm;

import com.telralor.mentimunpay.beans.RealmModel.AccountProfileModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountProfileModelRealmProxy extends AccountProfileModel
    implements RealmObjectProxy, AccountProfileModelRealmProxyInterface {

    /**
     * Holds the native column index of each of the twelve persisted fields, so accessors can
     * address columns by index instead of looking them up by name on every call.
     */
    static final class AccountProfileModelColumnInfo extends ColumnInfo {
        long cardNumberIndex;
        long userIdIndex;
        long customerIdIndex;
        long agentIdIndex;
        long tokenMprIndex;
        long nameIndex;
        long emailIndex;
        long phoneIndex;
        long genderIndex;
        long birthPlaceIndex;
        long birthDateIndex;
        long securityKeyIndex;

        /**
         * Resolves each column by name and expected type from the live table; the count passed to
         * the superclass must match the twelve lookups below.
         */
        AccountProfileModelColumnInfo(SharedRealm realm, Table table) {
            super(12);
            this.cardNumberIndex = a(table, "cardNumber", RealmFieldType.STRING);
            this.userIdIndex = a(table, "userId", RealmFieldType.INTEGER);
            this.customerIdIndex = a(table, "customerId", RealmFieldType.INTEGER);
            this.agentIdIndex = a(table, "agentId", RealmFieldType.INTEGER);
            this.tokenMprIndex = a(table, "tokenMpr", RealmFieldType.STRING);
            this.nameIndex = a(table, "name", RealmFieldType.STRING);
            this.emailIndex = a(table, "email", RealmFieldType.STRING);
            this.phoneIndex = a(table, "phone", RealmFieldType.STRING);
            this.genderIndex = a(table, "gender", RealmFieldType.STRING);
            this.birthPlaceIndex = a(table, "birthPlace", RealmFieldType.STRING);
            this.birthDateIndex = a(table, "birthDate", RealmFieldType.DATE);
            this.securityKeyIndex = a(table, "securityKey", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by a(boolean); the mutable flag is passed through so the copy can
         * be frozen or still updatable.
         */
        AccountProfileModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new AccountProfileModelColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst; a new field added to this class must also be
         * copied here or copies will keep a stale zero index.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AccountProfileModelColumnInfo src = (AccountProfileModelColumnInfo) rawSrc;
            final AccountProfileModelColumnInfo dst = (AccountProfileModelColumnInfo) rawDst;
            dst.cardNumberIndex = src.cardNumberIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.agentIdIndex = src.agentIdIndex;
            dst.tokenMprIndex = src.tokenMprIndex;
            dst.nameIndex = src.nameIndex;
            dst.emailIndex = src.emailIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.genderIndex = src.genderIndex;
            dst.birthPlaceIndex = src.birthPlaceIndex;
            dst.birthDateIndex = src.birthDateIndex;
            dst.securityKeyIndex = src.securityKeyIndex;
        }
    }

    private AccountProfileModelColumnInfo columnInfo;
    private ProxyState<AccountProfileModel> proxyState;
    /**
     * Fixed order of the persisted field names; kept unmodifiable so callers cannot change the
     * schema view.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cardNumber");
        fieldNames.add("userId");
        fieldNames.add("customerId");
        fieldNames.add("agentId");
        fieldNames.add("tokenMpr");
        fieldNames.add("name");
        fieldNames.add("email");
        fieldNames.add("phone");
        fieldNames.add("gender");
        fieldNames.add("birthPlace");
        fieldNames.add("birthDate");
        fieldNames.add("securityKey");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * This constructor calls into proxyState, which is assigned only in d(), so d() has to run
     * before this point.
     */
    AccountProfileModelRealmProxy() {
        proxyState.e();
    }

    /**
     * Lazily binds the proxy to the realm object context held in the thread-local BaseRealm.c; a
     * second call returns early so an existing binding is never replaced.
     */
    @Override
    @SuppressWarnings("cast")
    public void d() {
        if (proxyState != null) {
            return;
        }
        // The context values are read once here; the column info and row they supply decide which
        // table and row every accessor below touches.
        final BaseRealm.RealmObjectContext context = BaseRealm.c.get();
        this.columnInfo = (AccountProfileModelColumnInfo) context.c();
        this.proxyState = new ProxyState<AccountProfileModel>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Each getter first calls l() on the owning realm before reading the row, so the realm's
     * checks run before any column is read.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCardNumber() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.cardNumberIndex);
    }

    /**
     * Setters take one of two paths: when proxyState.d() is true the write goes to the table by
     * row index with the final flag set to true, otherwise it goes through the bound row after the
     * realm check.
     */
    @Override
    public void setCardNumber(String value) {
        if (proxyState.d()) {
            // In the d() path a false proxyState.a() drops the write with no error, so the field
            // keeps its old value.
            if (!proxyState.a()) {
                return;
            }
            // Null becomes an explicit null in the column; the schema below marks cardNumber as
            // nullable, so this is a legal value.
            if (value == null) {
                proxyState.c().a().a(columnInfo.cardNumberIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.cardNumberIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            // On the direct path null is written with h() instead of setString, which is not given
            // a null here.
            if (value == null) {
                proxyState.c().h(columnInfo.cardNumberIndex);
            } else {
                proxyState.c().setString(columnInfo.cardNumberIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getUserId() {
        proxyState.b().l();
        return (long) proxyState.c().c(columnInfo.userIdIndex);
    }

    /**
     * Primitive long columns have no null branch, because the schema declares them required and a
     * long cannot be null.
     */
    @Override
    public void setUserId(long value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.userIdIndex, proxyState.c().getIndex(), value, true);
        } else {
            proxyState.b().l();
            proxyState.c().a(columnInfo.userIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getCustomerId() {
        proxyState.b().l();
        return (long) proxyState.c().c(columnInfo.customerIdIndex);
    }

    @Override
    public void setCustomerId(long value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.customerIdIndex, proxyState.c().getIndex(), value, true);
        } else {
            proxyState.b().l();
            proxyState.c().a(columnInfo.customerIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getAgentId() {
        proxyState.b().l();
        return (long) proxyState.c().c(columnInfo.agentIdIndex);
    }

    @Override
    public void setAgentId(long value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.agentIdIndex, proxyState.c().getIndex(), value, true);
        } else {
            proxyState.b().l();
            proxyState.c().a(columnInfo.agentIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTokenMpr() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.tokenMprIndex);
    }

    @Override
    public void setTokenMpr(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.tokenMprIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.tokenMprIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.tokenMprIndex);
            } else {
                proxyState.c().setString(columnInfo.tokenMprIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.nameIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.nameIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.nameIndex);
            } else {
                proxyState.c().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.emailIndex);
    }

    @Override
    public void setEmail(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.emailIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.emailIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.emailIndex);
            } else {
                proxyState.c().setString(columnInfo.emailIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.phoneIndex);
    }

    @Override
    public void setPhone(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.phoneIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.phoneIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.phoneIndex);
            } else {
                proxyState.c().setString(columnInfo.phoneIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getGender() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.genderIndex);
    }

    @Override
    public void setGender(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.genderIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.genderIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.genderIndex);
            } else {
                proxyState.c().setString(columnInfo.genderIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getBirthPlace() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.birthPlaceIndex);
    }

    @Override
    public void setBirthPlace(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.birthPlaceIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.birthPlaceIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.birthPlaceIndex);
            } else {
                proxyState.c().setString(columnInfo.birthPlaceIndex, value);
            }
        }
    }

    /**
     * The null check must come before d(): a null date cell is returned as null instead of being
     * read as a Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getBirthDate() {
        proxyState.b().l();
        if (proxyState.c().e(columnInfo.birthDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.c().d(columnInfo.birthDateIndex);
    }

    /**
     * Dates follow the same two paths as strings, but the non-null direct write uses a(index,
     * Date) instead of setString.
     */
    @Override
    public void setBirthDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.birthDateIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.birthDateIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.birthDateIndex);
            } else {
                proxyState.c().a(columnInfo.birthDateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSecurityKey() {
        proxyState.b().l();
        return (java.lang.String) proxyState.c().l(columnInfo.securityKeyIndex);
    }

    @Override
    public void setSecurityKey(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.securityKeyIndex, proxyState.c().getIndex(), true);
            } else {
                proxyState.c().a().a(columnInfo.securityKeyIndex, proxyState.c().getIndex(), value, true);
            }
        } else {
            proxyState.b().l();
            if (value == null) {
                proxyState.c().h(columnInfo.securityKeyIndex);
            } else {
                proxyState.c().setString(columnInfo.securityKeyIndex, value);
            }
        }
    }

    /**
     * Returns the existing schema entry if the class is already registered; otherwise creates it
     * with all twelve fields. The last boolean is true only for the three long ids, which matches
     * the nullability checks in validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.a("AccountProfileModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("AccountProfileModel");
            realmObjectSchema.a("cardNumber", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("userId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("customerId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("agentId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("tokenMpr", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("email", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("phone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("gender", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("birthPlace", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("birthDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("securityKey", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("AccountProfileModel");
    }

    /**
     * Checks the on-disk table against this class and returns its column indices, throwing
     * RealmMigrationNeededException on any mismatch so a stale file is not read with wrong
     * indices.
     */
    public static AccountProfileModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.d("class_AccountProfileModel")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "The 'AccountProfileModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.c("class_AccountProfileModel");
        final long columnCount = table.c();
        // Fewer than 12 columns always fails. More than 12 only logs a message when
        // allowExtraColumns is true, for example 14 columns with the flag set passes and logs
        // "expected 12 but was 14".
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.o(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // Maps each column name to its type so later checks can tell a missing field apart from a
        // field of the wrong type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Indices are resolved before the per-field checks because the nullability tests below
        // need them.
        final AccountProfileModelColumnInfo columnInfo = new AccountProfileModelColumnInfo(sharedRealm, table);

        // This class declares no primary key, so any primary key in the file is reported as
        // removed.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }

        if (!columnTypes.containsKey("cardNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'cardNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cardNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'cardNumber' in existing Realm file.");
        }
        // String and Date columns must be nullable in the file, to match the false required flag
        // in the schema.
        if (!table.j(columnInfo.cardNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'cardNumber' is required. Either set @Required to field 'cardNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'long' for field 'userId' in existing Realm file.");
        }
        // The reverse rule holds for long columns: a nullable column in the file is rejected.
        if (table.j(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'long' for field 'customerId' in existing Realm file.");
        }
        if (table.j(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'customerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("agentId")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'agentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("agentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'long' for field 'agentId' in existing Realm file.");
        }
        if (table.j(columnInfo.agentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'agentId' does support null values in the existing Realm file. Use corresponding boxed type for field 'agentId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tokenMpr")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'tokenMpr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tokenMpr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'tokenMpr' in existing Realm file.");
        }
        if (!table.j(columnInfo.tokenMprIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'tokenMpr' is required. Either set @Required to field 'tokenMpr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.j(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'email' in existing Realm file.");
        }
        if (!table.j(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'email' is required. Either set @Required to field 'email' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.j(columnInfo.phoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'gender' in existing Realm file.");
        }
        if (!table.j(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("birthPlace")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'birthPlace' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("birthPlace") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'birthPlace' in existing Realm file.");
        }
        if (!table.j(columnInfo.birthPlaceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'birthPlace' is required. Either set @Required to field 'birthPlace' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("birthDate")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'birthDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("birthDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'Date' for field 'birthDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.birthDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'birthDate' is required. Either set @Required to field 'birthDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("securityKey")) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Missing field 'securityKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("securityKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Invalid type 'String' for field 'securityKey' in existing Realm file.");
        }
        if (!table.j(columnInfo.securityKeyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.o(), "Field 'securityKey' is required. Either set @Required to field 'securityKey' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_AccountProfileModel";
    }

    /**
     * Returns the object itself when it already belongs to a realm at the same path, and uses the
     * cache so an object met twice in one copy pass maps to a single managed instance.
     */
    public static AccountProfileModel copyOrUpdate(Realm realm, AccountProfileModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.e().b() != null) {
                BaseRealm otherRealm = realmObjectProxy.e().b();
                // A proxy owned by a realm with a different d value is rejected before any data is
                // read from it.
                if (otherRealm.d != realm.d) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.e().b() != null && realmObjectProxy.e().b().p().equals(realm.p())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.c.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountProfileModel) cachedRealmObject;
        } else {
            AccountProfileModel realmObject = copy(realm, object, update, cache);
            return realmObject;
        }
    }

    /**
     * The new managed object goes into the cache before its fields are set, so a repeated
     * reference to the same source during this pass returns this instance.
     */
    public static AccountProfileModel copy(Realm realm, AccountProfileModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountProfileModel) cachedRealmObject;
        } else {
            // Creates the managed row with an empty exclusion list; each field is then copied
            // through the setters, so null strings and dates stay null.
            AccountProfileModel realmObject = realm.a(AccountProfileModel.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setCardNumber(newObject.getCardNumber());
            realmObject.setUserId(newObject.getUserId());
            realmObject.setCustomerId(newObject.getCustomerId());
            realmObject.setAgentId(newObject.getAgentId());
            realmObject.setTokenMpr(newObject.getTokenMpr());
            realmObject.setName(newObject.getName());
            realmObject.setEmail(newObject.getEmail());
            realmObject.setPhone(newObject.getPhone());
            realmObject.setGender(newObject.getGender());
            realmObject.setBirthPlace(newObject.getBirthPlace());
            realmObject.setBirthDate(newObject.getBirthDate());
            realmObject.setSecurityKey(newObject.getSecurityKey());
            return realmObject;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> e() {
        return (ProxyState<?>)proxyState;
    }

    /**
     * A proxy for which RealmObject.a is false prints "Invalid object" and its getters are never
     * called.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountProfileModel = proxy[");
        stringBuilder.append("{cardNumber:");
        stringBuilder.append(getCardNumber() != null ? getCardNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentId:");
        stringBuilder.append(getAgentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tokenMpr:");
        stringBuilder.append(getTokenMpr() != null ? getTokenMpr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getGender() != null ? getGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthPlace:");
        stringBuilder.append(getBirthPlace() != null ? getBirthPlace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthDate:");
        stringBuilder.append(getBirthDate() != null ? getBirthDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{securityKey:");
        stringBuilder.append(getSecurityKey() != null ? getSecurityKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from realm path, table name and row index, the same three values equals
     * compares, so equal proxies always get equal hashes. Example: index 5 gives 5 ^ (5 >>> 32) =
     * 5 as the last term.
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

    /**
     * Equality is by identity of the row (realm path, table, row index), not by field values; two
     * proxies of one row are equal even if read at different times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountProfileModelRealmProxy aAccountProfileModel = (AccountProfileModelRealmProxy)o;

        String path = proxyState.b().p();
        String otherPath = aAccountProfileModel.proxyState.b().p();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c().a().d();
        String otherTableName = aAccountProfileModel.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c().getIndex() != aAccountProfileModel.proxyState.c().getIndex()) return false;

        return true;
    }
}
