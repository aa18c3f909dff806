/*
 * Implements the ORM operations over SQLite and cascades them to mapped child tables. Entity-class
 * paths get an EntityTable from TableManager and write the root row with insert-or-replace. They
 * then write the to-one and to-many children, stamped with the parent's UUID and user id. Reads
 * load the roots, index them by UUID, and fill mapped fields in batches of at most 999 bound
 * parameters. Protocol paths work on fastjson objects keyed by "dorado_uuid" and nest sub-protocol
 * rows under their parent's property names. Sync variants change the local store first, register
 * an UpwardCallback with DownwardSync, then send a DataRowDO through SyncFacade.
 */
package com.milavan.wireless.cdss.orm.impl;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.core.DownwardSync;
import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.enums.DataSyncMethod;
import com.milavan.wireless.cdss.core.facade.SyncFacade;
import com.milavan.wireless.cdss.core.facade.UpwardCallback;
import com.milavan.wireless.cdss.db.DbOperation;
import com.milavan.wireless.cdss.db.DbResolver;
import com.milavan.wireless.cdss.db.SchemaContext;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.module.db.TransactionExecutor;
import com.milavan.wireless.cdss.orm.CDSSOrm;
import com.milavan.wireless.cdss.orm.SyncCallback;
import com.milavan.wireless.cdss.orm.assit.Checker;
import com.milavan.wireless.cdss.orm.assit.Querier;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.assit.SQLBuilder;
import com.milavan.wireless.cdss.orm.assit.SQLStatement;
import com.milavan.wireless.cdss.orm.assit.WhereBuilder;
import com.milavan.wireless.cdss.orm.db.TableManager;
import com.milavan.wireless.cdss.orm.model.DBMappingProtocol;
import com.milavan.wireless.cdss.orm.model.EntityTable;
import com.milavan.wireless.cdss.orm.model.MapProperty;
import com.milavan.wireless.cdss.orm.util.ClassUtil;
import com.milavan.wireless.cdss.orm.util.FieldUtil;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponseDataRow;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持级联操作的数据库方案（SQLite实现）
 */

public class CascadeSQLiteImpl extends CDSSOrm {

    static final String TAG = CascadeSQLiteImpl.class.getSimpleName();
    private static final String PROPERTY_TABLE_NAME = "tableName";

    /*
     * sqlite自身有最大绑定参数的限制，
     * 超过会抛出异常。
     */
    private static final int MAX_PARAMS_COUNT = 999;

    /**
     * Private, so instances are created only through newInstance.
     */
    private CascadeSQLiteImpl() {
    }

    /**
     * Returns a new object on every call; the class lock only serializes construction and no
     * single instance is kept.
     */
    public static CDSSOrm newInstance() {
        synchronized (CascadeSQLiteImpl.class) {
            return new CascadeSQLiteImpl();
        }
    }

    /**
     * Only logs a warning when no schema config is registered for the entity's table. A non-empty
     * UUID means the entity already exists: its local row and mapped rows are deleted, and it is
     * saved again as MODIFY. Exceptions are logged and never reach the callback.
     */
    @Override
    public void saveAndSync(final Object entity, final SyncCallback callback) {
        EntityTable table = TableManager.getTable(entity);
        final SchemaConfigDO configDO = TopicManager.getInstance().findConfigByTable(table.name);
        if (configDO == null) {
            CDSSLogger.w(TAG, "saveAndSync cant find config");
        } else {
            try {
                Object uuidKeyObject = FieldUtil.getUUIDKeyObject(table.getUUIDProperty(), entity);
                String uuid = uuidKeyObject == null ? "" : uuidKeyObject.toString();
                // A null UUID field becomes the empty string, so null and empty both take the ADD
                // branch.
                if (!TextUtils.isEmpty(uuid)) {
                    //证明是更改逻辑
                    //删除本地记录在新增与之关联的数据
                    delete(uuid, entity.getClass());
                    handleSaveSync(DataSyncMethod.MODIFY, entity, uuid, table, configDO, callback);
                } else {
                    //证明是新增逻辑
                    handleSaveSync(DataSyncMethod.ADD, entity, uuid, table, configDO, callback);
                }

            } catch (Exception e) {
                CDSSLogger.e(TAG, "saveAndSync exception", e);
            }
        }
    }

    /**
     * Entry point for protocol-driven writes; returns the batch result from saveToLocal.
     */
    @Override
    public boolean save(DBMappingProtocol protocol, JSON data) {
        return saveToLocal(protocol, data);
    }

    /**
     * Collects insert operations for one JSONObject, or for each JSONObject element of a
     * JSONArray, skipping other element types. It applies them as one batch through
     * DbResolver.applyBatch and returns that boolean. Any other JSON type yields an empty batch.
     * The reference is released in finally even if building or applying throws.
     */
    private boolean saveToLocal(DBMappingProtocol protocol, JSON data) {
        acquireReference();
        try {
            ArrayList<DbOperation> operations = new ArrayList<>();
            if (data instanceof com.alibaba.fastjson.JSONObject) {
                JSONObject json = (JSONObject) data;
                buildSingleInsert(operations, protocol, json);
            } else if (data instanceof com.alibaba.fastjson.JSONArray) {
                for (Object element : (JSONArray) data) {
                    if (element instanceof JSONObject) {
                        buildSingleInsert(operations, protocol, (JSONObject) element);
                    }
                }
            }
            Database database = mHelper.getWritableDatabase();
            return DbResolver.applyBatch(database, operations);
        } finally {
            releaseReference();
        }
    }

