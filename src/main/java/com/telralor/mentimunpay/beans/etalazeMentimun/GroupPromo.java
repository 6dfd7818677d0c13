/*
 * One promo group entry, which Gson fills from JSON keys that match the field names; callers read
 * it through the getters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupPromo implements Serializable {
    /**
     * bannerImage and bannerLink are kept as raw strings, and nothing here checks their format.
     */
    @SerializedName("bannerImage")
    private String bannerImage;
    @SerializedName("bannerLink")
    private String bannerLink;
    /**
     * categoryId is a primitive int, so a missing key reads as 0 and cannot be told apart from a
     * real category 0.
     */
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("promoType")
    private String promoType;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
