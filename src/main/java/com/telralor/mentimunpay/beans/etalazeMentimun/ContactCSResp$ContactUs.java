/*
 * Builds a tree of contact entries: each node has a type and two values plus a data list of child
 * nodes of the same class, so nested JSON arrays map recursively.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * cs contact
 */
public class ContactCSResp$ContactUs {

    @SerializedName("type")
    private String type;

    @SerializedName("value1")
    private String value1;

    @SerializedName("value2")
    private String value2;

    @SerializedName("data")
    private List<ContactCSResp$ContactUs> data;


    public List<ContactCSResp$ContactUs> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
