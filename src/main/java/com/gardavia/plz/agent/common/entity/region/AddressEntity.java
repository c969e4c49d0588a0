package com.gardavia.plz.agent.common.entity.region;

import java.io.Serializable;
import java.util.List;

/**
 * A region (city, district or street), stored in table "ADDRESS_ENTITY"; pid is the id of the
 * region it belongs to, and address holds its sub-regions (stored as JSON by SubRegionConverter).
 */
public class AddressEntity implements Serializable {
    private Long id;
    private Long pid;
    private String name;
    private int level;
    private boolean isSelected;
    private List<AddressEntity> address;
    /** Position of the region's centre as the region service gives it; not a column of the table. */
    private double lat;
    private double lng;

    public AddressEntity(Long id, Long pid, String name, int level, boolean isSelected, List<AddressEntity> address) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.level = level;
        this.isSelected = isSelected;
        this.address = address;
    }

    public AddressEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<AddressEntity> getAddress() {
        return address;
    }

    public void setAddress(List<AddressEntity> address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
