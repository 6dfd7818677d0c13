/*
 * Numbers favourite categories 1 to 13 and maps a number back to its constant.
 */
package com.telralor.mentimunpay.type;

public enum FavoriteType {
	BILLER_FIF(1),
	TELKOM_POSTPAID(2),
	KARTU_HALO(3),
	XL_XPLOR(4),
	MATRIX(5),
	TELKOMSEL(6),
	INDOSAT(7),
	XL(8),
	SMARTFREEN(9),
	AXIS(10),
	PLN(11),
	PLN_POSTPAID(12),
	BPJS(13);

	private int value;

	FavoriteType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Linear scan over the constants; values outside 1 to 13 return null, so callers must check.
	 */
	public static FavoriteType fromValue(int value){
		for(FavoriteType type: values()){
			if(type.value==value)
				return type;
		}
		return null;
	}
}
