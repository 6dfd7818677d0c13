package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.AccountProfileModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Locally stored account profile. The public accessors route through the proxy interface methods
 * so that a managed proxy can override them and read from the database.
 */
public class AccountProfileModel extends RealmObject implements AccountProfileModelRealmProxyInterface {
    private long userId;

    private String phone;

    private String token;
    private String tokenMpr;
    private String email;
    private String nationalId;

    private String accountName;

    private Date birthDate;
    private String address;
    private String gender;
    /**
     * balance and customerId are primitives, so they read 0 rather than null when never set.
     */
    private long balance;
    private long customerId;

    /**
     * Unmanaged instances skip the context injection and keep their values in these plain fields.
     */
    public AccountProfileModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The "2" suffix is part of the name; the accessor still maps onto userId through b().
     */
    public long getUserId2() {
        return b();
    }

    public void setUserId2(long userId) {
        b(userId);
    }

    public String getTokenMpr() {
        return f();
    }

    public String getEmail2() {
        return B();
    }

    public void setEmail2(String email) {
        o(email);
    }

    public void setTokenMpr(String tokenMpr) {
        b(tokenMpr);
    }

    public String getToken() {
        return A();
    }

    public void setToken(String token) {
        d(token);
    }

    public long getBalance() {
        return w();
    }

    public void setBalance(long balance) {
        a(balance);
    }

    public String getAccountName() {
        return q();
    }

    public void setAccountName(String accountName) {
        q(accountName);
    }

    public String getAddress() {
        return g();
    }

    public void setAddress(String address) {
        e(address);
    }

    public Date getBirthDate2() {
        return u();
    }

    public void setBirthDate2(Date birthDate) {
        a(birthDate);
    }

    public String getPhone2() {
        return s();
    }

    public void setPhone2(String phone) {
        h(phone);
    }

    public String getNationalId() {
        return x();
    }

    public void setNationalId(String nationalId) {
        c(nationalId);
    }

    public String getGender() {
        return k();
    }

    public void setGender(String gender) {
        f(gender);
    }

    public long getCustomerId() {
        return z();
    }

    public void setCustomerId(long customerId) {
        d(customerId);
    }

    // Accessors of the generated Realm proxy interface
    @Override
    public String A() {
        // Each overridden proxy method below reads or writes exactly one field. Realm's generated
        // proxy overrides them, so the pairing, e.g. d(String) for token and b(String) for
        // tokenMpr, must stay matched to the interface.
        return this.token;
    }

    @Override
    public String B() {
        return this.email;
    }

    @Override
    public void a(long value) {
        this.balance = value;
    }

    @Override
    public void a(Date value) {
        this.birthDate = value;
    }

    @Override
    public long b() {
        return this.userId;
    }

    @Override
    public void b(long value) {
        this.userId = value;
    }

    @Override
    public void b(String value) {
        this.tokenMpr = value;
    }

    @Override
    public void c(String value) {
        this.nationalId = value;
    }

    @Override
    public void d(long value) {
        this.customerId = value;
    }

    @Override
    public void d(String value) {
        this.token = value;
    }

    @Override
    public void e(String value) {
        this.address = value;
    }

    @Override
    public String f() {
        return this.tokenMpr;
    }

    @Override
    public void f(String value) {
        this.gender = value;
    }

    @Override
    public String g() {
        return this.address;
    }

    @Override
    public void h(String value) {
        this.phone = value;
    }

    @Override
    public String k() {
        return this.gender;
    }

    @Override
    public void o(String value) {
        this.email = value;
    }

    @Override
    public String q() {
        return this.accountName;
    }

    @Override
    public void q(String value) {
        this.accountName = value;
    }

    @Override
    public String s() {
        return this.phone;
    }

    @Override
    public Date u() {
        return this.birthDate;
    }

    @Override
    public long w() {
        return this.balance;
    }

    @Override
    public String x() {
        return this.nationalId;
    }

    @Override
    public long z() {
        return this.customerId;
    }
}
