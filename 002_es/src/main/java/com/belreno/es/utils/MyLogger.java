/*
 * Wraps a java.util.logging logger named after the given class; only info is exposed.
 */
package com.belreno.es.utils;

import java.util.logging.Logger;

public class MyLogger {

	private Logger logger;

	public MyLogger(Class clazz) {
		logger = Logger.getLogger(clazz.getName());
	}

	public void info(String msg) {
		logger.info(msg);
	}
}
