/*
 * Plain data holder pairing a user's identity and contact fields with one group and role; Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean;

import lombok.Data;

@Data
public class GroupUserListResp {

    /**
     * Every field is a boxed type or String, so any of them can be null when not set.
     */
    private Integer id;
    private Integer platformId;
    private String realname;
    private String username;
    private Integer userNo;
    private Long userId;
    private String mobile;
    private String email;
    private Integer groupId;
    private String groupName;
    private Integer roleId;
    private String roleName;
    private Integer status;
    private String remark;
}
