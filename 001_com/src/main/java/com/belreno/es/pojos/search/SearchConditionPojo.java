/*
 * Top-level search request: the index name and type to query, paging through start and pageSize,
 * and the conditions to apply. Conditions arrive as a tree of units and a flat item list, plus a
 * separate post-filter item list and a list of sort items, all passed in by setters. Every list
 * starts null rather than empty, so each getter returns null until its setter is called.
 */
package com.belreno.es.pojos.search;

import com.belreno.es.pojos.enums.SearchType;

import java.util.List;

/**
 * build the search condition items
 */
public class SearchConditionPojo {
    private String indexName;
    private String indexType;
    /**
     * Defaults to AND and is stored exactly as passed to setSearchType.
     */
    private SearchType searchType = SearchType.AND;
    /**
     * start defaults to 0 and pageSize to 10; neither setter rejects negative or zero values.
     */
    private int start;
    private int pageSize = 10;
    private List<SearchConditionUnit> searchConditionUnitList;
    private List<SearchConditionItem> searchConditionItemList;
    /**
     * Same item type as searchConditionItemList but kept as its own list, so the two are never
     * merged here.
     */
    private List<SearchConditionItem> searchPostFilterList;


    /**
     * Sort entries reuse SearchConditionItem, whose three-argument constructor sets the name,
     * searchType and sortOrderEnum.
     */
    private List<SearchConditionItem> sortConditionItemList;

    public List<SearchConditionItem> getSearchPostFilterList() {
        return searchPostFilterList;
    }

    public void setSearchPostFilterList(List<SearchConditionItem> searchPostFilterList) {
        this.searchPostFilterList = searchPostFilterList;
    }

    public List<SearchConditionItem> getSearchConditionItemList() {
        return searchConditionItemList;
    }

    public void setSearchConditionItemList(List<SearchConditionItem> searchConditionItemList) {
        this.searchConditionItemList = searchConditionItemList;
    }

    public List<SearchConditionUnit> getSearchConditionUnitList() {
        return searchConditionUnitList;
    }

    public void setSearchConditionUnitList(List<SearchConditionUnit> searchConditionUnitList) {
        this.searchConditionUnitList = searchConditionUnitList;
    }

    public List<SearchConditionItem> getSortConditionItemList() {
        return sortConditionItemList;
    }

    public void setSortConditionItemList(List<SearchConditionItem> sortConditionItemList) {
        this.sortConditionItemList = sortConditionItemList;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }
}
