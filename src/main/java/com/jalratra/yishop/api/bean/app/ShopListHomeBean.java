/*
 * Serializable response envelope: success flag, error number and message, plus a body holding a
 * total and a list of shop entries.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ShopListHomeBean implements Serializable {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    /**
     * Lombok generates this body's no-argument constructor, accessors, equals and hashCode.
     */
    @NoArgsConstructor
    @Data
    public static class BodyBean implements Serializable {

        private Integer total;
        private List<ShopListDataBean> ShopListData;
    }

}
