/*
 * Forwards Elasticsearch indexing requests from this process to a remote SOAP index service
 * through a shared pool of client proxies. A static initializer fills the pool when the class is
 * first used, building each proxy from the configured host, port, service name and timeouts. Each
 * public method takes an idle proxy from the pool, passes its arguments unchanged to one remote
 * operation, and hands the proxy back in finally, so proxies are reused across calls. The main
 * method exercises two of these wrappers in order: a batch insert of one weibo document, then an
 * emotion-field update.
 */
package com.belreno.es.manager.ws.client.index;

import com.bigdata.entity.CinemaBusinessEntity;
import com.bigdata.entity.CinemaBusinessPerDayStatisticsEntity;
import com.bigdata.entity.MovieBasicInfoEntity;
import com.bigdata.entity.MovieBusinessEntity;
import com.bigdata.entity.MovieBusinessPerDayStatisticsEntity;
import com.bigdata.entity.ScreenBusinessEntity;
import com.bigdata.entity.ScreenBusinessPerDayStatisticsEntity;
import com.bigdata.entity.index.IndexEntity;
import com.bigdata.entity.viewexpect.ViewExpectEntity;
import com.belreno.es.manager.ws.client.ServiceClientPool;
import com.belreno.es.pojos.enums.MatchType;
import com.belreno.es.pojos.index.CrawlData4LastCommentDesc;
import com.belreno.es.pojos.index.CrawlData4MovieCommentDecPojo;
import com.belreno.es.pojos.index.CrawlData4MovieMetaDescPojo;
import com.belreno.es.pojos.index.CrawlData4MovieStatisticInfoPojo;
import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.utils.CxfTimeoutOperatorUtil;
import com.belreno.es.utils.StaticValue;
import com.belreno.es.utils.SystemParas;
import com.belreno.iface.ws.es.index.IEsIndexService;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Static front end over a pool of CXF SOAP proxies to IEsIndexService. Every method borrows one
 * proxy, makes one remote call, and returns the proxy in finally. A failed remote call throws
 * its exception on to the caller.
 */
public class ESIndexServiceManager {
	/**
	 * Shared by every public method of the class. It holds only what the static block adds, so it
	 * gets SystemParas.ws_pool_default_size proxies, and none at all when that value is zero or
	 * negative.
	 */
	private static ServiceClientPool<IEsIndexService> serviceClientPool = new ServiceClientPool<IEsIndexService>();

	static {
		// Runs once, when the class is initialized. An exception thrown by createIndexService here
		// fails class initialization, and later uses of the class in that class loader then fail
		// as well.
		for (int i = 0; i < SystemParas.ws_pool_default_size; i++) {
			serviceClientPool.addServiceClient(createIndexService(IEsIndexService.class));
		}
	}

	/**
	 * 创建服务
	 */
	private static IEsIndexService createIndexService(Class serviceClass) {
		// A new factory is made for each proxy, so each pooled entry is a separately created
		// client.
		JaxWsProxyFactoryBean soapFactoryBean = new JaxWsProxyFactoryBean();
		// The endpoint is plain concatenation: with host H, port P and service name S it becomes
		// prefix + H + ":" + P + "/" + S. No separator is inserted after the prefix, so the prefix
		// itself must supply it.
		soapFactoryBean.setAddress(StaticValue.prefix_http + SystemParas.ws_es_search_server_ip + ":" + SystemParas.ws_es_search_server_port + "/" + SystemParas.ws_index_service_name);
		soapFactoryBean.setServiceClass(serviceClass);
		// create() returns a proxy implementing serviceClass. The cast holds only because the one
		// caller passes IEsIndexService.class.
		IEsIndexService esIndexService = (IEsIndexService) soapFactoryBean.create();

		// 设置超时参数
		CxfTimeoutOperatorUtil.setTimeout(esIndexService, SystemParas.ws_service_connection_timeout, SystemParas.ws_service_receive_timeout);
		// Timeouts are set before the proxy is returned, so every proxy enters the pool already
		// configured.
		return esIndexService;
	}
	
