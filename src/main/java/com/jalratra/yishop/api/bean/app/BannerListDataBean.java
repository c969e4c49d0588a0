/*
 * Holds one banner entry: its identity, placement (style, position, showSort), link and image
 * URLs, display window and enable flag. Lombok generates the accessors, equals, hashCode, toString
 * and a no-argument constructor.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class BannerListDataBean {

    private String id;
    private Boolean isNewRecord;
    private Object remarks;
    private Object createDate;
    private Object updateDate;
    private String style;
    private String position;
    private Integer showSort;
    private String name;
    private String bannerLink;
    private String bannerUrl;
    /**
     * Fields typed Object, such as these times, accept any value, so readers must check the
     * runtime type before using one.
     */
    private Object startTime;
    private Object endTime;
    private String content;
    private Boolean enableFlag;
    private Object releaseBy;
    private Object releaseDate;
    private Object goodsList;
    private Object shopList;
    private String bannerLabel;
    private String bannerPreview;
}
