/*
 * Declares a test web service: a String test call, plus getSplit, which returns AnalyzerResultPojo
 * results for one text.
 */
package com.belreno.iface.ws.test;

import com.belreno.es.pojos.nlp.AnalyzerResultPojo;

import java.util.List;

import javax.jws.WebService;

/**
 * 测试
 */
@WebService
public interface ITestService {

    String  test() ;

    List<AnalyzerResultPojo> getSplit(String text);

}
