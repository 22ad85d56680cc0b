/*
 * Loads the client's settings from es_client_config.properties into static fields when the class
 * is first used: server addresses and ports, service names, index settings, pool size and
 * timeouts. Integer settings are parsed at load time, so a missing or non-numeric value makes
 * class initialisation fail.
 */
package com.belreno.es.utils;

public class SystemParas {
	/**
	 * Must stay the first field: static initialisers run in textual order, and every field below
	 * reads through this reader.
	 */
	public static ReadConfigUtil systemConfigReadUtil = new ReadConfigUtil("es_client_config.properties", true);

	public static String ws_es_search_server_ip = systemConfigReadUtil.getValue("ws_es_search_server_ip");

	public static int ws_es_search_server_port = Integer.parseInt(systemConfigReadUtil.getValue("ws_es_search_server_port"));

	public static String ws_spider_server_ip = systemConfigReadUtil.getValue("ws_spider_server_ip");

	public static int ws_spider_server_port = Integer.parseInt(systemConfigReadUtil.getValue("ws_spider_server_port"));

	public static String ws_spider_task_service_name = systemConfigReadUtil.getValue("ws_spider_task_service_name");
	
	public static String ws_weibospider_server_ip = systemConfigReadUtil.getValue("ws_weibospider_server_ip");

	/**
	 * The key read here is ws_weibospider_spider_server_port, not the field's own name.
	 */
	public static int ws_weibospider_server_port = Integer.parseInt(systemConfigReadUtil.getValue("ws_weibospider_spider_server_port"));

	// 全量添加索引时，批量添加大小
	public static int add_index_batch_size = Integer.parseInt(systemConfigReadUtil.getValue("add_index_batch_size"));

	// 全量添加索引，添加的总记录数，不含重复的
	public static int add_index_total_max_size = Integer.parseInt(systemConfigReadUtil.getValue("add_index_total_max_size"));

	public static String ad_crowd_base_info_indexName = systemConfigReadUtil.getValue("ad_crowd_base_info_indexName");

	public static String ad_crowd_base_info_indexType = systemConfigReadUtil.getValue("ad_crowd_base_info_indexType");
	
	public static String ws_search_service_name = systemConfigReadUtil.getValue("ws_search_service_name");
	
	public static String ws_index_service_name = systemConfigReadUtil.getValue("ws_index_service_name");
	
	public static String ws_system_service_name = systemConfigReadUtil.getValue("ws_system_service_name");
	
	public static String ws_nlp_service_name = systemConfigReadUtil.getValue("ws_nlp_service_name");
	
	/**
	 * Last path segment of the test service address built by TestServiceManager.
	 */
	public static String ws_test_service_name = systemConfigReadUtil.getValue("ws_test_service_name");
	
	// ws客户端个数
	public static int ws_pool_default_size = Integer.parseInt(systemConfigReadUtil.getValue("ws_pool_default_size"));
	
	// ws连接超时时间，单位毫秒
	public static int ws_service_connection_timeout = Integer.parseInt(systemConfigReadUtil.getValue("ws_service_connection_timeout"));
	
	// ws接收超时时间，单位毫秒
	public static int ws_service_receive_timeout = Integer.parseInt(systemConfigReadUtil.getValue("ws_service_receive_timeout"));

	public static void main(String[] args) {
	}
}
