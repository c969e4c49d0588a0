/*
 * Models the city selection response: success, errno and errmsg give the outcome, and the nested
 * body carries AreaBean entries, each pairing an areaId with an areaName in the sample; Lombok
 * @Data generates accessors for both classes.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class SelectCityBean {


    /**
     * success : true
     * errno : 200
     * errmsg :
     * body : {"CityListData":[{"areaId":1,"areaName":"北京市"},{"areaId":2,"areaName":"安徽省"},{"areaId":3,"areaName":"重庆市"},{"areaId":4,"areaName":"福建省"},{"areaId":5,"areaName":"广东省"},{"areaId":6,"areaName":"广西省"},{"areaId":7,"areaName":"甘肃省"},{"areaId":8,"areaName":"贵州省"},{"areaId":9,"areaName":"海南省"},{"areaId":10,"areaName":"河北省"},{"areaId":11,"areaName":"河南省"},{"areaId":12,"areaName":"黑龙江省"},{"areaId":13,"areaName":"湖北省"},{"areaId":14,"areaName":"湖南省"},{"areaId":15,"areaName":"吉林省"},{"areaId":16,"areaName":"江苏省"},{"areaId":17,"areaName":"江西省"},{"areaId":18,"areaName":"辽宁省"},{"areaId":19,"areaName":"内蒙古自治区"},{"areaId":20,"areaName":"宁夏回族自治区"},{"areaId":21,"areaName":"青海省"},{"areaId":22,"areaName":"山东省"},{"areaId":23,"areaName":"山西省"},{"areaId":24,"areaName":"陕西省"},{"areaId":25,"areaName":"上海市"},{"areaId":26,"areaName":"四川省"},{"areaId":27,"areaName":"天津市"},{"areaId":28,"areaName":"台湾省"},{"areaId":29,"areaName":"香港特别行政区"},{"areaId":30,"areaName":"西藏自治区"},{"areaId":31,"areaName":"澳门特别行政区"},{"areaId":32,"areaName":"新疆自治区"},{"areaId":33,"areaName":"云南省"},{"areaId":34,"areaName":"浙江省"}]}
     */

    private boolean success;
    /**
     * Boxed, so errno is null when never set, unlike the primitive success flag, which defaults to
     * false.
     */
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {
        /**
         * The capitalized field name matches the CityListData key in the sample body, and Lombok
         * derives getCityListData and setCityListData from it.
         */
        private List<AreaBean> CityListData;

    }
}
