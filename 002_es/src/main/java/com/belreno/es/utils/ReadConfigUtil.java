package com.belreno.es.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads a properties file once, as UTF-8.
 */
public class ReadConfigUtil {

	private Properties properties = new Properties();

	/**
	 * @param fileName 配置文件名
	 * @param isClassPath true: fileName is a classpath resource; false: a file path
	 */
	public ReadConfigUtil(String fileName, boolean isClassPath) {
		try (InputStream in = isClassPath ? ReadConfigUtil.class.getClassLoader().getResourceAsStream(fileName) : new FileInputStream(fileName)) {
			properties.load(new InputStreamReader(in, "utf-8"));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read config " + fileName, e);
		}
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}
}