    /**
     * Reads the row's UUID from its "dorado_uuid" key (null when absent). It passes the object,
     * topic name and UUID to the shared dbSyncProcessor and appends whatever operations come back
     * to the caller's list.
     */
    private void buildSingleInsert(ArrayList<DbOperation> operations, DBMappingProtocol protocol, JSONObject object) {
        String uuid = object.getString("dorado_uuid");
        operations.addAll(SchemaContext.getInstance().dbSyncProcessor.buildInsertOperations(protocol.getTopicName(), object, uuid));
    }

    /**
     * For ADD, first gives the entity a temporary UUID, because insertRecursive writes nothing for
     * an entity whose UUID is null. If setting it fails, the method logs and returns without
     * saving. After a local save with an id above zero it registers the callback, then sends the
     * entity's JSON snapshot upward.
     */
    private void handleSaveSync(final DataSyncMethod method, final Object entity, final String uuid, final EntityTable table, final SchemaConfigDO configDO, final SyncCallback callback) {
        if (TextUtils.isEmpty(uuid)) {
            // The temporary UUID is "m" followed by the current millisecond clock, e.g. a reading
            // of 12345 gives "m12345".
            String newUUid = "m" + System.currentTimeMillis();
            try {
                FieldUtil.set(table.getUUIDProperty().field, entity, newUUid);
            } catch (Exception e) {
                CDSSLogger.e(TAG, "handleSaveSync exception", e);
                return;
            }
        }
        // A result of zero or less, including the -1 default from save, skips the callback
        // registration and the upward request entirely.
        final long localId = save(entity);
        if (localId > 0) {
            // Serialized now, so the request carries the entity as saved, including any temporary
            // UUID, not later changes to the object.
            final String json = JSONObject.toJSONString(entity);
            //定义一个callback
            DownwardSync.setUpwardCallback(new UpwardCallback() {
                // Runs when the remote answer arrives. Any exception inside, including one thrown
                // by the caller's callback, is logged and swallowed.
                @Override
                public void onCallback(UpwardRequestResponseDataRow result) {
                    try {
                        // For MODIFY the remote result is only relayed; the local row is left as
                        // written.
                        if (method == DataSyncMethod.MODIFY) {
                            CDSSLogger.i(TAG, "Modify handleSaveSync remote sync result  uuid:{} ,result:{}", result.uuid, result.isSuccess);
                            if (callback != null) {
                                if (result.isSuccess) {
                                    callback.onSuccess(result.uuid);
                                } else {
                                    callback.onFail(result.errorCode, result.errorMsg);
                                }

                            }
                        }
                        if (method == DataSyncMethod.ADD) {
                            CDSSLogger.i(TAG, "Add handleSaveSync remote sync result {} ,result:{}", result.uuid, result.isSuccess);
                            //替换uuid
                            if (result.isSuccess) {
                                // The server UUID replaces the temporary one. save then runs
                                // insertRecursive again, and handleMapping stamps that UUID onto
                                // every mapped child before rewriting them.
                                FieldUtil.set(table.getUUIDProperty().field, entity, result.uuid);
                                save(entity);
                                if (callback != null) {
                                    callback.onSuccess(result.uuid);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(result.errorCode, result.errorMsg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CDSSLogger.e(TAG, "saveAndSync", e);
                    }
                }

                // The local id as text, e.g. 42 becomes "42"; the same value is sent as
                // dataRowDO.localId.
                @Override
                public String getLocalId() {
                    return localId + "";
                }

                @Override
                public String getUUid() {
                    // Returns the uuid argument as received, not the temporary UUID assigned
                    // above.
                    return uuid;
                }

                @Override
                public String getTopic() {
                    return configDO.getTopic();
                }
            });

            DataRowDO dataRowDO = new DataRowDO();
            dataRowDO.data = json;
            dataRowDO.localId = localId + "";
            dataRowDO.method = method.getMethod();
            // For ADD this is the empty string that saveAndSync passed in; the temporary UUID
            // travels only inside the JSON in data.
            dataRowDO.uuid = uuid;

            // The callback was registered before this request, so it is in place when the answer
            // arrives; the last argument is the current millisecond time as text.
            SyncFacade.request(configDO.getTopic(), dataRowDO, System.currentTimeMillis() + "");
        }
    }

    /**
     * Runs insertRecursive inside one TransactionExecutor transaction. The id comes back through a
     * one-element array because the anonymous Transactional can only capture effectively final
     * locals. Returns -1 when insertRecursive writes nothing.
     */
    private long save(Object entity) {
        acquireReference();
        final long[] resultID = {-1};
        try {
            final Database database = mHelper.getWritableDatabase();
            new TransactionExecutor().execute(database, new Transactional() {
                @Override
                public Object doTransaction(Database db) throws Exception {
                    resultID[0] = insertRecursive(entity, database);
                    return null;
                }
            });
            return resultID[0];
        } finally {
            releaseReference();
        }
    }

    /**
     * Writes only when the entity's UUID field is non-null; otherwise it returns -1 and touches no
     * table. The root row is written with insert-or-replace. The id comes from the assigned key
     * when that parses as a positive long, else from the table's last insert id. Mapped children
     * are then written on the same database.
     */
    final long insertRecursive(Object entity, Database db) throws Exception {
        long id = -1;
        EntityTable table = TableManager.getTable(entity);
        Object uuidValue = FieldUtil.get(table.getUUIDProperty().field, entity);
        if (uuidValue != null) {
            db.executeInsertOrReplace(table.name, SQLBuilder.buildValues(entity));
            Object idObject = FieldUtil.getAssignedKeyObject(table.key, entity);
            if (idObject != null) {
                try {
                    // A key such as "17" gives 17. A non-numeric key such as "abc" logs a warning
                    // and falls through to the last-insert-id lookup, as does a key of 0 or below.
                    id = Long.parseLong(String.valueOf(idObject));
                } catch (NumberFormatException e) {
                    CDSSLogger.w("DB", "The key type of table " + table.name + " is not Long");
                }
            }
            if (id <= 0) {
                id = DbResolver.getLastInsertId(db, table.name);
            }
            // Runs after the root row is written; it copies the root's UUID and user id into the
            // children before their own insert-or-replace.
            handleMapping(uuidValue, entity, db);
        }
        return id;
    }

    /**
     * An unfiltered builder selects every row of the class's table, with mapped fields filled in.
     */
    @Override
    public <T> ArrayList<T> query(Class<T> type) {
        return checkTableAndQuery(type, new QueryBuilder<T>(type));
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {

        // The class comes from the builder itself, so the mapped fields filled are those of the
        // builder's class.
        return checkTableAndQuery(builder.getQueryClass(), builder);
    }

    @Override
    public <T> T queryByUUID(long uuid, Class<T> clz) {
        return queryByUUID(String.valueOf(uuid), clz);
    }

    /**
     * Filters on the UUID column and returns the first row. Returns null when nothing matches, the
     * table does not exist or the query throws; further matches are ignored.
     */
    @Override
    public <T> T queryByUUID(String uuid, Class<T> clz) {
        EntityTable table = TableManager.getTable(clz);
        ArrayList<T> result = checkTableAndQuery(clz, new QueryBuilder<T>(clz).whereEquals(table.getUUIDProperty().column, String.valueOf(uuid)));
        T res = null;
        if (!Checker.isEmpty(result)) {
            res = result.get(0);
        }
        return res;
    }

    @Override
    public <T> long queryCount(Class<T> clz) {
        return queryCount(new QueryBuilder<T>(clz));
    }

    /**
     * Returns -1 when the table has not been created or counting throws. Otherwise it counts rows
     * matching the builder's where clause, or all rows when the builder has none.
     */
    @Override
    public long queryCount(QueryBuilder builder) {
        long count = -1;
        acquireReference();
        try {
            if (!mTableManager.isSQLTableCreated(builder.getTableName())) {
                return count;
            }

            final Database db = mHelper.getWritableDatabase();
            WhereBuilder where = builder.getwhereBuilder();
            if (where == null) {
                count = DbResolver.getCount(db, builder.getTableName(), null, null);
            } else {
                count = DbResolver.getCount(db, builder.getTableName(), where.getWhere(), where.getWhereArgs());
            }
        } catch (Exception e) {
            CDSSLogger.e(TAG, "queryCount exception:", e);
        } finally {
            releaseReference();
        }

        return count;
    }

    /**
     * condition is appended verbatim after "SELECT * FROM <table> ", so it must be a complete
     * clause such as "WHERE ..." or "ORDER BY ...", and no arguments are bound.
     */
    @Override
    public JSONArray query(final DBMappingProtocol protocol, String condition) {
        return queryProtocol(protocol, condition, null);
    }

    /**
     * Builds one JSONObject per row, renaming each mapped column to its property name. If the
     * protocol has sub-protocols, it then attaches child rows by UUID. Returns an empty array when
     * the table is missing, and whatever was collected so far when an exception is logged.
     * Recurses through querySub, so nested sub-protocols are filled at every level.
     */
    private JSONArray queryProtocol(final DBMappingProtocol protocol, String condition, String[] args) {
        acquireReference();
        final JSONArray array = new JSONArray();
        try {
            if (!mTableManager.isSQLTableCreated(protocol.getTableName())) {
                return array;
            }
            Database db = mHelper.getWritableDatabase();
            String sql = "SELECT * FROM " + protocol.getTableName();
            if (!TextUtils.isEmpty(condition)) {
                sql += " " + condition;
            }
            Querier.doQuery(db, new SQLStatement(sql, args), new QueryResultHandler() {
                @Override
                public boolean handleRow(Cursor cursor) {
                    JSONObject object = new JSONObject();
                    Map<String, String> columnPropertyMap = protocol.getColumnPropertyMap();
                    for (String column : columnPropertyMap.keySet()) {
                        // Every value is read with getString whatever the column type, so numbers
                        // come back as text in the JSON.
                        object.put(columnPropertyMap.get(column), cursor.getString(cursor.getColumnIndex(column)));
                    }
                    array.add(object);
                    return true;
                }
            });

            // With no parent rows there is nothing to attach children to, so the sub-queries are
            // skipped.
            if (array.size() <= 0) {
                return array;
            }

            Map<String, DBMappingProtocol> subProtocols = protocol.getPropertySubDOMap();
            if (subProtocols != null && subProtocols.size() > 0) {
                Map<String, JSONObject> json = new HashMap<>();
                // Rows are indexed by their "dorado_uuid" value. Rows sharing one UUID collapse to
                // the last one read, and only that row receives children.
                for (JSONObject row : (Iterable<JSONObject>) (Iterable) array) {
                    json.put(row.getString("dorado_uuid"), row);
                }
                String[] uuids = json.keySet().toArray(new String[]{});
                // Ceiling division of the UUID count by 999: 2500 UUIDs give 2 + 1 = 3 batches,
                // and zero UUIDs give none.
                int count = uuids.length / MAX_PARAMS_COUNT + (uuids.length % MAX_PARAMS_COUNT == 0 ? 0 : 1);
                for (int i = 0; i < count; i++) {
                    int fromIndex = i * MAX_PARAMS_COUNT;
                    // For 2500 UUIDs the batches cover [0,999), [999,1998) and [1998,2500);
                    // toIndex is clamped to the array length, so the last batch holds 502.
                    int toIndex = (i + 1) * MAX_PARAMS_COUNT > uuids.length ? uuids.length : (i + 1) * MAX_PARAMS_COUNT;
                    String[] ids = new String[toIndex - fromIndex];
                    System.arraycopy(uuids, fromIndex, ids, 0, ids.length);
                    // Each batch binds at most 999 parameters, keeping under the SQLite
                    // bound-parameter limit described at MAX_PARAMS_COUNT.
                    querySub(subProtocols,json, ids);
                }
            }
        } catch (Exception e) {
            CDSSLogger.e(TAG, "checkTableAndQuery exception", e);
        } finally {
            releaseReference();
        }
        return array;
    }

    /**
     * Builds one "?" per UUID, e.g. three UUIDs give "?,?,?", and runs each sub-protocol's query
     * with those UUIDs bound. Each child row is attached to the parent whose "dorado_uuid" equals
     * its own. With isArrayAsSubItem it is appended to a JSONArray under the sub-protocol's name;
     * otherwise it is stored as a single object, and a later row overwrites an earlier one.
     */
    private void querySub(Map<String, DBMappingProtocol> subProtocols, Map<String, JSONObject> json, String[] uuids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uuids.length; i++) {
            builder.append("?");
            if (i < uuids.length - 1) {
                builder.append(",");
            }
        }
        for (String name : subProtocols.keySet()) {
            DBMappingProtocol protocol = subProtocols.get(name);
            // Children are matched on their own DORADO_UUID column, so a child row carries the
            // same UUID value as its parent rather than a separate key.
            String condition = "WHERE DORADO_UUID IN (" + builder.toString() + ")";
            JSONArray array = queryProtocol(protocol, condition, uuids);
            if (array != null && array.size() > 0) {
                for (JSONObject row : (Iterable<JSONObject>) (Iterable) array) {
                    String uuid = row.getString("dorado_uuid");
                    if (protocol.isArrayAsSubItem()) {
                        // The array under this name is created on the first child found for each
                        // parent and reused for the rest.
                        JSONArray as = (JSONArray) json.get(uuid).get(name);
                        if (as == null) {
                            as = new JSONArray();
                            json.get(uuid).put(name, as);
                        }
                        as.add(row);
                    } else {
                        json.get(uuid).put(name, row);
                    }
                }
            }
        }

    }

    /**
     * Deletes the root row and, for each to-one or to-many mapping whose table exists, the mapped
     * rows with the same UUID, all in one applyBatch call. Returns 1 on success, and -1 when the
     * entity's table does not exist or the batch fails.
     */
    @Override
    public int delete(String uuid, Class clz) {
        acquireReference();
        try {
            Database db = mHelper.getWritableDatabase();
            EntityTable table = TableManager.getTable(clz);
            if (!mTableManager.isSQLTableCreated(table.name)) {
                return -1;
            }
            ArrayList<DbOperation> operations = new ArrayList<>();
            operations.add(SQLBuilder.buildDeleteOperation(uuid, table));
            if (table.mappingList != null && table.mappingList.size() > 0) {
                for (MapProperty property : table.mappingList) {
                    // Mapping entries that are neither to-one nor to-many are skipped and do not
                    // cascade.
                    if (!property.isToOne() && !property.isToMany()) {
                        continue;
                    }
                    // getMappedClass unwraps collection and array fields to their element type, so
                    // the delete targets the child's table and not the container type.
                    EntityTable mappedTable = TableManager.getTable(getMappedClass(property.field), false);
                    if (mTableManager.isSQLTableCreated(mappedTable.name)) {
                        operations.add(SQLBuilder.buildDeleteOperation(uuid, mappedTable));
                    }
                }
            }
            return DbResolver.applyBatch(db, operations) ? 1 : -1;
        } finally {
            releaseReference();
        }


    }

    @Override
    @Deprecated
    public int delete(Object entity) {
        return deleteByUUID(entity);
    }

    /**
     * Deletes through delete(uuid, class) using the UUID read from the entity.
     */
    @Override
    @Deprecated
    public int deleteByUUID(Object entity) {
        EntityTable table = TableManager.getTable(entity.getClass());
        String uuid = null;
        try {
            // String.valueOf turns a null field into the text "null", which is not empty, so such
            // a call still reaches delete.
            uuid = String.valueOf(FieldUtil.get(table.getUUIDProperty().field, entity));
        } catch (IllegalAccessException e) {
            CDSSLogger.e(TAG, "delete by UUID exception:", e);
        }
        // If reading the field threw, uuid is still null and TextUtils.isEmpty makes this return
        // -1; an empty-string UUID returns -1 the same way.
        return TextUtils.isEmpty(uuid) ? -1 : delete(uuid, entity.getClass());
    }

    /**
     * Selects only the key and UUID columns of matching rows. Each matched row is then deleted by
     * UUID, along with rows of the same UUID in existing mapped tables, all applied in one batch.
     * Returns 1 on success, and -1 on a failed batch or any exception.
     */
    @Override
    public int delete(WhereBuilder whereBuilder) {
        acquireReference();
        try {
            EntityTable table = TableManager.getTable(whereBuilder.getTableClass());
            // When the table has not been created, query returns an empty list, so no operations
            // are built.
            List<?> list = query(QueryBuilder.create(whereBuilder.getTableClass())
                    .columns(new String[]{table.key.column, table.getUUIDProperty().column}).where(whereBuilder));

            ArrayList<DbOperation> operations = new ArrayList<>();
            for (Object entity : list) {
                if (mTableManager.isSQLTableCreated(table.name)) {
                    String uuid = String.valueOf(FieldUtil.get(table.getUUIDProperty().field, entity));
                    // One where clause and argument array are reused for the root and every mapped
                    // table, so each mapped table needs a UUID column with the root's column name.
                    String where = table.getUUIDProperty().column + "=?";
                    String[] args = {uuid};
                    operations.add(DbOperation.newDelete(table.name).withSelection(where, args).build());
                    if (table.mappingList != null && table.mappingList.size() > 0) {
                        for (MapProperty property : table.mappingList) {
                            if (!property.isToOne() && !property.isToMany()) {
                                continue;
                            }
                            EntityTable mappedTable = TableManager.getTable(getMappedClass(property.field));
                            if (mTableManager.isSQLTableCreated(mappedTable.name)) {
                                operations.add(DbOperation.newDelete(mappedTable.name).withSelection(where, args).build());
                            }
                        }
                    }
                }
            }
            Database database = mHelper.getWritableDatabase();
            return DbResolver.applyBatch(database, operations) ? 1 : -1;
        } catch (Exception e) {
            CDSSLogger.e(TAG, "delete where exception:", e);
        } finally {
            releaseReference();
        }
        return -1;
    }

    /**
     * Always returns -1, on every path. It needs a schema config for the table and a non-empty
     * UUID, and then deletes the local rows. Only when the key field is non-empty does it register
     * a callback and send a DELETE request carrying the entity's JSON. An empty key leaves the
     * rows deleted locally with no upward request.
     */
    @Override
    public int deleteAndSync(final Object entity, final SyncCallback callback) {
        EntityTable table = TableManager.getTable(entity);
        final SchemaConfigDO configDO = TopicManager.getInstance().findConfigByTable(table.name);
        if (configDO == null) {
            CDSSLogger.w(TAG, "deleteAndSync cant find config");
        } else {
            try {
                Object uuidKeyObject = FieldUtil.getUUIDKeyObject(table.getUUIDProperty(), entity);
                String uuid = uuidKeyObject == null ? "" : uuidKeyObject.toString();
                if (TextUtils.isEmpty(uuid)) {
                    CDSSLogger.i(TAG, "deleteAndSync not uuid");
                    return -1;
                }
                // The key is read raw; null becomes "" and later skips the upward request.
                Object idObject = FieldUtil.get(table.key.field, entity);
                String id = idObject == null ? "" : idObject.toString();
                delete(uuid, entity.getClass());
                if (!TextUtils.isEmpty(id)) {
                    // Copied into final locals so the anonymous callback can capture them.
                    final String newId = id;
                    final String newUUID = uuid;
                    // Serialized after the local delete. delete takes only the UUID and class, so
                    // the object's fields are unchanged in the snapshot.
                    final String json = JSONObject.toJSONString(entity);

                    //定义一个callback
                    DownwardSync.setUpwardCallback(new UpwardCallback() {
                        @Override
                        public void onCallback(UpwardRequestResponseDataRow result) {
                            // Relays the remote result unchanged; with a null callback the reply
                            // is ignored.
                            if (callback != null) {
                                if (result.isSuccess) {
                                    callback.onSuccess(result.uuid);
                                } else {
                                    callback.onFail(result.errorCode, result.errorMsg);
                                }

                            }
                        }

                        @Override
                        public String getLocalId() {
                            return newId;
                        }

                        @Override
                        public String getUUid() {
                            return newUUID;
                        }

                        @Override
                        public String getTopic() {
                            return configDO.getTopic();
                        }
                    });

                    DataRowDO dataRowDO = new DataRowDO();
                    dataRowDO.data = json;
                    dataRowDO.localId = newId;
                    dataRowDO.method = DataSyncMethod.DELETE.getMethod();
                    dataRowDO.uuid = newUUID;

                    SyncFacade.request(configDO.getTopic(), dataRowDO, System.currentTimeMillis() + "");
                }

            } catch (Exception e) {
                CDSSLogger.e(TAG, "saveAndSync exception", e);
            }
        }
        return -1;
    }

    @Override
    public boolean delete(DBMappingProtocol protocol, JSON data) {
        return deleteFromLocal(protocol, data);
    }

    /**
     * Reduces each JSONObject to just its "dorado_uuid" before building deletes, so no other field
     * becomes a condition. One object without a UUID makes the whole call return false with
     * nothing applied, even when earlier array elements were valid. Non-object array elements are
     * skipped.
     */
    private boolean deleteFromLocal(DBMappingProtocol protocol, JSON data) {
        acquireReference();
        try {
            Database db = mHelper.getWritableDatabase();
            ArrayList<DbOperation> operations = new ArrayList<>();
            if (data instanceof JSONObject) {
                JSONObject object = buildUuidJson((JSONObject) data);
                if (object == null) {
                    return false;
                }
                buildSingleDelete(operations, protocol, object);
            } else if (data instanceof JSONArray) {
                for (Object element : (JSONArray) data) {
                    if (!(element instanceof JSONObject)) {
                        continue;
                    }
                    JSONObject object = buildUuidJson((JSONObject) element);
                    if (object == null) {
                        return false;
                    }
                    buildSingleDelete(operations, protocol, object);
                }
            }
            return DbResolver.applyBatch(db, operations);
        } finally {
            releaseReference();
        }
    }

    /**
     * Returns null when "dorado_uuid" is missing or empty. Otherwise it returns a new object
     * holding only that key; getString turns a non-string value into text.
     */
    private JSONObject buildUuidJson(JSONObject object) {
        String uuid = object.getString("dorado_uuid");
        if (TextUtils.isEmpty(uuid)) {
            CDSSLogger.i(TAG, "JSON数据没有传入dorado_uuid");
            return null;
        }
        JSONObject newObject = new JSONObject();
        newObject.put("dorado_uuid", uuid);
        return newObject;
    }

    /**
     * ANDs together a "column=?" condition for each property that maps to a column and has a
     * non-empty value, skipping keys that name a sub-protocol. It adds one delete for the
     * protocol's table. It then recurses into every sub-protocol with an object holding only the
     * same "dorado_uuid", so nested tables are cleared by the shared UUID. Without a
     * property-to-column map, only the recursion runs.
     */
    private void buildSingleDelete(ArrayList<DbOperation> operations, DBMappingProtocol protocol, JSONObject object) {
        Map<String, String> propertyColumnMap = protocol.getPropertyColumnMap();
        Map<String, DBMappingProtocol> subDoMap = protocol.getPropertySubDOMap();
        if (propertyColumnMap != null && propertyColumnMap.size() > 0) {
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            int count = 0;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                String property = entry.getKey();
                if (subDoMap != null && subDoMap.containsKey(property)) {
                    //子Json
                    continue;
                }
                String column = propertyColumnMap.get(property);
                // With objects from buildUuidJson the only entry is "dorado_uuid", so a mapped
                // UUID column yields "<column>=? " with that UUID as the sole argument.
                String value = entry.getValue().toString();
                if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(value)) {
                    if (count != 0) {
                        where.append(" AND ");
                    }
                    where.append(column).append("=? ");
                    args.add(value);
                    count++;
                }
            }
            String tableName = protocol.getTableName();
            String whereCause = where.toString();
            CDSSLogger.i(TAG,
                    String.format("delete from %1$s, where clause: %2$s, args: %3$s",
                            tableName,
                            whereCause,
                            TextUtils.join(",", args)));
            operations.add(DbOperation.newDelete(tableName).withSelection(whereCause, args.toArray(new String[]{})).build());
        } else {
            CDSSLogger.i(TAG, "DBMappingProtocol没有property和column映射");
        }
        if (subDoMap == null || subDoMap.size() <= 0) {
            return;
        }
        for (Map.Entry<String, DBMappingProtocol> entry : subDoMap.entrySet()) {
            DBMappingProtocol nextLevel = entry.getValue();
            JSONObject newObject = new JSONObject();
            // Each level gets a fresh object, so conditions are built from the UUID alone and
            // never from the parent's other properties.
            newObject.put("dorado_uuid", object.get("dorado_uuid"));
            buildSingleDelete(operations, nextLevel, newObject);
        }
    }

    /**
     * Each row is added to the list and indexed by UUID in one. Afterwards every to-one and
     * to-many mapping is filled for all loaded entities at once, batched by UUID. Returns an empty
     * list when the table is missing. When an exception is logged, rows already read stay in the
     * returned list.
     */
    private <T> ArrayList<T> checkTableAndQuery(Class<T> claxx, QueryBuilder builder) {
        acquireReference();
        final ArrayList<T> list = new ArrayList<>();
        try {
            final EntityTable table = TableManager.getTable(claxx, false);
            if (mTableManager.isSQLTableCreated(table.name)) {
                Database db = mHelper.getWritableDatabase();
                final HashMap<String, Object> one = new HashMap<>();
                Querier.doQuery(db, builder.createStatement(), new QueryResultHandler.ClassEntityQueryResultHandler<T>(claxx, table) {
                    @Override
                    public boolean handleRow(Cursor cursor, T entity) {
                        // The cast needs the UUID field to hold a String, or a ClassCastException
                        // reaches the outer catch. Entities sharing a UUID keep only the last one
                        // in the map, and only that one gets its mapped fields set.
                        one.put((String) FieldUtil.getUUIDKeyObject(table.getUUIDProperty(), entity), entity);
                        // ArrayList.add always returns true, the same value the protocol handler
                        // returns for each row.
                        return list.add(entity);
                    }
                });
                if (table.mappingList != null && table.mappingList.size() > 0) {
                    for (MapProperty property : table.mappingList) {
                        if (property.isToOne()) {
                            queryMapToOne(one, property.field, db);
                        } else if (property.isToMany()) {
                            queryMapToMany(one, property.field, db);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CDSSLogger.e(TAG, "checkTableAndQuery exception", e);
        } finally {
            releaseReference();
        }
        return list;
    }

    /**
     * Loads child rows of the field's type whose UUID is among the parents' UUIDs, in batches of
     * at most 999. Each child is set into the parent with the same UUID, so when several children
     * share a UUID, the last one read wins.
     */
    private void queryMapToOne(HashMap<String, Object> entitiesByUuid, Field field, Database
            db) throws IllegalAccessException, InstantiationException {
        EntityTable mappedTable = TableManager.getTable(field.getType());
        if (mTableManager.isSQLTableCreated(mappedTable.name)) {
            String[] uuids = entitiesByUuid.keySet().toArray(new String[]{});
            int count = uuids.length / MAX_PARAMS_COUNT + (uuids.length % MAX_PARAMS_COUNT == 0 ? 0 : 1);
            for (int i = 0; i < count; i++) {
                int fromIndex = i * MAX_PARAMS_COUNT;
                int toIndex = (i + 1) * MAX_PARAMS_COUNT > uuids.length ? uuids.length : (i + 1) * MAX_PARAMS_COUNT;
                String[] ids = new String[toIndex - fromIndex];
                System.arraycopy(uuids, fromIndex, ids, 0, ids.length);
                ArrayList<?> entityList = SQLBuilder.buildQueryRelationSql(mappedTable, ids).query(db, mappedTable.claxx);

                for (Object entity : entityList) {
                    FieldUtil.set(field, entitiesByUuid.get((String) FieldUtil.getUUIDKeyObject(mappedTable.getUUIDProperty(), entity)), entity);
                }
            }
        }
    }

    /**
     * Gets the element type from the collection's generic type or the array's component type, then
     * loads matching children in UUID batches. Children are grouped by UUID into collections made
     * by ClassUtil.newCollectionForField. Any other field type throws RuntimeException.
     */
    private void queryMapToMany(HashMap<String, Object> entitiesByUuid, Field field, Database
            db) throws IllegalAccessException, InstantiationException {
        //Start to query collection or array
        Class<?> elementClass;
        if (Collection.class.isAssignableFrom(field.getType())) {
            elementClass = FieldUtil.getGenericType(field);
        } else if (field.getType().isArray()) {
            elementClass = FieldUtil.getComponentType(field);
        } else {
            throw new RuntimeException("OneToMany and ManyToMany Relation, you must use collection or array object");
        }
        EntityTable mappedTable = TableManager.getTable(elementClass);
        if (mTableManager.isSQLTableCreated(mappedTable.name)) {
            String[] uuids = entitiesByUuid.keySet().toArray(new String[]{});
            int count = uuids.length / MAX_PARAMS_COUNT + (uuids.length % MAX_PARAMS_COUNT == 0 ? 0 : 1);
            for (int i = 0; i < count; i++) {
                int fromIndex = i * MAX_PARAMS_COUNT;
                int toIndex = (i + 1) * MAX_PARAMS_COUNT > uuids.length ? uuids.length : (i + 1) * MAX_PARAMS_COUNT;
                String[] ids = new String[toIndex - fromIndex];
                System.arraycopy(uuids, fromIndex, ids, 0, ids.length);
                ArrayList<?> entityList = SQLBuilder.buildQueryRelationSql(mappedTable, ids).query(db, mappedTable.claxx);
                // Rebuilt for each batch, since each batch covers its own set of parent UUIDs.
                HashMap<String, Collection<Object>> oneToManyMap = new HashMap<>();
                for (Object entity : entityList) {
                    String uuidValue = (String) FieldUtil.getUUIDKeyObject(mappedTable.getUUIDProperty(), entity);
                    if (oneToManyMap.containsKey(uuidValue)) {
                        oneToManyMap.get(uuidValue).add(entity);
                    } else {
                        Collection<Object> collection = (Collection<Object>) ClassUtil.newCollectionForField(field);
                        collection.add(entity);
                        oneToManyMap.put(uuidValue, collection);
                    }
                }
                if (Collection.class.isAssignableFrom(field.getType())) {
                    // Iterates the batch's UUIDs rather than the grouped children, so parents
                    // without children are assigned too and get null.
                    for (String uuidValue : ids) {
                        FieldUtil.set(field, entitiesByUuid.get(uuidValue), oneToManyMap.get(uuidValue));
                    }
                } else if (field.getType().isArray()) {
                    for (String uuidValue : ids) {
                        Collection<Object> children = oneToManyMap.get(uuidValue);
                        FieldUtil.set(field, entitiesByUuid.get(uuidValue), children == null ? null
                                : children.toArray((Object[]) Array.newInstance(elementClass, children.size())));
                    }
                } else {
                    throw new RuntimeException("OneToMany and ManyToMany Relation, you must use collection or array object");
                }
            }
        }
    }

    /**
     * Reads the parent's UUID, falling back to its key value when the UUID is null, and reads its
     * user id. It copies both into every to-one child and every element of to-many collections or
     * arrays, then writes those children with insert-or-replace. Null mapped fields are skipped; a
     * to-many field that is neither a collection nor an array throws RuntimeException.
     */
    private void handleMapping(Object uuidValue, Object parent, Database
            db) throws Exception {
        EntityTable table = TableManager.getTable(parent);
        Object uuid = FieldUtil.get(table.getUUIDProperty().field, parent);
        Object idValue = FieldUtil.get(table.key.field, parent);
        if (uuid == null) {
            CDSSLogger.w(TAG, "save handleMapping uuidValue is null and set uuidValue = idValue");
        } else {
            // With a non-null UUID, children carry the parent's UUID, which is what the batched
            // relation queries and cascading deletes match on.
            idValue = uuid;
        }
        // Every child written below gets this same user id as its parent.
        Object userIdValue = FieldUtil.get(table.getUserIdProperty().field, parent);
        if (table.mappingList == null) {
            return;
        }
        for (MapProperty property : table.mappingList) {
            if (property.isToOne()) {
                Object object = FieldUtil.get(property.field, parent);
                if (object == null) {
                    // A null mapped field is skipped at this point.
                    continue;
                }
                EntityTable mappedTable = TableManager.getTable(property.field.getType());
                FieldUtil.set(mappedTable.getUUIDProperty().field, object, idValue);
                FieldUtil.set(mappedTable.getUserIdProperty().field, object, userIdValue);
                handleMapToOne(object, db);
            } else if (property.isToMany()) {
                Object object = FieldUtil.get(property.field, parent);
                if (object == null) {
                    continue;
                }
                if (ClassUtil.isCollection(property.field.getType())) {
                    Class<?> genericType = FieldUtil.getGenericType(property.field);
                    EntityTable mappedTable = TableManager.getTable(genericType);
                    Collection<Object> coll = (Collection<Object>) object;
                    for (Object entity : coll) {
                        FieldUtil.set(mappedTable.getUUIDProperty().field, entity, idValue);
                        FieldUtil.set(mappedTable.getUserIdProperty().field, entity, userIdValue);
                    }
                    handleMapToMany(coll, db);
                } else if (ClassUtil.isArray(property.field.getType())) {
                    Class<?> genericType = FieldUtil.getComponentType(property.field);
                    EntityTable mappedTable = TableManager.getTable(genericType);
                    // Arrays.asList wraps the array without copying, so stamping the list elements
                    // updates the very objects the array holds.
                    List<?> list = Arrays.asList((Object[]) object);
                    for (Object entity : list) {
                        FieldUtil.set(mappedTable.getUUIDProperty().field, entity, idValue);
                        FieldUtil.set(mappedTable.getUserIdProperty().field, entity, userIdValue);
                    }
                    handleMapToMany(list, db);
                } else {
                    throw new RuntimeException("OneToMany and ManyToMany Relation, you must use collection or array object");
                }
            }
        }
    }

    /**
     * A null object is ignored; the table is chosen from the object's runtime class.
     */
    private void handleMapToOne(Object object, Database
            db) throws Exception {
        if (object != null) {
            db.executeInsertOrReplace(TableManager.getTable(object).name, SQLBuilder.buildValues(object));
        }
    }

    /**
     * When Checker.isEmpty reports the collection empty, nothing is written and a warning is
     * logged. Otherwise each element is written to the table of its own runtime class.
     */
    private void handleMapToMany(Collection<?> coll, Database
            db) throws Exception {
        if (!Checker.isEmpty(coll)) {
            for (Object entity : coll) {
                db.executeInsertOrReplace(TableManager.getTable(entity).name, SQLBuilder.buildValues(entity));
            }
        } else {
            CDSSLogger.w(TAG, "handleMapToMany coll is empty");
        }
    }

    /**
     * Returns the generic element type for collection fields, the component type for arrays, and
     * the field's own type otherwise, e.g. a List<E> field gives E.
     */
    private Class<?> getMappedClass(Field field) {
        if (Collection.class.isAssignableFrom(field.getType())) {
            return FieldUtil.getGenericType(field);
        } else if (field.getType().isArray()) {
            return FieldUtil.getComponentType(field);
        }
        return field.getType();
    }
}
