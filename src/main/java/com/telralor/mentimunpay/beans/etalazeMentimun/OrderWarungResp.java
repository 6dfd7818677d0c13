/*
 * Order response that adds merchant, transaction and virtual-account details to the common status
 * and message, and can pass between Android components as a Parcelable. Gson fills it from JSON.
 * The parcel constructor and writeToParcel carry the fifteen own fields in one fixed sequence of
 * strings, ints and a long. The inherited responseStatus and responseMessage are not in that
 * sequence, so a copy rebuilt from a parcel holds 0 and null for them.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderWarungResp extends GenericResp implements Serializable, Parcelable {
    @SerializedName("transactionIdMerchant")
    private String transactionIdMerchant ;

    @SerializedName("transactionIdMpay")
    private String transactionIdMpay ;

    @SerializedName("vaAccountMerchant")
    private String vaAccountMerchant ;

    @SerializedName("vaAccountCustomer")
    private String vaAccountCustomer ;

    @SerializedName("orderNumberMerchant")
    private String orderNumberMerchant ;

    @SerializedName("merchantId")
    private int merchantId ;

    /**
     * created is a long, and createdString comes from a separate key. The two are read
     * independently, and nothing here keeps them consistent.
     */
    @SerializedName("created")
    private long created ;

    @SerializedName("timestampSuccessTransferVaToVa")
    private String timestampSuccessTransferVaToVa ;

    @SerializedName("timestampSuccessModifyStatusOrder")
    private String timestampSuccessModifyStatusOrder ;

    @SerializedName("attempModifyStatusOrder")
    private int attempModifyStatusOrder ;

    /**
     * total is an int, so it holds no fractional part, and values above 2,147,483,647 do not fit.
     */
    @SerializedName("total")
    private int total ;

    @SerializedName("handphoneNumberMerchant")
    private String handphoneNumberMerchant ;

    @SerializedName("description")
    private String description ;

    @SerializedName("createdString")
    private String createdString ;

    @SerializedName("storeMerchantName")
    private String storeMerchantName ;

    /**
     * The types must match as well as the order. merchantId, attempModifyStatusOrder and total use
     * readInt and created uses readLong, mirroring the write calls. Reading an int where a long
     * was written misaligns every field after it.
     */
    protected OrderWarungResp(Parcel in) {
        transactionIdMerchant = in.readString();
        transactionIdMpay = in.readString();
        vaAccountMerchant = in.readString();
        vaAccountCustomer = in.readString();
        orderNumberMerchant = in.readString();
        merchantId = in.readInt();
        created = in.readLong();
        timestampSuccessTransferVaToVa = in.readString();
        timestampSuccessModifyStatusOrder = in.readString();
        attempModifyStatusOrder = in.readInt();
        total = in.readInt();
        handphoneNumberMerchant = in.readString();
        description = in.readString();
        createdString = in.readString();
        storeMerchantName = in.readString();
    }

    /**
     * Android looks up CREATOR by name to unparcel this response through the protected
     * constructor. Arrays from newArray start with all slots null.
     */
    public static final Creator<OrderWarungResp> CREATOR = new Creator<OrderWarungResp>() {
        @Override
        public OrderWarungResp createFromParcel(Parcel in) {
            return new OrderWarungResp(in);
        }

        @Override
        public OrderWarungResp[] newArray(int size) {
            return new OrderWarungResp[size];
        }
    };

    public long getCreated() {
        return created;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getOrderNumberMerchant() {
        return orderNumberMerchant;
    }

    public String getStoreMerchantName() {
        return storeMerchantName;
    }

    public int getTotal() {
        return total;
    }

    public String getTransactionIdMerchant() {
        return transactionIdMerchant;
    }

    /**
     * Writes strings, ints and the long in the exact order the parcel constructor reads them. For
     * example, created sits between merchantId and timestampSuccessTransferVaToVa in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionIdMerchant);
        dest.writeString(transactionIdMpay);
        dest.writeString(vaAccountMerchant);
        dest.writeString(vaAccountCustomer);
        dest.writeString(orderNumberMerchant);
        dest.writeInt(merchantId);
        dest.writeLong(created);
        dest.writeString(timestampSuccessTransferVaToVa);
        dest.writeString(timestampSuccessModifyStatusOrder);
        dest.writeInt(attempModifyStatusOrder);
        dest.writeInt(total);
        dest.writeString(handphoneNumberMerchant);
        dest.writeString(description);
        dest.writeString(createdString);
        dest.writeString(storeMerchantName);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
