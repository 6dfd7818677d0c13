/*
 * Request body holding the ten values of a cashout inquiry: source account and pocket, amount and
 * currency, a description, the destination bank account, bank code and customer name, a security
 * key and a transaction id. Callers fill it with setters, and Gson turns it into JSON using the
 * key given in each @SerializedName annotation.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashoutInquiryReq implements Serializable {

    /**
     * account :
     * amount :
     * currency :
     * description :
     * destinationBankAccount :
     * destinationBankCode :
     * destinationCustName :
     * pocket :
     * securityKey :
     * trxId :
     */

    @SerializedName("account")
    private String account;
    /**
     * Kept as a primitive double, so with Gson's default settings it is always written, as 0 when
     * setAmount was never called, while unset String fields stay null and are left out of the
     * JSON.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("description")
    private String description;
    @SerializedName("destinationBankAccount")
    private String destinationBankAccount;
    @SerializedName("destinationBankCode")
    private String destinationBankCode;
    @SerializedName("destinationCustName")
    private String destinationCustName;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationBankAccount(String destinationBankAccount) {
        this.destinationBankAccount = destinationBankAccount;
    }

    public void setDestinationBankCode(String destinationBankCode) {
        this.destinationBankCode = destinationBankCode;
    }

    public void setDestinationCustName(String destinationCustName) {
        this.destinationCustName = destinationCustName;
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

    /**
     * Takes a double, so an amount such as 50000 goes out as a JSON number rather than a quoted
     * string, unlike the String amount of GetAccountNameReq.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}
