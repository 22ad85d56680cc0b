/*
 * Holds documents in insertion-ordered maps keyed by index, type and "_id", all sharing one id
 * counter that numbers documents arriving without "_id"; a repeated id replaces the earlier
 * document. The synchronized find, delete and update reuse matches, which needs the pojo's items
 * and units to pass groupMatches and every post-filter to pass as AND. itemMatches compares RANGE
 * bounds through compare, turns WILD "*" and "?" into a regex, and otherwise tests exact text for
 * Not_Analyzer or a substring. update changes the stored maps themselves, and search orders hits
 * by the sort items before cutting a page clamped to the list size.
 */
package com.belreno.es.stub;

import com.belreno.es.pojos.enums.MatchType;
import com.belreno.es.pojos.enums.SearchType;
import com.belreno.es.pojos.enums.SortOrderEnum;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.pojos.search.SearchConditionUnit;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Stand-in for the search server's storage, kept in memory: index, then type, then documents.
 * Each document is a map of fields with an "_id".
 */
public class MemoryIndexStore {

    private final Map<String, Map<String, Map<String, Map<String, Object>>>> indexMap = new LinkedHashMap<>();
    private long idSequence;

    public synchronized void createIndex(String indexName, String typeName) {
        if (indexMap.containsKey(indexName)) {
            throw new IllegalArgumentException("index already exists: " + indexName);
        }
        indexMap.put(indexName, new LinkedHashMap<>());
        if (typeName != null) {
            indexMap.get(indexName).put(typeName, new LinkedHashMap<>());
        }
    }

    public synchronized void deleteIndex(String indexName) {
        if (indexMap.remove(indexName) == null) {
            throw new IllegalArgumentException("no such index: " + indexName);
        }
    }

    /**
     * @return how many documents the type held
     */
    public synchronized int deleteType(String indexName, String typeName) {
        if (!indexMap.containsKey(indexName)) {
            throw new IllegalArgumentException("no such index: " + indexName);
        }
        Map<String, Map<String, Object>> docs = indexMap.get(indexName).remove(typeName);
        return docs == null ? 0 : docs.size();
    }

    /**
     * Makes the index and type where they are missing. A document keeps its own "_id" where it has one.
     */
    public synchronized int add(String indexName, String typeName, List<Map<String, Object>> docList) {
        Map<String, Map<String, Object>> docs = indexMap.computeIfAbsent(indexName, k -> new LinkedHashMap<>())
                .computeIfAbsent(typeName, k -> new LinkedHashMap<>());
        for (Map<String, Object> doc : docList) {
            Object id = doc.get("_id");
            doc.put("_id", id == null ? String.valueOf(++idSequence) : String.valueOf(id));
            docs.put((String) doc.get("_id"), doc);
        }
        return docList.size();
    }

