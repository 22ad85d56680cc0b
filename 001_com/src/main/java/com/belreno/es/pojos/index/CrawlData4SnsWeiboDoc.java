/*
 * Mutable data bean for one crawled post document. Every field is private and is reached only
 * through a getter and a setter that read or assign it directly, with no checks and no derived
 * values. Accessor names keep each field's snake_case spelling, so JavaBeans-style property names
 * match the field names, for example send_url. The class sets no defaults, so unset strings stay
 * null and unset numbers stay 0.
 */
package com.belreno.es.pojos.index;

public class CrawlData4SnsWeiboDoc {

    private String send_url;
    private String doc_url;
    private String article;
    private String person_id;
    /**
     * Held as a plain long with no fixed unit or epoch, so callers must agree on one for both this
     * and insert_time.
     */
    private long publish_time;
    // weibo origin device
    private String origin;
    /**
     * This and transmit_number are int counters that read as 0 when never set, which cannot be
     * told apart from a real zero.
     */
    private int discuss_number;
    private long insert_time;
    private String author;
    private String weibo_type;
    private int transmit_number;
    /**
     * A long id that defaults to 0 when no setter has run.
     */
    private long doc_article_id;
    /**
     * Kept as an int rather than a boolean, so any integer is stored exactly as given; it defaults
     * to 0.
     */
    private int is_forward;
    private String forward_doc_url;
    private String ext_at;
    private int media_type;

    public String getSend_url() {
        return send_url;
    }

    public void setSend_url(String send_url) {
        this.send_url = send_url;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getDiscuss_number() {
        return discuss_number;
    }

    public void setDiscuss_number(int discuss_number) {
        this.discuss_number = discuss_number;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWeibo_type() {
        return weibo_type;
    }

    public void setWeibo_type(String weibo_type) {
        this.weibo_type = weibo_type;
    }

    public int getTransmit_number() {
        return transmit_number;
    }

    public void setTransmit_number(int transmit_number) {
        this.transmit_number = transmit_number;
    }

    public long getDoc_article_id() {
        return doc_article_id;
    }

    public void setDoc_article_id(long doc_article_id) {
        this.doc_article_id = doc_article_id;
    }

    public int getIs_forward() {
        return is_forward;
    }

    public void setIs_forward(int is_forward) {
        this.is_forward = is_forward;
    }

    public String getForward_doc_url() {
        return forward_doc_url;
    }

    public void setForward_doc_url(String forward_doc_url) {
        this.forward_doc_url = forward_doc_url;
    }

    public String getExt_at() {
        return ext_at;
    }

    public void setExt_at(String ext_at) {
        this.ext_at = ext_at;
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }
}
