/*
 * Stand-in for the string helper that hides the RSA helper's strings. No decoder is written:
 * decode returns its argument unchanged.
 */
package com.cynos.sdk.boot;

public final class StringFog {

	public static String decode(String data) {
		return data;
	}
}
