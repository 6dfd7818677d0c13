/*
 * Makes random ids from 130 SecureRandom bits written in base 32, so each id is at most 26
 * characters long.
 */
package com.telralor.mentimunpay.helpers;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SessionIdentifierGenerator {
    private SecureRandom random = new SecureRandom();

    public String generateSessionId() {
        return new BigInteger(130, random).toString(32);
    }
}
