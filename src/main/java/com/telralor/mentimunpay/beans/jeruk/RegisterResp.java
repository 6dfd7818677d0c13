package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the wallet registration: only the account is parsed on top of the shared failure
 * status.
 */
public class RegisterResp extends GenericResp implements Serializable {

    @SerializedName("account")
    private String account;
}
