/*
 * Registration request that a caller fills through setters or public fields, passes between
 * Android components as a Parcelable, and serializes with Gson. Its seven string fields hold the
 * account details, password, PIN, referral code and registration OTP. The parcel constructor reads
 * them in the order writeToParcel writes them.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterWithEtalazeReq implements Serializable, Parcelable {
    @SerializedName("email")
    public String email ;
    @SerializedName("fullName")
    public String fullName ;
    /**
     * password has no setter, so it is assigned only through this public field, by Gson, or from a
     * parcel.
     */
    @SerializedName("password")
    public String password ;
    @SerializedName("handphoneNumber")
    public String handphoneNumber ;
    @SerializedName("pinMpay")
    public String pinMpay ;
    @SerializedName("mpayReferalCodeLinkedToAgent")
    public String mpayReferalCodeLinkedToAgent ;
    @SerializedName("otpForMpayRegister")
    public String otpForMpayRegister ;

    /**
     * An explicit no-argument constructor is needed because the parcel constructor is also
     * declared. Without it, new RegisterWithEtalazeReq() would not compile.
     */
    public RegisterWithEtalazeReq(){

    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHandphoneNumber() {
        return handphoneNumber;
    }

    public String getMpayReferalCodeLinkedToAgent() {
        return mpayReferalCodeLinkedToAgent;
    }

    public String getPinMpay() {

        return pinMpay;
    }

    public void setPinMpay(String pinMpay) {
        this.pinMpay = pinMpay;
    }

    /**
     * Every field, password and pinMpay included, is written to the parcel as a plain string. The
     * order here must match the reading constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(fullName);
        dest.writeString(password);
        dest.writeString(handphoneNumber);
        dest.writeString(pinMpay);
        dest.writeString(mpayReferalCodeLinkedToAgent);
        dest.writeString(otpForMpayRegister);
    }

    /**
     * Reads the strings back in written order. For example, the fifth string read becomes pinMpay
     * because pinMpay is the fifth one written.
     */
    protected RegisterWithEtalazeReq(Parcel in) {
        email = in.readString();
        fullName = in.readString();
        password = in.readString();
        handphoneNumber = in.readString();
        pinMpay = in.readString();
        mpayReferalCodeLinkedToAgent = in.readString();
        otpForMpayRegister = in.readString();
    }

    /**
     * CREATOR lets Android rebuild the request, for example from an Intent extra, through the
     * protected parcel constructor.
     */
    public static final Creator<RegisterWithEtalazeReq> CREATOR = new Creator<RegisterWithEtalazeReq>() {
        @Override
        public RegisterWithEtalazeReq createFromParcel(Parcel in) {
            return new RegisterWithEtalazeReq(in);
        }

        @Override
        public RegisterWithEtalazeReq[] newArray(int size) {
            return new RegisterWithEtalazeReq[size];
        }
    };

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHandphoneNumber(String handphoneNumber) {
        this.handphoneNumber = handphoneNumber;
    }

    public void setMpayReferalCodeLinkedToAgent(String mpayReferalCodeLinkedToAgent) {
        this.mpayReferalCodeLinkedToAgent = mpayReferalCodeLinkedToAgent;
    }

    public void setOtpForMpayRegister(String otpForMpayRegister) {
        this.otpForMpayRegister = otpForMpayRegister;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
