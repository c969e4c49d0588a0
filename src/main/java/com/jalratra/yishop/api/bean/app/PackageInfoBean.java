/*
 * Response that wraps the seckill package info in its body, alongside the shared success, errno
 * and errmsg status fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class PackageInfoBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private SecKillPackageInfoBean secKillPackageInfo;


    }
}
