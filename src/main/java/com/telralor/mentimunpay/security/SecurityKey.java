/*
 * Holds two string parts and returns the lowercase hex SHA-256 digest of their concatenation,
 * prefix first.
 */
package com.telralor.mentimunpay.security;

import com.google.common.hash.Hashing;

import java.nio.charset.Charset;

public class SecurityKey {
	private String prefix;
	private String suffix;
	
	public SecurityKey(String prefix, String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public String computeHash() {
		// Bytes come from the platform default charset, so non-ASCII parts hash according to that
		// setting.
		return Hashing.sha256().hashString(prefix + suffix, Charset.defaultCharset()).toString();
	}
}
