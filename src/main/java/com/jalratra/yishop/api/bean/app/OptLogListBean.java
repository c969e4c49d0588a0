/*
 * Plain data row for one operation log entry: user id and profile fields, log content, dt and a
 * remark, with Lombok @Data generating the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class OptLogListBean {

    private Long userId;
    private String nickname;
    private String avatar;
    private String mobile;
    private String externalno;
    private String realname;
    private String content;
    private String dt;
    private String remark;

}
