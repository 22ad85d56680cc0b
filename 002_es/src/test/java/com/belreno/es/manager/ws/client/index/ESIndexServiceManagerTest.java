/*
 * Runs every indexing entry point of the two index managers against the shared search server and
 * checks each batch by searching it back. Failed index calls surface as WebServiceException,
 * unlike searches, which return null. Helpers build beans with one field set, and conditions that
 * match a field's exact, unanalyzed value; the update tests rely on these to touch a single
 * document.
 */
package com.belreno.es.manager.ws.client.index;

import static com.belreno.es.SearchServerSupport.capture;
import static com.belreno.es.SearchServerSupport.hits;
import static com.belreno.es.SearchServerSupport.pojo;
import static com.belreno.es.SearchServerSupport.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belreno.es.SearchServerSupport;
import com.belreno.es.pojos.enums.MatchType;
import com.belreno.es.pojos.index.CrawlData4LastCommentDesc;
import com.belreno.es.pojos.index.CrawlData4MovieCommentDecPojo;
import com.belreno.es.pojos.index.CrawlData4MovieMetaDescPojo;
import com.belreno.es.pojos.index.CrawlData4MovieStatisticInfoPojo;
import com.belreno.es.pojos.index.CrawlData4PortalSite;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboDoc;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.index.CrawlData4bbs;
import com.belreno.es.pojos.search.SearchConditionItem;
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
import java.util.Map;

