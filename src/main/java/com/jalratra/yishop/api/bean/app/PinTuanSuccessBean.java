/*
 * Response envelope with a success flag, error number and message, wrapping one group's counts,
 * name, price, end date, picture and avatar list.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class PinTuanSuccessBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private Integer joinNums;
        private Integer groupNums;
        private String groupName;
        private Double groupPrice;
        private Integer saleNums;
        /**
         * Declared as Object, so this class stores whatever value it is given, with no date typing
         * or conversion.
         */
        private Object endDate;
        private String goodsPic;
        private List<String> avatars;


    }
}
