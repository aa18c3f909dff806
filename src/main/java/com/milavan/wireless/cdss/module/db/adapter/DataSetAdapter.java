package com.milavan.wireless.cdss.module.db.adapter;

public interface DataSetAdapter {

    boolean next();

    int getColumnIndex(String columnName);

    String getString(int column);

    long getLong(int column);

    int getInt(int column);

    void close();
}
