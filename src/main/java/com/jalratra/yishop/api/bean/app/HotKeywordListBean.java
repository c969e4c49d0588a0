/*
 * Keyword entry with a group, link, flags, sort order, state and version.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class HotKeywordListBean {

    private int id;
    private int groupId;
    private String keyword;
    private String url;
    /**
     * Lombok drops the is prefix on boolean fields, so the accessors are isHot() and setHot();
     * isDefault works the same way.
     */
    private boolean isHot;
    private boolean isDefault;
    private int sortOrder;
    private String updateDate;
    private int state;
    private int version;

}
