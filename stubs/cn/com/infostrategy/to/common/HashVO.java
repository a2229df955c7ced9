package cn.com.infostrategy.to.common;

import java.util.HashMap;

/** Stand-in for the platform's row object: a map of attributes whose keys ignore case. */
public class HashVO {

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public void setAttributeValue(String key, Object value) {
        values.put(key.toLowerCase(), value);
    }

    public String getStringValue(String key) {
        Object value = values.get(key.toLowerCase());
        return value == null ? null : value.toString();
    }

    public String getStringValue(String key, String defaultValue) {
        String value = getStringValue(key);
        return value == null ? defaultValue : value;
    }
}
