package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field below, so
 * renaming a field renames its accessors.
 */
@Data
public class AnsCustBasicBean implements Serializable{
	private String id;
	private Boolean isNewRecord;
	private String remarks;
	private Object createDate;
	private Object updateDate;
	private Object startDate;
	private Object endDate;
	private Boolean contractConfirm;// 是否确认合同
	private String mobile;// 手机号码
	private String deviceToken;// 当前设备
	private String username;// 自平台注册用户名
	private String password;// 用户密码
	private String weixinOpenid;// 微信开放用户Id
	private String wechatToken;// 微信token
	private String qqId;// qq用户Id
	private String qqToken;// qqToken
	private String avatar;// 用户头像
	private String lastName;// 用户姓
	private String firstName;// 用户名
	private String idCardNo;// 身份证号
	private String[] certs;// 用户证件
	private Byte gender;// 性别
	private String birthday;// 用户生日
	private String nickname;// 用户昵称
	private String lastLoginIp;// 此账号最后登录IP地址
	private String lastLoginTime;// 此账号最后登录时间
	private String logininTime;// 此次账号登录时间
	private String loginoutTime;// 此次账号登出时间
	private Boolean loginFlag;// 是否允许登录
	private Boolean isPassword;// 是否存在密码
	private String recommendUser;// 推荐用户
	private String recommendCode;// 自定义推荐码
	private String updatBy;
	private String updatePgm;
	private String completeFlag;// 信息填写过程
	private String nameIdentify;// 认证名字
}
