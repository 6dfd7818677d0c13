/*
 * Checks `SecurityKey.computeHash`: it gives the same result for the same phone and PIN, a
 * different one when only the PIN differs, and a fixed expected digest for a tiny input.
 */
package com.telralor.mentimunpay.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SecurityKeyTest {
    @Test
    public void samePhoneAndPinGiveTheSameKeyAnotherPinAnother() {
        // The key is computed twice from separately built objects, so an equal result shows the
        // hash depends only on the two inputs.
        String key = new SecurityKey("081234567890", "123456").computeHash();
        assertEquals(key, new SecurityKey("081234567890", "123456").computeHash());
        assertNotEquals(key, new SecurityKey("081234567890", "654321").computeHash());
    }

    /** The server checks SHA-256 hex of phone followed directly by PIN. */
    @Test
    public void keyIsSha256HexOfPhoneThenPin() {
        // The input is split as phone `"a"` and PIN `"bc"`, so adding a separator between them or
        // swapping their order would produce a digest other than this one.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                new SecurityKey("a", "bc").computeHash());
    }
}
