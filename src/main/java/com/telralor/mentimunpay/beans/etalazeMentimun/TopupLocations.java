/*
 * Describes one location that Gson fills from JSON by annotated names, holding address parts, a
 * name, a phone number, coordinates, a distance and a visibility flag. Nothing assigns the fields
 * outside deserialization, and getters expose the address, city, distance, district, name, phone
 * number, postcode and state.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopupLocations implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("agentid")
    private String agentid;

    @SerializedName("city")
    private String city;

    /**
     * As a primitive double, a distanceToMe that is missing from the JSON reads as 0.0, which the
     * getter cannot tell apart from a real zero.
     */
    @SerializedName("distanceToMe")
    private double distanceToMe;

    @SerializedName("district")
    private String district;

    /**
     * A primitive boolean, so an absent isvisible key leaves it false.
     */
    @SerializedName("isvisible")
    private boolean isvisible;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("name")
    private String name;

    @SerializedName("phonenumber")
    private String phonenumber;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("state")
    private String state;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getDistanceToMe() {
        return distanceToMe;
    }

    public String getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getState() {
        return state;
    }
}
