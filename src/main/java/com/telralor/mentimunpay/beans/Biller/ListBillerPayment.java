/*
 * Wraps the list of biller entries from a JSON response. Gson accepts the list under either the
 * billerSettings key or the frontPageMenuBillerSetting key. The list is parcelled by handing each
 * element to BillerPayment's own Parcel layout.
 */
package com.telralor.mentimunpay.beans.Biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBillerPayment implements Serializable, Parcelable {

    @SerializedName(value = "billerSettings", alternate = "frontPageMenuBillerSetting")
    public final ArrayList<BillerPayment> billerSettingList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element. createTypedArrayList in the
        // constructor reads them back through BillerPayment.CREATOR, so the two sides must stay
        // paired.
        dest.writeTypedList(this.billerSettingList);
    }

    protected ListBillerPayment(Parcel in) {
        this.billerSettingList = in.createTypedArrayList(BillerPayment.CREATOR);
    }

    public static final Parcelable.Creator<ListBillerPayment> CREATOR = new Parcelable.Creator<ListBillerPayment>() {
        @Override
        public ListBillerPayment createFromParcel(Parcel source) {
            return new ListBillerPayment(source);
        }

        @Override
        public ListBillerPayment[] newArray(int size) {
            return new ListBillerPayment[size];
        }
    };
}
