/*
 * Lets greenDAO store a list of configuration data beans in one text column by writing it as JSON
 * with Gson and reading it back. A null or empty list is stored as an empty string, and a null or
 * empty column reads back as a new empty list rather than null.
 */
package com.gardavia.plz.agent.common.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Description:配置文件对应的CfgDataBean实体类的转换类
 */
public class ConfigConvert implements PropertyConverter<List<ConfigEntity.CfgDataBean>, String> {
    @Override
    public List<ConfigEntity.CfgDataBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken keeps the generic element type, so Gson builds CfgDataBean
            // objects instead of maps; malformed JSON makes Gson throw.
            Type type = new TypeToken<List<ConfigEntity.CfgDataBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, type);
        }
    }

    @Override
    public String convertToDatabaseValue(List<ConfigEntity.CfgDataBean> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);

        }
    }
}
