/*
 * Response carrying only an account string, with no getter, beyond GenericResp's failure flag and
 * errors.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPinResp extends GenericResp implements Serializable {


    /**
     * account :
     */

    @SerializedName("account")
    private String account;
}
