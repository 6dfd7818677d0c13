package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for the top-up location search: the user's position and the search radius in km,
 * fixed at construction.
 */
public class GetTopUpLocationReq implements Serializable {
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("radius")
    private double radius;

    public GetTopUpLocationReq(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
