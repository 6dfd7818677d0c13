/*
 * Links each biller constant to a fixed numeric code and looks codes up by constant name.
 */
package com.telralor.mentimunpay.type;

public enum BillerCodeType {
    MENTIMUN_BILLER_FIF(1), MENTIMUN_BILLER_TELKOM(6), MENTIMUN_BILLER_PLN(12), MENTIMUN_BILLER_BPJS(13);
    private int value;

    BillerCodeType(int newValue) {
        value = newValue;

    }
    public int getValue() { return value; }


    /**
     * Case-insensitive name match, so "mentimun_biller_pln" gives 12; unknown or null names give
     * 0.
     */
    public static int codeOf(String name) {
        for (BillerCodeType code : values()) {
            if (code.toString().equalsIgnoreCase(name)) {
                return code.getValue();
            }
        }
        return 0;
    }


}
