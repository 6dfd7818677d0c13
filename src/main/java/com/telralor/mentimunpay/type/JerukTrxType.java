package com.telralor.mentimunpay.type;

/**
 * Names are sent as transaction type codes, so the spelling must stay exactly as is.
 */
public enum JerukTrxType {
    FDTRFVAVA, // for transfer customer to customer
    SCPPAY, // for purchase Catalog Sales order
    EVENTTRF, // for transfer dealer register to dealer customer
    BILL, // for payment transaction Fif & Xplor
    CASHOUTP2P, // for access 01 in Mentimun Pay
    CSHBCK, // for cashback from partner
    FDTRFVABA, // for transfer customer bank account to customer
    CMSION, // comission dealer
    GLBTRF, // for transfer jeruk to another jeruk transaction
    TUPNOSCP;//topup code

}
