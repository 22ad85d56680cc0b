/*
 * Mutable data bean for one crawled account profile, built the same way as the post bean. Its
 * fields are private, and each is read and written directly by a snake_case getter and setter with
 * no validation. Most attributes are raw strings, including birthday and tags, so any parsing,
 * splitting or format checking is left to the code that reads them.
 */
package com.belreno.es.pojos.index;

public class CrawlData4SnsWeiboPerson {

    /**
     * A numeric id stored as a long; it reads as 0 until setUid is called.
     */
    private long uid;
    private String send_url;
    private String name;
    private String sex;
    /**
     * A String rather than a date type, so no format is enforced and any text is accepted.
     */
    private String birthday;
    private String address;
    /**
     * The three int counters fans_number, wb_number and gz_number read as 0 when never set, so a
     * missing count looks the same as a stored zero.
     */
    private int fans_number;
    private String summary;
    private int wb_number;
    private int gz_number;
    private String weibo_type;
    private String real_name;
    private String edu;
    private String renzheng;
    /**
     * A single String rather than a collection, so multiple values, if any, must share one string.
     */
    private String tags;
    private String verify_info;
    private String account_type;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSend_url() {
        return send_url;
    }

    public void setSend_url(String send_url) {
        this.send_url = send_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFans_number() {
        return fans_number;
    }

    public void setFans_number(int fans_number) {
        this.fans_number = fans_number;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getWb_number() {
        return wb_number;
    }

    public void setWb_number(int wb_number) {
        this.wb_number = wb_number;
    }

    public int getGz_number() {
        return gz_number;
    }

    public void setGz_number(int gz_number) {
        this.gz_number = gz_number;
    }

    public String getWeibo_type() {
        return weibo_type;
    }

    public void setWeibo_type(String weibo_type) {
        this.weibo_type = weibo_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getRenzheng() {
        return renzheng;
    }

    public void setRenzheng(String renzheng) {
        this.renzheng = renzheng;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(String verify_info) {
        this.verify_info = verify_info;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
