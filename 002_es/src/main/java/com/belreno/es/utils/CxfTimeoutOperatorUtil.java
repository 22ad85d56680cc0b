/*
 * Sets connection and receive timeouts, in milliseconds, on a CXF proxy by installing a new HTTP
 * client policy on its conduit; the proxy must use an HTTP transport, or the cast fails.
 */
package com.belreno.es.utils;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

public class CxfTimeoutOperatorUtil {

	/**
	 * 设置CXF客户端的连接超时和接收超时，单位毫秒
	 */
	public static void setTimeout(Object service, int connectionTimeout, int receiveTimeout) {
		Client client = ClientProxy.getClient(service);
		HTTPConduit conduit = (HTTPConduit) client.getConduit();
		HTTPClientPolicy policy = new HTTPClientPolicy();
		policy.setConnectionTimeout(connectionTimeout);
		policy.setReceiveTimeout(receiveTimeout);
		// Replaces any policy already on the conduit.
		conduit.setClient(policy);
	}
}
