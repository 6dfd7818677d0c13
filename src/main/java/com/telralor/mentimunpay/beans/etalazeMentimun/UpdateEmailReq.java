/*
 * Holds the request fields for changing an email: agent and user ids, a name, old and new email
 * addresses, a phone number, a security key, a type and a force-change value. Every field is a
 * String written by Gson under its annotated name, and only setters exist, so the caller sets each
 * one before serialization.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEmailReq implements Serializable {
    @SerializedName("agentId")
    private String agentId;
    /**
     * Typed as a String rather than a boolean, so the value goes out as a JSON string exactly as
     * given.
     */
    @SerializedName("forceChange")
    private String forceChange;
    @SerializedName("name")
    private String name;
    @SerializedName("newEmail")
    private String newEmail;
    @SerializedName("oldEmail")
    private String oldEmail;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("type")
    private String type;
    /**
     * A String here, unlike the int userId in other requests, so a numeric id must be converted
     * first; 42 is sent as "42". Any field left unset stays null.
     */
    @SerializedName("userId")
    private String userId;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setForceChange(String forceChange) {
        this.forceChange = forceChange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setOldEmail(String oldEmail) {
        this.oldEmail = oldEmail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
