/*
 * Wraps a customer's basic information with text labels for several of its fields; unlike the
 * other two beans, it does not implement Serializable.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ApiAnsCustBasicBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate; // 创建日期
    private Object updateDate; // 更新日期
    /**
     * Nested bean that holds the customer data itself.
     */
    private AnsCustBasicBean ansCustBasic; // 用户信息
    private String nameIdentifyLabel; // 名称认证标志
    private String sexLabel; // 性别
    private String loginFlagLabel; // 登录许可
    private String delFlagLabel; // 删除标记
    private String contractConfirmLabel; // 合同确认
}
