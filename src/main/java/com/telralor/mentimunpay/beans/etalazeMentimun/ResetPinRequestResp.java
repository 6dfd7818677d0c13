/*
 * Reset-PIN response that adds a ticket number string to the inherited status and message.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPinRequestResp extends GenericResp implements Serializable {
    @SerializedName("ticketNumber")
    private String ticketNumber;
}
