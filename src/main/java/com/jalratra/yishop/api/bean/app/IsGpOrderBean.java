package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class IsGpOrderBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Lombok generates getIsGporder for this wrapper; isIsGporder below is the separate
         * unboxing accessor.
         */
        private Boolean isGporder;
        private String groupId;

        /**
         * Unboxed form of isGporder; throws if it is null.
         */
        public boolean isIsGporder() {
            return isGporder;
        }
    }
}
