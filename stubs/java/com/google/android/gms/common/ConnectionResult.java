/*
 * Stand-in for Play services' ConnectionResult (com.google.android.gms.common), which no repository
 * here serves. Only the members the app uses.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
