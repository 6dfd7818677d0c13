/*
 * Adds a validated flag to GenericResp; a response without that JSON key leaves it false.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckValidateEmailResp extends GenericResp implements Serializable {

	@SerializedName("validated")
	private boolean validated;

	public boolean isValidated() {
		return validated;
	}

}
