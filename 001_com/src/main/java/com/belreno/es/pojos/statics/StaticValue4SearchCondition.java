package com.belreno.es.pojos.statics;

/**
 * Public static non-final fields, so any code can reassign these names at runtime.
 */
public class StaticValue4SearchCondition {

    // ES index name
    public static String index_name_test = "ad_crowd_base_info";
    // ES index name
    public static String index_name_conac_yuqing = "conac_yuqing";
    // ES index type name
    public static String type_name_weibo_person = "sns_weibo_sina_person";
    // ES index type name
    public static String type_name_weibo_doc = "sns_weibo_sina_doc";
}
