package com.milavan.wireless.cdss.orm.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How an entity class maps to its table. Every synced table has the system columns DORADO_UUID
 * and DORADO_USER_ID; the entity's fields for them are its uuid and user id properties.
 */
public class EntityTable {

    public static final String COLUMN_UUID = "DORADO_UUID";
    public static final String COLUMN_USER_ID = "DORADO_USER_ID";

    public Class<?> claxx;
    public String name;
    public Property key;
    /** Column (upper case) to property. */
    public Map<String, Property> pmap = new LinkedHashMap<>();
    public List<MapProperty> mappingList;

    public Property getUUIDProperty() {
        return pmap.get(COLUMN_UUID);
    }

    public Property getUserIdProperty() {
        return pmap.get(COLUMN_USER_ID);
    }
}