    /**
     * The documents of the index and type (every type when typeName is null) that pass the filter.
     */
    public synchronized List<Map<String, Object>> find(String indexName, String typeName, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Map<String, Object>> docs : typesOf(indexName, typeName)) {
            docs.values().stream().filter(filter).forEach(found::add);
        }
        return found;
    }

    public List<Map<String, Object>> find(SearchConditionPojo pojo) {
        return find(pojo.getIndexName(), pojo.getIndexType(), doc -> matches(pojo, doc));
    }

    public synchronized int delete(SearchConditionPojo pojo) {
        int deleted = 0;
        for (Map<String, Map<String, Object>> docs : typesOf(pojo.getIndexName(), pojo.getIndexType())) {
            int before = docs.size();
            docs.values().removeIf(doc -> matches(pojo, doc));
            deleted += before - docs.size();
        }
        return deleted;
    }

    /**
     * Sets the fields on every matching document.
     */
    public synchronized int update(SearchConditionPojo pojo, Map<String, Object> newFields) {
        List<Map<String, Object>> found = find(pojo);
        found.forEach(doc -> doc.putAll(newFields));
        return found.size();
    }

    /**
     * The total of the matches, and the page from start for pageSize hits in the pojo's sort order.
     */
    public Map<String, Object> search(SearchConditionPojo pojo) {
        List<Map<String, Object>> hits = find(pojo);
        Comparator<Map<String, Object>> order = (a, b) -> 0;
        if (pojo.getSortConditionItemList() != null) {
            for (SearchConditionItem item : pojo.getSortConditionItemList()) {
                Comparator<Map<String, Object>> byField = Comparator.comparing(doc -> doc.get(item.getName()),
                        Comparator.nullsLast(MemoryIndexStore::compare));
                order = order.thenComparing(item.getSortOrderEnum() == SortOrderEnum.DESC ? byField.reversed() : byField);
            }
        }
        hits.sort(order);
        int from = Math.min(Math.max(pojo.getStart(), 0), hits.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", hits.size());
        result.put("hits", hits.subList(from, Math.min(from + Math.max(pojo.getPageSize(), 0), hits.size())));
        return result;
    }

    private Collection<Map<String, Map<String, Object>>> typesOf(String indexName, String typeName) {
        Map<String, Map<String, Map<String, Object>>> types = indexMap.getOrDefault(indexName, new LinkedHashMap<>());
        if (typeName == null) {
            return types.values();
        }
        return types.containsKey(typeName) ? List.of(types.get(typeName)) : List.of();
    }

    static boolean matches(SearchConditionPojo pojo, Map<String, Object> doc) {
        return groupMatches(pojo.getSearchType(), pojo.getSearchConditionItemList(), pojo.getSearchConditionUnitList(), doc)
                && groupMatches(SearchType.AND, pojo.getSearchPostFilterList(), null, doc);
    }

    /**
     * Items take their own searchType, units the group's: AND, RANGE and WILD must match, OR are
     * alternatives of which one must match, NOT must not match.
     */
    private static boolean groupMatches(SearchType groupType, List<SearchConditionItem> items, List<SearchConditionUnit> units,
            Map<String, Object> doc) {
        List<SimpleEntry<SearchType, Boolean>> clauses = new ArrayList<>();
        if (items != null) {
            for (SearchConditionItem item : items) {
                if (item.getSearchType() != SearchType.SORT) {
                    clauses.add(new SimpleEntry<>(item.getSearchType(), itemMatches(item, doc)));
                }
            }
        }
        if (units != null) {
            for (SearchConditionUnit unit : units) {
                clauses.add(new SimpleEntry<>(groupType, groupMatches(unit.getSearchType(), unit.getSearchConditionItemList(),
                        unit.getSearchConditionUnitList(), doc)));
            }
        }
        boolean required = true;
        boolean hasAlternative = false;
        boolean alternative = false;
        for (SimpleEntry<SearchType, Boolean> clause : clauses) {
            if (clause.getKey() == SearchType.NOT) {
                required &= !clause.getValue();
            } else if (clause.getKey() == SearchType.OR) {
                hasAlternative = true;
                alternative |= clause.getValue();
            } else {
                required &= clause.getValue();
            }
        }
        return required && (!hasAlternative || alternative);
    }

    private static boolean itemMatches(SearchConditionItem item, Map<String, Object> doc) {
        Object field = doc.get(item.getName());
        if (field == null) {
            return false;
        }
        String text = String.valueOf(field);
        if (item.getSearchType() == SearchType.RANGE) {
            int lower = item.getFromObj() == null ? 1 : compare(field, item.getFromObj());
            int higher = item.getToObj() == null ? -1 : compare(field, item.getToObj());
            return (lower > 0 || lower == 0 && item.isIncludeLower()) && (higher < 0 || higher == 0 && item.isIncludeHigher());
        }
        String value = String.valueOf(item.getValue());
        if (item.getSearchType() == SearchType.WILD) {
            StringBuilder regex = new StringBuilder();
            for (char ch : value.toCharArray()) {
                regex.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
        }
        return item.getMatchType() == MatchType.Not_Analyzer ? text.equals(value) : text.contains(value);
    }

    /**
     * Numbers by value, anything else by its text.
     */
    private static int compare(Object a, Object b) {
        Double x = number(a);
        Double y = number(b);
        return x != null && y != null ? Double.compare(x, y) : String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Double number(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.valueOf(String.valueOf(o));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
