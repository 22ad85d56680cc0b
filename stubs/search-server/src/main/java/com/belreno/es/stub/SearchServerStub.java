/*
 * Publishes one instance as four services through Apache CXF, all sharing a single
 * MemoryIndexStore, and main blocks forever by joining its own thread. Each add operation goes
 * through addAll, which turns records into field maps with Jackson, parsing strings as JSON and
 * converting other objects by their properties, while a null list stores nothing.
 * startProcessRootData and testSearchData read the non-blank lines of every regular file under
 * rootPath in sorted path order. The update operations change matching documents before adding
 * contentList, search4RetJson returns the store's total and page as JSON, and getSplit splits text
 * with ansj ToAnalysis.
 */
package com.belreno.es.stub;

import com.belreno.es.pojos.index.CrawlData4LastCommentDesc;
import com.belreno.es.pojos.index.CrawlData4MovieCommentDecPojo;
import com.belreno.es.pojos.index.CrawlData4MovieMetaDescPojo;
import com.belreno.es.pojos.index.CrawlData4MovieStatisticInfoPojo;
import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;
import com.belreno.es.pojos.nlp.AnalyzerResultPojo;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.iface.ws.config.IEsSystemService;
import com.belreno.iface.ws.es.index.IEsIndexService;
import com.belreno.iface.ws.es.search.IEsSearchService;
import com.belreno.iface.ws.test.ITestService;
import com.bigdata.entity.CinemaBusinessEntity;
import com.bigdata.entity.CinemaBusinessPerDayStatisticsEntity;
import com.bigdata.entity.MovieBasicInfoEntity;
import com.bigdata.entity.MovieBusinessEntity;
import com.bigdata.entity.MovieBusinessPerDayStatisticsEntity;
import com.bigdata.entity.ScreenBusinessEntity;
import com.bigdata.entity.ScreenBusinessPerDayStatisticsEntity;
import com.bigdata.entity.index.IndexEntity;
import com.bigdata.entity.viewexpect.ViewExpectEntity;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.ansj.splitWord.analysis.ToAnalysis;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

/**
 * Stand-in for the search server: serves the SOAP contracts of 001_com from one in-memory
 * MemoryIndexStore, at the port and service names of the client's es_client_config.properties.
 * Each operation prints one line of what it did.
 */
public class SearchServerStub implements IEsSystemService, IEsIndexService, IEsSearchService, ITestService {

    private final MemoryIndexStore store = new MemoryIndexStore();
    private final ObjectMapper mapper = new ObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /**
     * Publishes the four services on 127.0.0.1; stop them with Server.destroy().
     */
    public static List<Server> start() throws IOException {
        Properties config = new Properties();
        try (InputStream in = SearchServerStub.class.getClassLoader().getResourceAsStream("es_client_config.properties")) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        String address = "http://127.0.0.1:" + config.getProperty("ws_es_search_server_port") + "/";
        SearchServerStub stub = new SearchServerStub();
        List<Server> servers = new ArrayList<>();
        servers.add(publish(address + config.getProperty("ws_system_service_name"), IEsSystemService.class, stub));
        servers.add(publish(address + config.getProperty("ws_index_service_name"), IEsIndexService.class, stub));
        servers.add(publish(address + config.getProperty("ws_search_service_name"), IEsSearchService.class, stub));
        servers.add(publish(address + config.getProperty("ws_test_service_name"), ITestService.class, stub));
        System.out.println("search server stand-in ready at " + address);
        return servers;
    }

    private static Server publish(String address, Class<?> serviceClass, Object serviceBean) {
        JaxWsServerFactoryBean factoryBean = new JaxWsServerFactoryBean();
        factoryBean.setAddress(address);
        factoryBean.setServiceClass(serviceClass);
        factoryBean.setServiceBean(serviceBean);
        return factoryBean.create();
    }

    private static void print(String operation, String indexName, String typeName, int count) {
        System.out.println(operation + " " + indexName + "/" + typeName + ": " + count + " documents");
    }

