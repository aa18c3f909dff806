package com.milavan.wireless.cdss.orm.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Maps a topic's table to JSON without an entity class: column to property names and back, and
 * the properties holding rows of sub tables (an array of them, or one).
 */
public class DBMappingProtocol implements Serializable {

    private String topicName;
    private String tableName;
    private Map<String, String> columnPropertyMap;
    private Map<String, String> propertyColumnMap;
    private Map<String, DBMappingProtocol> propertySubDOMap;
    private boolean arrayAsSubItem;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Map<String, String> getColumnPropertyMap() {
        return columnPropertyMap;
    }

    public void setColumnPropertyMap(Map<String, String> columnPropertyMap) {
        this.columnPropertyMap = columnPropertyMap;
    }

    public Map<String, String> getPropertyColumnMap() {
        return propertyColumnMap;
    }

    public void setPropertyColumnMap(Map<String, String> propertyColumnMap) {
        this.propertyColumnMap = propertyColumnMap;
    }

    public Map<String, DBMappingProtocol> getPropertySubDOMap() {
        return propertySubDOMap;
    }

    public void setPropertySubDOMap(Map<String, DBMappingProtocol> propertySubDOMap) {
        this.propertySubDOMap = propertySubDOMap;
    }

    public boolean isArrayAsSubItem() {
        return arrayAsSubItem;
    }

    public void setArrayAsSubItem(boolean arrayAsSubItem) {
        this.arrayAsSubItem = arrayAsSubItem;
    }
}
