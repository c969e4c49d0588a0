/*
 * Name and id pair; @Data still generates public accessors for these package-private fields.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class HomepageNearByBean {
    String name;
    String id;
}
