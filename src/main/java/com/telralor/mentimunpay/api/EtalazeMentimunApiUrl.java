/*
 * Returns fixed absolute endpoint addresses for the store services, one static method per
 * endpoint, for code that builds requests outside the Retrofit interfaces. The addresses use two
 * host forms, one with the www prefix and one without. Each string is complete, so none of them
 * depends on the Retrofit base URLs in ApiClientModule. Only getMpayHelpUrl carries placeholders;
 * every other method returns a ready address.
 */
package com.telralor.mentimunpay.api;

public class EtalazeMentimunApiUrl {

    /**
     * The location endpoints share one path prefix. This one reads top-up locations, while
     * getLocationVisibilityUrl and getSetLocationVisibilityUrl read and write the visibility
     * setting.
     */
    public static String getTopUpLocationUrl() {
        return "https://www.store.example/paymentaux/location/getTopUpLocation";
    }

    /**
     * Has two %s slots, filled in order as va then isWarung, so String.format(getMpayHelpUrl(),
     * "123", "true") yields the query va=123&isWarung=true. The values are inserted unencoded, so
     * a value containing & or a space would alter the query.
     */
    public static String getMpayHelpUrl() {
        return "https://www.store.example/help/mpay/?va=%s&isWarung=%s";
    }

    public static String getAppVersionUrl() {
        return "https://store.example/rest-api/version/mentimunPay/android";
    }

    public static String getLocationVisibilityUrl() {
        return "https://www.store.example/paymentaux/location/getVisibility";
    }

    /**
     * The delayed payment endpoints share the delaypayment prefix: inquireOrder here, plus
     * inquirePayment, payOrder and getDelayedPayments below.
     */
    public static String getInquireDelayedOrderUrl() {
        return "https://www.store.example/paymentaux/delaypayment/inquireOrder";
    }

    public static String getInquireDelayedPaymentUrl() {
        return "https://www.store.example/paymentaux/delaypayment/inquirePayment";
    }

    /**
     * The biller endpoints sit under the biller prefix and cover inquiry, OTP retry, payment,
     * check, receipt sending, and saving, reading and removing favorites.
     */
    public static String getBillerInquiryUrl() {
        return "https://www.store.example/biller/inquiry";
    }

    public static String getBillerOtpRetryUrl() {
        return "https://www.store.example/biller/otp/retry";
    }

    public static String getBillerPaymentUrl() {
        return "https://www.store.example/biller/payment";
    }

    public static String getPayDelayedOrderUrl() {
        return "https://www.store.example/paymentaux/delaypayment/payOrder";
    }

    /**
     * Paired with getInquireWarungOrderUrl; both use the paybyqr prefix and the merchant
     * transaction id named in their paths.
     */
    public static String getPayWarungOrderUrl() {
        return "https://www.store.example/paymentaux/paybyqr/payOrderWarungByTransactionIdMerchant";
    }

    /**
     * Uses the host form without www, like the other rest-api addresses in this class.
     */
    public static String getRegisterSimpleCustomerUrl() {
        return "https://store.example/rest-api/registerSimpleCustomerByMpay";
    }

    /**
     * The reset endpoints share the reset prefix with generateOTP, validateOTP and changePin.
     */
    public static String getChangePinRequestUrl() {
        return "https://www.store.example/paymentaux/reset/changePinRequest";
    }

    public static String getGenerateResetOtpUrl() {
        return "https://www.store.example/paymentaux/reset/generateOTP";
    }

    public static String getChangePinUrl() {
        return "https://www.store.example/paymentaux/reset/changePin";
    }

    public static String getValidateResetOtpUrl() {
        return "https://www.store.example/paymentaux/reset/validateOTP";
    }

    public static String getInquireWarungOrderUrl() {
        return "https://www.store.example/paymentaux/paybyqr/inquireDataOrderByTransactionIdMerchant";
    }

    public static String getSendForgotPasswordOtpUrl() {
        return "https://store.example/rest-api/otp/mpay/sendOTPForgotPassword";
    }

    public static String getSendFifReceiptUrl() {
        return "https://www.store.example/biller/sendFifReceipt";
    }

    public static String getSetGcmIdUrl() {
        return "https://www.store.example/paymentaux/gcm/setMPayGcmId";
    }

