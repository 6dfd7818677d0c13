/*
 * Visibility response on top of the common status and message. Only the boolean has a getter, and
 * it reads false when the isVisible key is absent.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVisibilityResp extends GenericResp implements Serializable {
    @SerializedName("userId")
    private int userId ;
    @SerializedName("name")
    private String name ;
    @SerializedName("isVisible")
    private boolean isVisible;

    public boolean isVisible() {
        return isVisible;
    }
}
