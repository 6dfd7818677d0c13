/*
 * Returns fixed absolute addresses for the wallet service, one static method per endpoint. All of
 * them share the same host, port and path prefix and end in /mobile, so each is ready to use as
 * is. getBalanceUrl matches the address that JerukApiInterface.getBalance reaches through the
 * Retrofit base.
 */
package com.telralor.mentimunpay.api;

public class JerukApiUrl {

    /**
     * The account name lookup, getRequestOtpUrl and getPeerTransferUrl sit under the extra
     * peertopeer segment.
     */
    public static String getAccountNameUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/peertopeer/getaccountname/mobile";
    }

    public static String getBankListUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/getbanklist/mobile";
    }

    public static String getBalanceUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/getbalance/mobile";
    }

    /**
     * Inquiry and transfer come in pairs by suffix: vatoba here and in the next method, vatova at
     * getInquiryVatovaUrl and getTransferVatovaUrl, and event at getInquiryEventUrl and
     * getTransferEventUrl.
     */
    public static String getInquiryVatobaUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/inquiryvatoba/mobile";
    }

    public static String getTransferVatobaUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/transfervatoba/mobile";
    }

    public static String getChangePasswordUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/changepassword/mobile";
    }

    /**
     * Detail biller history uses a separate path from getHistoryUrl.
     */
    public static String getDetailBillerHistoryUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/detailhistorybiller/mobile";
    }

    public static String getForgotPasswordUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/forgotpassword/mobile";
    }

    public static String getHistoryUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/gethistory/mobile";
    }

    public static String getInquiryEventUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/inquiryevent/mobile";
    }

    /**
     * Login, register, validate user, forgot password and change password are plain single-segment
     * paths with no peertopeer part.
     */
    public static String getLoginUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/login/mobile";
    }

    public static String getPocketUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/getpocket/mobile";
    }

    public static String getProfileUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/getprofile/mobile";
    }

    public static String getRegisterUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/register/mobile";
    }

    public static String getTransferEventUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/transferevent/mobile";
    }

    public static String getInquiryVatovaUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/inquiryvatova/mobile";
    }

    public static String getTransferVatovaUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/transfervatova/mobile";
    }

    public static String getValidateUserUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/validateuser/mobile";
    }

    public static String getRequestOtpUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/peertopeer/requestotp/mobile";
    }

    public static String getPeerTransferUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/peertopeer/transferpost/mobile";
    }

    /**
     * profilepage is a different path from the getprofile path in getProfileUrl.
     */
    public static String getProfilePageUrl() {
        return "https://pay.wallet.example:8781/jatis.va.main/pds/profilepage/mobile";
    }
}
