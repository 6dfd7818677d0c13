/*
 * Request body that holds only the user id. The id is set once through the constructor, because
 * the class has no setters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVisibilityReq implements Serializable {
    @SerializedName("userId")
    private int userId;

    public GetVisibilityReq(int userId) {
        this.userId = userId;
    }
}
