/*
 * Read-only message and result strings that B2CLoginMPayResp and PushRegIdResp inherit.
 */
package com.telralor.mentimunpay.beans.b2cBackOffice;

import java.io.Serializable;

public class GenericResp implements Serializable {
	private String message;
	private String result;

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}
}
