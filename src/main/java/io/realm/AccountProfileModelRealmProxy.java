/*
 * Maps the AccountProfileModel entity onto a Realm table row. A nested ColumnInfo resolves each of
 * the 12 field names to a column index, and the proxy's getters and setters read and write the
 * bound row through those indexes. realm$injectObjectContext() must fill columnInfo and proxyState
 * from the thread-local BaseRealm.objectContext before the constructor runs.
 * createRealmObjectSchema() declares the schema, and validateTable() checks an existing table
 * against it and returns the indexes. copyOrUpdate() and copy() build a managed copy by creating a
 * row and replaying each field through the setters, while equals() and hashCode() identify a proxy
 * by realm path, table name and row index.
 */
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

/**
 * Managed subclass of AccountProfileModel: every accessor is overridden, so reads and writes go to
 * the bound Realm row instead of the inherited implementations.
 */
public class AccountProfileModelRealmProxy extends AccountProfileModel
    implements RealmObjectProxy, AccountProfileModelRealmProxyInterface {

    /**
     * Holds one column index per persisted field, so accessors never look up a column by name at
     * run time.
     */
    static final class AccountProfileModelColumnInfo extends ColumnInfo {
        /**
         * Each index is a column position that addColumnDetails finds by name in the real table,
         * so it stays correct even when the file orders its columns differently from this list.
         */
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

        AccountProfileModelColumnInfo(SharedRealm realm, Table table) {
            // The capacity 12 matches the twelve addColumnDetails calls below; a new field needs
            // both a larger count and its own call.
            super(12);
            // addColumnDetails returns the index of the named column, and that index is what every
            // getter and setter for cardNumber then uses.
            this.cardNumberIndex = addColumnDetails(table, "cardNumber", RealmFieldType.STRING);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.INTEGER);
            this.customerIdIndex = addColumnDetails(table, "customerId", RealmFieldType.INTEGER);
            this.agentIdIndex = addColumnDetails(table, "agentId", RealmFieldType.INTEGER);
            this.tokenMprIndex = addColumnDetails(table, "tokenMpr", RealmFieldType.STRING);
            this.nameIndex = addColumnDetails(table, "name", RealmFieldType.STRING);
            this.emailIndex = addColumnDetails(table, "email", RealmFieldType.STRING);
            this.phoneIndex = addColumnDetails(table, "phone", RealmFieldType.STRING);
            this.genderIndex = addColumnDetails(table, "gender", RealmFieldType.STRING);
            this.birthPlaceIndex = addColumnDetails(table, "birthPlace", RealmFieldType.STRING);
            this.birthDateIndex = addColumnDetails(table, "birthDate", RealmFieldType.DATE);
            this.securityKeyIndex = addColumnDetails(table, "securityKey", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag is passed through so the copy can
         * be frozen or still updatable.
         */
        AccountProfileModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Delegates to the copy constructor, which copies all twelve indexes from this
            // instance through copy(ColumnInfo, ColumnInfo).
            return new AccountProfileModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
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

    /**
     * Null until realm$injectObjectContext() runs; every accessor dereferences it without a check.
     */
    private AccountProfileModelColumnInfo columnInfo;
    /**
     * Also null until injection, so the no-arg constructor and every accessor depend on injection
     * having run first.
     */
    private ProxyState<AccountProfileModel> proxyState;
    /**
     * The twelve persisted field names in the same order as the schema and column-info
     * registrations.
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
        // Wrapped as unmodifiable, so a caller that receives this list cannot add, remove or
        // reorder names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * This constructor calls into proxyState, which is assigned only in realm$injectObjectContext(), so that has to run
     * before this point.
     */
    AccountProfileModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Lazily binds the proxy to the realm object context held in the thread-local BaseRealm.objectContext; a
     * second call returns early so an existing binding is never replaced.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // All five values below come from this one per-thread context object, so they describe the
        // same realm, the same row and the same column layout.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry AccountProfileModelColumnInfo; column info for
        // another model class here throws ClassCastException.
        this.columnInfo = (AccountProfileModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AccountProfileModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters that run while the proxy is still under construction
        // write anything at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid() on the owning realm before reading the row, so the realm's
     * checks run before any column is read.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCardNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardNumberIndex);
    }

    /**
     * Setters take one of two paths: when proxyState.isUnderConstruction() is true the write goes to the table by
     * row index with the final flag set to true, otherwise it goes through the bound row after the
     * realm check.
     */
    @Override
    public void setCardNumber(String value) {
        // Under construction means setConstructionFinished() has not yet run in this proxy's
        // constructor, so a setter reached while the superclass constructor executes takes this
        // branch.
        if (proxyState.isUnderConstruction()) {
            // While under construction a false proxyState.getAcceptDefaultValue$realm() drops the write with no error, so the field
            // keeps its old value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                // This branch skips checkIfValid() and writes through the table using the row's
                // index rather than through the row object.
                proxyState.getRow$realm().getTable().setNull(columnInfo.cardNumberIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.cardNumberIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // On the direct path null is written with setNull() instead of setString, which is not given
            // a null here.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cardNumberIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.cardNumberIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getUserId() {
        // The userId column is declared required in createRealmObjectSchema, so unlike
        // getBirthDate there is no null check before the read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    @Override
    public void setUserId(long value) {
        // A primitive long can never be null, so neither path needs the setNull branch that the
        // String and Date setters have.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Same table-level write as the String setters, with the trailing true flag passed as
            // well.
            proxyState.getRow$realm().getTable().setLong(columnInfo.userIdIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // On the direct path checkIfValid() runs first, so writing to a removed or closed
            // object fails before the row is touched.
            proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getCustomerId() {
        // Reads the customerId column with the same validity check and non-null contract as
        // getUserId.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    @Override
    public void setCustomerId(long value) {
        // Same two-path logic as setUserId, writing into customerIdIndex instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.customerIdIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getAgentId() {
        // Reads the agentId column with the same validity check and non-null contract as
        // getUserId.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.agentIdIndex);
    }

    @Override
    public void setAgentId(long value) {
        // Same two-path logic as setUserId, writing into agentIdIndex instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            proxyState.getRow$realm().getTable().setLong(columnInfo.agentIdIndex, proxyState.getRow$realm().getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.agentIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTokenMpr() {
        // This column is created with required set to false, so the result can be null and callers
        // such as toString check for it.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenMprIndex);
    }

    @Override
    public void setTokenMpr(String value) {
        // Follows the setCardNumber pattern, so null becomes setNull and any other value becomes
        // setString on whichever path applies.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.tokenMprIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.tokenMprIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tokenMprIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.tokenMprIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable String column, read after the same realm validity check as the other getters.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // Same construction-time and direct write paths as setCardNumber, into nameIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.nameIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.nameIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    @Override
    public void setEmail(String value) {
        // Same construction-time and direct write paths as setCardNumber, into emailIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.emailIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.emailIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    @Override
    public void setPhone(String value) {
        // Same construction-time and direct write paths as setCardNumber, into phoneIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.phoneIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.phoneIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.phoneIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.phoneIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getGender() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genderIndex);
    }

    @Override
    public void setGender(String value) {
        // Same construction-time and direct write paths as setCardNumber, into genderIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.genderIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.genderIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.genderIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.genderIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getBirthPlace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.birthPlaceIndex);
    }

    @Override
    public void setBirthPlace(String value) {
        // Same construction-time and direct write paths as setCardNumber, into birthPlaceIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.birthPlaceIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.birthPlaceIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.birthPlaceIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.birthPlaceIndex, value);
            }
        }
    }

    /**
     * The null check must come before getDate(): a null date cell is returned as null instead of being
     * read as a Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getBirthDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.birthDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.birthDateIndex);
    }

    /**
     * Dates follow the same two paths as strings, but the non-null direct write uses setDate(index,
     * Date) instead of setString.
     */
    @Override
    public void setBirthDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.birthDateIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setDate(columnInfo.birthDateIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.birthDateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.birthDateIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSecurityKey() {
        // Nullable String column, so this getter can also return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.securityKeyIndex);
    }

    @Override
    public void setSecurityKey(String value) {
        // Same construction-time and direct write paths as setCardNumber, into securityKeyIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.securityKeyIndex, proxyState.getRow$realm().getIndex(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.securityKeyIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.securityKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.securityKeyIndex, value);
            }
        }
    }

    /**
     * If the schema already has an AccountProfileModel entry, that entry is returned as is and
     * none of the field declarations below are checked against it.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("AccountProfileModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("AccountProfileModel");
            // The three booleans after the type are primary key, indexed and required. Strings and
            // the date pass false for all three, so they accept null.
            realmObjectSchema.add("cardNumber", RealmFieldType.STRING, false, false, false);
            // The long fields pass required as true, because a primitive long getter has no way to
            // return null.
            realmObjectSchema.add("userId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("customerId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("agentId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("tokenMpr", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("email", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("phone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gender", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("birthPlace", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("birthDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("securityKey", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("AccountProfileModel");
    }

    /**
     * Checks run in a fixed order: table exists, column count, no primary key, then name, type and
     * nullability for each field. The first mismatch throws RealmMigrationNeededException, and
     * only a table that passes every check yields the returned column info.
     */
    public static AccountProfileModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_AccountProfileModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AccountProfileModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_AccountProfileModel");
        final long columnCount = table.getColumnCount();
        // Example: with 11 columns it always throws. With 13 it only logs at debug level when
        // allowExtraColumns is true, and throws otherwise.
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // The map covers every column, extra ones included, so the per-field checks below match by
        // name and ignore column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved by name here, before the per-field checks, because the nullability
        // checks need each column's index.
        final AccountProfileModelColumnInfo columnInfo = new AccountProfileModelColumnInfo(sharedRealm, table);

        // This model declares no primary key, so a table that has one fails validation, and the
        // message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets three checks in turn (present, expected type, expected nullability), and
        // a later check only runs when the earlier ones pass.
        if (!columnTypes.containsKey("cardNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cardNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cardNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cardNumber' in existing Realm file.");
        }
        // String and Date columns must be nullable in the file to match the schema, so a column
        // marked non-nullable fails here.
        if (!table.isColumnNullable(columnInfo.cardNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cardNumber' is required. Either set @Required to field 'cardNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'userId' in existing Realm file.");
        }
        // The reverse rule holds for the long fields: a nullable column cannot back a primitive
        // long, so it fails here.
        if (table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'customerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'customerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("agentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'agentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("agentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'agentId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.agentIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'agentId' does support null values in the existing Realm file. Use corresponding boxed type for field 'agentId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tokenMpr")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tokenMpr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tokenMpr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tokenMpr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tokenMprIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tokenMpr' is required. Either set @Required to field 'tokenMpr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'email' is required. Either set @Required to field 'email' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gender' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("birthPlace")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'birthPlace' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("birthPlace") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'birthPlace' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.birthPlaceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'birthPlace' is required. Either set @Required to field 'birthPlace' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("birthDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'birthDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // birthDate is the only field checked against RealmFieldType.DATE, and it must also be
        // nullable, matching the null handling in getBirthDate.
        if (columnTypes.get("birthDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'birthDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.birthDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'birthDate' is required. Either set @Required to field 'birthDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("securityKey")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'securityKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("securityKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'securityKey' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.securityKeyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'securityKey' is required. Either set @Required to field 'securityKey' or migrate using RealmObjectSchema.setNullable().");
        }
        // By this point every one of the twelve fields has passed all three checks, so each index
        // in columnInfo refers to a column of the expected type.
        return columnInfo;
    }

    public static String getTableName() {
        // This is the same table name that validateTable looks up in the shared realm.
        return "class_AccountProfileModel";
    }

    /**
     * Tries three shortcuts in order before copying: reject a proxy from another thread, return a
     * proxy already in this realm's file, then return a copy already recorded in the cache.
     */
    public static AccountProfileModel copyOrUpdate(Realm realm, AccountProfileModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // An unmanaged object is not a RealmObjectProxy, and a proxy with no realm skips the
            // thread check, so both go straight on to the path and cache checks.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A proxy owned by a realm with a different threadId is rejected before any data is
                // read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Matching is by file path. A managed object from this realm's file comes back
            // unchanged, while one from a different file on the same thread falls through and is
            // copied.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy, so an object met twice during one
        // copy operation yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountProfileModel) cachedRealmObject;
        } else {
            AccountProfileModel realmObject = copy(realm, object, update, cache);
            return realmObject;
        }
    }

    /**
     * Makes a new row through realm.createObjectInternal and fills it field by field from
     * newObject's getters.
     */
    public static AccountProfileModel copy(Realm realm, AccountProfileModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountProfileModel) cachedRealmObject;
        } else {
            AccountProfileModel realmObject = realm.createObjectInternal(AccountProfileModel.class, false, Collections.emptyList());
            // The cache entry is added before any field is copied, so a lookup of newObject in
            // this cache during the copy returns this proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Each setter runs on a proxy whose construction has already finished, so it takes the
            // direct path with a realm validity check.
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
    public ProxyState<?> realmGet$proxyState() {
        // Returns null for a proxy that has not yet been injected, because proxyState is only
        // assigned in realm$injectObjectContext().
        return (ProxyState<?>)proxyState;
    }

    /**
     * A proxy for which RealmObject.isValid is false prints "Invalid object" and its getters are never
     * called.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountProfileModel = proxy[");
        stringBuilder.append("{cardNumber:");
        // Each non-null String getter runs twice, once for the test and once to append. Example
        // output: AccountProfileModel = proxy[{cardNumber:null},{userId:5},...].
        stringBuilder.append(getCardNumber() != null ? getCardNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        // The long fields are appended directly, with no null check, since they cannot be null.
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

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares, so equal proxies always share
        // a hash code.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Standard 17/31 combination. Example: result = 31 * (31 * (31 * 17 + pathHash) +
        // tableHash) + foldedIndex, with 0 used for any null name.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. Example: index
        // 5 gives 5, and index 4294967297 gives (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() test means an unmanaged AccountProfileModel never equals a proxy, even
        // when every field value matches.
        if (o == null || getClass() != o.getClass()) return false;

        AccountProfileModelRealmProxy aAccountProfileModel = (AccountProfileModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAccountProfileModel.proxyState.getRealm$realm().getPath();
        // Two paths are equal when both are null or when equals() holds; otherwise the proxies
        // differ.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAccountProfileModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared, so two distinct rows holding identical data are not
        // equal.
        if (proxyState.getRow$realm().getIndex() != aAccountProfileModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
