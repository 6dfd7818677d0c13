/*
 * Response adding a trxId, with no annotation and no getter, to GenericResp.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class RequestOtpResp extends GenericResp implements Serializable {


    /**
     * trxId :
     */

    private String trxId;
}
