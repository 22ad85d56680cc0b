/*
 * Checks the command-line controller end to end against the running search server. Each command is
 * tried both typed on standard input and as direct arguments, and its effect is read back through
 * searches. Every test uses its own index names, so the tests can run in any order on the shared
 * server.
 */
package com.belreno.es.controler;

import static com.belreno.es.SearchServerSupport.direct;
import static com.belreno.es.SearchServerSupport.hits;
import static com.belreno.es.SearchServerSupport.pojo;
import static com.belreno.es.SearchServerSupport.type;
import static com.belreno.es.SearchServerSupport.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belreno.es.SearchServerSupport;
import com.belreno.es.manager.ws.client.index.ESIndexServiceManager;
import com.belreno.es.pojos.index.CrawlData4SnsWeiboPerson;
import com.belreno.es.pojos.search.SearchConditionItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemControlerTest {

	/**
	 * Printed when create names an existing index, followed by ": " and the index name.
	 */
	private static final String EXISTS = "index already exists";

	@BeforeAll
	static void startServer() throws Exception {
		SearchServerSupport.start();
	}

	@Test
	void createsIndexTypedAndDirect() throws Throwable {
		// The first create succeeds without this message; the second reports the index by name.
		assertFalse(type("create c_typed").contains(EXISTS));
		assertTrue(type("create c_typed").contains(EXISTS + ": c_typed"));
		// Direct create takes a further argument after the index name; without it nothing happens,
		// as answersWhatItCannotDo checks.
		assertFalse(direct("create", "c_direct", "x").contains(EXISTS));
		assertTrue(direct("create", "c_direct", "x").contains(EXISTS + ": c_direct"));
	}

	@Test
	void deletesIndexTyped() throws Throwable {
		ESIndexServiceManager.addBatchIndex("d_index", "t", List.of("{\"a\":1}"));
		assertEquals(1, hits(pojo("d_index", null)).size());
		type("delete d_index");
		assertEquals(0, hits(pojo("d_index", null)).size());
	}

	@Test
	void deletesOneTypeDirect() throws Throwable {
		ESIndexServiceManager.addBatchIndex("d_type", "t1", List.of("{\"a\":1}"));
		ESIndexServiceManager.addBatchIndex("d_type", "t2", List.of("{\"a\":2}"));
		// Naming a type removes only that type's documents, so the t2 document stays.
		direct("delete", "d_type", "t1");
		assertEquals(List.of(2), values("a", pojo("d_type", null)));
	}

	@Test
	void deletesByQueryOncePerDt() throws Throwable {
		ESIndexServiceManager.addBatchIndex("ad_crowd_base_info", "ad_crowd", List.of(
				"{\"crowd_id\":\"c7\",\"dt\":\"d1\"}", "{\"crowd_id\":\"c7\",\"dt\":\"d2\"}", "{\"crowd_id\":\"c7\",\"dt\":\"d3\"}",
				"{\"crowd_id\":\"c8\",\"dt\":\"d1\"}", "{\"crowd_id\":\"c8\",\"dt\":\"d2\"}"));
		// Typed form: crowd id, then the dates, with one delete per date against
		// ad_crowd_base_info; the direct form names the field, crowd_id, before the id.
		type("delete c7 d1 d2");
		direct("delete", "crowd_id", "c8", "d1");
		Set<String> left = new TreeSet<>();
		for (Map<String, Object> hit : hits(pojo("ad_crowd_base_info", "ad_crowd"))) {
			left.add(hit.get("crowd_id") + "/" + hit.get("dt"));
		}
		// c7 loses d1 and d2 and c8 loses d1, leaving one record of each crowd.
		assertEquals(Set.of("c7/d3", "c8/d2"), left);
	}

	@Test
	void addsDataFolderTypedAndDirect(@TempDir Path root) throws Throwable {
		Files.createDirectories(root.resolve("sub"));
		// The blank line must be skipped, the file in the subfolder must be read as well, and the
		// unknown field must be dropped by mapping through the bean class.
		Files.write(root.resolve("a.txt"), List.of("{\"name\":\"张三\",\"fans_number\":5,\"not_a_field\":1}", " ", "{\"name\":\"李四\"}"), StandardCharsets.UTF_8);
		Files.write(root.resolve("sub/b.txt"), List.of("{\"name\":\"王五\"}"), StandardCharsets.UTF_8);
		String pojoClass = CrawlData4SnsWeiboPerson.class.getName();
		type("add_data a_typed person " + root + " " + pojoClass);
		direct("add_data", "a_direct", "person", root.toString(), pojoClass);
		for (String index : List.of("a_typed", "a_direct")) {
			assertEquals(Set.of("张三", "李四", "王五"), Set.copyOf(values("name", pojo(index, "person"))));
			Map<String, Object> zhang = hits(pojo(index, "person", new SearchConditionItem("name", "张三"))).get(0);
			assertEquals(5, zhang.get("fans_number"));
			// Fields that are not on the bean are not stored; fields that are keep their number
			// type.
			assertFalse(zhang.containsKey("not_a_field"));
		}
	}

	@Test
	void answersWhatItCannotDo() throws Throwable {
		// An unknown command, create with no name and add_data with too few arguments; each line
		// still ends with the done message, three in all.
		String out = type("foo bar", "create", "add_data a b");
		assertTrue(out.startsWith("PS---\n创建索引:create indexName\n"));
		// Occurrences counted by splitting: pieces minus one, so two of the lines get the generic
		// message.
		assertEquals(2, out.split("\ninput string is not valid,please look at the ps!").length - 1);
		assertTrue(out.contains("add_datat cmd is error,input string is not valid"));
		assertEquals(3, out.split("cmd done,come on!").length - 1);

		// Any first argument other than direct gets this single message.
		assertEquals("direct 方式输入有问题，please check!\n", SearchServerSupport.capture(() -> SystemControler.main(new String[] {"other"})));
		// Too few direct arguments print nothing and create nothing, so the next call creates
		// c_short afresh.
		assertEquals("", direct("create", "c_short"));
		assertFalse(direct("create", "c_short", "x").contains(EXISTS));
	}

	@Test
	void exitAndQuitEndWithStatusZero() throws Exception {
		for (String word : List.of("exit", "QUIT")) {
			// A separate JVM with this test's class path, so its exit status can be read; stderr
			// is merged into the output read back.
			Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
					System.getProperty("java.class.path"), SystemControler.class.getName()).redirectErrorStream(true).start();
			process.getOutputStream().write((word + "\nfoo bar\n").getBytes(StandardCharsets.UTF_8));
			process.getOutputStream().close();
			String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertEquals(0, process.waitFor());
			assertTrue(out.startsWith("PS---"));
			// The line after the exit word is never handled.
			assertFalse(out.contains("cmd done"), out);
		}
	}
}
