package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.BankAccountModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Locally stored bank account. Every getter and setter goes through the proxy interface methods,
 * so managed instances read from the database and not from these fields.
 */
public class BankAccountModel extends RealmObject implements BankAccountModelRealmProxyInterface {

    public BankAccountModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * All fields are Strings and stay null until set on an unmanaged object.
     */
    private String accountNumber;

    private String branchCode;
    private String bankCode;
    private String holderName;
    private String accountType;

    public String getHolderName() {
        return p();
    }

    public void setHolderName(String holderName) {
        j(holderName);
    }

    public String getAccountType() {
        return m();
    }

    public void setAccountType(String accountType) {
        g(accountType);
    }

    public String getBankCode() {
        return t();
    }

    public void setBankCode(String bankCode) {
        i(bankCode);
    }

    public String getBranchCode() {
        return y();
    }

    public void setBranchCode(String branchCode) {
        m(branchCode);
    }

    public String getAccountNumber() {
        return a();
    }

    public void setAccountNumber(String accountNumber) {
        a(accountNumber);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public String a() {
        // The one-letter names come from the proxy interface. a() and a(String) both map to
        // accountNumber, while m() reads accountType and m(String) writes branchCode.
        return this.accountNumber;
    }

    @Override
    public void a(String value) {
        this.accountNumber = value;
    }

    @Override
    public void g(String value) {
        this.accountType = value;
    }

    @Override
    public void i(String value) {
        this.bankCode = value;
    }

    @Override
    public void j(String value) {
        this.holderName = value;
    }

    @Override
    public String m() {
        return this.accountType;
    }

    @Override
    public void m(String value) {
        this.branchCode = value;
    }

    @Override
    public String p() {
        return this.holderName;
    }

    @Override
    public String t() {
        return this.bankCode;
    }

    @Override
    public String y() {
        return this.branchCode;
    }
}
