/*
 * Response carrying an account and an array of card numbers besides GenericResp's failure flag and
 * errors.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PocketResp extends GenericResp implements Serializable {

    /**
     * account :
     * cardNumbers :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("cardNumbers")
    private String[] cardNumbers;

    /**
     * Returns the array Gson built itself, not a copy, and null when the JSON has no cardNumbers
     * key.
     */
    public String[] getCardNumbers() {
        return cardNumbers;
    }
}
