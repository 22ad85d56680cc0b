package com.belreno.es.pojos.enums;

/**
 * the definition of search param type
 */
public enum SearchType {
    /**
     * AND is the default for SearchConditionItem, SearchConditionUnit and SearchConditionPojo.
     */
    RANGE,
    AND,
    SORT,
    WILD,
    OR,
    NOT;
}
