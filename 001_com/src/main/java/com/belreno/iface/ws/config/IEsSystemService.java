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
     * @param esZelCfgName  索引名称
     * @param esZelCfgType  索引类型
     * @param rootPath  根目录
     * @param pojoClass 数据对应的pojo类
     */
    void startProcessRootData(String esZelCfgName,String esZelCfgType,String rootPath,Class pojoClass);

    /**
     * Takes its conditions from SearchConditionPojo, the same type that search4RetJson takes.
     */
    void deleteByQuery(SearchConditionPojo pojo);

    /**
     * 删除这个索引
     * @param esZelCfgName 索引名称
     */
    void deleteIndex(String esZelCfgName);

    /**
     * 根据索引或类型，删除索引
     * @param esZelCfgName 索引名字
     * @param esZelCfgType 类型名字
     */
    void deleteIndexByIndexOrType(String esZelCfgName,String esZelCfgType);

    /**
     * 只创建这个索引
     * @param esZelCfgName 索引名字
     */
    void createIndex(String esZelCfgName);

    /**
     * 测试用例
     */
    void testSearchData(String esZelCfgName,String esZelCfgIpAddr,String mode);

}
