/*
 * Holds the same eleven installment string fields, with the same parcel layout, as
 * MobileArInfoDetail. Here the fields are private and only tglJatuhTempo has a getter, so the
 * other values are set only by Gson or by the parcel constructor.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileArInfoDtl implements Serializable, Parcelable {
    @SerializedName("tglJatuhTempo")
    private String tglJatuhTempo ;
    @SerializedName("angsuran")
    private String angsuran;
    @SerializedName("denda")
    private String denda ;
    @SerializedName("collFee")
    private String collFee ;
    @SerializedName("angsuranDiBayar")
    private String angsuranDiBayar ;
    @SerializedName("dendaDiBayar")
    private String dendaDiBayar ;
    @SerializedName("collFeeDiBayar")
    private String collFeeDiBayar ;
    @SerializedName("paidMethod")
    private String paidMethod ;
    @SerializedName("tglBayar")
    private String tglBayar ;
    @SerializedName("instNo")
    private String instNo ;
    /**
     * The JSON key has a trailing underscore, so a plain message key in the payload is not mapped
     * here.
     */
    @SerializedName("message_")
    private String message ;

    /**
     * Must read in the exact order writeToParcel writes. Swapping two lines silently puts one
     * string into the other's field, because every value has the same type.
     */
    protected MobileArInfoDtl(Parcel in) {
        tglJatuhTempo = in.readString();
        angsuran = in.readString();
        denda = in.readString();
        collFee = in.readString();
        angsuranDiBayar = in.readString();
        dendaDiBayar = in.readString();
        collFeeDiBayar = in.readString();
        paidMethod = in.readString();
        tglBayar = in.readString();
        instNo = in.readString();
        message = in.readString();
    }

    /**
     * Android finds this static field by its exact name CREATOR to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<MobileArInfoDtl> CREATOR = new Creator<MobileArInfoDtl>() {
        @Override
        public MobileArInfoDtl createFromParcel(Parcel in) {
            return new MobileArInfoDtl(in);
        }

        @Override
        public MobileArInfoDtl[] newArray(int size) {
            return new MobileArInfoDtl[size];
        }
    };

    public String getTglJatuhTempo() {
        return tglJatuhTempo;
    }

    /**
     * Null strings are written and read back as null, so partly filled records round-trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tglJatuhTempo);
        dest.writeString(angsuran);
        dest.writeString(denda);
        dest.writeString(collFee);
        dest.writeString(angsuranDiBayar);
        dest.writeString(dendaDiBayar);
        dest.writeString(collFeeDiBayar);
        dest.writeString(paidMethod);
        dest.writeString(tglBayar);
        dest.writeString(instNo);
        dest.writeString(message);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
