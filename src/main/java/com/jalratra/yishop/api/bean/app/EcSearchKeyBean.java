package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcSearchKeyBean {
    private String id;//ID
    private Boolean isNewRecord;    //isnewrecord
    private String remarks;//remarks
    /**
     * Date fields are typed Object, so any value is accepted and callers must cast.
     */
    private Object createDate;//createDate
    private Object updateDate;//updateDate
    private String keyIndustry;    //行业编号
    private String keyObject;    //对象编号
    private String keyCategory;    //关键词类别
    private String keyName;    //关键词名称
    private String keyAb;    //拼音缩写
    private Integer keyClicks;    //点击次数
    private String hotFlag;    //推荐
    /**
     * Boxed Integer is null when unset, so unboxing it for sorting can throw NullPointerException.
     */
    private Integer keySorts;    //排序，数字
    private String keyCategoryName;    //关键词类别 显示名字
}
