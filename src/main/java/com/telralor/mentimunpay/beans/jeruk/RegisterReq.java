/*
 * Registration request body with twelve fields, ranging from account type and personal details to
 * password, card numbers, gcmID, regId and security key. Each field is filled through its own
 * setter and written by Gson under its annotated key; with Gson's default settings, unset fields
 * are left out. Only cardNumber is an array, so it is sent as a JSON array of strings.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterReq implements Serializable {

    /**
     * accountType :
     * birthday :
     * cardNumber :
     * email :
     * gcmID :
     * gender :
     * issuer :
     * name :
     * password :
     * phoneNumber :
     * regId :
     * securityKey :
     */

    @SerializedName("accountType")
    private String accountType;
    @SerializedName("birthday")
    private String birthday;
    /**
     * A String[] despite the singular key: setCardNumber(new String[]{"a", "b"}) goes out as a
     * two-element JSON array under "cardNumber", while PocketResp reads its array from
     * "cardNumbers".
     */
    @SerializedName("cardNumber")
    private String[] cardNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("gcmID")
    private String gcmID;
    @SerializedName("gender")
    private String gender;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("name")
    private String name;
    @SerializedName("password")
    private String password;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("regId")
    private String regId;
    @SerializedName("securityKey")
    private String securityKey;

    /**
     * Stores the caller's array itself, so changes made to that array before serialization show up
     * in the JSON.
     */
    public void setCardNumber(String[] cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Sent as "birthday", while GetProfileResp reads "birthdate".
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGcmID(String gcmID) {
        this.gcmID = gcmID;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
