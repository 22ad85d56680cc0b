package com.belreno.es.utils;

public class StringOperatorUtil {

	/**
	 * null, empty or only whitespace
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}
}
