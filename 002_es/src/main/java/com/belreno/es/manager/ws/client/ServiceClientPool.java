package com.belreno.es.manager.ws.client;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 服务客户端pool: a client is borrowed with popIdleServiceClient and handed back with
 * pushToIdleServicePool.
 */
public class ServiceClientPool<T> {

	private LinkedBlockingQueue<T> idleServiceQueue = new LinkedBlockingQueue<T>();

	public void addServiceClient(T serviceClient) {
		idleServiceQueue.add(serviceClient);
	}

	/**
	 * Waits until a client is idle.
	 */
	public T popIdleServiceClient() {
		try {
			return idleServiceQueue.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	public void pushToIdleServicePool(T serviceClient) {
		idleServiceQueue.add(serviceClient);
	}
}
