/*
 * Request body carrying one integer, version, which the constructor copies from its argument and
 * Gson writes under the key version.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionControlReq implements Serializable {

    @SerializedName("version")
    private int version;

    public VersionControlReq(int versionApp) {
        version = versionApp;
    }
}
