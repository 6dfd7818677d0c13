/*
 * Result conditions, each tied to a string code, mostly two digits, that toString returns instead
 * of the constant name.
 */
package com.telralor.mentimunpay.type;

public enum JerukCode {
    ACCOUNT_EMPTY("01"),ACCOUNT_INVALID("02"),
    INVALID_PASSWORD("04"),INVALID_DESTINATION_ACCOUNT("05"),
    BOTH_ACCOUNT_SIMILAR("06"),
    SECURITY_KEY_FALSE("07"),
    INVALID_ISSUER("08"),DEST_ACCOUNT_TO_SHORT("26"),
    INVALID_ACCOUNT_PREFIX("27"),
    INVALID_POCKET("92"),INVALID_DESTINATION_POCKET("14"),DUPLICATE_ACCOUNT("21"),
    INSUFFICIENT_BALANCE("42"),TRANSFER_AMOUNT_BELOW_MIN("43"),TRANSFER_AMOUNT_ABOVE_MAX("44"),
    BALANCE_AFTER_TRANSFER_BELOW_MIN("45"),TRX_AMOUNT_EXCEEDED_DAILY("47"),
    AMOUNT_BELOW_0("41"),
    INTERNAL_SERVER_ERROR("66"),
    INVALID_OTP("59"),
    TRANSACTION_ID_IS_EMPTY("57"),
    TRANSACTION_ID_IS_INVALID("52"),
    EVENT_NOT_FOUND_EXPIRED("87"),
    ACCOUNT_IS_LOCKED("25"),
    /**
     * The only four-digit code; it is a string, so it is not padded or compared numerically.
     */
    FIF_MORE_3_time("1021"),
     ;

    private final String text;

    private JerukCode(final String text) {
        this.text = text;
    }

    /**
     * Printing or concatenating a constant yields its code, so INSUFFICIENT_BALANCE becomes "42";
     * use name() to get the constant name.
     */
    @Override
    public String toString() {
        return text;
    }
}
