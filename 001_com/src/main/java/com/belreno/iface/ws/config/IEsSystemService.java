package com.belreno.iface.ws.config;

import com.belreno.es.pojos.search.SearchConditionPojo;

import javax.jws.WebService;

/**
 * ES 系统操作
 */
@WebService
public interface IEsSystemService {

    /**
     * Published as a web service operation, like every method in this interface.
     */
    String test();

    /**
     * 主入口
     * @param indexName  索引名称
     * @param typeName  索引类型
     * @param rootPath  根目录
     * @param pojoClass 数据对应的pojo类
     */
    void startProcessRootData(String indexName,String typeName,String rootPath,Class pojoClass);

    /**
     * Takes its conditions from SearchConditionPojo, the same type that search4RetJson takes.
     */
    void deleteByQuery(SearchConditionPojo pojo);

    /**
     * 删除这个索引
     * @param indexName 索引名称
     */
    void deleteIndex(String indexName);

    /**
     * 根据索引或类型，删除索引
     * @param indexName 索引名字
     * @param typeName 类型名字
     */
    void deleteIndexByIndexOrType(String indexName,String typeName);

    /**
     * 只创建这个索引
     * @param indexName 索引名字
     */
    void createIndex(String indexName);

    /**
     * 测试用例
     */
    void testSearchData(String indexName,String typeName,String rootPath);

}
