/*
 * Holds a top-up request (amount, pocket, bank, bank account number, user id, phone number and
 * sender name) and serves two paths. Gson maps the fields to JSON by their annotated names, and
 * Parcelable lets Android pass the object between components. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, because a Parcel is read back
 * strictly in sequence. CREATOR is the entry point Android uses to rebuild instances from that
 * stream.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpApplyReq implements Serializable, Parcelable {
    @SerializedName("amount")
    private Double amount;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;
    @SerializedName("bank")
    private String bank;
    @SerializedName("userId")
    private int userId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("senderName")
    private String senderName;

    /**
     * A no-argument constructor, which Gson uses when one exists; the fields are filled afterwards
     * by setters or by deserialization.
     */
    public TopUpApplyReq() {
    }

    public Double getAmount() {
        return amount;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getPocket() {
        return pocket;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and strings, not file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel cannot write a null double, so a flag byte comes first. For an amount of 50.0
        // the stream gets byte 1 and then 50.0; for null it gets only byte 0, and no double
        // follows.
        if (this.amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.amount);
        }
        // From here each field is written in the same order the Parcel constructor reads it;
        // swapping any two lines on one side only would put, for example, the bank account number
        // into pocket.
        dest.writeString(this.pocket);
        dest.writeString(this.bankAccountNumber);
        dest.writeString(this.bank);
        dest.writeInt(this.userId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.senderName);
    }

    protected TopUpApplyReq(Parcel in) {
        // Mirrors the flag byte: on 0 it skips readDouble entirely, because writeToParcel wrote no
        // double for a null amount.
        this.amount = in.readByte() == 0 ? null : in.readDouble();
        this.pocket = in.readString();
        this.bankAccountNumber = in.readString();
        this.bank = in.readString();
        // userId sits between the bank and phone number strings in both methods, so the int read
        // here lines up with the writeInt call.
        this.userId = in.readInt();
        this.phoneNumber = in.readString();
        this.senderName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a single instance through the protected
     * constructor, and newArray to allocate typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TopUpApplyReq> CREATOR = new Parcelable.Creator<TopUpApplyReq>() {
        @Override
        public TopUpApplyReq createFromParcel(Parcel source) {
            return new TopUpApplyReq(source);
        }

        @Override
        public TopUpApplyReq[] newArray(int size) {
            return new TopUpApplyReq[size];
        }
    };

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getBank() {
        return bank;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
