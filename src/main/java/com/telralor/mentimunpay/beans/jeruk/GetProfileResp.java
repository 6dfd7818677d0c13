/*
 * Profile response that Gson fills with ten strings and one boolean on top of GenericResp's
 * failure flag and errors. The fields are public and most also have getters; idType and
 * statusDataKTP have none and can be read only through their public fields. Birthdate and gender
 * also have setters, so those two can be replaced after parsing. Dates, gender and status values
 * stay as the strings received; nothing here parses or checks them.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetProfileResp extends GenericResp implements Serializable {

    /**
     * birthdate :
     * email :
     * gender :
     * idNumber :
     * idType :
     * memberStatus :
     * name :
     * phoneNumber :
     * status :
     * statusDataKTP :
     * uploadFlag :
     */

    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("email")
    public String email;
    @SerializedName("gender")
    public String gender;
    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("idType")
    public String idType;
    @SerializedName("memberStatus")
    public String memberStatus;
    @SerializedName("name")
    public String name;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("status")
    public String status;
    @SerializedName("statusDataKTP")
    public String statusDataKTP;
    /**
     * A primitive boolean, so it reads false both when the JSON lacks the key and when it says
     * false.
     */
    @SerializedName("uploadFlag")
    public boolean uploadFlag;

    /**
     * Overwrites the value Gson parsed; no format check is made.
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public boolean isUploadFlag() {
        return uploadFlag;
    }
}
