/*
 * Response that adds a list of top-up locations to the common status and message. If the JSON has
 * no topupLocations key, the getter returns null, not an empty list.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetTopUpLocationResp extends GenericResp implements Serializable {
    @SerializedName("topupLocations")
    private List<TopupLocations> topupLocations;

    public List<TopupLocations> getTopupLocations() {
        return topupLocations;
    }
}
