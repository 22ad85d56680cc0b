package com.belreno.iface.ws.nlp;

import com.belreno.classfy.pojos.status.EmotionPolarStatus;
import com.belreno.es.pojos.nlp.AnalyzerResultPojo;

import java.util.List;

import javax.jws.WebService;

import org.ansj.app.keyword.Keyword;
import org.ansj.app.summary.pojo.Summary;

/**
 * 自然语言处理类
 */
@WebService
public interface INlpService {

    String  test() ;

    /**
     * Each AnalyzerResultPojo is one item of the result for tmpText.
     */
    List<AnalyzerResultPojo> getSplit(String tmpText);

    /**
     * Returns plain strings, whereas getKeyword returns Keyword objects.
     */
    List<String> getThemeKeyword(String content);

    /**
     * 抽取文章中的关键词
     * @param content 文章内容
     * @return  关键词列表
     */
    List<Keyword> getKeyword(String content);

    /**
     * 摘要
     * @param maxTxtLen 摘要最大长度
     * @param title 文章标题
     * @param content 文章内容
     */
    public Summary getSummary(int maxTxtLen, String title, String content);

    /**
     * Takes the raw HTML as one string.
     */
    String getBody(String html);

    /**
     * 语句的情感极性
     * @param content 语句内容
     * @return 极性(荣辱)
     */
    EmotionPolarStatus getSentencePolar(String content);

}
