/*
 * Checks how a search condition turns into results: analyzed and exact matching, OR, NOT, RANGE
 * and WILD items, nested units combined by AND or OR, post filters, sorting and paging. Four films
 * are indexed once before all tests. A fifth document with a film's name, under another type,
 * checks that searches stay within their type.
 */
package com.belreno.es.manager.ws.client.search;

import static com.belreno.es.SearchServerSupport.pojo;
import static com.belreno.es.SearchServerSupport.search;
import static com.belreno.es.SearchServerSupport.values;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belreno.es.SearchServerSupport;
import com.belreno.es.manager.ws.client.index.ESIndexServiceManager;
import com.belreno.es.pojos.enums.MatchType;
import com.belreno.es.pojos.enums.SearchType;
import com.belreno.es.pojos.enums.SortOrderEnum;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.pojos.search.SearchConditionUnit;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ESSearchServiceManagerTest {

	private static final String INDEX = "movies";
	private static final String TYPE = "film";

	@BeforeAll
	static void indexFilms() throws Exception {
		SearchServerSupport.start();
		ESIndexServiceManager.addBatchIndex(INDEX, TYPE, List.of(
				"{\"name\":\"港囧\",\"year\":2015,\"tag\":\"comedy road\",\"score\":7}",
				"{\"name\":\"夏洛特烦恼\",\"year\":2015,\"tag\":\"comedy\",\"score\":8}",
				"{\"name\":\"让子弹飞\",\"year\":2010,\"tag\":\"action\",\"score\":9}",
				"{\"name\":\"无问西东\",\"year\":2018,\"tag\":\"drama\",\"score\":8}"));
		// Shares a name with a film, so a hit count of 1 below proves the type filter applies.
		ESIndexServiceManager.addBatchIndex(INDEX, "other", List.of("{\"name\":\"港囧\"}"));
	}

	static SearchConditionItem item(SearchType searchType, String name, Object value) {
		SearchConditionItem item = new SearchConditionItem(name, value);
		item.setSearchType(searchType);
		return item;
	}

	static SearchConditionItem exact(String name, Object value) {
		SearchConditionItem item = new SearchConditionItem(name, value);
		item.setMatchType(MatchType.Not_Analyzer);
		return item;
	}

	/**
	 * A set, because these checks do not depend on hit order.
	 */
	static Set<Object> names(SearchConditionItem... items) throws Exception {
		return Set.copyOf(values("name", pojo(INDEX, TYPE, items)));
	}

	@Test
	void returnsTheMatchesOfIndexAndTypeAsJson() throws Exception {
		// An analyzed match on one character finds only 港囧, not the copy under type other.
		Map<String, Object> result = search(pojo(INDEX, TYPE, new SearchConditionItem("name", "港")));
		assertEquals(1, result.get("total"));
		Map<String, Object> hit = ((List<Map<String, Object>>) result.get("hits")).get(0);
		assertEquals("港囧", hit.get("name"));
		assertEquals(2015, hit.get("year"));
		// The _id of a hit can be matched exactly and returns that one document.
		assertEquals(1, values("_id", pojo(INDEX, TYPE, exact("_id", hit.get("_id")))).size());
	}

	@Test
	void matchesByAnalyzerOrExactValue() throws Exception {
		// Analyzed, comedy matches a word inside comedy road; exact, it matches only the whole
		// value comedy.
		assertEquals(Set.of("港囧", "夏洛特烦恼"), names(new SearchConditionItem("tag", "comedy")));
		assertEquals(Set.of("夏洛特烦恼"), names(exact("tag", "comedy")));
		assertEquals(Set.of(), names(exact("name", "港")));
	}

	@Test
	void appliesEachItemType() throws Exception {
		assertEquals(Set.of("让子弹飞", "无问西东"), names(item(SearchType.OR, "year", 2010), item(SearchType.OR, "year", 2018)));
		// A NOT item removes matches even among OR items: drama drops 无问西东.
		assertEquals(Set.of("让子弹飞"), names(item(SearchType.OR, "year", 2010), item(SearchType.OR, "year", 2018), item(SearchType.NOT, "tag", "drama")));
		// Arguments: field, lower, upper, include lower, include upper; here 2010 < year <= 2015.
		SearchConditionItem range = new SearchConditionItem("year", 2010, 2015, false, true);
		range.setSearchType(SearchType.RANGE);
		assertEquals(Set.of("港囧", "夏洛特烦恼"), names(range));
		// Flipped to 2010 <= year < 2015, leaving only the 2010 film.
		range.setIncludeLower(true);
		range.setIncludeHigher(false);
		assertEquals(Set.of("让子弹飞"), names(range));
		// A null upper bound leaves the range open above, so all four films from 2010 on match.
		range.setToObj(null);
		assertEquals(Set.of("港囧", "夏洛特烦恼", "让子弹飞", "无问西东"), names(range));
		// ? stands for one character and * for any run of characters.
		assertEquals(Set.of("港囧"), names(item(SearchType.WILD, "name", "港?")));
		assertEquals(Set.of("夏洛特烦恼"), names(item(SearchType.WILD, "name", "*烦*")));
	}

	@Test
	void combinesNestedUnitsAndPostFilters() throws Exception {
		SearchConditionUnit bullets = new SearchConditionUnit();
		bullets.setSearchConditionItemList(List.of(exact("name", "让子弹飞")));
		SearchConditionItem eight = new SearchConditionItem("score", 8, 8, true, true);
		eight.setSearchType(SearchType.RANGE);
		SearchConditionUnit scoredEight = new SearchConditionUnit();
		scoredEight.setSearchConditionItemList(List.of(eight));
		SearchConditionUnit comedies = new SearchConditionUnit();
		comedies.setSearchConditionItemList(List.of(new SearchConditionItem("tag", "comedy")));
		// comedies needs both its own item and its nested unit, a comedy scored 8, which excludes
		// 港囧 at 7.
		comedies.setSearchConditionUnitList(List.of(scoredEight));

		SearchConditionPojo pojo = pojo(INDEX, TYPE);
		// OR across units returns the films of either unit.
		pojo.setSearchType(SearchType.OR);
		pojo.setSearchConditionUnitList(List.of(bullets, comedies));
		assertEquals(Set.of("让子弹飞", "夏洛特烦恼"), Set.copyOf(values("name", pojo)));
		pojo.setSearchType(SearchType.AND);
		// AND needs a film in both units, and none is.
		assertEquals(Set.of(), Set.copyOf(values("name", pojo)));
		pojo.setSearchType(SearchType.OR);
		SearchConditionItem after2011 = new SearchConditionItem("year", 2011, null, true, false);
		after2011.setSearchType(SearchType.RANGE);
		// The post filter keeps year >= 2011 from the OR result, dropping 让子弹飞 from 2010.
		pojo.setSearchPostFilterList(List.of(after2011));
		assertEquals(List.of("夏洛特烦恼"), values("name", pojo));
	}

	@Test
	void sortsAndPages() throws Exception {
		SearchConditionPojo pojo = pojo(INDEX, TYPE);
		// Score descending with ties broken by year ascending: 9, then the two 8s as 2015 before
		// 2018, then 7.
		pojo.setSortConditionItemList(List.of(new SearchConditionItem("score", SearchType.SORT, SortOrderEnum.DESC),
				new SearchConditionItem("year", SearchType.SORT, SortOrderEnum.ASC)));
		assertEquals(List.of("让子弹飞", "夏洛特烦恼", "无问西东", "港囧"), values("name", pojo));
		// start skips the first sorted hit, and pageSize 2 returns the next two.
		pojo.setStart(1);
		pojo.setPageSize(2);
		assertEquals(List.of("夏洛特烦恼", "无问西东"), values("name", pojo));
		// total counts all matches, not just the page.
		assertEquals(4, search(pojo).get("total"));
	}
}
