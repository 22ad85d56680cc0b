package com.belreno.iface.ws.es.index;

import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;

import java.util.List;

import javax.jws.WebService;

/**
 * 索引相关操作
 */
@WebService
public interface IEsIndexService {

    String test();

    /**
     * 批量入库ES数据
     * @param indexName 索引名字
     * @param typeName 类型名字
     * @param contentList 传入的元素为“JSON字符串”
     */
    void addBatchIndex(String indexName, String typeName, List<String> contentList);

    /**
     * 批量入库ES数据
     * @param indexName 索引名字
     * @param typeName 类型名字
     * @param contentList 需要存入的字符串内容
     */
    void addBatchIndexByString(String indexName, String typeName, List<String> contentList);

    /**
     * 批量入库微博用户数据
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param contentList 需要存入ES的Javabean数据
     */
    void addBatchIndexByObj(String indexName, String typeName, List<CrawlData4SnsWeiboPerson> contentList);

    /**
     * Each element type needs its own method name. List<CrawlData4SnsWeiboDoc> and the other list
     * types erase to the same List, so they cannot overload addBatchIndex.
     */
    void addBatchIndex4WeiboDoc(String indexName, String typeName, List<CrawlData4SnsWeiboDoc> contentList);

    /**
     * Same indexName and typeName pair as the other batch methods, with CrawlData4bbs elements.
     */
    void addBatchIndex4BBS(String indexName, String typeName, List<CrawlData4bbs> contentList);

    /**
     * Same pattern again, with CrawlData4PortalSite elements.
     */
    void addBatchIndex4PortalWeb(String indexName, String typeName, List<CrawlData4PortalSite> contentList);

    /**
     * 仅仅创建索引，带一个类型名字参数
     * @param indexName 索引名字
     * @param typeName 索引类型名字
     */
    void createIndex(String indexName, String typeName);


}
