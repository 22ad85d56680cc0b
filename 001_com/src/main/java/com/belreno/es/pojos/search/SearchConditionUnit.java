/*
 * One node of a condition tree. Each unit holds a searchType, which defaults to AND, along with a
 * list of child units and a list of leaf items, so conditions can nest to any depth. Both lists
 * start null and are replaced whole by their setters, with no check against a unit appearing
 * inside its own subtree.
 */
package com.belreno.es.pojos.search;

import com.belreno.es.pojos.enums.SearchType;

import java.util.List;

/**
 * the search unit of query condition, no sort condition
 */
public class SearchConditionUnit {
    private SearchType searchType = SearchType.AND;
    private List<SearchConditionUnit> searchConditionUnitList;
    private List<SearchConditionItem> searchConditionItemList;

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public List<SearchConditionUnit> getSearchConditionUnitList() {
        return searchConditionUnitList;
    }

    public void setSearchConditionUnitList(List<SearchConditionUnit> searchConditionUnitList) {
        this.searchConditionUnitList = searchConditionUnitList;
    }

    public List<SearchConditionItem> getSearchConditionItemList() {
        return searchConditionItemList;
    }

    public void setSearchConditionItemList(List<SearchConditionItem> searchConditionItemList) {
        this.searchConditionItemList = searchConditionItemList;
    }
}
