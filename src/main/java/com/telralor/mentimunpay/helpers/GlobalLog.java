/*
 * Entry points for info, error, message and exception logging; every body is empty, so calls have
 * no effect.
 */
package com.telralor.mentimunpay.helpers;

public class GlobalLog {
    public static void logInfo(String tag, String message) {
    }

    public static void logError(String tag, String message, Exception e) {
    }

    public static void logMessage(String tag, String message) {
    }

    public static void logException(Exception e) {
    }
}
