/*
 * Implements IESSearch4User by passing each call unchanged to the matching static method of
 * ESSystemServiceManager, where a pooled web-service client does the remote work.
 */
package com.belreno.es.impl.ui;

import com.belreno.es.iface.ui.IESSearch4User;
import com.belreno.es.manager.ws.client.config.ESSystemServiceManager;
import com.belreno.es.pojos.search.SearchConditionPojo;

public class ESSearch4UserImpl implements IESSearch4User{

	@Override
	public void createIndex(String indexName) {
		ESSystemServiceManager.createIndex(indexName);
	}

	@Override
	public void deleteIndex(String indexName) {
		ESSystemServiceManager.deleteIndex(indexName);
	}

	@Override
	public void deleteIndexOrType(String indexName, String typeName) {
		ESSystemServiceManager.deleteIndexOrType(indexName, typeName);
	}

	@Override
	public void deleteIndexByQuery(SearchConditionPojo searchConditionPojo) {
		// Routed to deleteByQuery, which retries once on failure instead of printing a stack trace
		// like the other operations.
		ESSystemServiceManager.deleteByQuery(searchConditionPojo);
	}

	@Override
	public void addRootDataToIndex(String indexName, String indexType, String index_rootPath,Class indexPojoClass) {
		ESSystemServiceManager.addRootDataToIndex(indexName, indexType, index_rootPath,indexPojoClass);
	}

}
