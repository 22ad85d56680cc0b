package com.belreno.es.pojos.enums;

/**
 * Sort order of a SORT item.
 */
public enum SortOrderEnum {
    ASC,
    DESC;
}
