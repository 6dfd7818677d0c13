/*
 * Warung payment methods, each with an int code 0 to 4 and a string, plus a lookup from int code
 * to string.
 */
package com.telralor.mentimunpay.type;

public enum WarungPaymentMethodType {
    /**
     * Each string value spells the constant's own name.
     */
    ALL(0, "ALL"), NON_DANA_TALANGAN(1, "NON_DANA_TALANGAN"), BAYAR_TEMPO(2, "BAYAR_TEMPO"),
    COD(3, "COD"), ALL_DANA_TALANGAN(4, "ALL_DANA_TALANGAN");

    private int intValue;
    private String stringValue;

    WarungPaymentMethodType(int intValue, String stringValue) {
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Any int outside 1 to 4, including 0 and negatives, yields ALL's string; for example, 3 gives
     * "COD".
     */
    public static String getStringByInt(int value){
        if (value == NON_DANA_TALANGAN.getIntValue()){
            return NON_DANA_TALANGAN.stringValue;
        } else if (value == BAYAR_TEMPO.getIntValue()){
            return BAYAR_TEMPO.stringValue;
        } else if (value == COD.getIntValue()){
            return COD.stringValue;
        } else if (value == ALL_DANA_TALANGAN.getIntValue()) {
            return ALL_DANA_TALANGAN.stringValue;
        } else {
            return WarungPaymentMethodType.ALL.stringValue;
        }
    }
}
