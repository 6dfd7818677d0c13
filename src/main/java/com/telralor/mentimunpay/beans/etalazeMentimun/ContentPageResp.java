/*
 * Adds a content page's name, title, description and image strings to GenericResp.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentPageResp extends GenericResp implements Serializable {

    @SerializedName("contentPageDescription")
    private String contentPageDescription;

    @SerializedName("contentPageImage")
    private String contentPageImage;

    @SerializedName("contentPageName")
    private String contentPageName;

    @SerializedName("contentPageTitle")
    private String contentPageTitle;

    /**
     * Only the description has a getter; the other three fields are mapped from JSON but cannot be
     * read through this class.
     */
    public String getContentPageDescription() {
        return contentPageDescription;
    }
}
