package com.gardavia.plz.agent.common.entity.config;

import java.io.Serializable;
import java.util.List;

/**
 * One config list, stored in table "CONFIG_ENTITY" under its key (commKey), e.g. the shop
 * industries or the office types; its entries (cfgData) are stored as JSON by ConfigConvert.
 */
public class ConfigEntity implements Serializable {
    private String commKey;
    private String commName;
    private List<CfgDataBean> cfgData;

    public ConfigEntity(String commKey, String commName, List<CfgDataBean> cfgData) {
        this.commKey = commKey;
        this.commName = commName;
        this.cfgData = cfgData;
    }

    public ConfigEntity() {
    }

    public String getCommKey() {
        return commKey;
    }

    public void setCommKey(String commKey) {
        this.commKey = commKey;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public List<CfgDataBean> getCfgData() {
        return cfgData;
    }

    public void setCfgData(List<CfgDataBean> cfgData) {
        this.cfgData = cfgData;
    }

    /** One entry of a config list; entries of a tree list point at their parent through pid. */
    public static class CfgDataBean implements Serializable {
        private int id;
        /** Id of the entry within its tree list; children name it in their pid. */
        private int cfgId;
        private int pid;
        /** Depth in a tree list, 1 for top-level entries. */
        private int level;
        private String name;
        private String content;
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCfgId() {
            return cfgId;
        }

        public void setCfgId(int cfgId) {
            this.cfgId = cfgId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
