/*
 * Response body parsed by Gson that adds account, balance and point to the failure flag and error
 * list inherited from GenericResp; only balance has a getter.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceResp extends GenericResp implements Serializable {

    /**
     * account :
     * balance :
     * point :
     */

    @SerializedName("account")
    private String account;
    /**
     * A primitive double, so it reads 0.0 when the JSON has no balance key.
     */
    @SerializedName("balance")
    private double balance;
    @SerializedName("point")
    private double point;

    public double getBalance() {
        return balance;
    }
}
