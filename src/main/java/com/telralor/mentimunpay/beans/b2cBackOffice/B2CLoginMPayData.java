/*
 * Serializable holder of code, token and account strings; only code and token have getters.
 */
package com.telralor.mentimunpay.beans.b2cBackOffice;

import java.io.Serializable;

public class B2CLoginMPayData implements Serializable {
	private String code;
	private String token;
	private String account;
	public String getCode() {
		return code;
	}
	public String getToken() {
		return token;
	}
	
}
