/*
 * Stores one bank account as a Realm object. The readable getters and setters forward to interface
 * accessors whose names differ from the fields they touch: getVaNumber uses accountNumber,
 * getDestinationBankAccount uses holderName, getDestinationBankAccountName uses accountType,
 * getDestinationBankName uses branchCode, and getDestinationBankCode uses bankCode. Only the
 * interface accessors read or write the fields.
 */
package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.BankAccountModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BankAccountModel extends RealmObject implements BankAccountModelRealmProxyInterface {

    public BankAccountModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These fields are declared after the constructor; field order has no effect on initialization
     * here, since none of them has an initializer.
     */
    private String accountNumber;

    private String branchCode;
    private String bankCode;
    private String holderName;
    private String accountType;

    /**
     * holderName maps to getDestinationBankAccount, not to getDestinationBankAccountName, which
     * belongs to accountType. Swapping the two would exchange holder name and account type.
     */
    public String getHolderName() {
        return getDestinationBankAccount();
    }

    public void setHolderName(String holderName) {
        setDestinationBankAccount(holderName);
    }

    public String getAccountType() {
        return getDestinationBankAccountName();
    }

    public void setAccountType(String accountType) {
        setDestinationBankAccountName(accountType);
    }

    public String getBankCode() {
        return getDestinationBankCode();
    }

    public void setBankCode(String bankCode) {
        setDestinationBankCode(bankCode);
    }

    /**
     * The branch code is stored through the DestinationBankName pair. Code that calls
     * getDestinationBankName directly therefore gets branchCode.
     */
    public String getBranchCode() {
        return getDestinationBankName();
    }

    public void setBranchCode(String branchCode) {
        setDestinationBankName(branchCode);
    }

    /**
     * The account number goes through the VaNumber pair, so getVaNumber and getAccountNumber
     * always return the same value.
     */
    public String getAccountNumber() {
        return getVaNumber();
    }

    public void setAccountNumber(String accountNumber) {
        setVaNumber(accountNumber);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public String getVaNumber() {
        return this.accountNumber;
    }

    @Override
    public void setVaNumber(String value) {
        this.accountNumber = value;
    }

    @Override
    public void setDestinationBankAccountName(String value) {
        this.accountType = value;
    }

    @Override
    public void setDestinationBankCode(String value) {
        this.bankCode = value;
    }

    @Override
    public void setDestinationBankAccount(String value) {
        this.holderName = value;
    }

    @Override
    public String getDestinationBankAccountName() {
        return this.accountType;
    }

    @Override
    public void setDestinationBankName(String value) {
        this.branchCode = value;
    }

    @Override
    public String getDestinationBankAccount() {
        return this.holderName;
    }

    @Override
    public String getDestinationBankCode() {
        return this.bankCode;
    }

    @Override
    public String getDestinationBankName() {
        return this.branchCode;
    }
}
