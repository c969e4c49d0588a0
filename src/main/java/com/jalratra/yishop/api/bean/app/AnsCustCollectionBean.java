package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 收藏表Bean类
 *
 * @ClassName: AnsCustCollectionBean
 */
@Data
public class AnsCustCollectionBean implements Serializable {

    private String id;//ID
    private Boolean isNewRecord;//新增
    private String remarks;//备注信息
    private Object createDate;//创建日期
    private Object updateDate;//更新日期

    private Object startDate; //开始日期
    private Object endDate; // 结束日期


    /**
     * Unlike the cart's custId, this user key is an Integer; unset IDs here are null rather than
     * zero.
     */
    private Integer userId; //网上用户ID
    private Integer valueId;

}
