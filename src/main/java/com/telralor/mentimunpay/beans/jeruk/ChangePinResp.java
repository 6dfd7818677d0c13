/*
 * Response for the password change that adds account and newPassword to the failure flag and
 * errors inherited from GenericResp, exposing only newPassword through a getter.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePinResp extends GenericResp implements Serializable {

    /**
     * account :
     * newPassword :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("newPassword")
    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }
}
