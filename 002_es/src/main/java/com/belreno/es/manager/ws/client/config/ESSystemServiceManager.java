/*
 * Keeps a pool of SOAP client proxies for the remote system service and runs each administrative
 * call on one borrowed proxy. The static initializer fills the pool once, using
 * createSystemService. Each proxy is a CXF proxy aimed at the configured host, port and service
 * name, with connection and receive timeouts set. Every operation pops an idle proxy, calls one
 * remote method, and pushes the proxy back in a finally block. Errors from the remote call are
 * printed, not rethrown, so callers get no failure signal.
 */
package com.belreno.es.manager.ws.client.config;

import com.belreno.es.manager.ws.client.ServiceClientPool;
import com.belreno.es.manager.ws.client.search.ESSearchServiceManager;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.utils.CxfTimeoutOperatorUtil;
import com.belreno.es.utils.StaticValue;
import com.belreno.es.utils.SystemParas;
import com.belreno.iface.ws.config.IEsSystemService;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class ESSystemServiceManager {

	/**
	 * Shared by all static operations.
	 */
	private static ServiceClientPool<IEsSystemService> serviceClientPool=new ServiceClientPool<IEsSystemService>();
	static{
		// Runs once when the class is loaded, creating ws_pool_default_size proxies; an exception
		// here fails class initialization.
		for(int i=0;i<SystemParas.ws_pool_default_size;i++){
			serviceClientPool.addServiceClient(createSystemService(IEsSystemService.class));
		}
	}
	
	private static IEsSystemService createSystemService(Class serviceClass){
		JaxWsProxyFactoryBean soapFactoryBean=new JaxWsProxyFactoryBean();
		// The address is prefix_http followed by host, ":", port, "/" and the service name, all
		// taken from SystemParas.
		soapFactoryBean.setAddress(new StringBuilder(StaticValue.prefix_http)
		.append(SystemParas.ws_es_search_server_ip)
		.append(":").append(SystemParas.ws_es_search_server_port).append("/")
		.append(SystemParas.ws_system_service_name)
		.toString());
		soapFactoryBean.setServiceClass(serviceClass);
		// The cast assumes serviceClass is IEsSystemService or a subtype; any other interface
		// gives a ClassCastException.
		IEsSystemService esSystemService=(IEsSystemService) soapFactoryBean.create();
		// Timeouts are applied per proxy, so each proxy in the pool gets the same limits.
		CxfTimeoutOperatorUtil.setTimeout(esSystemService, SystemParas.ws_service_connection_timeout, SystemParas.ws_service_receive_timeout);
		return esSystemService;
	}

	public static void addRootDataToIndex(String indexName,String indexType,String rootPath,Class indexPojoClass){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.startProcessRootData(indexName, indexType,rootPath,indexPojoClass);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Returning the proxy in finally keeps the pool from shrinking when the remote call
			// throws.
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	
	public static void searchBatchByFile(String indexName,String indexType,String rootPath){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.testSearchData(indexName, indexType, rootPath);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	
	public static void deleteIndex(String indexName){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.deleteIndex(indexName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	
	public static void deleteIndexOrType(String indexName,String typeName){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.deleteIndexByIndexOrType(indexName, typeName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	public static void createIndex(String indexName){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.createIndex(indexName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	
	public static void deleteByQuery(SearchConditionPojo searchConditionPojo){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.deleteByQuery(searchConditionPojo);		
		}catch(Exception e){
			// The same proxy is retried exactly once; if the retry also fails, the message is
			// printed and the delete is skipped.
			try {
				System.out.println(new StringBuilder("删除过程中出现异常，")
				.append(e.getLocalizedMessage()).append(",将重试!").toString());
				systemService.deleteByQuery(searchConditionPojo);		
			} catch (Exception e2) {
				System.out.println(new StringBuilder("重试操作时又报异常")
				.append(e2.getLocalizedMessage()).append(",将略过!").toString());
			}
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	
	public static void test(){
		IEsSystemService systemService=serviceClientPool.popIdleServiceClient();
		try{
			systemService.test();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			serviceClientPool.pushToIdleServicePool(systemService);
		}
	}
	/**
	 * Manual check: sets start 0 and one name condition, deletes by those conditions, then runs
	 * the same conditions through ESSearchServiceManager.search4RetJson and prints the returned
	 * JSON.
	 */
	public static void main(String[] args) {
		SearchConditionPojo searchConditionPojo=new SearchConditionPojo();
		searchConditionPojo.setIndexName("yuqing_letv");
		searchConditionPojo.setIndexType("douban_movie_meta_desc");
		searchConditionPojo.setStart(0);
		List<SearchConditionItem> searchConditionList=new ArrayList<SearchConditionItem>();
		SearchConditionItem searchConditionItem=new SearchConditionItem();
		searchConditionItem.setName("name");
		searchConditionItem.setValue("港囧");
		searchConditionList.add(searchConditionItem);
		
		searchConditionPojo.setSearchConditionItemList(searchConditionList);
		deleteByQuery(searchConditionPojo);
		String search4RetJson=ESSearchServiceManager.search4RetJson(searchConditionPojo);
		System.out.println(search4RetJson);
		
		System.out.println("over!");
	}
}
