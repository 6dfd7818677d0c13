/*
 * Stores the account profile (ids, tokens, contact and identity details, balance, card number) as
 * a Realm object. Public getters and setters with readable names forward to
 * AccountProfileModelRealmProxyInterface accessors, some with one-letter names such as A, d or q
 * and some paired with 2-suffixed wrappers, and only those accessors touch the fields. Email, card
 * number, agent id, name and birth place are reached through the interface methods themselves.
 * lastSync, photoUrl and city are read and written directly, without any interface accessor.
 */
package com.telralor.mentimunpay.beans.RealmModel;

import io.realm.AccountProfileModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class AccountProfileModel extends RealmObject implements AccountProfileModelRealmProxyInterface {
    /**
     * userId is a primitive long, so an object whose id was never set reads 0 rather than null.
     */
    private long userId;

    private String phone;

    /**
     * token and tokenMpr are separate fields. setToken writes through d(String), while setTokenMpr
     * writes through b(String).
     */
    private String token;
    private String tokenMpr;
    private String email;
    private String nationalId;

    private String accountName;

    private Date birthDate;
    private String address;
    private String gender;
    /**
     * balance is a long and reads 0 until setBalance, which goes through a(long), stores a value.
     */
    private long balance;
    private long customerId;
    private String cardNumber;
    private long agentId;
    private String name;
    private String birthPlace;
    private String securityKey;
    private Date lastSync;
    private String photoUrl;
    private String city;

    public AccountProfileModel() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The 2-suffixed methods forward to getUserId and setUserId, which are the interface accessors
     * that hold the plain names. The same pattern applies to security key, birth date and phone.
     */
    public long getUserId2() {
        return getUserId();
    }

    public void setUserId2(long userId) {
        setUserId(userId);
    }

    /**
     * f() with no argument returns tokenMpr, but f(String) sets gender. One-letter overloads here
     * pair unrelated fields, so check the argument list before changing a call.
     */
    public String getTokenMpr() {
        return f();
    }

    public String getSecurityKey2() {
        return getSecurityKey();
    }

    public void setSecurityKey2(String securityKey) {
        setSecurityKey(securityKey);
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

    /**
     * w() reads the balance field directly.
     */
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
        return getBirthDate();
    }

    public void setBirthDate2(Date birthDate) {
        setBirthDate(birthDate);
    }

    public String getPhone2() {
        return getPhone();
    }

    public void setPhone2(String phone) {
        setPhone(phone);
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

    /**
     * d(long) writes customerId, but d(String) writes token. Java chooses the overload by argument
     * type, so calling d with a String instead of a long changes a different field.
     */
    public void setCustomerId(long customerId) {
        d(customerId);
    }

    // Accessors of the generated Realm proxy interface
    public String A() {
        return this.token;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    /**
     * a(long) is the balance setter reached from setBalance.
     */
    public void a(long value) {
        this.balance = value;
    }

    @Override
    public void setBirthDate(Date value) {
        this.birthDate = value;
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public void setUserId(long value) {
        this.userId = value;
    }

    public void b(String value) {
        this.tokenMpr = value;
    }

    public void c(String value) {
        this.nationalId = value;
    }

    public void d(long value) {
        this.customerId = value;
    }

    public void d(String value) {
        this.token = value;
    }

    public void e(String value) {
        this.address = value;
    }

    public String f() {
        return this.tokenMpr;
    }

    public void f(String value) {
        this.gender = value;
    }

    public String g() {
        return this.address;
    }

    @Override
    public void setPhone(String value) {
        this.phone = value;
    }

    public String k() {
        return this.gender;
    }

    @Override
    public void setEmail(String value) {
        this.email = value;
    }

    public String q() {
        return this.accountName;
    }

    /**
     * Unlike the other one-letter pairs, q is used both ways: q() reads accountName and q(String)
     * writes it.
     */
    public void q(String value) {
        this.accountName = value;
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    @Override
    public Date getBirthDate() {
        return this.birthDate;
    }

    /**
     * w, x and z read balance, nationalId and customerId; getBalance, getNationalId and
     * getCustomerId call them.
     */
    public long w() {
        return this.balance;
    }

    public String x() {
        return this.nationalId;
    }

    public long z() {
        return this.customerId;
    }

    @Override
    public String getCardNumber() {
        return this.cardNumber;
    }

    @Override
    public void setCardNumber(String value) {
        this.cardNumber = value;
    }

    @Override
    public long getAgentId() {
        return this.agentId;
    }

    @Override
    public void setAgentId(long value) {
        this.agentId = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getBirthPlace() {
        return this.birthPlace;
    }

    @Override
    public void setBirthPlace(String value) {
        this.birthPlace = value;
    }

    @Override
    public String getSecurityKey() {
        return this.securityKey;
    }

    @Override
    public void setSecurityKey(String value) {
        this.securityKey = value;
    }

    // Not columns of the stored schema: kept on this object only
    public Date getLastSync() {
        return lastSync;
    }

    /**
     * These three setters write the field directly instead of going through any interface
     * accessor.
     */
    public void setLastSync(Date lastSync) {
        this.lastSync = lastSync;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
