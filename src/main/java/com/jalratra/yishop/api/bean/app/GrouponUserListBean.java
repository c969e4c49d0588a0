/*
 * Holds one participant entry: an Integer order id plus three profile strings.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class GrouponUserListBean {

    private Integer gpOrderId;

    private String nickname;
    private String avatar;
    private String mobile;
}
