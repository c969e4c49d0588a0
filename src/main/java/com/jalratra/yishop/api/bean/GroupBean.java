/*
 * Carries a group's name, type, level, parent id, tag and short description; Lombok generates the
 * accessors, while the constructor and the hand-written setter keep name non-null.
 */
package com.jalratra.yishop.api.bean;

import java.util.Objects;

import lombok.Data;

@Data
public class GroupBean {

    /**
     * 名称，不能为空
     */
    private String name;

    /**
     * 类型
     */
    private Integer type;

    /**
     * 层级
     */
    private Integer level;

    private Integer groupBasicId;

    /**
     * 上级 ID
     */
    private Integer pid;

    /**
     * 标签
     */
    private String tag;

    /**
     * 一句话描述
     */
    private String oneWord;

    /**
     * Private, so outside code must supply a name.
     */
    private GroupBean() {
    }

    public GroupBean(String name) {
        this.name = Objects.requireNonNull(name, "name");
    }

    public void setName(String name) {
        this.name = Objects.requireNonNull(name, "name");
    }
}
