/*
 * Wraps the JSON array named bankDetails, which Gson parses into a list of TopupBank entries; the
 * getter returns that list as stored, or null if the key was absent.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopupBankResp implements Serializable {
    @SerializedName("bankDetails")
    private List<TopupBank> bankDetails;

    public List<TopupBank> getBankDetails() {
        return bankDetails;
    }
}
