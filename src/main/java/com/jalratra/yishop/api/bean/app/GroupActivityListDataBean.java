/*
 * Has the same fields as GroupActivityDataBean, but the two types are separate, so a change to one
 * does not carry over; Lombok @Data generates its accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GroupActivityListDataBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Both dates are typed Object, so readers must cast them before use.
     */
    private Object createDate;
    private Object updateDate;
    private GpActivityBean gpActivity;
    private EcGoodsBasicBean ecGoodsBasic;
    private AnsGrouponBrowsesBean browses;
    private String contentByTile;
    private String groupStatusLabel;
    private String saleFlagLabel;
    private String goodsTypeLabel;
}
