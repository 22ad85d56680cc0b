/*
 * Static entry points used by SystemControler. Each method forwards its arguments to one shared
 * ESSearch4UserImpl, so callers need no instance of their own.
 */
package com.belreno.es.manager.ui;

import com.belreno.es.impl.ui.ESSearch4UserImpl;
import com.belreno.es.pojos.search.SearchConditionPojo;

public class ESSearchServerUIManager {

	/**
	 * Created when the class is initialized; the implementation has no fields, so this one
	 * instance serves every caller.
	 */
	public static ESSearch4UserImpl esSearch4UserImpl=new ESSearch4UserImpl();
	
	public static void createIndex(String indexName){
		esSearch4UserImpl.createIndex(indexName);
	}
	public static void deleteIndex(String indexName){
		esSearch4UserImpl.deleteIndex(indexName);
	}
	public static void deleteIndexOrType(String indexName,String typeName){
		esSearch4UserImpl.deleteIndexOrType(indexName, typeName);
	}
	public static void deleteIndexByQuery(SearchConditionPojo searchConditionPojo){
		esSearch4UserImpl.deleteIndexByQuery(searchConditionPojo);
	}
	public static void addRootDataToIndex(String indexName, String indexType, String index_rootPath,Class indexPojoClass) {
		esSearch4UserImpl.addRootDataToIndex(indexName, indexType, index_rootPath, indexPojoClass);
	}
}
