/*
 * Adds a trxId string, with no getter, to GenericResp's fields.
 */
package com.telralor.mentimunpay.beans.b2cBackOffice;

import java.io.Serializable;

public class PushRegIdResp extends GenericResp implements Serializable{
	
	private String trxId;
	
}
