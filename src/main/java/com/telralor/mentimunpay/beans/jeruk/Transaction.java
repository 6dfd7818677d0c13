/*
 * One transaction record as Gson reads it: amounts and a fee, source and destination accounts and
 * names, status, reference and transaction numbers, a timestamp, a type and a printed flag. It
 * does not extend GenericResp and has no failure flag of its own. Every field has a getter except
 * feeAmount, and isPrinted also has a setter, so the printed flag is the only value this class
 * lets code change after parsing.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {


    /**
     * accountedAmount :
     * description :
     * destAccount :
     * destName :
     * enteredAmount :
     * feeAmount :
     * isPrinted :
     * refNumber :
     * sourceAccount :
     * sourceName :
     * status :
     * transactionNumber :
     * transactionTimeStamp :
     * transactionType :
     */

    @SerializedName("accountedAmount")
    private double accountedAmount;
    @SerializedName("description")
    private String description;
    @SerializedName("destAccount")
    private String destAccount;
    @SerializedName("destName")
    private String destName;
    @SerializedName("enteredAmount")
    private double enteredAmount;
    @SerializedName("feeAmount")
    private double feeAmount;
    /**
     * The field and its JSON key are both isPrinted, while the accessors are setPrinted and
     * isPrinted().
     */
    @SerializedName("isPrinted")
    private boolean isPrinted;
    @SerializedName("refNumber")
    private String refNumber;
    @SerializedName("sourceAccount")
    private String sourceAccount;
    @SerializedName("sourceName")
    private String sourceName;
    @SerializedName("status")
    private String status;
    @SerializedName("transactionNumber")
    private String transactionNumber;
    /**
     * Kept as the string received; nothing here parses it into a date or time.
     */
    @SerializedName("transactionTimeStamp")
    private String transactionTimeStamp;
    @SerializedName("transactionType")
    private String transactionType;

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }

    public String getDescription() {
        return description;
    }

    public String getDestAccount() {
        return destAccount;
    }

    public String getDestName() {
        return destName;
    }

    public double getEnteredAmount() {
        return enteredAmount;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getTransactionTimeStamp() {
        return transactionTimeStamp;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    public double getAccountedAmount() {
        return accountedAmount;
    }
}
