/*
 * Wraps a response made of a flag, an error number, a message and a body holding a
 * MessTypeListBean list; when unset, success is false and errno is null.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @program: yishop
 * @description: 文章bean
 */
@Data
public class NewsBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;



    @Data
    public static class BodyBean implements Serializable {
        private List<MessTypeListBean> messTypeList;

    }
}
