/*
 * Request body for an event inquiry that sends ten values: account, pocket, issuer, amount,
 * currency, description, destination phone number, event code, security key and transaction id.
 * Callers fill it through setters, and Gson writes each value under its annotated key.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquiryEventReq implements Serializable {

    /**
     * account :
     * amount :
     * currency :
     * description :
     * destinationPhoneNumber :
     * eventCode :
     * issuer :
     * pocket :
     * securityKey :
     * trxId :
     */

    @SerializedName("account")
    private String account;
    /**
     * A primitive double, so it always appears in the JSON and goes out as 0 unless setAmount is
     * called.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("description")
    private String description;
    @SerializedName("destinationPhoneNumber")
    private String destinationPhoneNumber;
    /**
     * Sent under "eventCode" as a free string; nothing here restricts its values.
     */
    @SerializedName("eventCode")
    private String eventCode;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("trxId")
    private String trxId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDestinationPhoneNumber(String destinationPhoneNumber) {
        this.destinationPhoneNumber = destinationPhoneNumber;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
