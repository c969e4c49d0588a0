/*
 * Converts an address entry's list of child addresses to a JSON column and back with Gson, for
 * greenDAO. Unlike ConfigConvert, null maps to null in both directions and an empty list is stored
 * as "[]", so an empty child list and a missing one stay distinct.
 */
package com.gardavia.plz.agent.common.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavia.plz.agent.common.entity.region.AddressEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Description:地址信息下级地址集合的转换类
 */
public class SubRegionConverter implements PropertyConverter<List<AddressEntity>, String> {

    /**
     * A single Gson instance is created per converter and reused for every conversion.
     */
    private final Gson mGson;

    public SubRegionConverter() {
        mGson = new Gson();
    }

    //解析成实体类对象
    @Override
    public List<AddressEntity> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken carries the AddressEntity element type so Gson builds entities rather than
        // maps.
        Type listType = new TypeToken<ArrayList<AddressEntity>>() {
        }.getType();

        // 这个 listType 默认会转换成 ArrayList
        ArrayList<AddressEntity> addressList = mGson.fromJson(databaseValue, listType);
        return addressList;
    }

    // 解析成JSON格式字符串
    @Override
    public String convertToDatabaseValue(List<AddressEntity> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return mGson.toJson(entityProperty);
        }
    }

}
