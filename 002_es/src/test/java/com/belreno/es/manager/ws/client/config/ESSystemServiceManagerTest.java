/*
 * Exercises the system manager's delete-by-query, its batch search over the lines of files and its
 * main, plus the test and word-split calls of the test manager, all against the shared search
 * server.
 */
package com.belreno.es.manager.ws.client.config;

import static com.belreno.es.SearchServerSupport.capture;
import static com.belreno.es.SearchServerSupport.pojo;
import static com.belreno.es.SearchServerSupport.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belreno.es.SearchServerSupport;
import com.belreno.es.manager.ws.client.index.ESIndexServiceManager;
import com.belreno.es.manager.ws.client.test.TestServiceManager;
import com.belreno.es.pojos.nlp.AnalyzerResultPojo;
import com.belreno.es.pojos.search.SearchConditionItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ESSystemServiceManagerTest {

	@BeforeAll
	static void startServer() throws Exception {
		SearchServerSupport.start();
	}

	@Test
	void deletesByQuery() throws Exception {
		ESIndexServiceManager.addBatchIndex("sys", "t", List.of("{\"name\":\"a\"}", "{\"name\":\"b\"}"));
		// Only documents matching the condition are deleted; values keeps hit order and size, so
		// this shows exactly b is left.
		ESSystemServiceManager.deleteByQuery(pojo("sys", "t", new SearchConditionItem("name", "a")));
		assertEquals(List.of("b"), values("name", pojo("sys", "t")));
	}

	@Test
	void searchesEachLineOfTheFiles(@TempDir Path root) throws Throwable {
		ESIndexServiceManager.addBatchIndex("sbf", "t", List.of("{\"name\":\"港囧\"}", "{\"name\":\"港囧2\"}"));
		Files.write(root.resolve("lines.txt"), List.of("港囧", "", "missing"), StandardCharsets.UTF_8);
		// Each line of the files under the folder is searched, and the result is printed as
		// [line]: N hits.
		String out = capture(() -> ESSystemServiceManager.searchBatchByFile("sbf", "t", root.toString()));
		// The analyzed match on 港囧 also finds 港囧2, hence 2.
		assertTrue(out.contains("[港囧]: 2 hits"), out);
		assertTrue(out.contains("[missing]: 0 hits"), out);
	}

	@Test
	void mainDeletesThenPrintsWhatASearchReturns() throws Throwable {
		ESIndexServiceManager.addBatchIndex("yuqing_letv", "douban_movie_meta_desc", List.of("{\"name\":\"港囧\"}", "{\"name\":\"夏洛特烦恼\"}"));
		// main deletes 港囧 from this index and type; the search result it prints afterwards is
		// empty, followed by over!.
		String out = capture(() -> ESSystemServiceManager.main(new String[0]));
		assertTrue(out.contains("{\"total\":0,\"hits\":[]}\nover!"), out);
		assertEquals(List.of("夏洛特烦恼"), values("name", pojo("yuqing_letv", "douban_movie_meta_desc")));
	}

	@Test
	void answersTest() throws Throwable {
		// Both managers answer the test call with the same text.
		assertTrue(capture(ESSystemServiceManager::test).contains("test: up"));
		assertTrue(capture(TestServiceManager::test).contains("test: up"));
	}

	@Test
	void splitsTextIntoWords() {
		List<String> words = new ArrayList<>();
		// Words come back in text order, with punctuation as a word of its own.
		for (AnalyzerResultPojo word : TestServiceManager.getSplit("成功人士!")) {
			words.add(word.getName());
		}
		assertEquals(List.of("成功", "人士", "!"), words);
	}
}
