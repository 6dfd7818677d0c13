/*
 * Holds a long last and an accountNo, exposes only last, and does not extend GenericResp.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashOutMarkAndCheckResp implements Serializable {

	@SerializedName("last")
	private long last;

	@SerializedName("accountNo")
	private String accountNo;

	public long getLast() {
		return last;
	}

}
