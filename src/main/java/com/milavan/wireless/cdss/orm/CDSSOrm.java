package com.milavan.wireless.cdss.orm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.milavan.wireless.cdss.db.sqlite.SyncDataSQLiteOpenHelper;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.assit.WhereBuilder;
import com.milavan.wireless.cdss.orm.db.TableManager;
import com.milavan.wireless.cdss.orm.impl.CascadeSQLiteImpl;
import com.milavan.wireless.cdss.orm.model.DBMappingProtocol;

import java.util.ArrayList;

/**
 * Entities on the synced business tables: local queries and changes, and changes sent upward to
 * the server (the *AndSync methods).
 */
public abstract class CDSSOrm {

    protected final SyncDataSQLiteOpenHelper mHelper = SyncDataSQLiteOpenHelper.getInstance();
    protected final TableManager mTableManager = new TableManager(mHelper);
    private int mReferenceCount;

    public static CDSSOrm newCascadeInstance() {
        return CascadeSQLiteImpl.newInstance();
    }

    protected void acquireReference() {
        synchronized (this) {
            mReferenceCount++;
        }
    }

    protected void releaseReference() {
        synchronized (this) {
            mReferenceCount--;
        }
    }

    public abstract void saveAndSync(Object obj, SyncCallback callback);

    public abstract boolean save(DBMappingProtocol protocol, JSON data);

    public abstract <T> ArrayList<T> query(Class<T> type);

    public abstract <T> ArrayList<T> query(QueryBuilder<T> builder);

    public abstract <T> T queryByUUID(long uuid, Class<T> clz);

    public abstract <T> T queryByUUID(String uuid, Class<T> clz);

    public abstract <T> long queryCount(Class<T> clz);

    public abstract long queryCount(QueryBuilder builder);

    public abstract JSONArray query(DBMappingProtocol protocol, String condition);

    public abstract int delete(String uuid, Class clz);

    public abstract int delete(Object obj);

    public abstract int deleteByUUID(Object obj);

    public abstract int delete(WhereBuilder whereBuilder);

    public abstract int deleteAndSync(Object obj, SyncCallback callback);

    public abstract boolean delete(DBMappingProtocol protocol, JSON data);
}
