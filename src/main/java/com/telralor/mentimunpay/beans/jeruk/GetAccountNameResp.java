/*
 * Response to the account name lookup: on top of GenericResp it holds the destination account, its
 * holder name, the bank name, a fee, a pocket and a transaction id, with keys matched to field
 * names because none carry @SerializedName.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class GetAccountNameResp extends GenericResp implements Serializable {

    /**
     * destinationBankAccount :
     * destinationBankAccountName :
     * destinationBankName :
     * fee :
     * pocket :
     * trxId :
     */

    private String destinationBankAccount;
    private String destinationBankAccountName;
    private String destinationBankName;
    /**
     * Kept as the String received, so a caller must parse it before doing any arithmetic with it.
     */
    private String fee;
    private String pocket;
    private String trxId;

    /**
     * The only setter on this response; it overwrites the name Gson read.
     */
    public void setDestinationBankAccountName(String destinationBankAccountName) {
        this.destinationBankAccountName = destinationBankAccountName;
    }

    public String getDestinationBankAccountName() {
        return destinationBankAccountName;
    }

    public String getFee() {
        return fee;
    }
}
