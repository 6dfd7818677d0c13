/*
 * Adds a B2CLoginMPayData payload to GenericResp's message and result strings.
 */
package com.telralor.mentimunpay.beans.b2cBackOffice;

import java.io.Serializable;

public class B2CLoginMPayResp extends GenericResp implements Serializable{

	private B2CLoginMPayData data;
	public B2CLoginMPayData getData() {
		return data;
	}

	
}
