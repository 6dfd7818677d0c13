/*
 * Stores one contract record as a Realm object with five String fields: contract number, product
 * code, customer id, status and start date. Each readable getter or setter forwards to a
 * one-letter accessor of ContractNumberModelRealmProxyInterface, and only those accessors touch
 * the fields.
 */
package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.ContractNumberModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ContractNumberModel extends RealmObject implements ContractNumberModelRealmProxyInterface {
    private String contractNumber;
    private String productCode;
    /**
     * customerId is a String here, whereas AccountProfileModel keeps customerId as a long.
     * Matching the two requires a conversion done by the caller.
     */
    private String customerId;
    private String status;
    /**
     * startDate is kept as the String it was set with; no date parsing or format check happens in
     * this class.
     */
    private String startDate;

    public ContractNumberModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The read and write letters differ for most fields: h reads contractNumber and p writes it, i
     * and l handle startDate, j and r handle status, and f and b handle productCode.
     */
    public String getContractNumber() {
        return h();
    }

    public void setContractNumber(String contractNumber) {
        p(contractNumber);
    }

    public String getStartDate() {
        return i();
    }

    public void setStartDate(String startDate) {
        l(startDate);
    }

    public String getStatus() {
        return j();
    }

    public void setStatus(String status) {
        r(status);
    }

    public String getProductCode() {
        return f();
    }

    public void setProductCode(String productCode) {
        b(productCode);
    }

    /**
     * customerId is the one field whose read and write share a letter: a() reads it and a(String)
     * writes it.
     */
    public String getCustomerId() {
        return a();
    }

    public void setCustomerId(String customerId) {
        a(customerId);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public String a() {
        return this.customerId;
    }

    @Override
    public void a(String value) {
        this.customerId = value;
    }

    @Override
    public void b(String value) {
        this.productCode = value;
    }

    @Override
    public String f() {
        return this.productCode;
    }

    @Override
    public String h() {
        return this.contractNumber;
    }

    @Override
    public String i() {
        return this.startDate;
    }

    @Override
    public String j() {
        return this.status;
    }

    @Override
    public void l(String value) {
        this.startDate = value;
    }

    @Override
    public void p(String value) {
        this.contractNumber = value;
    }

    @Override
    public void r(String value) {
        this.status = value;
    }
}
