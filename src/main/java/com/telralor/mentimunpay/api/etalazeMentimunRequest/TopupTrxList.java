/*
 * Holds one top-up transaction as Gson maps it from JSON, and lets it travel between Android
 * components as a Parcelable. applyRequest copies the values of a TopUpApplyReq onto an entry.
 * writeToParcel and the Parcel constructor copy every field declared here in one fixed order.
 * CREATOR is the hook Android uses to rebuild the object from a parcel.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBank;

import java.io.Serializable;

/**
 * It also inherits GenericResp, but the parcel code below covers only the fields declared in this
 * class, so inherited values are not carried through a Parcel.
 */
public class TopupTrxList extends GenericResp implements Serializable, Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("amount")
    private double amount;

    @SerializedName("vaNumber")
    private String vaNumber;

    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("userId")
    private int userId;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Dates and times such as this one are kept as the raw strings from the JSON; nothing here
     * parses them.
     */
    @SerializedName("requestCreated")
    private String requestCreated;

    @SerializedName("validUntil")
    private String validUntil;

    @SerializedName("customerTransferred")
    private boolean customerTransferred;

    @SerializedName("moneyTransferred")
    private boolean moneyTransferred;

    @SerializedName("modified")
    private String modified;

    @SerializedName("status")
    private String status;

    @SerializedName("customerClaimedTransferred")
    private boolean customerClaimedTransferred;

    @SerializedName("customerTransferredTime")
    private String customerTransferredTime;

    /**
     * A nested TopupBank object; it is parceled with writeValue, so TopupBank must be a type
     * Parcel can write, or writeToParcel throws.
     */
    @SerializedName("bankDetails")
    private TopupBank bankDetails;

    public TopupTrxList() {
    }

    /**
     * Copies the form values onto this entry: pocket goes to vaNumber and bank goes to bankName,
     * while id, status, the dates, the three flags and bankDetails are left as they were. A null
     * amount in applyReq throws NullPointerException at doubleValue.
     */
    public void applyRequest(TopUpApplyReq applyReq) {
        setAmount(applyReq.getAmount().doubleValue());
        setVaNumber(applyReq.getPocket());
        setBankAccountNumber(applyReq.getBankAccountNumber());
        setBankName(applyReq.getBank());
        setUserId(applyReq.getUserId());
        setPhoneNumber(applyReq.getPhoneNumber());
        setSenderName(applyReq.getSenderName());
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getRequestCreated() {
        return requestCreated;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatus() {
        return status;
    }

    public String getVaNumber() {
        return vaNumber;
    }

    public boolean isCustomerClaimedTransferred() {
        return customerClaimedTransferred;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; a new field must be added to both at the same position, or every later value is
        // read into the wrong field.
        dest.writeInt(this.id);
        dest.writeDouble(this.amount);
        dest.writeString(this.vaNumber);
        dest.writeString(this.bankAccountNumber);
        dest.writeString(this.bankName);
        dest.writeInt(this.userId);
        dest.writeString(this.senderName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.requestCreated);
        dest.writeString(this.validUntil);
        // Booleans are written as one byte, 1 for true and 0 for false, and any non-zero byte is
        // read back as true.
        dest.writeByte(this.customerTransferred ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moneyTransferred ? (byte) 1 : (byte) 0);
        dest.writeString(this.modified);
        dest.writeString(this.status);
        dest.writeByte(this.customerClaimedTransferred ? (byte) 1 : (byte) 0);
        dest.writeString(this.customerTransferredTime);
        dest.writeValue(this.bankDetails);
    }

    protected TopupTrxList(Parcel in) {
        this.id = in.readInt();
        this.amount = in.readDouble();
        this.vaNumber = in.readString();
        this.bankAccountNumber = in.readString();
        this.bankName = in.readString();
        this.userId = in.readInt();
        this.senderName = in.readString();
        this.phoneNumber = in.readString();
        this.requestCreated = in.readString();
        this.validUntil = in.readString();
        this.customerTransferred = in.readByte() != 0;
        this.moneyTransferred = in.readByte() != 0;
        this.modified = in.readString();
        this.status = in.readString();
        this.customerClaimedTransferred = in.readByte() != 0;
        this.customerTransferredTime = in.readString();
        // TopupBank's class loader is passed so readValue can recreate the nested object; a null
        // written by writeValue reads back as null.
        this.bankDetails = (TopupBank) in.readValue(TopupBank.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild TopupTrxList objects
     * and arrays from a parcel.
     */
    public static final Parcelable.Creator<TopupTrxList> CREATOR = new Parcelable.Creator<TopupTrxList>() {
        @Override
        public TopupTrxList createFromParcel(Parcel source) {
            return new TopupTrxList(source);
        }

        @Override
        public TopupTrxList[] newArray(int size) {
            return new TopupTrxList[size];
        }
    };

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public TopupBank getBankDetails() {
        return bankDetails;
    }

    public void setVaNumber(String vaNumber) {
        this.vaNumber = vaNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankDetails(TopupBank bankDetails) {
        this.bankDetails = bankDetails;
    }
}
