/*
 * Serializable holder of a shop's name, logo and service phone number, keyed by a string id.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 智能导购-聊天-获取商城基本信息
 */

@Data
public class IntAnsShopBasicBean implements Serializable {

    private String id;
    private String shopName;
    private String shopLogo;
    private String serviceTel;
}
