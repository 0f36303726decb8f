/*
 * Gives an int's decimal text, used to build atlas region names.
 */
package com.fenvirix.legend.tycoon.pro.utils;

public class StringUtils {
	public static String toString(int n) {
		return Integer.toString(n);
	}
}
