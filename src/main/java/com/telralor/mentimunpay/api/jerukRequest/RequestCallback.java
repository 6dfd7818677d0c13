/*
 * Callback contract through which a request reports network failure, server failure or success,
 * each with its tag.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.io.Serializable;

public interface RequestCallback {
    void onNetworkFailure2(VolleyRequestTag requestTag);
    void onFailure(VolleyRequestTag requestTag, Serializable object);
    void onSuccess(VolleyRequestTag requestTag, Serializable object);
}
