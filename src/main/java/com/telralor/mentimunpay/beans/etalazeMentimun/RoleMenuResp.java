/*
 * Response that Gson fills from JSON, adding ids, an email, a token, a list of access strings and
 * a list of RoleMenu entries to whatever GenericResp maps. Every field is exposed only through a
 * getter, so nothing in the class changes these values after parsing.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoleMenuResp extends GenericResp implements Serializable {
    /**
     * The three id fields are primitive ints, so an id missing from the JSON reads as 0 rather
     * than null, while the missing strings and lists stay null.
     */
    @SerializedName("agentId")
    private int agentId;
    @SerializedName("customerId")
    private int customerId;
    @SerializedName("email")
    private String email;
    @SerializedName("roleAccess")
    private List<String> roleAccess;
    @SerializedName("roleMenu")
    private List<RoleMenu> roleMenu;
    @SerializedName("token")
    private String token;
    @SerializedName("userId")
    private int userId;

    public int getAgentId() {
        return agentId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getRoleAccess() {
        return roleAccess;
    }

    public List<RoleMenu> getRoleMenu() {
        return roleMenu;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}
