/*
 * Privilege response read by Gson, holding an int code and an array of user strings. The getter
 * returns that same array reference.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivilegeResp implements Serializable {
    @SerializedName("code")
    private int code ;
    @SerializedName("users")
    private String [] users ;

    public String[] getUsers() {
        return users;
    }
}
