/*
 * Declares the ES search web service: search4RetJson reads all criteria from one
 * SearchConditionPojo and returns its result as a String.
 */
package com.belreno.iface.ws.es.search;

import com.belreno.es.pojos.search.SearchConditionPojo;

import javax.jws.WebService;

@WebService
public interface IEsSearchService {

    String  test() ;

    /**
     * 普通检索
     * @param tmpPojo ：要检索的查询条件，
     *  都来自于SearchConditionPojo查询条件中的属性
     */
    String search4RetJson(SearchConditionPojo tmpPojo);
}
