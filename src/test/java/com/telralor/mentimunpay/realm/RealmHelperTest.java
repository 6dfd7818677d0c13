/*
 * Exercises `RealmHelper`'s storage: migrating a store written with an older schema version, round
 * trips of the profile, security key and token, OTP counters keyed by menu and the card number in
 * shared preferences, popup counters keyed by user and code, and de-duplication of contract
 * numbers. Each test builds its own `RealmHelper`. In the round-trip test a second instance reads
 * what the first wrote, so the values live in the database rather than in the helper object.
 * Robolectric supplies the application that `Realm.init` and the preferences helper need.
 */
package com.telralor.mentimunpay.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telralor.mentimunpay.beans.RealmModel.AccountProfileModel;
import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    @Test
    public void storeOfAnOlderSchemaVersionIsMigratedWhenTheAppOpensIt() {
        // `Realm.init` must run before the `DynamicRealm` below can open the default
        // configuration.
        Realm.init(RuntimeEnvironment.getApplication());
        // A default configuration at schema version 1 with a bare, field-less
        // `AccountProfileModel` class and one object. The test relies on `RealmHelper` opening
        // this same default file.
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().schemaVersion(1).build());
        old.beginTransaction();
        old.getSchema().create("AccountProfileModel");
        old.createObject("AccountProfileModel");
        old.commitTransaction();
        old.close();

        // Constructing the helper opens the old file, so the migration has to run here; otherwise
        // the reads below fail against the old schema.
        RealmHelper realmHelper = new RealmHelper();
        assertNotNull(realmHelper.getAccountProfile());
        realmHelper.updateSecurityKey("key-1");
        assertEquals("key-1", realmHelper.getSecurityKey());
        // Exactly one profile remains, so the migration kept the existing object instead of adding
        // a new one.
        assertEquals(1, realmHelper.realm.where(AccountProfileModel.class).findAll().size());
        // The store now reports schema version 2 after having been written at version 1.
        assertEquals(2, realmHelper.realm.getVersion());
    }

    @Test
    public void savesAnAccountProfileAndReadsItBack() {
        RealmHelper realmHelper = new RealmHelper();
        AccountProfileModel profile = new AccountProfileModel();
        profile.setUserId2(42);
        profile.setPhone2("081234567890");
        realmHelper.saveAccountProfile(profile);
        realmHelper.updateSecurityKey("key-1");
        realmHelper.updateTokenMpr("token-1");

        RealmHelper other = new RealmHelper();
        assertEquals(42, other.getAccountProfile().getUserId2());
        assertEquals("081234567890", other.getAccountProfile().getPhone2());
        assertEquals("key-1", other.getSecurityKey());
        assertEquals("token-1", other.getTokenMpr());
    }

    @Test
    public void otpCounterCountsPerMenuAndCardUntilDeleted() {
        RealmHelper realmHelper = new RealmHelper();
        // The card number is read from shared preferences on every counter call, so it must be
        // saved before the first increment.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, "8212000000000001");
        realmHelper.incrementOtpCounter("CASHOUT");
        // The time is captured after the first increment so it can be compared after the second.
        long firstTime = realmHelper.findOtpCounter("CASHOUT").getLastRequestTime();
        realmHelper.incrementOtpCounter("CASHOUT");

        assertEquals(2, realmHelper.findOtpCounter("CASHOUT").getAttemptCount());
        // The second increment raises the count to 2 but leaves the last request time from the
        // first one.
        assertEquals(firstTime, realmHelper.findOtpCounter("CASHOUT").getLastRequestTime());
        assertNull(realmHelper.findOtpCounter("FIFPAYMENT"));
        // With another card stored, the same menu finds nothing, so the counter key includes the
        // card number.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, "8212000000000002");
        assertNull(realmHelper.findOtpCounter("CASHOUT"));

        // The first card is restored so that the delete targets the counter created above.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, "8212000000000001");
        realmHelper.deleteOtpCounter("CASHOUT");
        assertNull(realmHelper.findOtpCounter("CASHOUT"));
    }

    @Test
    public void popupCounterIsKeptPerUserAndCode() {
        RealmHelper realmHelper = new RealmHelper();
        realmHelper.savePopupCounter(7, "CASHOUT", 1);
        // The second save for the same user and code replaces the value, giving 2 rather than
        // adding up to 3.
        realmHelper.savePopupCounter(7, "CASHOUT", 2);

        assertEquals(2, realmHelper.getPopupCounter(7, "CASHOUT"));
        // An unknown user or code reads as 0, not as an error.
        assertEquals(0, realmHelper.getPopupCounter(8, "CASHOUT"));
        assertEquals(0, realmHelper.getPopupCounter(7, "PULSA"));
    }

    @Test
    public void sameContractNumberIsSavedOnce() {
        RealmHelper realmHelper = new RealmHelper();
        ContractNumberModel contract = new ContractNumberModel();
        contract.setContractNumber("8212000000000001");
        contract.setCustomerId("K-100");
        contract.setProductCode("Budi");
        // The model is saved twice unchanged, so the second save meets an existing record with the
        // same contract number.
        realmHelper.saveContractNumber(contract);
        realmHelper.saveContractNumber(contract);

        // The lookup uses the customer id set above and returns a single record.
        assertEquals(1, realmHelper.findContractNumbersByVaNumber("K-100").size());
    }
}
