/*
 * Models a response whose body nests a map object holding a level name and a current points count,
 * inside the usual success, error number and message envelope; @Data generates accessors at all
 * three levels.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class MoDouBean {


    /**
     * success : true
     * errno : 0
     * errmsg :
     * body : {"map":{"levelName":"C级","pointsNow":35}}
     */

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * map : {"levelName":"C级","pointsNow":35}
         */

        private MapBean map;


        @Data
        public static class MapBean {
            /**
             * levelName : C级
             * pointsNow : 35
             */

            private String levelName;
            /**
             * Boxed, so it stays null rather than 0 when never set.
             */
            private Integer pointsNow;

        }
    }
}
