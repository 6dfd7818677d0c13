/*
 * Five webview kinds with no attached values, told apart only by name.
 */
package com.telralor.mentimunpay.type;

public enum WebviewType {
    NONE, TNC, TOPUPSALDO, FAQ_INVISEE, FIF_MORE_3_TIMES
}
