/*
 * User details sent as JSON, built entirely through setters. String fields left unset are null and
 * are dropped by Gson's default settings. The int fields always go out as numbers, so an unset id
 * is sent as 0 rather than left out.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

public class MentimunTelegramUserData {

    /**
     * No initializer, but as an int it still defaults to 0, the same as the fields given an
     * explicit 0 below.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("handphoneNumber")
    private String handphoneNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("sources")
    private String sources;
    @SerializedName("token")
    private String token;
    @SerializedName("action")
    private String action;
    /**
     * Starts at 0, so a body built without setAgentId carries "agentId": 0.
     */
    @SerializedName("agentId")
    private int agentId = 0;
    @SerializedName("agentName")
    private String agentName;
    @SerializedName("agentPhone")
    private String agentPhone;
    @SerializedName("customerId")
    private int customerId = 0;
    /**
     * Stays 0 unless setUserType is called. Gson writes primitives even at their default value.
     */
    @SerializedName("userType")
    private int userType = 0;

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHandphoneNumber(String handphoneNumber) {
        this.handphoneNumber = handphoneNumber;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
