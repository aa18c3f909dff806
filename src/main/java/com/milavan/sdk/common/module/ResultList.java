package com.milavan.sdk.common.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Array;
import java.util.List;

/**
 * One page of a list: its rows, whether it is the last page, and where the next page starts.
 */
public class ResultList<T> {
    private T[] listData;
    private boolean isEnd;
    private long nextIndex;

    public ResultList() {
    }

    /**
     * The rows under key of a JSON object, read as clazz; with no key, the object's first array.
     * A page read this way is the last one.
     */
    public ResultList(String json, String key, Class<T> clazz) {
        JSONObject object = JSON.parseObject(json);
        JSONArray array = null;
        if (object != null) {
            if (key != null) {
                array = object.getJSONArray(key);
            } else {
                for (Object value : object.values()) {
                    if (value instanceof JSONArray) {
                        array = (JSONArray) value;
                        break;
                    }
                }
            }
        }
        List<T> rows = array == null ? null : array.toJavaList(clazz);
        if (rows != null) {
            @SuppressWarnings("unchecked")
            T[] data = rows.toArray((T[]) Array.newInstance(clazz, rows.size()));
            listData = data;
        }
        isEnd = true;
    }

    public T[] getListData() {
        return listData;
    }

    public void setListData(T[] listData) {
        this.listData = listData;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public long getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(long nextIndex) {
        this.nextIndex = nextIndex;
    }
}
