/*
 * Fixes the PRIVILEGE tag and the privilege URL for a GenericMethodRequest. It declares no methods
 * of its own, only passing these values and the callback to the superclass constructor.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.type.VolleyRequestTag;

public class GetPrivilegeRequest extends GenericMethodRequest {

    public GetPrivilegeRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.PRIVILEGE, EtalazeMentimunApiUrl.getPrivilegeUrl());
    }
}
