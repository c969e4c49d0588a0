/*
 * Serializable data holder, with accessors, equals, hashCode and toString generated by Lombok's
 * @Data, pairing one shop's fields with its list of goods records.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SubmitOrderListBean implements Serializable{

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * These four date fields are typed Object, so no date type or format is imposed.
     */
    private Object createDate;
    private Object updateDate;
    private Object startDate;
    private Object endDate;
    private Integer shopId;
    private String submitId;
    private String shopName;
    private String shopLogo;
    private List<AnsSubmitGoodsRecordListBean> ansSubmitGoodsRecordList;

}
