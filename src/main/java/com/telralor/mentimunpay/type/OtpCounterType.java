package com.telralor.mentimunpay.type;

/**
 * One constant per flow that counts OTP requests separately.
 */
public enum OtpCounterType {
    TRANSFERVATOVA, // transfer customer to customer
    KIRIMAAMPLOP, // for kirim amplop -- cashback from promotion
    ORDERPAYMENT, // purchase order etalaze
    FIFPAYMENT, //payment submission FIF
    CASHOUT // cashout from agent
}
