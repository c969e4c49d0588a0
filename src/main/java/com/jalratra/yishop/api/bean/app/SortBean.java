/*
 * Six package-private fields with accessors, equals, hashCode and toString generated by Lombok.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SortBean {
    int logo;
    String name;
    int stars;
    int groupshop;
    String time;
    String distance;
}
