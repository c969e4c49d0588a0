/*
 * Models the seckill tab response: the usual success, errno and errmsg fields, plus a body whose
 * list holds one ApiSeckillTabBean per tab, as the sample shows.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class SeckillTabBean {

    /**
     * success : true
     * errno : 200
     * errmsg :
     * body : {"list":[{"time":1608782400,"tabLabel":"10:00开抢","seckillStatus":0},{"time":1608811200,"tabLabel":"18:00开抢","seckillStatus":0}]}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        private List<ApiSeckillTabBean> list;

    }
}
