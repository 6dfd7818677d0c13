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

    @Inject
    Realm realm;

    /**
     * The realm field is filled here through the application component, so it is usable once the
     * constructor returns.
     */
    public RealmHelper() {
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    public void saveAccountProfile(AccountProfileModel profileModel) {
        realm.c();
        AccountProfileModel realmObject = realm.a(AccountProfileModel.class);

        realmObject.setAccountName(profileModel.getAccountName());
        realmObject.setUserId2(profileModel.getUserId2());
        realmObject.setLastSync(profileModel.getLastSync());
        realmObject.setBalance(profileModel.getBalance());
        realmObject.setEmail2(profileModel.getEmail2());
        realmObject.setPhone2(profileModel.getPhone2());
        realmObject.setAddress(profileModel.getAddress());
        realmObject.setNationalId(profileModel.getNationalId());
        realmObject.setPhotoUrl(profileModel.getPhotoUrl());
        realmObject.setCity(profileModel.getCity());
        realmObject.setBirthDate2(profileModel.getBirthDate2());
        realmObject.setToken(profileModel.getToken());
        realm.a(realmObject);
        realm.m();
    }

    /**
     * Bundle keys and setters do not line up by name: "destinationBankName" goes to branch code
     * and "destinationBankAccount" to holder name, matching the field mapping used by
     * findBankAccount.
     */
    public void fillBankAccountFromBundle(BankAccountModel bankAccountModel, Bundle bundle) {
        realm.c();
        bankAccountModel.setBranchCode(bundle.getString("destinationBankName"));
        bankAccountModel.setBankCode(bundle.getString("destinationBankCode"));
        // The bundle values are set on the passed object between beginTransaction-style c() and
        // commit-style m(), so the object must belong to this realm for the writes to persist.
        bankAccountModel.setHolderName(bundle.getString("destinationBankAccount"));
        bankAccountModel.setAccountType(bundle.getString("destinationBankAccountName"));
        realm.m();
    }

    public AccountProfileModel getAccountProfile() {
        AccountProfileModel realmResult = realm.c(AccountProfileModel.class).b();
        return realmResult;
    }

    /**
     * Returns an empty string, not null, when no profile is stored.
     */
    public String getTokenMpr()
    {
        String tokenMpr="";
        AccountProfileModel accountProfileModel= realm.c(AccountProfileModel.class).b();
        if(accountProfileModel!=null)
            tokenMpr= accountProfileModel.getToken();
        return tokenMpr;
    }

    /**
     * Returns the Email2 value, or an empty string when no profile is stored.
     */
    public String getName()
    {
        String name= "";
        AccountProfileModel accountProfileModel= realm.c(AccountProfileModel.class).b();
        if(accountProfileModel!=null)
            name= accountProfileModel.getEmail2();
        return name;
    }

    public List<BankAccountModel> findBankAccountsByDestinationName(String destName) {
        List<BankAccountModel> bankAccountModels = new ArrayList<>();
        RealmQuery<BankAccountModel> query = realm.c(BankAccountModel.class);
        query.a("destinationBankAccountName", destName, Case.INSENSITIVE);
        RealmResults<BankAccountModel> realmResult = query.a();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            bankAccountModels.add(realmResult.get(i));
        }
        return bankAccountModels;
    }

    public List<BankAccountModel> findBankAccountsByVaNumber(String vaNumber) {
        List<BankAccountModel> bankAccountModels = new ArrayList<>();
        RealmQuery<BankAccountModel> query = realm.c(BankAccountModel.class);
        query.a("vaNumber", vaNumber);
        RealmResults<BankAccountModel> realmResult = query.a();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            bankAccountModels.add(realmResult.get(i));
        }
        return bankAccountModels;
    }

    public List<ContractNumberModel> findContractNumbersByVaNumber(String vaNumber) {
        List<ContractNumberModel> contractNumberModels = new ArrayList<>();
        RealmQuery<ContractNumberModel> query = realm.c(ContractNumberModel.class);
        query.a("vaNumber", vaNumber);
        RealmResults<ContractNumberModel> realmResult = query.a();
        // results are returned in reverse order
        for (int i = realmResult.size() - 1; i >= 0; i--) {
            contractNumberModels.add(realmResult.get(i));
        }
        return contractNumberModels;
    }

    /**
     * The card number from shared preferences scopes the counter, so each card keeps its own count
     * per menu; returns null when no row exists yet.
     */
    public OtpCounterModel findOtpCounter(String menu) {

        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);

        RealmQuery<OtpCounterModel> query = realm.c(OtpCounterModel.class);
        query.a("menu", menu);
        query.a("vaNumber", vaNumber);
        return query.b();
    }

    /**
     * The first call for a menu and card creates a row with count 1 and the current time; later
     * calls add one and leave the time unchanged.
     */
    public void incrementOtpCounter(String menu) {

        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        // The lookup runs before the write block opens, so the found object is edited inside the
        // transaction started below.
        OtpCounterModel otpCounter = findOtpCounter(menu);


        if (otpCounter != null) {
            realm.c();
            otpCounter.setAttemptCount(otpCounter.getAttemptCount() + 1);
            realm.m();
        } else {
            realm.c();
            OtpCounterModel otpCounterTemp = realm.a(OtpCounterModel.class);
            otpCounterTemp.setMenu(menu);
            otpCounterTemp.setAttemptCount(1);
            otpCounterTemp.setTime(Calendar.getInstance().getTimeInMillis());
            otpCounterTemp.setVaNumber(vaNumber);
            realm.a(otpCounterTemp);
            realm.m();
        }
    }

    /**
     * Creates a profile holding only the token when none exists; otherwise updates the first
     * stored profile in place.
     */
    public void updateTokenMpr(String tokenMpr) {
        AccountProfileModel accountProfileModel = getAccountProfile();
        realm.c();
        if (accountProfileModel == null) {
            AccountProfileModel realmObject = realm.a(AccountProfileModel.class);
            realmObject.setToken(tokenMpr);
            realm.a(realmObject);
        } else {
            accountProfileModel.setToken(tokenMpr);
            realm.a(accountProfileModel);
        }
        realm.m();
    }

    /**
     * The security key is stored through the Email2 field, the same field getName reads back.
     */
    public void updateSecurityKey(String securityKey) {
        AccountProfileModel accountProfileModel = getAccountProfile();
        realm.c();
        if (accountProfileModel == null) {
            AccountProfileModel realmObject = realm.a(AccountProfileModel.class);
            realmObject.setEmail2(securityKey);
            realm.a(realmObject);
        } else {
            accountProfileModel.setEmail2(securityKey);
            realm.a(accountProfileModel);
        }
        realm.m();
    }

    public void saveBankAccount(BankAccountModel bankAccountModel) {
        BankAccountModel temp = findBankAccount(bankAccountModel);
        if (temp != null)
            return;
        realm.c();
        BankAccountModel realmBankAccount = realm.a(BankAccountModel.class);
        realmBankAccount.setAccountNumber(bankAccountModel.getAccountNumber());
        realmBankAccount.setHolderName(bankAccountModel.getHolderName());
        realmBankAccount.setBankCode(bankAccountModel.getBankCode());
        realmBankAccount.setBranchCode(bankAccountModel.getBranchCode());
        realmBankAccount.setAccountType(bankAccountModel.getAccountType());
        realm.a(realmBankAccount);
        realm.m();
    }

    /**
     * The query runs outside the transaction; deletion of the matching rows happens inside the
     * synchronous transaction block.
     */
    public void deleteOtpCounter(String menu) {
        String vaNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        RealmQuery rq = realm.c(OtpCounterModel.class);
        rq.a("menu", menu);
        rq.a("vaNumber", vaNumber);
        final RealmResults results = rq.a();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.a();
            }
        });
    }

    public void deleteBankAccountsByVaNumber(String vaNumber) {
        RealmQuery rq = realm.c(BankAccountModel.class);
        rq.a("vaNumber", vaNumber);
        final RealmResults results = rq.a();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.a();
            }
        });
    }

    public void saveContractNumber(ContractNumberModel contractNumberModel) {
        ContractNumberModel temp = findContractNumber(contractNumberModel);
        if (temp != null)
            return;
        realm.c();
        ContractNumberModel realmContractNumber = realm.a(ContractNumberModel.class);
        realmContractNumber.setCustomerId(contractNumberModel.getCustomerId());
        realmContractNumber.setProductCode(contractNumberModel.getProductCode());
        realmContractNumber.setStatus(contractNumberModel.getStatus());
        realmContractNumber.setContractNumber(contractNumberModel.getContractNumber());
        realmContractNumber.setStartDate(contractNumberModel.getStartDate());
        realm.a(realmContractNumber);
        realm.m();
    }

    public void deleteContractNumbersByVaNumber(String vaNumber) {
        RealmQuery rq = realm.c(ContractNumberModel.class);
        rq.a("vaNumber", vaNumber);
        final RealmResults results = rq.a();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.a();
            }
        });
    }

    public void deleteAllAccountProfiles() {
        final RealmResults<AccountProfileModel> results = realm.c(AccountProfileModel.class).a();
        // Deletes every stored profile, not just the first one the getters read.
        if (results == null) return;
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.a();
            }
        });

    }

    /**
     * Matches on holder name, branch code and account number against the vaNumber column;
     * saveBankAccount relies on this lookup to skip inserting a duplicate.
     */
    public BankAccountModel findBankAccount(BankAccountModel bankAccountModel) {
        RealmQuery<BankAccountModel> query = realm.c(BankAccountModel.class);
        query.a("destinationBankAccount", bankAccountModel.getHolderName());
        query.a("destinationBankName", bankAccountModel.getBranchCode());
        query.a("vaNumber", bankAccountModel.getAccountNumber());
        return query.b();
    }

    public void deleteBankAccountsByDestinationAccount(String destinationBankAccount) {
        RealmQuery rq = realm.c(BankAccountModel.class);
        rq.a("destinationBankAccount", destinationBankAccount);
        final RealmResults results = rq.a();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.a();
            }
        });
    }

    /**
     * Looks up by customer id, product code and contract number mapped to the "contractNo", "name"
     * and "vaNumber" columns; saveContractNumber returns early when this finds a row.
     */
    public ContractNumberModel findContractNumber(ContractNumberModel contractNumberModel) {
        RealmQuery<ContractNumberModel> query = realm.c(ContractNumberModel.class);
        query.a("contractNo", contractNumberModel.getCustomerId());
        query.a("name", contractNumberModel.getProductCode());
        query.a("vaNumber", contractNumberModel.getContractNumber());
        return query.b();
    }

    // POpup
    public int getPopupCounter(int userId, String popUpCode) {
        RealmQuery<PopupModel> query = realm.c(PopupModel.class);
        query.a("userId", userId);
        query.a("poopUpCode", popUpCode);
        PopupModel popupModel = query.b();
        if (popupModel == null)
            return 0;
        else
            return popupModel.getDisplayCount();
    }

    /**
     * A new row always starts at a display count of 1 regardless of count; only an existing row
     * takes the passed value.
     */
    public void savePopupCounter(int userId, String popUpCode, int count) {
        RealmQuery<PopupModel> query = realm.c(PopupModel.class);
        query.a("userId", userId);
        query.a("poopUpCode", popUpCode);
        PopupModel popupModel = query.b();

        realm.c();
        if (popupModel == null) {
            PopupModel realmPopup = realm.a(PopupModel.class);
            realmPopup.setUserId(userId);
            realmPopup.setPopUpCode(popUpCode);
            realmPopup.setDisplayCount(1);
            realm.a(realmPopup);
        } else {
            popupModel.setDisplayCount(count);
            realm.a(popupModel);
        }
        realm.m();
    }


}
