/*
 * Request body for looking up the holder of a destination bank account, carrying amount, currency,
 * description, bank account, code and name, pocket, security key and transaction id. Unlike most
 * request classes here its fields have no @SerializedName, so Gson takes each JSON key from the
 * field name through its naming policy, which by default keeps the name unchanged; renaming a
 * field therefore changes the key it is sent under.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class GetAccountNameReq implements Serializable {

    /**
     * amount :
     * currency :
     * description :
     * destinationBankAccount :
     * destinationBankCode :
     * destinationBankName :
     * pocket :
     * securityKey :
     * trxId :
     */

    private String amount;
    private String currency;
    private String description;
    private String destinationBankAccount;
    private String destinationBankCode;
    private String destinationBankName;
    private String pocket;
    private String securityKey;
    private String trxId;

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setDestinationBankName(String destinationBankName) {
        this.destinationBankName = destinationBankName;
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
}
