/*
 * Account data for a joining user; Lombok builds a constructor taking username, password and role
 * in that order, throwing NullPointerException on any null.
 */
package com.jalratra.yishop.api.bean;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * 入驻用户信息
 */
@Data
@RequiredArgsConstructor
public class GroupAdminBean {

    // 真实姓名
    private String realname;
    // 用户名
    @NonNull
    private String username;
    // 密码
    @NonNull
    private String password;
    // 头像
    private String avatar;
    // 所属用户组
    @NonNull
    private Integer role;
    // 手机
    private String mobile;
    // 手机验证码
    private String mobileVerifyCode;
    // 邮箱
    private String email;
    // 邮箱验证码
    private String emailVerifyCode;

    /**
     * This no-argument constructor leaves every field null and is reachable only inside the class.
     */
    private GroupAdminBean() {
    }
}
