/*
 * Helpers shared by the tests. They start the search server once per JVM and drive
 * SystemControler.main through typed input or direct arguments, capturing everything it prints.
 * They also build search conditions and parse the JSON results into maps. Start and stop are
 * synchronized over one static server list, so each test class can call start and only the first
 * call launches servers.
 */
package com.belreno.es;

import com.belreno.es.controler.SystemControler;
import com.belreno.es.manager.ws.client.search.ESSearchServiceManager;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.stub.SearchServerStub;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.cxf.endpoint.Server;
import org.junit.jupiter.api.function.Executable;

/**
 * Runs the stand-in search server in the test JVM, on the configured port, and reads results
 * back through ESSearchServiceManager.search4RetJson.
 */
public class SearchServerSupport {

	/**
	 * Null while no server runs; start and stop switch between the two states.
	 */
	private static List<Server> servers;

	public static synchronized void start() throws IOException {
		if (servers == null) {
			servers = SearchServerStub.start();
		}
	}

	public static synchronized void stop() {
		servers.forEach(Server::destroy);
		servers = null;
	}

	/**
	 * What the action printed on System.out and System.err.
	 */
	public static String capture(Executable action) throws Throwable {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush and UTF-8, so everything printed reaches the buffer and Chinese text survives
		// the round trip through bytes.
		PrintStream to = new PrintStream(buffer, true, "utf-8");
		System.setOut(to);
		System.setErr(to);
		try {
			action.execute();
		} finally {
			// Restored in finally so a failing action does not leave later output going into this
			// buffer.
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString("utf-8");
	}

	/**
	 * SystemControler.main with no arguments, the lines typed on System.in, then end of input.
	 */
	public static String type(String... lines) throws Throwable {
		InputStream in = System.in;
		// Lines are joined with newlines and no trailing one; after the last line the program
		// reads end of input.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		try {
			return capture(() -> SystemControler.main(new String[0]));
		} finally {
			System.setIn(in);
		}
	}

	public static String direct(String... args) throws Throwable {
		List<String> all = new ArrayList<>(Arrays.asList(args));
		// The first argument selects direct mode, so callers pass only the command and its
		// arguments.
		all.add(0, "direct");
		return capture(() -> SystemControler.main(all.toArray(new String[0])));
	}

	public static SearchConditionPojo pojo(String indexName, String indexType, SearchConditionItem... items) {
		SearchConditionPojo pojo = new SearchConditionPojo();
		pojo.setIndexName(indexName);
		pojo.setIndexType(indexType);
		// A page of 100 is more than any index in these tests holds, so every match is returned.
		pojo.setPageSize(100);
		pojo.setSearchConditionItemList(new ArrayList<>(Arrays.asList(items)));
		return pojo;
	}

	public static Map<String, Object> search(SearchConditionPojo pojo) throws IOException {
		return new ObjectMapper().readValue(ESSearchServiceManager.search4RetJson(pojo), Map.class);
	}

	public static List<Map<String, Object>> hits(SearchConditionPojo pojo) throws IOException {
		return (List<Map<String, Object>>) search(pojo).get("hits");
	}

	public static int total(SearchConditionPojo pojo) throws IOException {
		// Jackson parses small JSON integers as Integer, hence this cast.
		return (Integer) search(pojo).get("total");
	}

	/**
	 * The values of one field of the hits, in their order.
	 */
	public static List<Object> values(String field, SearchConditionPojo pojo) throws IOException {
		List<Object> values = new ArrayList<>();
		// A hit without the field adds null, so the list always has one entry per hit.
		hits(pojo).forEach(hit -> values.add(hit.get(field)));
		return values;
	}
}
