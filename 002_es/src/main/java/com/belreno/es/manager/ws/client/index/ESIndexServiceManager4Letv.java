/*
 * Same pooled SOAP client as ESIndexServiceManager, but with its own static pool, built the same
 * way from the same SystemParas settings and timeouts. It forwards only the generic, weibo,
 * portal-web, bbs and create-index operations. Each method borrows an idle proxy, makes one remote
 * call and returns the proxy in finally, letting exceptions reach the caller. Its main method only
 * sets two local strings and prints, making no remote call.
 */
package com.belreno.es.manager.ws.client.index;

import com.belreno.es.manager.ws.client.ServiceClientPool;
import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.utils.CxfTimeoutOperatorUtil;
import com.belreno.es.utils.StaticValue;
import com.belreno.es.utils.SystemParas;
import com.belreno.iface.ws.es.index.IEsIndexService;

import java.util.HashMap;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Holds no instances; all of its state is the static pool below. That pool is separate from
 * ESIndexServiceManager's, so using both classes creates two sets of proxies to the same endpoint.
 */
public class ESIndexServiceManager4Letv {
	private static ServiceClientPool<IEsIndexService> serviceClientPool = new ServiceClientPool<IEsIndexService>();

	static {
		// Filled once at class initialization with ws_pool_default_size proxies. A failure here
		// makes the class unusable, as in ESIndexServiceManager.
		for (int i = 0; i < SystemParas.ws_pool_default_size; i++) {
			serviceClientPool.addServiceClient(createIndexService(IEsIndexService.class));
		}
	}

	/**
	 * 创建服务
	 */
	private static IEsIndexService createIndexService(Class serviceClass) {
		JaxWsProxyFactoryBean soapFactoryBean = new JaxWsProxyFactoryBean();
		// The address is read from SystemParas only when a proxy is created. Changing those values
		// later does not affect proxies already in the pool.
		soapFactoryBean.setAddress(StaticValue.prefix_http + SystemParas.ws_es_search_server_ip + ":" + SystemParas.ws_es_search_server_port + "/" + SystemParas.ws_index_service_name);
		soapFactoryBean.setServiceClass(serviceClass);
		IEsIndexService esIndexService = (IEsIndexService) soapFactoryBean.create();

		// 设置超时参数
		CxfTimeoutOperatorUtil.setTimeout(esIndexService, SystemParas.ws_service_connection_timeout, SystemParas.ws_service_receive_timeout);
		return esIndexService;
	}

	/**
	 * Borrowing happens before try. The proxy is returned in finally even when the remote call
	 * fails, and exceptions are thrown on to the caller.
	 */
	public static void addBatchIndex(String indexName, String indexType, List<String> pojoList) {
		// Borrowed before try, so a failure to borrow never reaches finally and pushes nothing
		// back.
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndexWeiboPerson(String indexName, String indexType, List<CrawlData4SnsWeiboPerson> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			// Weibo person batches use the generic addBatchIndexByObj operation.
			indexService.addBatchIndexByObj(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void updateAndSaveIndex4WeiboPerson(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboPerson> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.updateAndSaveIndex4WeiboPerson(searchConditionPojo, newFieldsMap, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}
	public static void addBatchIndex4WeiboDoc(String indexName, String indexType, List<CrawlData4SnsWeiboDoc> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4WeiboDoc(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void updateAndSaveIndex4WeiboDoc(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboDoc> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.updateAndSaveIndex4WeiboDoc(searchConditionPojo, newFieldsMap, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Forwards the condition together with a single key and value to updateEmotionIndex4WebDoc;
	 * the value is typed Object.
	 */
	public static void updateEmotionIndex4WebDoc(SearchConditionPojo searchConditionPojo, String emotion_key, Object emotion_value) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.updateEmotionIndex4WebDoc(searchConditionPojo, emotion_key, emotion_value);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4PortalWeb(String indexName, String indexType, List<CrawlData4PortalSite> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4PortalWeb(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4bbs(String indexName, String indexType, List<CrawlData4bbs> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4BBS(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Same parameter types as addBatchIndex, but this calls the remote addBatchIndexByString
	 * instead.
	 */
	public static void addBatchIndexByString(String indexName, String indexType, List<String> lineStringList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndexByString(indexName, indexType, lineStringList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Index creation goes through the pool like the data calls, so it also needs an idle proxy.
	 */
	public static void createIndex(String indexName, String indexType) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.createIndex(indexName, indexType);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}


	/**
	 * Running this initializes the class, so the pool is built and its proxies created even though
	 * no remote call follows.
	 */
	public static void main(String[] args) {

		// ES索引名称
		String indexName = "yuqing_letv";
		// ES索引类型
		String indexType = "douban_movie_meta_desc";

		System.out.println("over!");
	}

}
