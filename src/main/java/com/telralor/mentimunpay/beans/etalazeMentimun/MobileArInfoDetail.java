/*
 * Installment detail record that Gson fills from JSON and that can pass between Android components
 * as a Parcelable. All eleven fields are strings. The parcel constructor reads them back in
 * exactly the order writeToParcel writes them, and CREATOR is the entry point Android uses to
 * rebuild instances. The fields are public, so callers can also set or read them directly, besides
 * using the getters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileArInfoDetail implements Serializable, Parcelable {
    @SerializedName("tglJatuhTempo")
    public String tglJatuhTempo ;
    @SerializedName("angsuran")
    public String angsuran;
    @SerializedName("denda")
    public String denda ;
    @SerializedName("collFee")
    public String collFee ;
    @SerializedName("angsuranDiBayar")
    public String angsuranDiBayar ;
    @SerializedName("dendaDiBayar")
    public String dendaDiBayar ;
    @SerializedName("collFeeDiBayar")
    public String collFeeDiBayar ;
    @SerializedName("paidMethod")
    public String paidMethod ;
    @SerializedName("tglBayar")
    public String tglBayar ;
    @SerializedName("instNo")
    public String instNo ;
    /**
     * The JSON key carries a trailing underscore, so a payload key named plain message is not
     * mapped into this field.
     */
    @SerializedName("message_")
    public String message ;

    /**
     * Reads the strings in the same order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected MobileArInfoDetail(Parcel in) {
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
     * Android finds this static field by its exact name CREATOR to unparcel the class. Arrays from
     * newArray start with every slot null.
     */
    public static final Creator<MobileArInfoDetail> CREATOR = new Creator<MobileArInfoDetail>() {
        @Override
        public MobileArInfoDetail createFromParcel(Parcel in) {
            return new MobileArInfoDetail(in);
        }

        @Override
        public MobileArInfoDetail[] newArray(int size) {
            return new MobileArInfoDetail[size];
        }
    };

    public String getAngsuran() {
        return angsuran;
    }

    public String getAngsuranDiBayar() {
        return angsuranDiBayar;
    }

    public String getCollFee() {
        return collFee;
    }

    public String getDenda() {
        return denda;
    }

    public String getInstNo() {
        return instNo;
    }

    public String getPaidMethod() {
        return paidMethod;
    }

    public String getTglBayar() {
        return tglBayar;
    }


    /**
     * writeString accepts null, so unset fields survive a parcel round trip as null.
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
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
