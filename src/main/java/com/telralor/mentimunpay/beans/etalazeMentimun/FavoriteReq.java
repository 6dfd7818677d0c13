/*
 * Combines a paged favorites query with its result: vaNumber, band, segment, limit, page and
 * search have setters, and data holds the FavoriteData list, with GenericResp as the parent. As a
 * Parcelable it writes those six fields in declaration order, then a presence byte and, when that
 * byte is 0x01, the list. The Parcel constructor must read in the same order, or later values land
 * in the wrong fields.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoriteReq extends GenericResp implements Serializable, Parcelable {

    @SerializedName("vaNumber")
    private String vaNumber;

    /**
     * band is a string here, while FavoriteData stores band as an int.
     */
    @SerializedName("band")
    private String band;

    @SerializedName("segment")
    private String segment;

    @SerializedName("limit")
    private int limit;

    @SerializedName("page")
    private int page;

    @SerializedName("search")
    private String search;

    @SerializedName("data")
    private ArrayList<FavoriteData> data;

    /**
     * No-arg constructor for filling the query through setters.
     */
    public FavoriteReq() {
    }

    protected FavoriteReq(Parcel in) {
        vaNumber = in.readString();
        band = in.readString();
        segment = in.readString();
        limit = in.readInt();
        page = in.readInt();
        search = in.readString();
        // A flag of 0x01 means a list follows; anything else leaves data null, so null and empty
        // lists come back distinct.
        if (in.readByte() == 0x01) {
            data = new ArrayList<FavoriteData>();
            in.readList(data, FavoriteData.class.getClassLoader());
        } else {
            data = null;
        }


    }

    public void setBand(String band) {
        this.band = band;
    }


    public void setPage(int page) {
        this.page = page;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setVaNumber(String vaNumber) {
        this.vaNumber = vaNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vaNumber);
        dest.writeString(band);
        dest.writeString(segment);
        dest.writeInt(limit);
        dest.writeInt(page);
        dest.writeString(search);
        if (data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(data);
        }
    }

    public static final Parcelable.Creator<FavoriteReq> CREATOR = new Parcelable.Creator<FavoriteReq>() {
        @Override
        public FavoriteReq createFromParcel(Parcel in) {
            return new FavoriteReq(in);
        }

        @Override
        public FavoriteReq[] newArray(int size) {
            return new FavoriteReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public ArrayList<FavoriteData> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible here
     * too.
     */
    public void setData(ArrayList<FavoriteData> data) {
        this.data = data;
    }

}
