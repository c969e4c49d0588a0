/*
 * Holds one activity record with nested activity, goods and browses beans plus three label
 * strings; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GroupActivityDataBean {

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
