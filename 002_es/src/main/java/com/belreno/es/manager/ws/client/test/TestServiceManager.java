/*
 * Calls a remote test web service through a static pool of CXF SOAP proxies. The pool is filled
 * when the class loads. Each public call borrows a proxy, makes one remote call, and hands the
 * proxy back to the pool in a finally block.
 */
package com.belreno.es.manager.ws.client.test;

import com.belreno.es.manager.ws.client.ServiceClientPool;
import com.belreno.es.pojos.nlp.AnalyzerResultPojo;
import com.belreno.es.utils.CxfTimeoutOperatorUtil;
import com.belreno.es.utils.StaticValue;
import com.belreno.es.utils.SystemParas;
import com.belreno.iface.ws.test.ITestService;

import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class TestServiceManager {
	// 服务客户端pool
	private static ServiceClientPool<ITestService> serviceClientPool = new ServiceClientPool<ITestService>();

	static {
		// 将指定数目的Service客户端加入到Pool
		for (int i = 0; i < SystemParas.ws_pool_default_size; i++) {
			// Runs once, at class load; with a ws_pool_default_size of 0 the pool starts empty.
			serviceClientPool.addServiceClient(createTestService(ITestService.class));
		}
	}

	/**
	 * 创建ITestService
	 * 
	 * @param serviceClass
	 *            传入Service的具体类型
	 * @return
	 */
	private static ITestService createTestService(Class serviceClass) {
		// 创建CXF工厂
		JaxWsProxyFactoryBean soapFactoryBean = new JaxWsProxyFactoryBean();
		// 设置服务地址
		soapFactoryBean.setAddress(StaticValue.prefix_http + SystemParas.ws_es_search_server_ip + ":" + SystemParas.ws_es_search_server_port + "/" + SystemParas.ws_test_service_name);
		// 设置服务接口类
		soapFactoryBean.setServiceClass(serviceClass);
		// The proxy targets prefix_http + ip + ":" + port + "/" + name, so port 8080 and name
		// testService give prefix_http + ip + ":8080/testService".
		ITestService testService = (ITestService) soapFactoryBean.create();
		// 设置超时
		CxfTimeoutOperatorUtil.setTimeout(testService, SystemParas.ws_service_connection_timeout, SystemParas.ws_service_receive_timeout);
		return testService;
	}

	public static void test() {
		ITestService testService = serviceClientPool.popIdleServiceClient();
		try {
			testService.test();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Returning the proxy in finally keeps it in the pool even when the remote call
			// throws.
			serviceClientPool.pushToIdleServicePool(testService);
		}
	}

	public static List<AnalyzerResultPojo> getSplit(String content) {
		ITestService testService = serviceClientPool.popIdleServiceClient();
		try {
			// The finally block still runs before this value is returned; on an exception, control
			// falls through to return null.
			return testService.getSplit(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			serviceClientPool.pushToIdleServicePool(testService);
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		String content = "成功人士!";
		for(int i = 0; i < 10; i++) {
			System.out.println(TestServiceManager.getSplit(content));
			System.out.println("sleep start---");
			Thread.sleep(5000);
			System.out.println("sleep end---");
		}
		System.out.println("over!");
	}
}
