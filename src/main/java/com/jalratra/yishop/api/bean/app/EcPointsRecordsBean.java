package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcPointsRecordsBean {
    private String id;//ID
    private Boolean isNewRecord;    //isnewrecord
    private String remarks;//remarks
    private Object createDate;//createDate
    private Object updateDate;//updateDate
    private Object startDate;
    private Object endDate;
    private String custId;      //customer id
    private String pointsBusiness;    //积分业务类型
    private String inOut;   //积分收入支出类型
    private String businessId;    //关联商品、活动信息id
    /**
     * Boxed Integer can be null; unboxing it throws NullPointerException.
     */
    private Integer chargePoints;    //变更积分数
    private String chargeDate;    //积分变更时间
    private String recordsStatus;        //积分记录状态
    /**
     * Balance is a String while chargePoints is an Integer, so parse it before doing arithmetic.
     */
    private String sumPoints;        //积分结余
    private String pointsBusinessName;        //积分类别 显示名字
}
