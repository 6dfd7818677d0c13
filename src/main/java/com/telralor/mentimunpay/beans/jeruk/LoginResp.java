/*
 * Response that adds only an account string, with no getter, to the failure flag and errors from
 * GenericResp.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResp extends GenericResp implements Serializable {
    /**
     * account :
     */

    @SerializedName("account")
    private String account;
}
