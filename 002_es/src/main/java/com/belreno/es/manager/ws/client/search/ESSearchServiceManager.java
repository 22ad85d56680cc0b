/*
 * Sends a search condition to the remote search web service and returns the JSON it answers. A
 * static pool of proxies is filled once, when the class loads. Each search borrows a proxy,
 * blocking until one is idle, and hands it back in a finally block whether the call succeeds or
 * throws.
 */
package com.belreno.es.manager.ws.client.search;

import com.belreno.es.manager.ws.client.ServiceClientPool;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.utils.CxfTimeoutOperatorUtil;
import com.belreno.es.utils.StaticValue;
import com.belreno.es.utils.SystemParas;
import com.belreno.iface.ws.es.search.IEsSearchService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Same pool pattern as TestServiceManager, over IEsSearchService.
 */
public class ESSearchServiceManager {
	// 服务客户端pool
	private static ServiceClientPool<IEsSearchService> serviceClientPool = new ServiceClientPool<IEsSearchService>();

	static {
		// 将指定数目的Service客户端加入到Pool
		for (int i = 0; i < SystemParas.ws_pool_default_size; i++) {
			// Fills the pool with SystemParas.ws_pool_default_size proxies; that count caps how
			// many searches can run at once.
			serviceClientPool.addServiceClient(createSearchService(IEsSearchService.class));
		}
	}

	private static IEsSearchService createSearchService(Class serviceClass) {
		JaxWsProxyFactoryBean soapFactoryBean = new JaxWsProxyFactoryBean();
		// The address is built as prefix_http + ip + ":" + port + "/" + service name.
		soapFactoryBean.setAddress(StaticValue.prefix_http + SystemParas.ws_es_search_server_ip + ":" + SystemParas.ws_es_search_server_port + "/" + SystemParas.ws_search_service_name);
		soapFactoryBean.setServiceClass(serviceClass);
		IEsSearchService searchService = (IEsSearchService) soapFactoryBean.create();
		CxfTimeoutOperatorUtil.setTimeout(searchService, SystemParas.ws_service_connection_timeout, SystemParas.ws_service_receive_timeout);
		return searchService;
	}

	/**
	 * Returns null when the remote call throws. The exception is only printed.
	 */
	public static String search4RetJson(SearchConditionPojo searchConditionPojo) {
		IEsSearchService searchService = serviceClientPool.popIdleServiceClient();
		try {
			return searchService.search4RetJson(searchConditionPojo);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Handing the proxy back here, also on failure, keeps the pool from draining; a lost
			// proxy would leave later searches blocked in take.
			serviceClientPool.pushToIdleServicePool(searchService);
		}
		return null;
	}
}
