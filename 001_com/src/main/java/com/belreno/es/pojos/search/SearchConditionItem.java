/*
 * Holds one search condition, with fields for three shapes: a name and value pair, a from/to range
 * with a flag for each bound, or a named sort with its order. Each constructor fills only the
 * fields of its shape and leaves the rest null or false. When not set, searchType, matchType and
 * sortOrderEnum fall back to AND, Analyzer and ASC.
 */
package com.belreno.es.pojos.search;

import com.belreno.es.pojos.enums.MatchType;
import com.belreno.es.pojos.enums.SearchType;
import com.belreno.es.pojos.enums.SortOrderEnum;

/**
 * the base condition item
 */
public class SearchConditionItem {
    /**
     * Defaults to AND. Only the sort constructor and setSearchType change it, so an item built by
     * the range constructor stays AND unless the setter sets RANGE.
     */
    private SearchType searchType = SearchType.AND;
    private String name;
    private Object value;
    private Object fromObj;
    private Object toObj;
    /**
     * Both bound flags start false; only the five-argument constructor or their setters change
     * them.
     */
    private boolean includeLower;
    private boolean includeHigher;
    private MatchType matchType = MatchType.Analyzer;
    private SortOrderEnum sortOrderEnum = SortOrderEnum.ASC;

    public SearchConditionItem() {
    }

    /**
     * Value shape: searchType stays AND, matchType stays Analyzer, and the range fields stay null.
     */
    public SearchConditionItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Sort shape: the second argument is stored as searchType as given, so passing SORT is up to
     * the caller; value and both bounds stay null.
     */
    public SearchConditionItem(String name, SearchType sortType, SortOrderEnum sortOrderEnum) {
        this.name = name;
        this.searchType = sortType;
        this.sortOrderEnum = sortOrderEnum;
    }



    public SortOrderEnum getSortOrderEnum() {
        return sortOrderEnum;
    }

    public void setSortOrderEnum(SortOrderEnum sortOrderEnum) {
        this.sortOrderEnum = sortOrderEnum;
    }


    /**
     * Range shape: name plus from and to bounds, with each bound's inclusion flag given
     * separately. The value stays null and searchType stays AND.
     */
    public SearchConditionItem(String name, Object fromObj, Object toObj, boolean includeLower, boolean includeHigher) {
        this.name = name;
        this.fromObj = fromObj;
        this.toObj = toObj;
        this.includeHigher = includeHigher;
        this.includeLower = includeLower;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getFromObj() {
        return fromObj;
    }

    public void setFromObj(Object fromObj) {
        this.fromObj = fromObj;
    }

    public Object getToObj() {
        return toObj;
    }

    public void setToObj(Object toObj) {
        this.toObj = toObj;
    }

    public boolean isIncludeLower() {
        return includeLower;
    }

    public void setIncludeLower(boolean includeLower) {
        this.includeLower = includeLower;
    }

    public boolean isIncludeHigher() {
        return includeHigher;
    }

    public void setIncludeHigher(boolean includeHigher) {
        this.includeHigher = includeHigher;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(MatchType matchType) {
        this.matchType = matchType;
    }
}
