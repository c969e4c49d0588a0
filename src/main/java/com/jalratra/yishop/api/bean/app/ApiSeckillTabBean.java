/*
 * Serializable holder for one seckill tab's fields, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiSeckillTabBean implements Serializable
{
    private String id;
    private String beginTime;
    private Object endTime;
    private String state;
    private Integer stateType;
    private String countDownBeginTime;
    private String countDownEndTime;
}
