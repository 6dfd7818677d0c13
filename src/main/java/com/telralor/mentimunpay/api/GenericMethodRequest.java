/*
 * Holds the context, optional callback, tag and payload of one request. The bus is filled by
 * injection, and the class can cancel queued requests by tag.
 */
package com.telralor.mentimunpay.api;

import android.content.Context;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Bus;

public class GenericMethodRequest {

    public Bus bus;

    public Context context;
    public RequestCallback callback;
    public VolleyRequestTag requestTag;
    public String requestData;

    /**
     * Leaves callback null; only the four-argument constructor sets it.
     */
    public GenericMethodRequest(Context context, VolleyRequestTag requestTag, String requestData) {
        this.context = context;
        this.requestTag = requestTag;
        this.requestData = requestData;

        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    public GenericMethodRequest(Context context, RequestCallback callback,
                                VolleyRequestTag requestTag, String requestData) {
        this.context = context;
        this.callback = callback;
        this.requestTag = requestTag;
        this.requestData = requestData;

        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    @SuppressWarnings("unused")
    public void cancelRequest() {
        // Cancels every request in the shared queue that is tagged with requestTag.toString(), not
        // just this one. A null requestTag throws NullPointerException.
        MentimunPayController.getInstance().getRequestQueue().cancelAll(requestTag.toString());
    }
}