	/**
	 * Sends raw strings to the remote addBatchIndex operation. addBatchIndexByString takes the
	 * same argument types but calls a different remote operation.
	 */
	public static void addBatchIndex(String indexName, String indexType, List<String> pojoList) {
		// Borrowed outside try: if popIdleServiceClient itself throws, finally never runs, so
		// nothing is pushed back for a proxy that was never taken.
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex(indexName, indexType, pojoList);
		} catch (Exception e) {
			// The failure goes on to the caller, but the proxy is returned by finally first.
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Weibo person records go through the generic addBatchIndexByObj remote operation, not an
	 * operation named for the type.
	 */
	public static void addBatchIndexWeiboPerson(String indexName, String indexType, List<CrawlData4SnsWeiboPerson> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndexByObj(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Hands the search condition, the map of field names to new values, and the records to a
	 * single remote call. What is matched, updated or saved is decided by the service.
	 */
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
	/**
	 * Weibo documents have their own remote batch operation, unlike weibo persons, which use the
	 * generic one.
	 */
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
	 * emotion_value is typed Object; main passes the string "-1" under the key emotion_polar.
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
	 * The list is sent whole, with no splitting, null check or empty check on this side, as in
	 * every wrapper here.
	 */
	public static void addBatchIndex4MovieIndex(String indexName, String indexType, List<IndexEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MovieIndex(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * The zzb-prefixed wrappers map onto remote operations without that prefix; this one calls
	 * addBatchIndex4Screens.
	 */
	public static void addBatchIndex4zzbScreens(String indexName, String indexType, List<ScreenBusinessEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4Screens(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbScreensPerDay(String indexName, String indexType, List<ScreenBusinessPerDayStatisticsEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4ScreensPerDay(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbMovieBasicInfo(String indexName, String indexType, List<MovieBasicInfoEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MovieBasicInfo(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbCinema(String indexName, String indexType, List<CinemaBusinessEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4Cinema(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbMovie(String indexName, String indexType, List<MovieBusinessEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4Movie(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbCinemaPerDay(String indexName, String indexType, List<CinemaBusinessPerDayStatisticsEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4CinemaPerDay(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4zzbMoviePerDay(String indexName, String indexType, List<MovieBusinessPerDayStatisticsEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MoviePerDay(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4MovieMetaDesc(String indexName, String indexType, List<CrawlData4MovieMetaDescPojo> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MovieMetaDesc(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4LastCommentDesc(String indexName, String indexType, List<CrawlData4LastCommentDesc> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4LastCommentDesc(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4MovieCommentDec(String indexName, String indexType, List<CrawlData4MovieCommentDecPojo> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MovieCommentDec(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4MovieStatisticInfo(String indexName, String indexType, List<CrawlData4MovieStatisticInfoPojo> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4MovieStatisticInfo(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	public static void addBatchIndex4ViewExpect(String indexName, String indexType, List<ViewExpectEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4ViewExpect(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Takes the same ScreenBusinessEntity list as addBatchIndex4zzbScreens but sends it to
	 * addBatchIndex4RandomObject, a different remote operation, so the two are not
	 * interchangeable.
	 */
	public static void addBatchIndex4zzb(String indexName, String indexType, List<ScreenBusinessEntity> pojoList) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.addBatchIndex4RandomObject(indexName, indexType, pojoList);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}

	/**
	 * Counterpart of addBatchIndex with the same parameter types; choosing between the two selects
	 * which remote operation receives the lines.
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
	 * Uses the same borrow-and-return rule as the other methods. A failure to create the index is
	 * thrown on to the caller.
	 */
	public static void createIndex(String indexName, String indexType) {
		IEsIndexService indexService = serviceClientPool.popIdleServiceClient();
		try {
			indexService.createIndex(indexName,indexType);
		} catch (Exception e) {
			throw e;
		} finally {
			// 最后归还到服务池中
			serviceClientPool.pushToIdleServicePool(indexService);
		}
	}





	/**
	 * Manual run against a live service: using the class has already filled the pool, so the
	 * configured server must be reachable. It inserts one document, then updates one field on a
	 * document chosen by _id. An exception from either call ends main before the final print.
	 */
	public static void main(String[] args) {
		/**
		 * 测试微博主贴
		 */
		// ES索引名称
		String indexName = "conac_yuqing";
		// ES索引类型
		String indexType = "sns_weibo_sina_doc";
		// 待索引的数据实体列表
		List<CrawlData4SnsWeiboDoc> pojoList = new LinkedList<CrawlData4SnsWeiboDoc>();
		CrawlData4SnsWeiboDoc crawlData4SnsWeiboDoc = new CrawlData4SnsWeiboDoc();
		crawlData4SnsWeiboDoc.setMedia_type(2);
		crawlData4SnsWeiboDoc.setAuthor("示例作者");
		crawlData4SnsWeiboDoc.setArticle("自1965年第一架真正国产歼-7首飞以来，这个歼击机家族就不断衍生发展，到2006年停产，40多年的时间里，中国总共生产了超过4000余架，除装备中国空军和海军外，还向多达30多个国家出口，是中国最知名的军机出口品牌。由于性能优异，歼-7被称作是");
		crawlData4SnsWeiboDoc.setDiscuss_number(50);
		crawlData4SnsWeiboDoc.setDoc_url("http://www.weibo.com/sample_user");
		// Insert time is stored as epoch milliseconds from Date.getTime().
		crawlData4SnsWeiboDoc.setInsert_time(new Date().getTime());
		crawlData4SnsWeiboDoc.setOrigin("iphone6 plus");
		crawlData4SnsWeiboDoc.setIs_forward(1);
		pojoList.add(crawlData4SnsWeiboDoc);
		// A one-element batch; it goes through the same borrow-and-return path as any other
		// caller.
		addBatchIndex4WeiboDoc(indexName, indexType, pojoList);


		/**
		 *修改数据
		 */
		// 构建搜索条件实体
		SearchConditionPojo searchConditionPojo = new SearchConditionPojo();
		List<SearchConditionItem> searchConditionItemList = new LinkedList<SearchConditionItem>();
		SearchConditionItem searchConditionItem = new SearchConditionItem();
		// A single condition item on the _id field. It is wrapped below in a SearchConditionPojo
		// together with the target index name and type.
		searchConditionItem.setName("_id");
		searchConditionItem.setValue("该条数据在es前端可以看到的_id的值");
		searchConditionItem.setMatchType(MatchType.Not_Analyzer);
		searchConditionItemList.add(searchConditionItem);
		searchConditionPojo.setSearchConditionItemList(searchConditionItemList);
		searchConditionPojo.setIndexName("conac_yuqing");
		// The update targets type portails_web_doc in the same index, not the sns_weibo_sina_doc
		// type used for the insert above.
		searchConditionPojo.setIndexType("portails_web_doc");


		String emotion_key = "emotion_polar";
		String emotion_value = "-1";
		updateEmotionIndex4WebDoc(searchConditionPojo, emotion_key, emotion_value);

		// Reached only when both remote calls return without an exception.
		System.out.println("over!");
	}

}
