/*
 * Holds a paged points-record response: a success flag, an error number and a message wrapping a
 * body. The body has a total count and a list of record entries whose type is declared elsewhere.
 * @Data supplies accessors, equals, hashCode and toString at both levels.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MineVipCardRecordBean {


    /**
     * success : true
     * errno : 0
     * errmsg :
     * body : {"total":51,"recordsList":[{"id":5327,"userId":7244,"datetime":"2019-05-14 14:03:35","sourceName":"美豆兑换余额额度","memo":"美豆兑换","pointsType":4,"changeType":"income","pointsAvailable":15,"pointsChange":10,"relatedId":0,"costAmount":0}]}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * total : 51
         * recordsList : [{"id":5327,"userId":7244,"datetime":"2019-05-14 14:03:35","sourceName":"美豆兑换余额额度","memo":"美豆兑换","pointsType":4,"changeType":"income","pointsAvailable":15,"pointsChange":10,"relatedId":0,"costAmount":0}]
         */

        private Integer total;
        /**
         * The total and the list length are independent: the sample pairs 51 with a single entry.
         */
        private List<VipCardRecordsListBean> recordsList;

    }
}
