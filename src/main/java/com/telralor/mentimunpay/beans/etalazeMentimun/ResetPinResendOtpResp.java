/*
 * Response with no fields beyond the inherited status and message.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class ResetPinResendOtpResp extends GenericResp implements Serializable {
}
