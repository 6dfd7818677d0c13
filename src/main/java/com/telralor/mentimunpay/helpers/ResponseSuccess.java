/*
 * Holds one ResponseTag, built at construction from a request tag and a Serializable payload. It
 * has the same shape as ResponseFailure, so only the class type tells the two apart.
 */
package com.telralor.mentimunpay.helpers;

import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.io.Serializable;

public class ResponseSuccess {
    ResponseTag responseTag;

    public ResponseSuccess(VolleyRequestTag requestTag, Serializable data) {
        this.responseTag = new ResponseTag(requestTag, data);
    }

    public ResponseTag getResponseTag() {
        return responseTag;
    }
}
