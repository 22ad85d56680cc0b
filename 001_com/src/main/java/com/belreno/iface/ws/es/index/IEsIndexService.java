/*
 * Declares the ES indexing operations published as a JAX-WS web service. Most batch operations
 * take an index name, a type name and a list of one record class, and differ only in that element
 * type. Two update operations first rewrite the records that match a SearchConditionPojo, and
 * updateAndSaveIndex4WeiboPerson then stores its list. Every operation returns void except test,
 * so callers get no per-record result.
 */
package com.belreno.iface.ws.es.index;

import com.belreno.es.pojos.index.CrawlData4LastCommentDesc;
import com.belreno.es.pojos.index.CrawlData4MovieCommentDecPojo;
import com.belreno.es.pojos.index.CrawlData4MovieMetaDescPojo;
import com.belreno.es.pojos.index.CrawlData4MovieStatisticInfoPojo;
import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.bigdata.entity.CinemaBusinessEntity;
import com.bigdata.entity.CinemaBusinessPerDayStatisticsEntity;
import com.bigdata.entity.MovieBasicInfoEntity;
import com.bigdata.entity.MovieBusinessEntity;
import com.bigdata.entity.MovieBusinessPerDayStatisticsEntity;
import com.bigdata.entity.ScreenBusinessEntity;
import com.bigdata.entity.ScreenBusinessPerDayStatisticsEntity;
import com.bigdata.entity.index.IndexEntity;
import com.bigdata.entity.viewexpect.ViewExpectEntity;

import java.util.HashMap;
import java.util.List;

import javax.jws.WebService;

/**
 * 索引相关操作
 */
@WebService
public interface IEsIndexService {

    /**
     * Takes no input and is the only operation here that returns a value, a String.
     */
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
     * Weibo document counterpart of addBatchIndexByObj, with the same index name, type name and
     * list parameter order but CrawlData4SnsWeiboDoc elements.
     */
    void addBatchIndex4WeiboDoc(String indexName, String typeName, List<CrawlData4SnsWeiboDoc> contentList);

    /**
     * Same shape for CrawlData4bbs records; the caller picks the index and type, since the record
     * class does not fix them.
     */
    void addBatchIndex4BBS(String indexName, String typeName, List<CrawlData4bbs> contentList);

    /**
     * Same shape for CrawlData4PortalSite records.
     */
    void addBatchIndex4PortalWeb(String indexName, String typeName, List<CrawlData4PortalSite> contentList);

    /**
     * 仅仅创建索引，带一个类型名字参数
     * @param indexName 索引名字
     * @param typeName 索引类型名字
     */
    void createIndex(String indexName, String typeName);

    /**
     * 修改匹配查询条件的微博用户数据，再入库传入的数据
     * @param searchConditionPojo 查询条件
     * @param newFieldsMap 要设置的新字段
     * @param contentList 需要存入ES的Javabean数据
     */
    void updateAndSaveIndex4WeiboPerson(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboPerson> contentList);

    /**
     * Same as updateAndSaveIndex4WeiboPerson, with CrawlData4SnsWeiboDoc elements.
     */
    void updateAndSaveIndex4WeiboDoc(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboDoc> contentList);

    /**
     * 修改匹配查询条件的数据的一个字段
     */
    void updateEmotionIndex4WebDoc(SearchConditionPojo searchConditionPojo, String emotion_key, Object emotion_value);

    /**
     * From here to addBatchIndex4ViewExpect, each operation keeps the index name, type name, list
     * order and differs only in the element class.
     */
    void addBatchIndex4MovieIndex(String indexName, String typeName, List<IndexEntity> contentList);

    /**
     * Takes ScreenBusinessEntity records; addBatchIndex4ScreensPerDay is the per-day statistics
     * counterpart.
     */
    void addBatchIndex4Screens(String indexName, String typeName, List<ScreenBusinessEntity> contentList);

    /**
     * Pairs with addBatchIndex4Screens; the list holds ScreenBusinessPerDayStatisticsEntity
     * records.
     */
    void addBatchIndex4ScreensPerDay(String indexName, String typeName, List<ScreenBusinessPerDayStatisticsEntity> contentList);

    void addBatchIndex4MovieBasicInfo(String indexName, String typeName, List<MovieBasicInfoEntity> contentList);

    /**
     * Takes CinemaBusinessEntity records; addBatchIndex4CinemaPerDay is the per-day counterpart.
     */
    void addBatchIndex4Cinema(String indexName, String typeName, List<CinemaBusinessEntity> contentList);

    /**
     * Takes MovieBusinessEntity records; addBatchIndex4MoviePerDay is the per-day counterpart.
     */
    void addBatchIndex4Movie(String indexName, String typeName, List<MovieBusinessEntity> contentList);

    void addBatchIndex4CinemaPerDay(String indexName, String typeName, List<CinemaBusinessPerDayStatisticsEntity> contentList);

    void addBatchIndex4MoviePerDay(String indexName, String typeName, List<MovieBusinessPerDayStatisticsEntity> contentList);

    /**
     * The three movie description operations from here take crawl POJOs from
     * com.belreno.es.pojos.index rather than com.bigdata.entity types.
     */
    void addBatchIndex4MovieMetaDesc(String indexName, String typeName, List<CrawlData4MovieMetaDescPojo> contentList);

    void addBatchIndex4LastCommentDesc(String indexName, String typeName, List<CrawlData4LastCommentDesc> contentList);

    void addBatchIndex4MovieCommentDec(String indexName, String typeName, List<CrawlData4MovieCommentDecPojo> contentList);

    void addBatchIndex4MovieStatisticInfo(String indexName, String typeName, List<CrawlData4MovieStatisticInfoPojo> contentList);

    /**
     * Takes ViewExpectEntity records from the com.bigdata.entity.viewexpect package.
     */
    void addBatchIndex4ViewExpect(String indexName, String typeName, List<ViewExpectEntity> contentList);

    /**
     * 批量入库任意对象
     */
    void addBatchIndex4RandomObject(String indexName, String typeName, List<?> contentList);

}
