/*
 * Stops the shared search server and drives every manager into failure, using a timeout to check
 * that no pool runs dry, then restarts the server for the other tests.
 */
package com.belreno.es.manager.ws.client;

import static com.belreno.es.SearchServerSupport.capture;
import static com.belreno.es.SearchServerSupport.pojo;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belreno.es.SearchServerSupport;
import com.belreno.es.manager.ws.client.config.ESSystemServiceManager;
import com.belreno.es.manager.ws.client.index.ESIndexServiceManager;
import com.belreno.es.manager.ws.client.search.ESSearchServiceManager;
import com.belreno.es.manager.ws.client.test.TestServiceManager;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.utils.SystemParas;

import java.time.Duration;
import java.util.List;

import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.Test;

/**
 * With the search server stopped, every call fails, the index calls throw, and each pooled client
 * is handed back.
 */
class ServerDownTest {

	@Test
	void failedCallsHandTheirClientsBack() throws Throwable {
		// Start comes before stop because stop needs a server list to destroy.
		SearchServerSupport.start();
		SearchServerSupport.stop();
		try {
			// deleteByQuery does not throw; it prints the failure, retries once and then skips.
			String out = capture(() -> ESSystemServiceManager.deleteByQuery(pojo("down", "t")));
			assertTrue(out.contains("删除过程中出现异常，"), out);
			assertTrue(out.contains(",将重试!\n重试操作时又报异常"), out);
			assertTrue(out.contains(",将略过!"), out);
			assertTimeoutPreemptively(Duration.ofSeconds(60), () -> capture(() -> {
				// One round more than the pool size: a call that kept its client would leave that
				// pool empty, and the next take would block until the timeout fails the test.
				for (int i = 0; i <= SystemParas.ws_pool_default_size; i++) {
					assertNull(TestServiceManager.getSplit("成功"));
					assertNull(ESSearchServiceManager.search4RetJson(pojo("down", "t")));
					ESSystemServiceManager.deleteByQuery(pojo("down", "t"));
					assertThrows(WebServiceException.class, () -> ESIndexServiceManager.addBatchIndex("down", "t", List.of("{}")));
					assertThrows(WebServiceException.class, () -> ESIndexServiceManager.addBatchIndex4WeiboDoc("down", "t", List.of(new CrawlData4SnsWeiboDoc())));
				}
			}));
		} finally {
			// Restarted in finally so the other test classes still find a running server.
			SearchServerSupport.start();
		}
		// The same pooled clients work again once the server is back.
		assertNotNull(TestServiceManager.getSplit("成功"));
	}
}
