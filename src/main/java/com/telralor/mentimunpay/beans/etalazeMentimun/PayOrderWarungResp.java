/*
 * Response with no fields of its own, so only the inherited status and message are read from the
 * JSON.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import java.io.Serializable;

public class PayOrderWarungResp extends GenericResp implements Serializable {
}
