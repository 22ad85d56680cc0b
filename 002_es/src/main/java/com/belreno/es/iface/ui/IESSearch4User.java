/*
 * Operations the command-line front end can ask for: creating and deleting indexes or types,
 * deleting by query, and loading a root path's data into an index.
 */
package com.belreno.es.iface.ui;

import com.belreno.es.pojos.search.SearchConditionPojo;

public interface IESSearch4User {

	public void createIndex(String indexName);
	public void deleteIndexOrType(String indexName,String typeName);
	public void deleteIndex(String indexName);
	public void deleteIndexByQuery(SearchConditionPojo searchConditionPojo);
	public void addRootDataToIndex(String indexName, String indexType, String index_rootPath,Class indexPojoClass) ;
	
}
