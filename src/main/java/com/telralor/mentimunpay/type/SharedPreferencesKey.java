package com.telralor.mentimunpay.type;

/**
 * Names are used as preference keys, so renaming a constant loses values already saved under the
 * old name.
 */
public enum SharedPreferencesKey {
    //for shared preference for global use in activity/fragment/service
    CARD_NUMBER, USERID, CUSTOMERID, AGENTID, TOKEN_MPR, NAME, EMAIL, PHONE, GENDER, BIRTHDATE, BIRTHPLACE,
    SECURITY_KEY, APP_VERSION, FIRST_LAUNCH, INFO_BILLER_FIF, COMMERCIAL_PAY_TYPE, DEALER, WARUNG, BALANCE,
    BALANCE_AMOUNT, CASHBACK_AMOUNT, TOKEN, EMAIL_MP, USERTYPE, ADDRESS, RT, RW, KODE_POS, COUNTRY, COUNTRY_CODE, PROVINCE,
    PROVINCE_CODE, CITY, CITY_CODE, DISTRICT, DISTRICT_CODE, VILLAGE, VILLAGE_CODE, ORDER_DATA_ADDRESS, ORDER_DATA_RT, ORDER_DATA_RW, ORDER_DATA_KODE_POS, ORDER_DATA_COUNTRY, ORDER_DATA_COUNTRY_CODE,
    ORDER_DATA_PROVINCE, ORDER_DATA_PROVINCE_CODE, ORDER_DATA_CITY, ORDER_DATA_CITY_CODE, ORDER_DATA_DISTRICT, ORDER_DATA_DISTRICT_CODE, ORDER_DATA_VILLAGE,
    ORDER_DATA_VILLAGE_CODE, NUMBER_OF_ORDER,
    GCM_REG_ID, SELECTED_BILLER,
    // shared preference object for for permission
    PERMISSION_READ_CONTACT,
    // shared preference for for disclaimer
    DISCLAIMER_CHECKED_TEMPORARY,
    //shared preference object for getting status account for reminder
    STATUS_ACCOUNT, REMINDER_COUNT_NEW, REMINDER_COUNT_LAST, REMINDER_DATE_UPDTE, REMINDER_COMPLETED,
    //shared preference for getting json object error message
    ERROR_MESSAGE, ERROR_MESSAGE_VERSION,
    //shared preference to handle group promo
    LIST_VA_PRIVILEGE,
    //shared preferences for getting list url for mentimun pay
    TOPUPSALDO, IS_FROM_MENTIMUN, INFO_SENT_AMPLOP, INFO_VA_TO_VA, INFO_CASHOUT, INFO_ASYNC_PAY, INFO_BILLER_LISTRIK, INFO_BILLER_PULSA,
    //shared preferences indicate location that can see item for mentimun pay
    VISIBLE_TOPUP_LOCATION,
    //shared preferences indicate time reset for GCM
    GCM_DATE,
    //shared preferences indicate maximum OTP sent
    OTP_MAX, OTP_TIME_RESET, DEVICE_ID,
    //shared preferences indicate role menu
    ROLE_MENU,
    //shared preferences object to hold value for reset pin
    RESET_PIN_HANDPHONE, UNIQUE_ID_RESET_PIN, RESET_PIN_ATTEMP_OTP,
}
