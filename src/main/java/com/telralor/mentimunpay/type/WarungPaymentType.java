/*
 * COD is 0 and BAYAR_TEMPO is 1 here, unlike WarungPaymentMethodType.
 */
package com.telralor.mentimunpay.type;

public enum WarungPaymentType {
    COD(0),
    BAYAR_TEMPO(1);

    private int type;

    WarungPaymentType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
}
