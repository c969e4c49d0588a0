package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * 首页中间广告图片
 */
@Data
public class HomeBannerMiddleBean {

    /**
     * bannerId : 1
     * style : 5
     * weburl :
     * bannerTitle : 楼层1
     */

    String bannerId;
    /**
     * Kept as String, though the sample above shows numbers like 5.
     */
    String style;
    String weburl;
    String bannerTitle;
}
