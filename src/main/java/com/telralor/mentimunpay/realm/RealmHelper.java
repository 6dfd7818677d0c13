/*
 * Wraps one injected Realm instance with read, write and delete helpers for the account profile,
 * bank accounts, contract numbers, OTP counters and popup counters. Writes either open and commit
 * a transaction by hand or run a delete inside executeTransaction. Lookups chain equalTo filters,
 * which Realm combines with AND, and return managed objects tied to that Realm. The save methods
 * for bank accounts and contract numbers call their matching find method first and skip the write
 * when a row already matches. The OTP helpers read the current card number from shared preferences
 * to scope their rows. Every method shares the one Realm, so calls must come from the thread that
 * Realm belongs to and not from inside an already open transaction, since Realm does not allow
 * nested transactions.
 */
package com.telralor.mentimunpay.realm;

import android.os.Bundle;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.RealmModel.AccountProfileModel;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.RealmModel.PopupModel;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class RealmHelper {

    /**
     * Package-visible so RealmHelper_MembersInjector can assign it; it stays null until the
     * constructor's inject call runs.
     */
    @Inject
    Realm realm;

    public RealmHelper() {
        // Injection happens here, so every method below can use realm as soon as construction
        // returns; building a RealmHelper needs the controller's application component to be
        // ready.
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Adds a new AccountProfileModel row on every call, copying twelve fields from the given
     * model, whether or not a profile already exists; the getters below read only the first row
     * via findFirst.
     */
    public void saveAccountProfile(AccountProfileModel profileModel) {
        realm.beginTransaction();
        // createObject needs the open transaction; the new row is managed, so the setters below
        // write straight into it.
        AccountProfileModel realmObject = realm.createObject(AccountProfileModel.class);

        realmObject.setAccountName(profileModel.getAccountName());
        realmObject.setUserId2(profileModel.getUserId2());
        realmObject.setLastSync(profileModel.getLastSync());
        realmObject.setBalance(profileModel.getBalance());
        realmObject.setSecurityKey2(profileModel.getSecurityKey2());
        realmObject.setPhone2(profileModel.getPhone2());
        realmObject.setAddress(profileModel.getAddress());
        realmObject.setNationalId(profileModel.getNationalId());
        realmObject.setPhotoUrl(profileModel.getPhotoUrl());
        realmObject.setCity(profileModel.getCity());
        realmObject.setBirthDate2(profileModel.getBirthDate2());
        realmObject.setToken(profileModel.getToken());
        realm.copyToRealm(realmObject);
        realm.commitTransaction();
    }

    /**
     * Writes four bundle values onto the given model: destinationBankName to branch code,
     * destinationBankCode to bank code, destinationBankAccount to holder name and
     * destinationBankAccountName to account type.
     */
    public void fillBankAccountFromBundle(BankAccountModel bankAccountModel, Bundle bundle) {
        realm.beginTransaction();
        bankAccountModel.setBranchCode(bundle.getString("destinationBankName"));
        bankAccountModel.setBankCode(bundle.getString("destinationBankCode"));
        // The bundle values are set on the passed object between beginTransaction() and
        // commitTransaction(), so the object must belong to this realm for the writes to persist.
        bankAccountModel.setHolderName(bundle.getString("destinationBankAccount"));
        bankAccountModel.setAccountType(bundle.getString("destinationBankAccountName"));
        realm.commitTransaction();
    }

    /**
     * Returns the first stored profile, or null when none exists; the result is a live managed
     * object, so changing it needs a transaction on this realm.
     */
    public AccountProfileModel getAccountProfile() {
        AccountProfileModel realmResult = realm.where(AccountProfileModel.class).findFirst();
        return realmResult;
    }

    public String getTokenMpr()
    {
        // Starts empty so callers get an empty string rather than null when no profile row exists.
        String tokenMpr="";
        AccountProfileModel accountProfileModel= realm.where(AccountProfileModel.class).findFirst();
        if(accountProfileModel!=null)
            tokenMpr= accountProfileModel.getTokenMpr();
        return tokenMpr;
    }

    /**
     * Returns the security key, or an empty string when no profile is stored.
     */
    public String getSecurityKey()
    {
        String securityKey= "";
        AccountProfileModel accountProfileModel= realm.where(AccountProfileModel.class).findFirst();
        if(accountProfileModel!=null)
            securityKey= accountProfileModel.getSecurityKey2();
        return securityKey;
    }

    /**
     * Matches the destinationBankAccountName column ignoring case, so a name passed as "abc" also
     * finds "ABC"; with no match the loop never runs and an empty list comes back.
     */
    public List<BankAccountModel> findBankAccountsByDestinationName(String destName) {
        List<BankAccountModel> bankAccountModels = new ArrayList<>();
        RealmQuery<BankAccountModel> query = realm.where(BankAccountModel.class);
        query.equalTo("destinationBankAccountName", destName, Case.INSENSITIVE);
        RealmResults<BankAccountModel> realmResult = query.findAll();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            bankAccountModels.add(realmResult.get(i));
        }
        return bankAccountModels;
    }

    /**
     * Exact, case-sensitive match on the vaNumber column; an empty result gives an empty list.
     */
    public List<BankAccountModel> findBankAccountsByVaNumber(String vaNumber) {
        List<BankAccountModel> bankAccountModels = new ArrayList<>();
        RealmQuery<BankAccountModel> query = realm.where(BankAccountModel.class);
        query.equalTo("vaNumber", vaNumber);
        RealmResults<BankAccountModel> realmResult = query.findAll();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            bankAccountModels.add(realmResult.get(i));
        }
        return bankAccountModels;
    }

    /**
     * Same reversed copy as the bank account lookups, over ContractNumberModel rows whose vaNumber
     * equals the argument.
     */
    public List<ContractNumberModel> findContractNumbersByVaNumber(String vaNumber) {
        List<ContractNumberModel> contractNumberModels = new ArrayList<>();
        RealmQuery<ContractNumberModel> query = realm.where(ContractNumberModel.class);
        query.equalTo("vaNumber", vaNumber);
        RealmResults<ContractNumberModel> realmResult = query.findAll();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            contractNumberModels.add(realmResult.get(i));
        }
        return contractNumberModels;
    }

    /**
     * Finds the counter row for this menu under the card number saved in shared preferences, so
     * the same menu keeps a separate row per card; returns null when none matches.
     */
    public OtpCounterModel findOtpCounter(String menu) {

        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);

        RealmQuery<OtpCounterModel> query = realm.where(OtpCounterModel.class);
        query.equalTo("menu", menu);
        query.equalTo("vaNumber", vaNumber);
        return query.findFirst();
    }

    /**
     * When findOtpCounter returns a row, its attempt count grows by one; otherwise a new row is
     * created with an attempt count of 1.
     */
    public void incrementOtpCounter(String menu) {

        // Read here so a newly created row can be tagged with the current card number through
        // setOtpSessionId.
        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        OtpCounterModel otpCounter = findOtpCounter(menu);


        if (otpCounter != null) {
            realm.beginTransaction();
            // The row is managed, so the increment persists only because it is made inside this
            // transaction.
            otpCounter.setAttemptCount(otpCounter.getAttemptCount() + 1);
            realm.commitTransaction();
        } else {
            realm.beginTransaction();
            OtpCounterModel otpCounterTemp = realm.createObject(OtpCounterModel.class);
            otpCounterTemp.setOtpReference(menu);
            otpCounterTemp.setAttemptCount(1);
            // Stores the creation moment as epoch milliseconds from the device clock.
            otpCounterTemp.setLastRequestTime(Calendar.getInstance().getTimeInMillis());
            otpCounterTemp.setOtpSessionId(vaNumber);
            realm.copyToRealm(otpCounterTemp);
            realm.commitTransaction();
        }
    }

    /**
     * Reads the profile before opening the transaction, then either creates a profile holding only
     * the token or updates the first existing one; with an empty store the first call creates one
     * row and later calls overwrite its token.
     */
    public void updateTokenMpr(String tokenMpr) {
        AccountProfileModel accountProfileModel = getAccountProfile();
        realm.beginTransaction();
        if (accountProfileModel == null) {
            AccountProfileModel realmObject = realm.createObject(AccountProfileModel.class);
            realmObject.setTokenMpr(tokenMpr);
            realm.copyToRealm(realmObject);
        } else {
            accountProfileModel.setTokenMpr(tokenMpr);
            realm.copyToRealm(accountProfileModel);
        }
        realm.commitTransaction();
    }

    /**
     * The security key is stored through setSecurityKey2, the same field getSecurityKey reads back.
     */
    public void updateSecurityKey(String securityKey) {
        // Same create-or-update flow as updateTokenMpr: an empty store gets a new row holding only
        // the key.
        AccountProfileModel accountProfileModel = getAccountProfile();
        realm.beginTransaction();
        if (accountProfileModel == null) {
            AccountProfileModel realmObject = realm.createObject(AccountProfileModel.class);
            realmObject.setSecurityKey2(securityKey);
            realm.copyToRealm(realmObject);
        } else {
            accountProfileModel.setSecurityKey2(securityKey);
            realm.copyToRealm(accountProfileModel);
        }
        realm.commitTransaction();
    }

    /**
     * Skips the write when findBankAccount already finds a row matching the holder name, branch
     * code and account number, so saving the same account twice leaves one row.
     */
    public void saveBankAccount(BankAccountModel bankAccountModel) {
        BankAccountModel temp = findBankAccount(bankAccountModel);
        if (temp != null)
            return;
        realm.beginTransaction();
        BankAccountModel realmBankAccount = realm.createObject(BankAccountModel.class);
        // Only these five fields are copied into the new managed row.
        realmBankAccount.setAccountNumber(bankAccountModel.getAccountNumber());
        realmBankAccount.setHolderName(bankAccountModel.getHolderName());
        realmBankAccount.setBankCode(bankAccountModel.getBankCode());
        realmBankAccount.setBranchCode(bankAccountModel.getBranchCode());
        realmBankAccount.setAccountType(bankAccountModel.getAccountType());
        realm.copyToRealm(realmBankAccount);
        realm.commitTransaction();
    }

    /**
     * Deletes every OTP counter row for this menu and for the card number currently in shared
     * preferences; with no match the transaction deletes nothing.
     */
    public void deleteOtpCounter(String menu) {
        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        RealmQuery rq = realm.where(OtpCounterModel.class);
        rq.equalTo("menu", menu);
        rq.equalTo("vaNumber", vaNumber);
        // The query runs outside the transaction and is held as final so the anonymous Transaction
        // can reach it; executeTransaction commits on success and cancels the write if the body
        // throws.
        final RealmResults results = rq.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Removes, in one transaction, all bank account rows whose vaNumber equals the argument.
     */
    public void deleteBankAccountsByVaNumber(String vaNumber) {
        RealmQuery rq = realm.where(BankAccountModel.class);
        rq.equalTo("vaNumber", vaNumber);
        final RealmResults results = rq.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Returns early when findContractNumber matches, so a repeated save of the same contract
     * number, product code and customer id adds no second row.
     */
    public void saveContractNumber(ContractNumberModel contractNumberModel) {
        ContractNumberModel temp = findContractNumber(contractNumberModel);
        if (temp != null)
            return;
        realm.beginTransaction();
        ContractNumberModel realmContractNumber = realm.createObject(ContractNumberModel.class);
        realmContractNumber.setCustomerId(contractNumberModel.getCustomerId());
        realmContractNumber.setProductCode(contractNumberModel.getProductCode());
        realmContractNumber.setStatus(contractNumberModel.getStatus());
        realmContractNumber.setContractNumber(contractNumberModel.getContractNumber());
        realmContractNumber.setStartDate(contractNumberModel.getStartDate());
        realm.copyToRealm(realmContractNumber);
        realm.commitTransaction();
    }

    /**
     * Same delete pattern as deleteBankAccountsByVaNumber, applied to contract number rows.
     */
    public void deleteContractNumbersByVaNumber(String vaNumber) {
        RealmQuery rq = realm.where(ContractNumberModel.class);
        rq.equalTo("vaNumber", vaNumber);
        final RealmResults results = rq.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Clears every profile row; afterwards getAccountProfile returns null, and getTokenMpr and
     * getSecurityKey return empty strings.
     */
    public void deleteAllAccountProfiles() {
        final RealmResults<AccountProfileModel> results = realm.where(AccountProfileModel.class).findAll();
        if (results == null) return;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });

    }

    /**
     * All three filters must match: holder name against destinationBankAccount, branch code
     * against destinationBankName and account number against vaNumber, the same names
     * fillBankAccountFromBundle uses as bundle keys. Returns null when nothing matches.
     */
    public BankAccountModel findBankAccount(BankAccountModel bankAccountModel) {
        RealmQuery<BankAccountModel> query = realm.where(BankAccountModel.class);
        query.equalTo("destinationBankAccount", bankAccountModel.getHolderName());
        query.equalTo("destinationBankName", bankAccountModel.getBranchCode());
        query.equalTo("vaNumber", bankAccountModel.getAccountNumber());
        return query.findFirst();
    }

    /**
     * Deletes every bank account row whose destinationBankAccount column equals the argument.
     */
    public void deleteBankAccountsByDestinationAccount(String destinationBankAccount) {
        RealmQuery rq = realm.where(BankAccountModel.class);
        rq.equalTo("destinationBankAccount", destinationBankAccount);
        final RealmResults results = rq.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Looks up by contract number, product code and customer id, kept in the "contractNo", "name"
     * and "vaNumber" columns; saveContractNumber returns early when this finds a row.
     */
    public ContractNumberModel findContractNumber(ContractNumberModel contractNumberModel) {
        RealmQuery<ContractNumberModel> query = realm.where(ContractNumberModel.class);
        query.equalTo("contractNo", contractNumberModel.getContractNumber());
        query.equalTo("name", contractNumberModel.getProductCode());
        query.equalTo("vaNumber", contractNumberModel.getCustomerId());
        return query.findFirst();
    }

    // POpup
    public int getPopupCounter(int userId, String popUpCode) {
        RealmQuery<PopupModel> query = realm.where(PopupModel.class);
        query.equalTo("userId", userId);
        query.equalTo("poopUpCode", popUpCode);
        PopupModel popupModel = query.findFirst();
        if (popupModel == null)
            return 0;
        else
            return popupModel.getDisplayCount();
    }

    /**
     * Creates the row with a display count of 1 when none exists, whatever count is passed, and
     * otherwise writes count onto the existing row; for example, count 3 on a first save still
     * stores 1.
     */
    public void savePopupCounter(int userId, String popUpCode, int count) {
        RealmQuery<PopupModel> query = realm.where(PopupModel.class);
        query.equalTo("userId", userId);
        query.equalTo("poopUpCode", popUpCode);
        // Looked up before beginTransaction, so the query runs outside the write.
        PopupModel popupModel = query.findFirst();

        realm.beginTransaction();
        if (popupModel == null) {
            PopupModel realmPopup = realm.createObject(PopupModel.class);
            realmPopup.setPriority(userId);
            realmPopup.setMessage(popUpCode);
            realmPopup.setDisplayCount(1);
            realm.copyToRealm(realmPopup);
        } else {
            popupModel.setDisplayCount(count);
            realm.copyToRealm(popupModel);
        }
        realm.commitTransaction();
    }


}
