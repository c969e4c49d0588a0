package com.jalratra.yishop.api.bean;

import lombok.Data;

/**
 * 集团基本信息
 */
@Data
public class GroupBasicBean {

    /**
     * 集团名称
     */
    private String name;

    /**
     * 集团编码
     */
    private String code;

    /**
     * 集团类型
     */
    private Integer type;

    /**
     * 法人
     */
    private String legalPerson;

    /**
     * 法人身份证号码
     */
    private String legalPersonIdcard;

    /**
     * 联系人
     */
    private String contactsName;

    /**
     * 联系人手机
     */
    private String contactsMobile;

    /**
     * 公司邮箱
     */
    private String compEmail;

    /**
     * 公司办公地址
     */
    private String officeAddress;

    /**
     * 公司注册地址
     */
    private String regAddress;

    /**
     * 公司统一信用代码
     */
    private String creditCode;

    /**
     * 营业执照
     */
    private String businessLicense;

    /**
     * 邮政编码
     */
    private String zipCode;

    /**
     * 备注
     */
    private String remark;

}
