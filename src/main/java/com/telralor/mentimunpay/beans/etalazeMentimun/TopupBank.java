/*
 * Describes a bank entry with a name, account number, account name and icon, all strings. Gson
 * fills it from JSON by the annotated names, and Parcelable lets it travel between Android
 * components. Values are set only by deserialization or by unparcelling, and read through getters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopupBank implements Parcelable {
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("icon")
    private String icon;

    /**
     * The no-argument constructor Gson uses when building an instance from JSON.
     */
    public TopupBank() {
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go out in the order bankName, accountNumber, accountName, icon, which
        // the Parcel constructor must read back identically; writeString accepts null, so missing
        // fields survive the round trip.
        dest.writeString(this.bankName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountName);
        dest.writeString(this.icon);
    }

    protected TopupBank(Parcel in) {
        // Reads the strings back in the exact order writeToParcel wrote them, since a Parcel has
        // no field names.
        this.bankName = in.readString();
        this.accountNumber = in.readString();
        this.accountName = in.readString();
        this.icon = in.readString();
    }

    /**
     * Android uses this to recreate a single instance from a Parcel through the protected
     * constructor, or to allocate an array of TopupBank of a given size.
     */
    public static final Parcelable.Creator<TopupBank> CREATOR = new Parcelable.Creator<TopupBank>() {
        @Override
        public TopupBank createFromParcel(Parcel source) {
            return new TopupBank(source);
        }

        @Override
        public TopupBank[] newArray(int size) {
            return new TopupBank[size];
        }
    };
}
