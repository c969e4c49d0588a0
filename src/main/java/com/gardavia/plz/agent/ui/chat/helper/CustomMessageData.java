package com.gardavia.plz.agent.ui.chat.helper;

/**
 * 自定义消息数据
 *
 */

public class CustomMessageData {

    // 跳转链接
    static final int TYPE_HYPERLINK = 1;

    // 推送文字和视频列表
    static final int TYPE_PUSH_TEXT_VIDEO = 2;

    // item 的类型
    int type = TYPE_HYPERLINK;

    /**
     * Defaults used until set; the url applies only to TYPE_HYPERLINK items.
     */
    String text = "欢迎加入即时通信 IM 大家庭！查看详情>>";

    //针对 TYPE_HYPERLINK 类型，表示链接地址
    String url = "https://cloud.tencent.com/document/product/269";
}
