/*
 * Returns two fixed absolute addresses, a terms page and a push registration endpoint, for callers
 * to use directly.
 */
package com.telralor.mentimunpay.api;

public class B2CBackOfficeApiUrl {

    public static String getTermsAndConditionsUrl() {
        return "http://store.example/xyz/TnC/dist/TnCm.html";
    }

    public static String getPushRegisterUrl() {
        return "https://dev.b2c.wallet.example/AmazonSNS/push/register";
    }
}
