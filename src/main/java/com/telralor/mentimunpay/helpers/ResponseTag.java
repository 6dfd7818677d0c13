/*
 * Pairs a VolleyRequestTag with a Serializable payload. The constructor is package-private, so
 * only classes in this package, such as ResponseSuccess and ResponseFailure, create it.
 */
package com.telralor.mentimunpay.helpers;

import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.io.Serializable;

public class ResponseTag {
    Serializable data;
    VolleyRequestTag requestTag;

    ResponseTag(VolleyRequestTag requestTag, Serializable data) {
        this.requestTag = requestTag;
        this.data = data;
    }

    public Serializable getData() {
        return data;
    }

    public VolleyRequestTag getRequestTag() {
        return requestTag;
    }
}
