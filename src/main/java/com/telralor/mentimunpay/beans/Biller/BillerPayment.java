/*
 * Holds one biller entry that Gson fills from JSON through the @SerializedName keys, and lets that
 * entry cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the ten fields in the same order, because a Parcel carries values by
 * position rather than by name. CREATOR is how the platform, and ListBillerPayment for each
 * element of its list, rebuilds instances.
 */
package com.telralor.mentimunpay.beans.Biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillerPayment implements Parcelable {

    /**
     * Leaves every field at its Java default (0, false or null) until Gson or the setters fill it.
     */
    public BillerPayment() {

    }

    @SerializedName("billerSettingId")
    private int billerSettingId;
    @SerializedName("sourceType")
    private int sourceType;
    @SerializedName("billerSettingOrder")
    private int billerSettingOrder;
    @SerializedName("activeStatus")
    private boolean activeStatus;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("urlRedirectWeb")
    private String urlRedirectWeb;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("noContract")
    private String noContract;
    @SerializedName("imageUrlMpay")
    private String imageUrlMpay;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlRedirectWeb() {
        return urlRedirectWeb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout: three ints, one byte, then six strings. Adding or
        // moving a field means changing the Parcel constructor at the same position, or every
        // later value is read into the wrong field.
        dest.writeInt(this.billerSettingId);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.billerSettingOrder);
        // The boolean travels as a byte, with true written as 1 and false as 0.
        dest.writeByte(this.activeStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.urlRedirectWeb);
        dest.writeString(this.imageUrl);
        dest.writeString(this.noContract);
        dest.writeString(this.imageUrlMpay);
    }

    protected BillerPayment(Parcel in) {
        this.billerSettingId = in.readInt();
        this.sourceType = in.readInt();
        this.billerSettingOrder = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 that writeToParcel writes for
        // true.
        this.activeStatus = in.readByte() != 0;
        this.code = in.readString();
        this.name = in.readString();
        this.urlRedirectWeb = in.readString();
        this.imageUrl = in.readString();
        this.noContract = in.readString();
        this.imageUrlMpay = in.readString();
    }

    public static final Parcelable.Creator<BillerPayment> CREATOR = new Parcelable.Creator<BillerPayment>() {
        @Override
        public BillerPayment createFromParcel(Parcel source) {
            return new BillerPayment(source);
        }

        @Override
        public BillerPayment[] newArray(int size) {
            return new BillerPayment[size];
        }
    };

    public void setCode(String code) {
        this.code = code;
    }

    public void setImageUrlMpay(String imageUrlMpay) {
        this.imageUrlMpay = imageUrlMpay;
    }

    public String getNoContract() {
        return noContract;
    }

    public void setUrlRedirectWeb(String urlRedirectWeb) {
        this.urlRedirectWeb = urlRedirectWeb;
    }
}
