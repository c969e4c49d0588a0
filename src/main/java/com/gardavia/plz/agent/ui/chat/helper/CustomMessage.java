/*
 * Holds the listing card carried in a custom chat message. It is plain fields with getters and
 * setters, so Gson can write it as JSON when sending and read it back for CustomMallController to
 * draw. On reading, a field missing from the JSON stays at its default: 0 for the ints and null
 * for the strings, so readers must allow for both. It is Serializable, so it can also travel in an
 * Intent or a Bundle.
 */
package com.gardavia.plz.agent.ui.chat.helper;

import java.io.Serializable;

/**
 * 自定义消息（房源卡片）的数据：发送时转成 JSON 放进自定义消息，绘制时由 {@link CustomMallController} 读回。
 * category 2 = 商场，1 = 商铺，8 = 写字楼。
 */
public class CustomMessage implements Serializable {

    // 房源类别
    private int category;

    // 房源 id
    private String id;

    // 标题，可在 "&" 后带上 id
    private String title;

    // 面积（㎡）
    private String area;

    // 月租（元/月）
    private String rent;

    // 地址
    private String address;

    // 推广类型：1 置顶，2 推荐，3 精选，4 热门
    private int popularType;

    // 封面地址
    private String cover;

    // 封面类型：1 视频
    private int coverStyle;

    /**
     * Returns 0 when the JSON had no category, which is none of the listed kinds.
     */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPopularType() {
        return popularType;
    }

    public void setPopularType(int popularType) {
        this.popularType = popularType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCoverStyle() {
        return coverStyle;
    }

    public void setCoverStyle(int coverStyle) {
        this.coverStyle = coverStyle;
    }
}
