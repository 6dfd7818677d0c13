/*
 * Request body that pairs a numeric user id with a boolean visibility flag. Gson writes both under
 * their annotated names, and there are no setters, so both values are fixed by the constructor.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetVisibilityReq implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("setVisibilityTo")
    private boolean setVisibilityTo;

    public SetVisibilityReq(int userId, boolean setVisibilityTo) {
        this.userId = userId;
        this.setVisibilityTo = setVisibilityTo;
    }


}
