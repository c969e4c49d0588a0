/*
 * Carries the data for creating a user of an agriculture-related organization, from credentials
 * and identity details to role and certificates. Lombok's @Data generates the accessors, equals,
 * hashCode and toString, but groupId, username, password and realname get hand-written setters and
 * a constructor that throw NullPointerException on null, so public code paths keep those four
 * non-null.
 */
package com.jalratra.yishop.api.bean;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

/**
 * 新增涉农组织用户的请求数据
 */
@Data
public class GroupUserCreateReq implements Serializable {

    /**
     * 所属涉农组织
     */
    private Integer groupId;

    /**
     * 所属涉农组织名称
     */
    private String groupName;

    /**
     * 工号
     */
    private String userNo;

    /**
     * 用户名
     */
    private String username;

    /**
     * 初始密码
     */
    private String password;

    /**
     * 性别
     */
    private Byte gender;

    /**
     * 姓名
     */
    private String realname;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 身份证号码
     */
    private String idCardNo;

    /**
     * 证书
     */
    private String[] certs;

    /**
     * 手机
     */
    private String mobile;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 角色
     */
    private Integer roleId;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 备注
     */
    private String remark;


    /**
     * Private so that callers cannot skip the four required values.
     */
    private GroupUserCreateReq() {
    }

    public GroupUserCreateReq(Integer groupId, String username, String password, String realname) {
        this.groupId = Objects.requireNonNull(groupId, "groupId");
        this.username = Objects.requireNonNull(username, "username");
        this.password = Objects.requireNonNull(password, "password");
        this.realname = Objects.requireNonNull(realname, "realname");
    }

    /**
     * Replaces Lombok's generated setter; a null argument throws NullPointerException with the
     * message groupId and leaves the old value in place.
     */
    public void setGroupId(Integer groupId) {
        this.groupId = Objects.requireNonNull(groupId, "groupId");
    }

    public void setUsername(String username) {
        this.username = Objects.requireNonNull(username, "username");
    }

    public void setPassword(String password) {
        this.password = Objects.requireNonNull(password, "password");
    }

    public void setRealname(String realname) {
        this.realname = Objects.requireNonNull(realname, "realname");
    }
}
