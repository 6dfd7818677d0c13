/*
 * Order line with a product name and a quantity, which Gson can fill from JSON and Android can
 * pass between components as a Parcel. writeToParcel writes the name and then the quantity. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListOrderItem implements Parcelable {
    @SerializedName("productName")
    private String productName;
    @SerializedName("quantity")
    private int quantity;

    public ListOrderItem() {
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, string first and then int; changing
        // one side without the other misreads the data.
        dest.writeString(productName);
        dest.writeInt(quantity);
    }

    protected ListOrderItem(Parcel in) {
        productName = in.readString();
        quantity = in.readInt();
    }

    public static final Parcelable.Creator<ListOrderItem> CREATOR = new Parcelable.Creator<ListOrderItem>() {
        @Override
        public ListOrderItem createFromParcel(Parcel parcel) {
            return new ListOrderItem(parcel);
        }

        @Override
        public ListOrderItem[] newArray(int i) {
            // Returns an array of i nulls, which Android fills when it unparcels an array of
            // items.
            return new ListOrderItem[i];
        }
    };
}