    private Map<String, Object> toDoc(Object record) {
        try {
            return record instanceof String ? mapper.readValue((String) record, LinkedHashMap.class) : mapper.convertValue(record, LinkedHashMap.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addAll(String operation, String indexName, String typeName, List<?> records) {
        List<Map<String, Object>> docs = records == null ? new ArrayList<>() : records.stream().map(this::toDoc).collect(Collectors.toList());
        print(operation, indexName, typeName, store.add(indexName, typeName, docs));
    }

    private static List<String> readLines(String rootPath) {
        try (Stream<Path> files = Files.walk(Paths.get(rootPath))) {
            List<String> lines = new ArrayList<>();
            for (Path file : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                Files.readAllLines(file, StandardCharsets.UTF_8).stream().filter(line -> !line.trim().isEmpty()).forEach(lines::add);
            }
            return lines;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String test() {
        System.out.println("test: up");
        return "search server stand-in is up";
    }

    @Override
    public void startProcessRootData(String indexName, String typeName, String rootPath, Class pojoClass) {
        List<Object> records = new ArrayList<>();
        for (String line : readLines(rootPath)) {
            try {
                records.add(mapper.readValue(line, pojoClass));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        addAll("startProcessRootData " + pojoClass.getName(), indexName, typeName, records);
    }

    @Override
    public void deleteByQuery(SearchConditionPojo pojo) {
        print("deleteByQuery", pojo.getIndexName(), pojo.getIndexType(), store.delete(pojo));
    }

    @Override
    public void deleteIndex(String indexName) {
        store.deleteIndex(indexName);
        System.out.println("deleteIndex " + indexName);
    }

    @Override
    public void deleteIndexByIndexOrType(String indexName, String typeName) {
        print("deleteIndexByIndexOrType", indexName, typeName, store.deleteType(indexName, typeName));
    }

    @Override
    public void createIndex(String indexName) {
        createIndex(indexName, null);
    }

    @Override
    public void createIndex(String indexName, String typeName) {
        store.createIndex(indexName, typeName);
        print("createIndex", indexName, typeName, 0);
    }

    /**
     * Searches the index and type for each line of the files under rootPath.
     */
    @Override
    public void testSearchData(String indexName, String typeName, String rootPath) {
        for (String line : readLines(rootPath)) {
            String text = line.trim();
            int hits = store.find(indexName, typeName, doc -> doc.values().stream().anyMatch(v -> String.valueOf(v).contains(text))).size();
            System.out.println("testSearchData " + indexName + "/" + typeName + " [" + text + "]: " + hits + " hits");
        }
    }

    @Override
    public String search4RetJson(SearchConditionPojo tmpPojo) {
        Map<String, Object> result = store.search(tmpPojo);
        print("search4RetJson", tmpPojo.getIndexName(), tmpPojo.getIndexType(), (Integer) result.get("total"));
        try {
            return mapper.writeValueAsString(result);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public List<AnalyzerResultPojo> getSplit(String text) {
        List<AnalyzerResultPojo> words = ToAnalysis.parse(text).getTerms().stream()
                .map(term -> new AnalyzerResultPojo(term.getName(), term.getNatureStr())).collect(Collectors.toList());
        System.out.println("getSplit: " + words.size() + " words");
        return words;
    }

    @Override
    public void addBatchIndex(String indexName, String typeName, List<String> contentList) {
        addAll("addBatchIndex", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndexByString(String indexName, String typeName, List<String> contentList) {
        addAll("addBatchIndexByString", indexName, typeName, contentList.stream().map(line -> Map.of("content", line)).collect(Collectors.toList()));
    }

    @Override
    public void addBatchIndexByObj(String indexName, String typeName, List<CrawlData4SnsWeiboPerson> contentList) {
        addAll("addBatchIndexByObj", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4WeiboDoc(String indexName, String typeName, List<CrawlData4SnsWeiboDoc> contentList) {
        addAll("addBatchIndex4WeiboDoc", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4BBS(String indexName, String typeName, List<CrawlData4bbs> contentList) {
        addAll("addBatchIndex4BBS", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4PortalWeb(String indexName, String typeName, List<CrawlData4PortalSite> contentList) {
        addAll("addBatchIndex4PortalWeb", indexName, typeName, contentList);
    }

    @Override
    public void updateAndSaveIndex4WeiboPerson(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboPerson> contentList) {
        print("updateAndSaveIndex4WeiboPerson", searchConditionPojo.getIndexName(), searchConditionPojo.getIndexType(), store.update(searchConditionPojo, newFieldsMap));
        addAll("updateAndSaveIndex4WeiboPerson", searchConditionPojo.getIndexName(), searchConditionPojo.getIndexType(), contentList);
    }

    @Override
    public void updateAndSaveIndex4WeiboDoc(SearchConditionPojo searchConditionPojo, HashMap<String, Object> newFieldsMap, List<CrawlData4SnsWeiboDoc> contentList) {
        print("updateAndSaveIndex4WeiboDoc", searchConditionPojo.getIndexName(), searchConditionPojo.getIndexType(), store.update(searchConditionPojo, newFieldsMap));
        addAll("updateAndSaveIndex4WeiboDoc", searchConditionPojo.getIndexName(), searchConditionPojo.getIndexType(), contentList);
    }

    @Override
    public void updateEmotionIndex4WebDoc(SearchConditionPojo searchConditionPojo, String emotion_key, Object emotion_value) {
        Map<String, Object> newFields = new HashMap<>();
        newFields.put(emotion_key, emotion_value);
        print("updateEmotionIndex4WebDoc", searchConditionPojo.getIndexName(), searchConditionPojo.getIndexType(), store.update(searchConditionPojo, newFields));
    }

    @Override
    public void addBatchIndex4MovieIndex(String indexName, String typeName, List<IndexEntity> contentList) {
        addAll("addBatchIndex4MovieIndex", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4Screens(String indexName, String typeName, List<ScreenBusinessEntity> contentList) {
        addAll("addBatchIndex4Screens", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4ScreensPerDay(String indexName, String typeName, List<ScreenBusinessPerDayStatisticsEntity> contentList) {
        addAll("addBatchIndex4ScreensPerDay", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4MovieBasicInfo(String indexName, String typeName, List<MovieBasicInfoEntity> contentList) {
        addAll("addBatchIndex4MovieBasicInfo", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4Cinema(String indexName, String typeName, List<CinemaBusinessEntity> contentList) {
        addAll("addBatchIndex4Cinema", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4Movie(String indexName, String typeName, List<MovieBusinessEntity> contentList) {
        addAll("addBatchIndex4Movie", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4CinemaPerDay(String indexName, String typeName, List<CinemaBusinessPerDayStatisticsEntity> contentList) {
        addAll("addBatchIndex4CinemaPerDay", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4MoviePerDay(String indexName, String typeName, List<MovieBusinessPerDayStatisticsEntity> contentList) {
        addAll("addBatchIndex4MoviePerDay", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4MovieMetaDesc(String indexName, String typeName, List<CrawlData4MovieMetaDescPojo> contentList) {
        addAll("addBatchIndex4MovieMetaDesc", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4LastCommentDesc(String indexName, String typeName, List<CrawlData4LastCommentDesc> contentList) {
        addAll("addBatchIndex4LastCommentDesc", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4MovieCommentDec(String indexName, String typeName, List<CrawlData4MovieCommentDecPojo> contentList) {
        addAll("addBatchIndex4MovieCommentDec", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4MovieStatisticInfo(String indexName, String typeName, List<CrawlData4MovieStatisticInfoPojo> contentList) {
        addAll("addBatchIndex4MovieStatisticInfo", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4ViewExpect(String indexName, String typeName, List<ViewExpectEntity> contentList) {
        addAll("addBatchIndex4ViewExpect", indexName, typeName, contentList);
    }

    @Override
    public void addBatchIndex4RandomObject(String indexName, String typeName, List<?> contentList) {
        addAll("addBatchIndex4RandomObject", indexName, typeName, contentList);
    }
}
