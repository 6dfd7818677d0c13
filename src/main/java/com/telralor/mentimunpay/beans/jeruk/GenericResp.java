/*
 * Each *Resp class here extends this base, so Gson fills its failure flag and errors list from the
 * same JSON object as the subclass's own fields.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GenericResp implements Serializable {
    
    /**
     * failure :
     * errors :
     */

    @SerializedName("failure")
    private boolean failure;
    /**
     * Null rather than an empty list when the JSON has no "errors" key.
     */
    @SerializedName("errors")
    private List<Error> errors;

    public List<Error> getErrors() {
        return errors;
    }

    public boolean isFailure() {
        return failure;
    }
}
