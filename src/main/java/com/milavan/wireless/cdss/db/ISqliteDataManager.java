package com.milavan.wireless.cdss.db;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.db.sqlite.SqliteResult;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;

import java.util.ArrayList;

public interface ISqliteDataManager {

    SqliteResult createTable(String topic, DBInfoDO dbInfoDO);

    SqliteResult clearData(String topic);

    DbOperation buildDeleteOperation(DBInfoDO schema, String uuid);

    ArrayList<DbOperation> buildInsertOperation(DBInfoDO schema, String uuid, JSONObject jsonObject);

    DbOperation buildInsertAfterDeleteOperation(DBInfoDO schema, String uuid, JSONObject jsonObject);
}
