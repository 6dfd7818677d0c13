/*
 * Inquiry response that adds a user-data object and a list of biller payment settings to the
 * common status and message. UserDataForMPay is a non-static inner class, so each of its instances
 * is bound to an enclosing response instance.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;

import java.util.ArrayList;

public class InquireDataMentimunResp extends GenericResp {

    @SerializedName("userDataForMPay")
    private UserDataForMPay userDataForMPay;

    @SerializedName("billerSettings")
    private ArrayList<BillerPayment> billerSettings;

    public UserDataForMPay getUserDataForMPay() {
        return userDataForMPay;
    }

    public class UserDataForMPay {
        public int getValue(){
            throw null;
        }
    }
}