import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ESIndexServiceManagerTest {

	@BeforeAll
	static void startServer() throws Exception {
		SearchServerSupport.start();
	}

	/**
	 * A person bean with only its name set; every other field keeps its default.
	 */
	static CrawlData4SnsWeiboPerson person(String name) {
		CrawlData4SnsWeiboPerson person = new CrawlData4SnsWeiboPerson();
		person.setName(name);
		return person;
	}

	static CrawlData4SnsWeiboDoc doc(String author) {
		CrawlData4SnsWeiboDoc doc = new CrawlData4SnsWeiboDoc();
		doc.setAuthor(author);
		return doc;
	}

	static SearchConditionPojo exact(String index, String type, String name, Object value) {
		SearchConditionItem item = new SearchConditionItem(name, value);
		item.setMatchType(MatchType.Not_Analyzer);
		// Not_Analyzer matches the stored value as a whole rather than through the analyzer, so
		// one field value picks out one record.
		return pojo(index, type, item);
	}

	@Test
	void indexesEveryKindOfBatch() throws Throwable {
		// All batches share one index and differ by type, so each check below searches one type.
		String i = "batch";
		ESIndexServiceManager.createIndex(i, "created");
		// A second create of the same index fails, and the server's message ends with the index
		// name.
		assertTrue(assertThrows(WebServiceException.class, () -> ESIndexServiceManager.createIndex(i, "created")).getMessage().endsWith("index already exists: batch"));
		ESIndexServiceManager.addBatchIndex(i, "json", List.of("{\"title\":\"a\"}", "{\"title\":\"b\"}"));
		// A line that is not JSON makes the whole call throw; the check below shows the call added
		// nothing.
		assertThrows(WebServiceException.class, () -> ESIndexServiceManager.addBatchIndex(i, "json", List.of("title: c")));
		// Plain strings are stored under the field content.
		ESIndexServiceManager.addBatchIndexByString(i, "line", List.of("x y"));
		ESIndexServiceManager.addBatchIndexWeiboPerson(i, "person", List.of(person("p1")));
		ESIndexServiceManager.addBatchIndex4WeiboDoc(i, "doc", List.of(doc("d1")));
		// Default-constructed beans still index one document each.
		ESIndexServiceManager.addBatchIndex4PortalWeb(i, "portal", List.of(new CrawlData4PortalSite()));
		ESIndexServiceManager.addBatchIndex4bbs(i, "bbs", List.of(new CrawlData4bbs()));
		ESIndexServiceManager.addBatchIndex4MovieIndex(i, "movie_index", List.of(new IndexEntity()));
		ESIndexServiceManager.addBatchIndex4zzbScreens(i, "screens", List.of(new ScreenBusinessEntity()));
		ESIndexServiceManager.addBatchIndex4zzbScreensPerDay(i, "screens_per_day", List.of(new ScreenBusinessPerDayStatisticsEntity()));
		ESIndexServiceManager.addBatchIndex4zzbMovieBasicInfo(i, "movie_basic_info", List.of(new MovieBasicInfoEntity()));
		ESIndexServiceManager.addBatchIndex4zzbCinema(i, "cinema", List.of(new CinemaBusinessEntity()));
		ESIndexServiceManager.addBatchIndex4zzbMovie(i, "movie", List.of(new MovieBusinessEntity()));
		ESIndexServiceManager.addBatchIndex4zzbCinemaPerDay(i, "cinema_per_day", List.of(new CinemaBusinessPerDayStatisticsEntity()));
		ESIndexServiceManager.addBatchIndex4zzbMoviePerDay(i, "movie_per_day", List.of(new MovieBusinessPerDayStatisticsEntity()));
		ESIndexServiceManager.addBatchIndex4MovieMetaDesc(i, "meta_desc", List.of(new CrawlData4MovieMetaDescPojo()));
		ESIndexServiceManager.addBatchIndex4LastCommentDesc(i, "last_comment", List.of(new CrawlData4LastCommentDesc()));
		ESIndexServiceManager.addBatchIndex4MovieCommentDec(i, "comment", List.of(new CrawlData4MovieCommentDecPojo()));
		ESIndexServiceManager.addBatchIndex4MovieStatisticInfo(i, "statistic", List.of(new CrawlData4MovieStatisticInfoPojo()));
		ESIndexServiceManager.addBatchIndex4ViewExpect(i, "view_expect", List.of(new ViewExpectEntity()));
		// Two beans in one call give two documents under the given type.
		ESIndexServiceManager.addBatchIndex4zzb(i, "random", List.of(new ScreenBusinessEntity(), new ScreenBusinessEntity()));

		// Exactly a and b, in the order added: the failed batch left nothing behind.
		assertEquals(List.of("a", "b"), values("title", pojo(i, "json")));
		assertEquals(List.of("x y"), values("content", pojo(i, "line")));
		assertEquals(List.of("p1"), values("name", pojo(i, "person")));
		assertEquals(List.of("d1"), values("author", pojo(i, "doc")));
		for (String type : List.of("portal", "bbs", "movie_index", "screens", "screens_per_day", "movie_basic_info", "cinema", "movie",
				"cinema_per_day", "movie_per_day", "meta_desc", "last_comment", "comment", "statistic", "view_expect")) {
			// The type is passed as the assertion message, so a failure names its batch.
			assertEquals(1, hits(pojo(i, type)).size(), type);
		}
		assertEquals(2, hits(pojo(i, "random")).size());
	}

	@Test
	void mainIndexesOneWeiboDoc() throws Throwable {
		// main indexes one sample document into a fixed index and type and prints over!.
		assertTrue(capture(() -> ESIndexServiceManager.main(new String[0])).contains("over!"));
		// Searched with an exact author, so only the document main added is read.
		Map<String, Object> doc = hits(exact("conac_yuqing", "sns_weibo_sina_doc", "author", "示例作者")).get(0);
		assertEquals(2, doc.get("media_type"));
		assertEquals("iphone6 plus", doc.get("origin"));
	}

	@Test
	void updatesTheMatchingDocuments() throws Throwable {
		ESIndexServiceManager.addBatchIndexWeiboPerson("upd", "person", List.of(person("a"), person("b")));
		HashMap<String, Object> newFields = new HashMap<>();
		newFields.put("tags", "vip");
		// Matched documents get the new fields merged in, and the list of new beans is indexed as
		// well; b stays without tags.
		ESIndexServiceManager.updateAndSaveIndex4WeiboPerson(exact("upd", "person", "name", "a"), newFields, List.of(person("c")));
		assertEquals(List.of("vip"), values("tags", exact("upd", "person", "name", "a")));
		// A field absent from the hit comes back null through values.
		assertNull(values("tags", exact("upd", "person", "name", "b")).get(0));
		// The extra bean c was indexed by the same call.
		assertEquals(1, hits(exact("upd", "person", "name", "c")).size());

		ESIndexServiceManager.addBatchIndex4WeiboDoc("upd", "doc", List.of(doc("x"), doc("y")));
		// newFields is reused, so x also gets tags; only media_type is checked.
		newFields.put("media_type", 3);
		ESIndexServiceManager.updateAndSaveIndex4WeiboDoc(exact("upd", "doc", "author", "x"), newFields, List.of(doc("z")));
		assertEquals(List.of(3), values("media_type", exact("upd", "doc", "author", "x")));
		// The unmatched document keeps the bean default, 0.
		assertEquals(List.of(0), values("media_type", exact("upd", "doc", "author", "y")));
		assertEquals(1, hits(exact("upd", "doc", "author", "z")).size());

		// The _id returned in hits can itself be matched exactly, selecting one document.
		Object id = values("_id", exact("upd", "doc", "author", "y")).get(0);
		// Sets one field to a string value on the documents the condition matches.
		ESIndexServiceManager.updateEmotionIndex4WebDoc(exact("upd", "doc", "_id", id), "emotion_polar", "-1");
		assertEquals(List.of("-1"), values("emotion_polar", exact("upd", "doc", "author", "y")));
		// x was not matched, so it never gets the field.
		assertNull(values("emotion_polar", exact("upd", "doc", "author", "x")).get(0));
	}

	@Test
	void letvManagerRunsThroughItsOwnPool() throws Throwable {
		// ESIndexServiceManager4Letv has its own pool but the same calls and results; its index is
		// separate from the ones above.
		String i = "letv";
		ESIndexServiceManager4Letv.createIndex(i, "created");
		assertTrue(assertThrows(WebServiceException.class, () -> ESIndexServiceManager4Letv.createIndex(i, "created")).getMessage().endsWith("index already exists: letv"));
		// Batch calls go through that pool too, and a bad JSON line throws here as well.
		ESIndexServiceManager4Letv.addBatchIndex(i, "json", List.of("{\"title\":\"a\"}"));
		assertThrows(WebServiceException.class, () -> ESIndexServiceManager4Letv.addBatchIndex(i, "json", List.of("title: b")));
		ESIndexServiceManager4Letv.addBatchIndexByString(i, "line", List.of("x y"));
		ESIndexServiceManager4Letv.addBatchIndex4PortalWeb(i, "portal", List.of(new CrawlData4PortalSite()));
		ESIndexServiceManager4Letv.addBatchIndex4bbs(i, "bbs", List.of(new CrawlData4bbs()));
		ESIndexServiceManager4Letv.addBatchIndexWeiboPerson(i, "person", List.of(person("a")));
		ESIndexServiceManager4Letv.addBatchIndex4WeiboDoc(i, "doc", List.of(doc("x")));
		HashMap<String, Object> newFields = new HashMap<>();
		newFields.put("tags", "vip");
		ESIndexServiceManager4Letv.updateAndSaveIndex4WeiboPerson(exact(i, "person", "name", "a"), newFields, List.of(person("b")));
		// newFields here holds only tags, which x gets.
		ESIndexServiceManager4Letv.updateAndSaveIndex4WeiboDoc(exact(i, "doc", "author", "x"), newFields, List.of(doc("y")));
		// y exists only because the update call just above indexed it.
		ESIndexServiceManager4Letv.updateEmotionIndex4WebDoc(exact(i, "doc", "author", "y"), "emotion_polar", "1");

		assertEquals(List.of("a"), values("title", pojo(i, "json")));
		assertEquals(List.of("x y"), values("content", pojo(i, "line")));
		assertEquals(1, hits(pojo(i, "portal")).size());
		assertEquals(1, hits(pojo(i, "bbs")).size());
		assertEquals(List.of("vip"), values("tags", exact(i, "person", "name", "a")));
		assertEquals(1, hits(exact(i, "person", "name", "b")).size());
		assertEquals(List.of("vip"), values("tags", exact(i, "doc", "author", "x")));
		assertEquals(List.of("1"), values("emotion_polar", exact(i, "doc", "author", "y")));
		// Its main prints only over!.
		assertEquals("over!\n", capture(() -> ESIndexServiceManager4Letv.main(new String[0])));
	}
}
