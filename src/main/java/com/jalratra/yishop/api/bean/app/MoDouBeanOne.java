/*
 * Models a response whose body lists per-month points sums, inside the shared success, error
 * number and message envelope. Each entry's type is declared elsewhere, and @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class MoDouBeanOne {


    /**
     * success : true
     * errno : 0
     * errmsg :
     * body : {"pointsChargeSumByMonth":[{"month":8,"sum":3,"userId":7244,"year":2019},{"month":9,"sum":29,"userId":7244,"year":2019},{"month":10,"sum":37,"userId":7244,"year":2019},{"month":11,"sum":20,"userId":7244,"year":2019},{"month":12,"sum":20,"userId":7244,"year":2019},{"month":1,"sum":15,"userId":7244,"year":2019},{"month":2,"sum":3,"userId":7244,"year":2019},{"month":3,"sum":10,"userId":7244,"year":2019},{"month":4,"sum":10,"userId":7244,"year":2019},{"month":6,"sum":4,"userId":7244,"year":2019},{"month":7,"sum":8,"userId":7244,"year":2019},{"month":8,"sum":24,"userId":7244,"year":2019},{"month":9,"sum":18,"userId":7244,"year":2019},{"month":10,"sum":8,"userId":7244,"year":2019},{"month":11,"sum":16,"userId":7244,"year":2019}]}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * Entries carry month and year as separate fields. The sample repeats months 8 to 11 and
         * skips month 5, so neither month order nor one entry per month can be assumed.
         */
        private List<PointsChargeSumByMonthBean> pointsChargeSumByMonth;

    }
}
