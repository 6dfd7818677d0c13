/*
 * Pairs a uid with a regId, both set only through the constructor.
 */
package com.telralor.mentimunpay.beans.b2cBackOffice;

import java.io.Serializable;

public class PushRegIdReq implements Serializable {
	private String uid;
	private String regId;
	
	public PushRegIdReq(String uid, String regId) {
		super();
		this.uid = uid;
		this.regId = regId;
	}
}
