/*
 * Holds one VolleyRequestTag, set at construction and read through getTag; there is no other
 * state.
 */
package com.telralor.mentimunpay.helpers;

import com.telralor.mentimunpay.type.VolleyRequestTag;

public class NetworkFailure {
    private VolleyRequestTag tag;

    public NetworkFailure(VolleyRequestTag tag) {
        this.tag = tag;
    }

    public VolleyRequestTag getTag() {
        return tag;
    }
}
