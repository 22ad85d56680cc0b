/*
 * Takes a tab-separated text line; a blank line returns null before any splitting.
 */
package com.belreno.es.utils;

public class StringToObjectConvertUtil {
	
	
	public static Object convertToAdCrowdBaseInfoPojo(String line) {
		if(StringOperatorUtil.isBlank(line)) {
			return null;
		}
		line.split(StaticValue.separator_tab);
		return null;
	}
	
	
	public static void main(String[] args) {
		
	}

}
