/*
 * Serializable response envelope for category data, in which a success flag, error number and
 * message wrap a body whose list carries category records like the sample.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 首页行业分类
 */
@Data
public class HomeIndustryBean implements Serializable {
    /**
     * success : true
     * errno : 0
     * errmsg : 请求成功
     * body : {"CategoryListData":[{"D_SEQ":499,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"床垫","ADesc":"床","ACCd":"AT001"},{"D_SEQ":500,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"沙发","ADesc":"沙发功能","ACCd":"AT002"},{"D_SEQ":501,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"茶","ADesc":"测试","ACCd":"AT004"},{"D_SEQ":502,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"床垫","ADesc":"床垫","ACCd":"AT005"},{"D_SEQ":503,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"家具","ADesc":"家具","ACCd":"AT006"},{"D_SEQ":504,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"床垫","ADesc":"床垫","ACCd":"AT007"},{"D_SEQ":505,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"沙发","ADesc":"沙发","ACCd":"SF007"},{"D_SEQ":506,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"沙发","ADesc":"沙发","ACCd":"SF008"},{"D_SEQ":507,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"床垫","ADesc":"床垫","ACCd":"AT008"},{"D_SEQ":508,"AlbId":"","ACIdx":1,"ParACCd":"","ACNm":"沙发","ADesc":"沙发","ACCd":"AT009"}]}
     */

    private boolean success;
    /**
     * Boxed, so it stays null when never set, whereas the primitive success defaults to false.
     */
    private Integer errno;
    private String errmsg;
    private BodyBean body;


    /**
     * Must be Serializable too, because default Java serialization of the outer object also writes
     * this body field.
     */
    @Data
    public static class BodyBean implements Serializable {
        /**
         * Name matches the sample's CategoryListData key; with no serialVersionUID declared,
         * adding or renaming fields changes the derived one.
         */
        private List<CategoryListDataBean> CategoryListData;

    }
}
