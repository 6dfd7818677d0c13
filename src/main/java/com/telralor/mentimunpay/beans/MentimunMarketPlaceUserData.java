/*
 * Marketplace user details sent as JSON. All four fields are write-only through setters and are
 * serialized under their @SerializedName keys.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

public class MentimunMarketPlaceUserData {

    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("cardNumber")
    private String cardNumber;
    /**
     * The JSON key is "scurityKey" as written, and setSecurityKey fills this field, so the body
     * carries the value under that exact key.
     */
    @SerializedName("scurityKey")
    private String scurityKey;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecurityKey(String scurityKey) {
        this.scurityKey = scurityKey;
    }
}
