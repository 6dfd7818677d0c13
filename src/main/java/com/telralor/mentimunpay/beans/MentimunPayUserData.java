/*
 * Logged-in user profile. It is filled from JSON through Gson keys and can travel both as
 * Serializable and as an Android Parcelable. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order. Otherwise every later field is read from the wrong
 * slot. CREATOR is what Android calls to rebuild the object.
 */
package com.telralor.mentimunpay.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;
import com.telralor.mentimunpay.beans.Biller.ListBillerPayment;

import java.io.Serializable;
import java.util.Date;

public class MentimunPayUserData implements Serializable, Parcelable{
    @SerializedName("userType")
    private int userType;
    @SerializedName("userId")
    private int userId;
    @SerializedName("agentId")
    private int agentId;
    @SerializedName("customerId")
    private int customerId;
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("token")
    private String token;
    @SerializedName("gcm")
    private String gcm;
    /**
     * birthDate, birthPlace and gender are not written to the Parcel. After a Parcel round trip
     * they are null, while Gson and Serializable still carry them.
     */
    @SerializedName("birthDate")
    private Date birthDate;
    @SerializedName("birthPlace")
    private String birthPlace;
    @SerializedName("gender")
    private String gender;
    @SerializedName("billerId")
    private String billerId;

    @SerializedName("billerPayment")
    private BillerPayment billerPayment;

    @SerializedName("listBillerPayment")
    private ListBillerPayment listBillerPayment;

    @SerializedName("topUpSaldo")
    private boolean topUpSaldo;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("address")
    private String address;


    public int getAgentId() {
        return agentId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBirthPlace() {
        return birthPlace;
    }


    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getGcm() {
        return gcm;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isTopUpSaldo() {
        return topUpSaldo;
    }

    /**
     * Writes four ints, six strings, two nested Parcelables, a byte and two strings. The
     * constructor below reads them back in exactly this order, so adding a field means adding it
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userType);
        dest.writeInt(this.userId);
        dest.writeInt(this.agentId);
        dest.writeInt(this.customerId);
        dest.writeString(this.name);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.email);
        dest.writeString(this.token);
        dest.writeString(this.gcm);
        dest.writeString(this.billerId);
        // writeParcelable also accepts null and records it, so a missing billerPayment or
        // listBillerPayment reads back as null.
        dest.writeParcelable(this.billerPayment, flags);
        dest.writeParcelable(this.listBillerPayment, flags);
        // Parcel has no boolean writer, so true is stored as 1 and false as 0. The reader treats
        // any nonzero byte as true.
        dest.writeByte((byte) (this.topUpSaldo ? 1 : 0));
        dest.writeString(this.cardNumber);
        dest.writeString(this.address);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-arg one, so this one is spelled
     * out. Gson uses a no-arg constructor when one exists.
     */
    public MentimunPayUserData() {
    }

    /**
     * Mirrors writeToParcel field by field. The nested types' class loaders are passed so their
     * Parcelable classes can be found when reading.
     */
    protected MentimunPayUserData(Parcel in) {
        this.userType = in.readInt();
        this.userId = in.readInt();
        this.agentId = in.readInt();
        this.customerId = in.readInt();
        this.name = in.readString();
        this.phoneNumber = in.readString();
        this.email = in.readString();
        this.token = in.readString();
        this.gcm = in.readString();
        this.billerId = in.readString();
        this.billerPayment = in.readParcelable(BillerPayment.class.getClassLoader());
        this.listBillerPayment = in.readParcelable(ListBillerPayment.class.getClassLoader());
        this.topUpSaldo = in.readByte() != 0;
        this.cardNumber = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks up this static field by name to build instances from a Parcel and to size
     * typed arrays.
     */
    public static final Parcelable.Creator<MentimunPayUserData> CREATOR = new Parcelable.Creator<MentimunPayUserData>() {
        @Override
        public MentimunPayUserData createFromParcel(Parcel source) {
            return new MentimunPayUserData(source);
        }

        @Override
        public MentimunPayUserData[] newArray(int size) {
            return new MentimunPayUserData[size];
        }
    };

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BillerPayment getBillerPayment() {
        return billerPayment;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAddress() {
        return address;
    }
}
