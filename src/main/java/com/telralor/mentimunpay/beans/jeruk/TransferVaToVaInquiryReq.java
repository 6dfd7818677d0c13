/*
 * Request body for a transfer inquiry between two pockets: it sends source account and pocket,
 * destination pocket, amount, currency, description, security key and transaction id, each filled
 * through a setter and written by Gson under its annotated key.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferVaToVaInquiryReq implements Serializable {

    /**
     * account :
     * amount :
     * currency :
     * description :
     * destinationPocket :
     * pocket :
     * securityKey :
     * trxId :
     */

    @SerializedName("account")
    private String account;
    /**
     * A primitive double, always written, and sent as 0 unless setAmount is called;
     * GetAccountNameReq, by contrast, sends its amount as a String.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("description")
    private String description;
    /**
     * The destination is named by pocket here, whereas the cashout inquiry uses a bank account and
     * bank code.
     */
    @SerializedName("destinationPocket")
    private String destinationPocket;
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

    public void setDestinationPocket(String destinationPocket) {
        this.destinationPocket = destinationPocket;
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
