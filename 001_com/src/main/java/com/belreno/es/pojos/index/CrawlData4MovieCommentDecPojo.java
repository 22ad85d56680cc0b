package com.belreno.es.pojos.index;

/**
 * Crawled record bean; no member of it is used yet.
 */
public class CrawlData4MovieCommentDecPojo {
}