    public static String getSetLocationVisibilityUrl() {
        return "https://www.store.example/paymentaux/location/setVisibility";
    }

    public static String getCustomerClaimTransferredUrl() {
        return "https://www.store.example/paymentaux/topup/customerClaimTransferred";
    }

    public static String getTopupHistoryUrl() {
        return "https://www.store.example/paymentaux/topup/topupHistory";
    }

    /**
     * The top-up endpoints under the topup prefix also include history, cancel, customer claim,
     * latest status and the bank account list.
     */
    public static String getTopupRequestUrl() {
        return "https://www.store.example/paymentaux/topup/topupRequest";
    }

    public static String getSendEmailValidationUrl() {
        return "https://www.store.example/paymentaux/email/sendValidationEmail";
    }

    public static String getValidateForgotPasswordOtpUrl() {
        return "https://store.example/rest-api/otp/mpay/validateOTPForgotPassword";
    }

    public static String getSaveFavoriteUrl() {
        return "https://www.store.example/biller/favorite/save";
    }

    public static String getCancelTopupUrl() {
        return "https://www.store.example/paymentaux/topup/cancelTopupOrder";
    }

    /**
     * Cashout check and mark share the cashout prefix.
     */
    public static String getCashoutCheckUrl() {
        return "https://www.store.example/paymentaux/cashout/check";
    }

    public static String getCashoutMarkUrl() {
        return "https://www.store.example/paymentaux/cashout/mark";
    }

    public static String getBillerCheckUrl() {
        return "https://www.store.example/biller/check";
    }

    public static String getIsEmailValidatedUrl() {
        return "https://www.store.example/paymentaux/email/isEmailValidated";
    }

    public static String getLatestTopupStatusUrl() {
        return "https://www.store.example/paymentaux/topup/checkLastestTopupStatus";
    }

    public static String getRemoveFavoriteUrl() {
        return "https://www.store.example/biller/favorite/remove";
    }

    public static String getUpdateEmailUrl() {
        return "https://www.store.example/paymentaux/email/updateEmail";
    }

    /**
     * Header and detail share the fifar prefix.
     */
    public static String getArDetailUrl() {
        return "https://www.store.example/paymentaux/fifar/getARDetail";
    }

    public static String getArHeaderUrl() {
        return "https://www.store.example/paymentaux/fifar/getARHeader";
    }

    public static String getContactUsUrl() {
        return "https://store.example/rest-api/contentPage/newContactUs";
    }

    public static String getDelayedPaymentsUrl() {
        return "https://www.store.example/paymentaux/delaypayment/getDelayedPayments";
    }

    public static String getErrorUrl() {
        return "https://www.store.example/paymentaux/error";
    }

    public static String getReadFavoriteUrl() {
        return "https://www.store.example/biller/favorite/read";
    }

    public static String getGroupPromoUrl() {
        return "https://store.example/rest-api/category/groupPromo";
    }

    /**
     * Differs from getGroupPromoUrl only by the guest path segment.
     */
    public static String getGuestGroupPromoUrl() {
        return "https://store.example/rest-api/guest/category/groupPromo";
    }

    public static String getInquireAsyncPaymentListUrl() {
        return "https://store.example/rest-api/mpay/inquireListOrderAsynchronousPayment";
    }

    public static String getPrivilegeUrl() {
        return "https://www.store.example/paymentaux/privilege";
    }

    public static String getInquireOrderAfterMpayUrl() {
        return "https://store.example/rest-api/mpay/inquireOrderDataAfterPaymentViaMpay";
    }

    public static String getAsyncPaymentDetailUrl() {
        return "https://store.example/rest-api/mpay/inquireOrderAsynchronousPaymentDetail";
    }

    public static String getOtpSettingsUrl() {
        return "https://www.store.example/paymentaux/otp/getOTPSettings";
    }

    public static String getFullPaymentConfirmationUrl() {
        return "https://store.example/rest-api/integration/paymentConfirmation/fullPayment";
    }

    public static String getInstallmentConfirmationUrl() {
        return "https://store.example/rest-api/integration/paymentConfirmation/installment";
    }

    public static String getRoleByPhoneUrl() {
        return "https://www.store.example/paymentaux/access/getRoleByHandphoneNumber";
    }

    public static String getBankAccountsUrl() {
        return "https://www.store.example/paymentaux/topup/getBankAccounts";
    }
}
