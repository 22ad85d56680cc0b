/*
 * Shared string constants: the HTTP scheme prefix, newline and tab separators.
 */
package com.belreno.es.utils;

public class StaticValue {

	public static String prefix_http = "http://";

	public static String separator_next_line = "\n";

	public static String separator_tab = "\t";
}
