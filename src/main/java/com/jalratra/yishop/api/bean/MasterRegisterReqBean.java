/*
 * Holds the data a registration request carries: identity details with ID card photo fields, a
 * login password, a mobile number and email each paired with a verification code, bank account
 * details, and company details. The class has only fields and no logic, so nothing in it checks,
 * links or requires any field.
 */
package com.jalratra.yishop.api.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MasterRegisterReqBean implements Serializable {
    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 登录密码
     */
    private String password;
    /**
     * 用户状态
     */
    private String status;
    /**
     * 会员类型
     */
    private String type;
    /**
     * 会员等级
     */
    private String name;
    /**
     * 身份证号
     */
    private String idCardNo;
    /**
     * 身份证正面照
     */
    private String idCarFront;
    /**
     * 身份证反面照
     */
    private String idCarBack;
    /**
     * 角色
     */
    private Integer role;

    /**
     * 手机号
     */
    private String mobile;
    /**
     * 手机验证码
     */
    private String mobileVerifyCode;
    /**
     * email
     */
    private String email;
    /**
     * email验证码
     */
    private String emailVerifyCode;

    // ----------- 银行信息 ---------

    /**
     * 银行账户名
     */
    private String bankAccountName;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行账号
     */
    private String bankAccount;
    /**
     * 银行代码
     */
    private String bankCode;

    // --------- 企业信息 ---------
    /**
     * 企业代码
     */
    private String companyCode;
    /**
     * 企业名称
     */
    private String companyName;
    /**
     * 企业类型
     */
    private String companyType;
    /**
     * 法人代表
     */
    private String legalPerson;
    /**
     * 法人代表身份证号
     */
    private String legalPersonIdCard;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 联系人手机
     */
    private String contactsMobile;
    /**
     * 企业邮箱
     */
    private String companyEmail;
    /**
     * 企业地址
     */
    private String companyAddress;
    /**
     * 办公地址
     */
    private String officeAddress;
    /**
     * 注册地址
     */
    private String regAddress;
    /**
     * 统一信用代码
     */
    private String creditCode;
    /**
     * 营业执照编号
     */
    private String businessLicense;

    /**
     * 邮政编号
     */
    private String zipCode;
    /**
     * 企业介绍
     */
    private String remark;
}
