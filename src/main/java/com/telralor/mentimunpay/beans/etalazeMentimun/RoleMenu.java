/*
 * Describes one menu entry that Gson fills from JSON: five string fields mapped by their annotated
 * names. No setter or constructor assigns them, so values come only from deserialization, and
 * getters expose the code, image URL, name and redirect URL.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoleMenu implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("imageurlmpay")
    private String imageurlmpay;
    @SerializedName("menusettingordermpay")
    private String menusettingordermpay;
    @SerializedName("name")
    private String name;
    @SerializedName("urlredirectweb")
    private String urlredirectweb;

    public String getCode() {
        return code;
    }

    public String getImageurlmpay() {
        return imageurlmpay;
    }

    public String getName() {
        return name;
    }

    public String getUrlredirectweb() {
        return urlredirectweb;
    }
}
