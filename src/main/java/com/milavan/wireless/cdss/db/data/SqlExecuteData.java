package com.milavan.wireless.cdss.db.data;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;

import java.util.List;

/**
 * The rows one JSON record gives for one table.
 */
public class SqlExecuteData {
    public DBInfoDO schema;
    public List<JSONObject> jsonObject;
}
