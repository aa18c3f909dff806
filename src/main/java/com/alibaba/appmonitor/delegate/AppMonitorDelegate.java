/*
 * Provides a static front end for app monitoring. It checks each counter, stat, alarm and
 * transaction commit against the static initialized flag, the per-EventType open switch and
 * SampleRules sampling (or alwaysCommit), then sends it to DirectSender or aggregates it through
 * EventRepo. start must run before any commit has effect, and destroy undoes it. DbManager maps
 * annotated Entity classes onto SQLite tables through reflection and per-instance caches.
 * PreferenceHelper wraps one SharedPreferences file and also holds the stat entry points.
 * MonitorUtils holds alarm commits, exception reporting straight into LogStoreMgr, and byte, gzip,
 * map and reflection helpers.
 */
package com.alibaba.appmonitor.delegate;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.analytics.core.AnalyticsContext;
import com.alibaba.analytics.core.cache.CacheEntry;
import com.alibaba.analytics.core.db.DbHelper;
import com.alibaba.analytics.core.db.Entity;
import com.alibaba.analytics.core.db.annotation.Column;
import com.alibaba.analytics.core.db.annotation.Ingore;
import com.alibaba.analytics.core.db.annotation.TableName;
import com.alibaba.analytics.core.model.LogField;
import com.alibaba.analytics.core.model.LogRecord;
import com.alibaba.analytics.core.network.NetworkUtil;
import com.alibaba.analytics.core.selfmonitor.SelfMonitorConfig;
import com.alibaba.analytics.core.selfmonitor.SelfMonitorEvent;
import com.alibaba.analytics.core.selfmonitor.exception.AppMonitorException;
import com.alibaba.analytics.core.selfmonitor.exception.ExceptionEventBuilder;
import com.alibaba.analytics.core.store.LogStoreMgr;
import com.alibaba.analytics.utils.ByteEncoder;
import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.PackageMonitorInterface;
import com.alibaba.analytics.utils.ResponseResult;
import com.alibaba.analytics.utils.crypto.ByteCipher;
import com.alibaba.appmonitor.direct.DirectAlarmEvent;
import com.alibaba.appmonitor.direct.DirectCounterEvent;
import com.alibaba.appmonitor.direct.DirectSender;
import com.alibaba.appmonitor.direct.DirectStatEvent;
import com.alibaba.appmonitor.event.EventRepo;
import com.alibaba.appmonitor.event.EventType;
import com.alibaba.appmonitor.event.MonitorEvent;
import com.alibaba.appmonitor.event.UTEvent;
import com.alibaba.appmonitor.model.Metric;
import com.alibaba.appmonitor.model.MetricRepo;
import com.alibaba.appmonitor.model.UTDimensionValueSet;
import com.alibaba.appmonitor.pool.ObjectPool;
import com.alibaba.appmonitor.pool.ReuseJSONArray;
import com.alibaba.appmonitor.pool.ReuseJSONObject;
import com.alibaba.appmonitor.sample.EventCollector;
import com.alibaba.appmonitor.sample.SampleRules;
import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ut.mini.UTHybridHelper;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTBaseRequestAuthentication;
import com.ut.mini.core.sign.UTSecurityThridRequestAuthentication;
import com.ut.mini.module.event.UTCustomEvent;
import com.ut.mini.module.event.UTEventDispatcher;
import com.ut.mini.module.traffic.TrafficStatsInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the nested classes read the outer initialized, alwaysCommit and
 * statCollector fields directly. Their commit methods therefore follow the same lifecycle as start
 * and destroy here, even though they live in differently named nested classes.
 */
public final class AppMonitorDelegate {

    /**
     * Set only by the first successful start. destroy uses it to reach the application context
     * when it unregisters the network listener, and skips that step while it is still null.
     */
    private static Application application = null;

    /**
     * When true, every commit path skips its sampling check, though the EventType isOpen check
     * still applies. register also throws on a blank module or monitorPoint instead of only
     * logging, and its own catch block turns that into a commitException report.
     */
    public static boolean alwaysCommit = false;
    /**
     * Volatile because the commit methods read it without taking a lock. It is written only inside
     * the synchronized blocks of start and destroy, so those two calls cannot interleave.
     */
    volatile static boolean initialized = false;
    /**
     * Receives one SelfMonitorEvent per commit call for points that SelfMonitorConfig marks as
     * self-monitored. The collect calls run before the initialized and sampling checks, so these
     * counts include commits that are later discarded.
     */
    public static EventCollector statCollector = new EventCollector();

    /**
     * 初始化接口
     * @param application
     */
    public static void start(Application application) {
        // Locks the class object, so start, destroy and triggerUpload run one at a time. Java
        // monitors are reentrant, so the destroy call made from inside this block does not
        // deadlock.
        synchronized (AppMonitorDelegate.class) {
            Logger.d("AppMonitorDelegate", "start init");
            try {
                // Only the first call while uninitialized does any work. Repeated start calls are
                // no-ops until destroy clears the flag, and the Application passed to those later
                // calls is ignored.
                if (!initialized) {
                    AppMonitorDelegate.application = application;
                    // The three init calls run in this order. The flag is set only after all of
                    // them return, so an exception in any one leaves initialized false.
                    MineView.init();
                    MenuAdapter.init();
                    RealNameSenderView.init(application);
                    initialized = true;
                }
            } catch (Throwable e) {
                // At this point initialized is still false, so destroy finds nothing to tear down
                // and simply returns. A later start call can then retry the whole initialization.
                destroy();
            }
        }
    }


    /**
     * Tears down only when initialized is set. MenuAdapter.upload runs before MenuAdapter.destroy
     * and MineView.destroy, so uploading is requested while those components are still set up.
     */
    public static void destroy() {
        synchronized (AppMonitorDelegate.class) {
            try {
                Logger.d("AppMonitorDelegate", "start destory");
                if (initialized) {
                    MenuAdapter.upload();
                    MenuAdapter.destroy();
                    MineView.destroy();
                    if (application != null) {
                        // Goes through the application context stored by start. If start never got
                        // that far, application is null and unregistering is skipped.
                        NetworkUtil.unregister(application.getApplicationContext());
                    }
                    // Clearing the flag makes later commits log "log discard !" or return
                    // silently, and lets start initialize again.
                    initialized = false;
                }
            } catch (Throwable e) {
                // Teardown failures are reported as an AP exception event and not rethrown.
                // Because initialized stays true in that case, a later destroy call will try
                // again.
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }
    }

    /**
     * Does nothing before start. AnalyticsContext.checkStarted runs before MenuAdapter.upload on
     * each call, which orders any startup work it performs ahead of the upload.
     */
    public static void triggerUpload() {
        synchronized (AppMonitorDelegate.class) {
            try {
                Logger.d("AppMonitorDelegate", "triggerUpload");
                if (initialized) {
                    AnalyticsContext.checkStarted();
                    MenuAdapter.upload();
                }
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }
    }

    /**
     * Sets the interval on every EventType value and then calls setEventTypeInterval, which also
     * opens or closes that type. The open/close step happens only once initialized. For example, 0
     * closes every type so their commits are discarded, while 300 opens them all.
     */
    public static void setAllStatisticsInterval(int second) {
        for (EventType type : EventType.values()) {
            type.setStatisticsInterval(second);
            setEventTypeInterval(type, second);
        }
    }

    /**
     * The same sampling value becomes each EventType's default and is also pushed into SampleRules
     * for that type. Every type therefore ends up sampled alike, regardless of earlier per-type
     * settings.
     */
    public static void setSampling(int sampling) {
        Logger.d("AppMonitorDelegate", "[setSampling]");
        EventType[] types = EventType.values();
        for (EventType eventType : types) {
            eventType.setDefaultSampling(sampling);
            SampleRules.getInstance().setSampling(eventType, sampling);
        }
    }

    /**
     * Switches Logger's debug output on or off globally. Logger.d calls throughout this file then
     * print or stay silent accordingly.
     */
    public static void enableLog(boolean benable) {
        Logger.d("AppMonitorDelegate", "[enableLog]");
        Logger.setDebug(benable);
    }
    /**
     * 注册事件 module &monitorPoint 组成唯一标示
     *
     * @param module       模块标示
     * @param monitorPoint 监控点
     * @param measureSet   监控项和范围
     */
    public static void register(String module, String monitorPoint, MeasureSet measureSet) {
        // Shortcut overload: no DimensionSet, and default-value commits stay disabled through the
        // next overload.
        register(module, monitorPoint, measureSet, null);
    }

    public static void register(String module, String monitorPoint, MeasureSet measureSet, boolean isCommitDefaultValueEnable) {
        // Shortcut overload: passes a null DimensionSet and forwards the default-value flag to the
        // full register.
        register(module, monitorPoint, measureSet, null, isCommitDefaultValueEnable);
    }

    /**
     * 注册事件 module &monitorPoint 组成唯一标示
     *
     * @param module       模块标示
     * @param monitorPoint 监控点
     * @param measureSet   监控项和范围
     * @param dimensionSet 维度
     */
    public static void register(String module, String monitorPoint, MeasureSet measureSet, DimensionSet dimensionSet) {
        // Shortcut overload: keeps the given dimensions and fixes isCommitDefaultValueEnable to
        // false.
        register(module, monitorPoint, measureSet, dimensionSet, false);
    }

    /**
     * Full registration. It does nothing before start, so metrics registered earlier are lost and
     * must be registered again after initialization.
     */
    public static void register(String module, String monitorPoint,
                                                 MeasureSet measureSet, DimensionSet dimensionSet, boolean isCommitDefaultValueEnable) {
        try {
            if (initialized) {
                // isBlank rejects null, empty and whitespace-only names, so a module of "  "
                // counts as missing just like null.
                if (MonitorUtils.isBlank(module) || MonitorUtils.isBlank(monitorPoint)) {
                    Logger.d("AppMonitorDelegate", "register stat event. module: ", module, " monitorPoint: ", monitorPoint);
                    if (alwaysCommit) {
                        throw new AppMonitorException("register error. module and monitorPoint can't be null");
                    }
                } else {
                    // The same Metric goes into MetricRepo, used by later lookups such as
                    // commitStat with a single double, and into DirectSender for directly sent
                    // events.
                    Metric stat = new Metric(module, monitorPoint, measureSet, dimensionSet, isCommitDefaultValueEnable);
                    MetricRepo.getInstance().add(stat);
                    DirectSender.getInstance().register(stat);
                    // If SelfMonitorConfig has an A/B measure set for this point, a second Metric
                    // is registered under the module name plus "_abtest", for example "net"
                    // becomes "net_abtest". That copy always has default-value commits off and is
                    // added only to MetricRepo, not to DirectSender.
                    MeasureSet abMeasureSet = SelfMonitorConfig.getInstance().getAbTestMeasureSet(module, monitorPoint);
                    if (abMeasureSet != null) {
                        Metric abStats = new Metric(module + "_abtest", monitorPoint, abMeasureSet, dimensionSet, false);
                        MetricRepo.getInstance().add(abStats);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including the AppMonitorException thrown under alwaysCommit, is
            // reported as an AP exception and not passed to the caller.
            MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
        }
    }

    /**
     * 用于在监控点中更新统计字段范围
     *
     * @param module
     * @param monitorPoint
     * @param measure
     * @param min
     * @param max
     * @param value
     */
    public static void updateMeasure(String module, String monitorPoint, String measure, double min, double max, double value) {
        // Replaces one measure's value range in an already registered metric. The Measure
        // constructor takes name, value, min, max, which differs from this method's min, max,
        // value order. A missing metric or measure set makes the call a silent no-op.
        Logger.d("AppMonitorDelegate", "[updateMeasure]");
        try {
            if (initialized) {
                if (!MonitorUtils.isBlank(module) && !MonitorUtils.isBlank(monitorPoint)) {
                    Metric stat = MetricRepo.getInstance().getMetric(module, monitorPoint);
                    if (stat != null && stat.getMeasureSet() != null) {
                        Measure measure1 = new Measure(measure, Double.valueOf(value), Double.valueOf(min), Double.valueOf(max));
                        stat.getMeasureSet().upateMeasure(measure1);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pushes the interval to MenuAdapter keyed by the type's event id, then toggles the type. A
     * positive interval opens it and zero or a negative value closes it, so commits of that type
     * fail their isOpen check. Before start, or for a null type, nothing changes.
     */
    public static void setEventTypeInterval(EventType eventType, int interval) {
        try {
            if (initialized && eventType != null) {
                MenuAdapter.setStatisticsInterval(eventType.getEventId(), interval);
                if (interval > 0) {
                    eventType.setOpen(true);
                } else {
                    eventType.setOpen(false);
                }
            }
        } catch (Throwable e) {
            MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
        }
    }

    /**
     * Chooses the signing strategy for analytics requests. The third-party variant takes only key
     * and secret, so bSgturlNeedSign matters only for UTBaseRequestAuthentication. The chosen
     * object replaces whatever AnalyticsContext held before.
     */
    public static void setRequestAuthentication(boolean bThirdSecurity, boolean bSgturlNeedSign, String key, String secret) {
        IUTRequestAuthentication auth = null;
        if (bThirdSecurity) {
            auth = new UTSecurityThridRequestAuthentication(key, secret);
        } else {
            auth = new UTBaseRequestAuthentication(key, secret, bSgturlNeedSign);
        }
        AnalyticsContext.getInstance().setRequestAuthentication(auth);
    }

    /**
     * Maps Entity subclasses onto SQLite tables through reflection. Every public data method locks
     * this instance, gets a writable database through openTable, and hands it back with
     * dbHelper.closeDatabase in a finally block. The caches below belong to one instance, so two
     * DbManager objects on the same database each repeat the schema check.
     */
    @NBSInstrumented
    public static class DbManager {

        /**
         * Supplies the database for every operation. getWritableDatabase may return null, and each
         * caller checks for that before working.
         */
        private DbHelper dbHelper;
        /**
         * Used only in log messages, so the logs show which database a row operation touched.
         */
        private String dbName;

        // key:table name  value:whether the table has been checked
        private HashMap<String, Boolean> createdTables = new HashMap<String, Boolean>();
        // key:class  value:List<Field>
        private HashMap<Class<?>, List<Field>> fieldsCache = new HashMap<Class<?>, List<Field>>();
        // key:Field  value:Field's column name
        private HashMap<Field, String> columnNameCache = new HashMap<Field, String>();
        // key:class  value:table name
        private HashMap<Class<?>, String> tableNameCache = new HashMap<Class<?>, String>();


        /**
         * Counter commit that carries no measure name (null is passed). Unlike
         * CounterEvent.commitCount it never sends directly, never records a self-monitor event and
         * has no A/B copy. Each commit goes through EventRepo aggregation once the open and
         * sampling checks pass.
         */
        public static void commitOffLineCount(final String module, final String monitorPoint,
                                              final double value) {
            try {
                // TextUtils.isEmpty treats only null and "" as missing, so whitespace-only names
                // pass here, unlike in register.
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.w("AppMonitorDelegate", "module & monitorPoint must not null");
                } else {
                    if (initialized) {
                        AnalyticsContext.checkStarted();
                        if (EventType.COUNTER.isOpen() &&
                                (alwaysCommit ||
                                        (SampleRules.getInstance().isSampled(EventType.COUNTER, module,
                                                monitorPoint)))) {
                            Logger.d("commitOffLineCount", "module", module, "monitorPoint",
                                    monitorPoint, "value", value);
                            EventRepo.getInstance().commitCount(EventType.COUNTER.getEventId(),
                                    module, monitorPoint, null, value);
                            // Returning here keeps the "log discard !" warning below for commits
                            // rejected by the initialized, open or sampling checks.
                            return;
                        }
                    }

                    Logger.w("log discard !", "");
                }
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Creates the DbHelper for the named database at construction. Tables are checked and
         * created lazily, on first use per class, inside openTable.
         */
        public DbManager(final Context context, final String dbName) {
            this.dbHelper = new DbHelper(context, dbName);
            this.dbName = dbName;
        }

        /**
         * Builds the SQL by joining raw text: an empty where or sort adds no clause, and a limit
         * of zero or less adds no LIMIT. For example, where "a=1", sort "_id" and limit 10 give
         * "SELECT * FROM T WHERE a=1 ORDER BY _id LIMIT 10". Callers must supply valid SQL
         * fragments because nothing is escaped.
         */
        public List<? extends Entity> query(final Class<? extends Entity> clazz,
                                                       final String where, final String sort, final int limit) {
            synchronized (this) {
                // Collections.emptyList is immutable. A null class or a null database returns a
                // list that callers cannot add to, while a successful query returns a mutable
                // ArrayList.
                List<Entity> ret = Collections.emptyList();
                if (clazz != null) {
                    final String tableName = getTableName(clazz);
                    SQLiteDatabase db = openTable(clazz, tableName);
                    if (db == null) {
                        Logger.d("", "db is null");
                    } else {
                        // sql
                        String sql = "SELECT * FROM " + tableName
                                + (TextUtils.isEmpty(where) ? "" : (" WHERE " + where))
                                + (TextUtils.isEmpty(sort) ? "" : (" ORDER BY " + sort))
                                + ((limit <= 0) ? "" : " LIMIT " + limit);
                        Logger.d("", "sql", sql);

                        Cursor cursor = null;
                        try {
                            // The check holds for any non-null db, so the query runs through the
                            // NBSSQLiteInstrumentation wrapper, which takes the same arguments as
                            // SQLiteDatabase.rawQuery.
                            if (db instanceof SQLiteDatabase) {
                                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
                            } else {
                                cursor = db.rawQuery(sql, null);
                            }
                            // The result list is created only once the query succeeds. An
                            // exception part way through the row loop leaves the rows already
                            // built in ret, so callers can receive a partial result.
                            ret = new ArrayList<Entity>();

                            Field field = null;
                            List<Field> fields = getFields(clazz);

                            while (cursor != null && cursor.moveToNext()) {
                                // Needs an accessible no-argument constructor on the entity class.
                                // If instantiation fails, the outer catch stops reading and keeps
                                // the rows read so far.
                                Entity t = clazz.newInstance();
                                for (int i = 0; i < fields.size(); i++) {
                                    field = fields.get(i);
                                    final Class<?> type = field.getType();
                                    String columnName = getColumnName(field);
                                    int columnIndex = cursor.getColumnIndex(columnName);
                                    // A field with no matching column in the result keeps the
                                    // value its constructor gave it, so reading still works for
                                    // classes with more fields than the table.
                                    if (columnIndex == -1) {
                                        Logger.w("", "can not get field: " + columnName);
                                        continue;
                                    }

                                    Object value = null;
                                    // Only long, int and double fields (boxed or primitive) are
                                    // read natively. Every other field type receives a String, and
                                    // if field.set rejects it the exception is ignored and the
                                    // field keeps its initial value.
                                    if (type == Long.class || type == long.class) {
                                        value = cursor.getLong(columnIndex);
                                    } else if (type == Integer.class || type == int.class) {
                                        value = cursor.getInt(columnIndex);
                                    } else if (type == Double.class || type == double.class) {
                                        value = cursor.getDouble(columnIndex);
                                    } else {
                                        value = cursor.getString(columnIndex);
                                    }
                                    try {
                                        field.set(t, value);
                                    } catch (Exception e) {
                                    }
                                }
                                ret.add(t);
                            }
                        } catch (Throwable e) {
                            Logger.w("", "[get]", e);
                        } finally {
                            // Cursor and database are both closed on every path, including after
                            // an exception, so each call ends with the database handed back to
                            // dbHelper.
                            DbHelper.closeCursor(cursor);
                            dbHelper.closeDatabase(db);
                        }
                    }
                }
                return ret;
            }
        }

        /**
         * Wraps a single entity in a one-element list so inserts and updates share the batch path.
         * A null entity is ignored.
         */
        public void save(final Entity t) {
            if (t != null) {
                ArrayList<Entity> list = new ArrayList<Entity>(1);
                list.add(t);
                save(list);
            }
        }

        /**
         * The table name and field list come from the first element's class, so every element must
         * be of that same class, or the field reads for other elements fail and are only logged.
         */
        public void save(final List<? extends Entity> tList) {
            synchronized (this) {
                if (tList == null || tList.size() == 0) {
                    return;
                }
                // get tablename
                final String tableName = getTableName(tList.get(0).getClass());
                final SQLiteDatabase db = openTable(tList.get(0).getClass(), tableName);

                if (db == null) {
                    Logger.w("", "can not get available db");
                    return;
                }

                try {
                    List<Field> fields = getFields(tList.get(0).getClass());
                    ContentValues row = new ContentValues();
                    // The whole batch runs in one transaction, so many inserts share one commit
                    // instead of one each.
                    db.beginTransaction();
                    for (int i = 0; i < tList.size(); i++) {
                        Entity t = tList.get(i);
                        for (int j = 0; j < fields.size(); j++) {
                            Field field = fields.get(j);
                            String columnName = getColumnName(field);
                            try {
                                Object columnValue = field.get(t);
                                // Every value is stored as its string form, for example 42L
                                // becomes "42", and a null field becomes an empty string. SQLite's
                                // column affinity then converts numeric text in INTEGER columns
                                // back to numbers.
                                if (columnValue != null) {
                                    row.put(columnName, columnValue + "");
                                } else {
                                    row.put(columnName, "");
                                }
                            } catch (Exception e) {
                                Logger.w("", "get field failed", e);
                            }
                        }

                        long ret = 0;
                        // An id of -1 marks an entity that has not been stored yet. On a
                        // successful insert the new row id is written back into t.id, so saving
                        // the same object again takes the update branch.
                        if (t.id == -1) {
                            //id没有参与赋值
                            row.remove("");
                            if (db instanceof SQLiteDatabase) {
                                ret = NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, row);
                            } else {
                                ret = db.insert(tableName, null, row);
                            }

                            // insert returns -1 on failure. The entity then keeps id -1 and a
                            // later save tries to insert it again.
                            if (ret != -1) {
                                t.id = ret;
                                Logger.d("", "", dbName, "tablename", tableName, "insert:success", t);
                            } else {
                                Logger.w("", "", dbName, "tablename", tableName, "insert:error", t);
                            }
                        } else {
                            String[] args = new String[] {String.valueOf(t.id)};
                            if (db instanceof SQLiteDatabase) {
                                ret = NBSSQLiteInstrumentation.update((SQLiteDatabase) db, tableName, row, "", args);
                            } else {
                                ret = db.update(tableName, row, "", args);
                            }
                            Logger.w("", "db update :" + ret);
                        }

                        // One ContentValues object is reused for every entity, so clearing it
                        // keeps one entity's columns out of the next row.
                        row.clear();
                    }
                } catch (Throwable e) {
                    e.getLocalizedMessage();
                } finally {
                    // Marking success in finally means the rows written before an exception are
                    // still committed. The batch is therefore not all-or-nothing.
                    try {
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                    }
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                    }
                    dbHelper.closeDatabase(db);
                }

            }
        }

        /**
         * @param list 元素必须是同个
         * @return
         */
        public int deleteList(List<? extends Entity> list) {
            // Deletes each element by its id inside one transaction. An element whose delete
            // succeeds gets id -1, so saving it later inserts a fresh row.
            synchronized (this) {
                int ret = 0;
                if (list == null || list.size() == 0) {
                    return ret;
                }

                // get tablename
                final String tableName = getTableName(list.get(0).getClass());
                final SQLiteDatabase db = openTable(list.get(0).getClass(), tableName);

                if (db == null) {
                    Logger.d("", "db is null");
                    return ret;
                }
                try {
                    db.beginTransaction();
                    for (int i = 0; i < list.size(); i++) {
                        String[] args = new String[] {"" + list.get(i).id};
                        if (db instanceof SQLiteDatabase) {
                            ret = NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, tableName, "", args);
                        } else {
                            ret = db.delete(tableName, "", args);
                        }
                        // SQLite's delete returns the number of rows removed. Zero means no row
                        // had this id, which is logged as a failure.
                        if (ret <= 0) {
                            Logger.w("", "", dbName, "tableName", tableName,
                                    " delete failed ", (list.get(i).id));
                        } else {
                            Logger.d("", "", dbName, "tableName", tableName,
                                    "delete success ", (list.get(i).id));
                            list.get(i).id = -1;
                        }
                    }

                } catch (Throwable e) {
                    Logger.w("", "db delete error:", e);
                } finally {
                    try {
                        db.setTransactionSuccessful();
                    } catch (Throwable t) {
                    }

                    try {
                        db.endTransaction();
                    } catch (Throwable t) {
                    }
                    dbHelper.closeDatabase(db);
                }

                // Returns the list size, not the count of deleted rows. For example, a
                // three-element list returns 3 even if one delete matched nothing. Callers can
                // tell the outcome from each element's id, which is -1 after success.
                return list.size();
            }
        }

        /**
         * Single-entity form of deleteList. It returns 1 for any non-null entity that reaches the
         * delete loop.
         */
        public int delete(Entity ret) {
            ArrayList<Entity> list = new ArrayList<Entity>(1);
            list.add(ret);
            return deleteList(list);
        }


        /**
         * Rewrites every mapped column of each entity by id in one transaction. Values are built
         * with "" + value, so a null field is stored as the text "null", unlike save, which stores
         * an empty string.
         */
        public void update(final List<? extends Entity> tList) {
            synchronized (this) {
                if (tList == null || tList.size() == 0) {
                    return;
                }
                // get tablename
                final String tableName = getTableName(tList.get(0).getClass());
                final SQLiteDatabase db = openTable(tList.get(0).getClass(), tableName);

                if (db == null) {
                    Logger.w("", "[update] db is null");
                    return;
                }

                try {
                    db.beginTransaction();
                    Field field = null;
                    List<Field> fields = getFields(tList.get(0).getClass());

                    for (int i = 0; i < tList.size(); i++) {
                        ContentValues values = new ContentValues();
                        for (int j = 0; j < fields.size(); j++) {
                            field = fields.get(j);
                            try {
                                // getFields has already made each field accessible, so calling
                                // setAccessible again here changes nothing.
                                field.setAccessible(true);
                                values.put(getColumnName(field), "" + field.get(tList.get(i)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String[] args = new String[] {"" + tList.get(i).id};
                        if (db instanceof SQLiteDatabase) {
                            NBSSQLiteInstrumentation.update((SQLiteDatabase) db, tableName, values, "", args);
                        } else {
                            db.update(tableName, values, "", args);
                        }
                    }
                } catch (Exception e) {

                } finally {
                    try {
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger.w("", "setTransactionSuccessful", e);
                    }
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        Logger.w("", "endTransaction", e);
                    }
                    dbHelper.closeDatabase(db);
                }
            }
        }


        /**
         * Writes only the column whose name equals "priority" ignoring case, and leaves every
         * other column untouched. An entity whose class has no such field is skipped without any
         * database write.
         */
        public void updatePriority(final List<? extends Entity> tList) {
            synchronized (this) {
                if (tList == null || tList.size() == 0) {
                    return;
                }
                // get tablename
                final String tableName = getTableName(tList.get(0).getClass());
                final SQLiteDatabase db = openTable(tList.get(0).getClass(), tableName);

                if (db == null) {
                    Logger.w("", "[update] db is null");
                    return;
                }

                try {
                    db.beginTransaction();
                    Field field = null;
                    List<Field> fields = getFields(tList.get(0).getClass());

                    for (int i = 0; i < tList.size(); i++) {
                        ContentValues values = new ContentValues();
                        for (int j = 0; j < fields.size(); j++) {
                            field = fields.get(j);
                            String columnName = getColumnName(field);
                            // getColumnName never returns null in the shown code, so this filter
                            // acts only through the case-insensitive name comparison.
                            if (columnName == null || !columnName.equalsIgnoreCase("priority")) {
                                continue;
                            }
                            try {
                                field.setAccessible(true);
                                values.put(columnName, "" + field.get(tList.get(i)));
                                String[] args = new String[] {"" + tList.get(i).id};
                                if (db instanceof SQLiteDatabase) {
                                    NBSSQLiteInstrumentation.update((SQLiteDatabase) db, tableName, values, "", args);
                                } else {
                                    db.update(tableName, values, "", args);
                                }
                                // priority updated, go on with the next item
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (Exception e) {

                } finally {
                    try {
                        // The transaction is committed even after an exception, keeping the
                        // priority updates written before it.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger.w("", "setTransactionSuccessful", e);
                    }
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        Logger.w("", "endTransaction", e);
                    }
                    dbHelper.closeDatabase(db);
                }
            }
        }

        /**
         * Passes the where clause and its arguments straight to SQLite's delete and returns the
         * number of rows removed. It returns 0 for a null class, a null database or any error. It
         * opens no explicit transaction, so the delete commits on its own.
         */
        public int deleteByWhere(final Class<? extends Entity> clazz, final String where,
                                              final String[] args) {
            synchronized (this) {
                int ret = 0;
                Logger.d(null, "whereArgs", args, "", "whereArgs", args);
                if (clazz != null) {
                    final SQLiteDatabase db = openTable(clazz, getTableName(clazz));
                    if (db == null) {
                        return ret;
                    }

                    try {
                        String tableName = getTableName(clazz);

                        if (db instanceof SQLiteDatabase) {
                            ret = NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, tableName, where, args);
                        } else {
                            ret = db.delete(tableName, where, args);
                        }
                    } catch (Throwable t) {
                        Logger.d("", t, new Object[0]);
                    } finally {
                        dbHelper.closeDatabase(db);
                    }
                }
                return ret;
            }
        }

        /**
         * Uses the TableName annotation value when it is present and non-empty; otherwise it
         * replaces each dot in the class name with an underscore, for example com.x.Foo becomes
         * com_x_Foo. The result is cached per class, and a null class gives null.
         */
        public String getTableName(final Class<?> clazz) {
            String tableName = null;
            if (clazz != null) {
                if (tableNameCache.containsKey(clazz)) {
                    tableName = tableNameCache.get(clazz);
                } else {
                    final TableName tn = (TableName) clazz.getAnnotation(TableName.class);
                    if (tn != null && !TextUtils.isEmpty(tn.value())) {
                        tableName = tn.value();
                    } else {
                        tableName = clazz.getName().replace(".", "_");
                    }
                    tableNameCache.put(clazz, tableName);
                }
            }

            return tableName;
        }

        /**
         * Checks the schema once per table name for this instance. The LIMIT 0 query returns
         * column names without reading rows; if it throws, the table counts as new. Otherwise any
         * field whose column is missing is added.
         */
        private SQLiteDatabase openTable(final Class<? extends Entity> clazz,
                                                      final String tableName) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // A missing map entry and a false value both mean the table has not been checked yet.
            Boolean rTableCreated =
                    (createdTables.get(tableName) == null || !createdTables.get(tableName)) ?
                            false
                            : true;

            if (!rTableCreated && clazz != null && db != null) {

                List<Field> fields = getFields(clazz);
                Cursor cursor = null;
                boolean isNew = false;
                ArrayList<Field> columnNeedAdd = new ArrayList<Field>();
                String sql = " SELECT * FROM " + tableName + " LIMIT 0";
                if (fields != null) {
                    try {
                        if (db instanceof SQLiteDatabase) {
                            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
                        } else {
                            cursor = db.rawQuery(sql, null);
                        }
                    } catch (Exception ex) {
                        Logger.d("", "has not create talbe:", tableName);
                    }

                    // A null cursor, meaning the probe query failed, is treated as a missing
                    // table. Every mapped field then goes into the CREATE statement.
                    isNew = (cursor == null);
                    for (int i = 0; i < fields.size(); i++) {
                        Field field = fields.get(i);
                        String columnName = getColumnName(field);
                        if (!"".equalsIgnoreCase(columnName)) {
                            if (isNew || (cursor != null && cursor.getColumnIndex(getColumnName(field)) == -1)) {
                                columnNeedAdd.add(field);
                            }
                        }
                    }
                    DbHelper.closeCursor(cursor);
                }
                if (isNew) {
                    // new table
                    createTable(db, tableName, columnNeedAdd);
                } else if (columnNeedAdd.size() > 0) {
                    addColumns(db, tableName, columnNeedAdd);
                }

                // The table is marked as checked even if the create or alter statements failed,
                // because their errors are only logged. The check is not repeated until a new
                // DbManager instance is made.
                createdTables.put(tableName, true);
            }

            // The database is returned even when no check happened, such as for a null class. A
            // null database from getWritableDatabase passes through for the caller to handle.
            return db;
        }

        //alter table 表 add column
        private void addColumns(final SQLiteDatabase db,
                                              final String tableName, final ArrayList<Field> columnNeedAdd) {
            Field field = null;
            // SQLite's ALTER TABLE adds one column per statement, so a separate statement is built
            // and run for each missing field.
            String alterSql = "ALTER TABLE " + tableName + " ADD COLUMN ";
            StringBuilder sb = new StringBuilder();
            String sql = "";

            for (int i = 0; i < columnNeedAdd.size(); i++) {
                sb.append(alterSql);
                field = columnNeedAdd.get(i);
                //注意相加的类型
                sb.append(getColumnName(columnNeedAdd.get(i))).append(" ").append(getColumnType(field.getType()));
                // Each statement is ALTER TABLE T ADD COLUMN name TYPE, with the type from
                // getColumnType, for example "ALTER TABLE T ADD COLUMN priority INTEGER".
                sql = sb.toString();
                try {
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                } catch (Exception e) {
                    // A failing column is logged and the loop goes on, so the other columns can
                    // still be added.
                    Logger.w("", "update db error...", e);
                }
                // Deleting exactly the statement's length empties the builder, so the next
                // iteration starts again from the ALTER prefix.
                sb.delete(0, sql.length());
                Logger.d("", new Object[] {null, "excute sql:", sql});
            }
        }

        //创建表，若存在则ok
        private void createTable(final SQLiteDatabase db, final String tableName,
                                               final ArrayList<Field> columnNeedAdd) {
            StringBuilder sb = new StringBuilder();
            String sql = "";
            //一个自动增长的主键
            sb.append("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,");
            // Columns follow the comma after _id, each separated by a comma. For fields long time
            // and String content the result is "CREATE TABLE IF NOT EXISTS T (_id INTEGER PRIMARY
            // KEY AUTOINCREMENT , time INTEGER default 0, content TEXT default \"\" );".
            if (columnNeedAdd.size() > 0) {
                for (int i = 0; i < columnNeedAdd.size(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    Field field = columnNeedAdd.get(i);
                    Class<?> type = field.getType();
                    // Defaults match getColumnType. long, int and Long columns default to 0, and
                    // every other type, including Integer and double, is TEXT with an empty-string
                    // default.
                    sb.append(" ").append(getColumnName(columnNeedAdd.get(i))).append(" ").append(getColumnType(type))
                            .append(" ").append((type == long.class || type == int.class || type ==
                            Long.class) ? "default 0" : "default \"\"");
                }
            }
            sb.append(" );");
            sql = sb.toString();
            Logger.d("", "excute sql:", sql);
            // IF NOT EXISTS makes a repeated create harmless. A failure is only logged, and
            // openTable still marks the table as checked.
            try {
                if (db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                } else {
                    db.execSQL(sql);
                }
            } catch (Exception e) {
                Logger.w("", "create db error", e);
            }
        }

        /**
         * Only long, int and Long map to INTEGER. Every other type, including Integer, double and
         * Double, maps to TEXT, and SQLite's type affinity then decides how values are stored.
         */
        private static String getColumnType(Class<?> type) {
            String value = "TEXT";
            if (type == long.class || type == int.class || type == Long.class) {
                value = "INTEGER";
            }

            return value;
        }

        /**
         * Runs SELECT count(*) on the entity's table after the usual schema check. It returns 0
         * for a null class, a null database, an empty cursor or any error, so 0 does not tell an
         * empty table from a failure.
         */
        public int count2(Class<? extends Entity> clazz) {
            Cursor cursor = null;
            int res = 0;
            synchronized (this) {
                if (clazz == null) {
                    return 0;
                } else {
                    final String tableName = getTableName(clazz);
                    SQLiteDatabase db = openTable(clazz, tableName);
                    if (db == null) {
                        Logger.d("", "db is null");
                        return res;
                    }
                    try {
                        String sql = "SELECT count(*) FROM " + tableName;
                        if (db instanceof SQLiteDatabase) {
                            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
                        } else {
                            cursor = db.rawQuery(sql, null);
                        }

                        if (cursor != null) {
                            // count(*) always yields exactly one row, so moving to the first row
                            // and reading column 0 gives the total.
                            cursor.moveToFirst();
                            res = cursor.getInt(0);
                        }
                    } catch (Throwable t) {
                    } finally {
                        DbHelper.closeCursor(cursor);
                        dbHelper.closeDatabase(db);
                    }
                }
            }
            return res;
        }

        /**
         * Empties the entity's table by delegating to deleteTable. The lock is taken twice, which
         * reentrancy allows.
         */
        public void clearTable(Class<? extends Entity> clazz) {
            synchronized (this) {
                if (clazz != null) {
                    deleteTable(getTableName(clazz));
                }
            }
        }

        /**
         * Deletes every row (null where clause) but keeps the table and its schema. It goes
         * straight to dbHelper without openTable, so no schema check runs, and a missing table
         * only logs an error.
         */
        public void deleteTable(String tablename) {

            synchronized (this) {
                if (tablename != null) {
                    try {
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        if (db != null) {
                            if (db instanceof SQLiteDatabase) {
                                NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, tablename, null, null);
                            } else {
                                db.delete(tablename, null, null);
                            }
                            // The database is handed back only on success. An exception thrown by
                            // the delete skips this call and goes straight to the error log.
                            dbHelper.closeDatabase(db);
                        }
                    } catch (Exception e) {
                        Logger.e("delete db data", e, new Object[0]);
                    }
                }
            }
        }

        //获取其中类所有带注解和成员变量。注意需要向上递归，调用Clazz.getFields()只能获取带public的成员变量
        private List<Field> getFields(Class clazz) {
            // A null class gives the immutable empty list. The result for each class, including
            // every superclass reached by the recursion, is cached and returned as the same list
            // object on later calls.
            List<Field> fields = Collections.emptyList();
            if (fieldsCache.containsKey(clazz)) {
                fields = fieldsCache.get(clazz);
            } else {
                if (clazz != null) {

                    Field[] newFields = null;
                    {
                        // filter Ingore fields and synthetic fields
                        fields = new ArrayList<Field>();
                        // getDeclaredFields includes private fields, unlike getFields, which is
                        // why the method walks up the superclass chain.
                        newFields = clazz.getDeclaredFields();
                        for (int i = 0; i < newFields.length; i++) {
                            Field f = newFields[i];
                            // Fields marked Ingore and compiler-generated synthetic fields are
                            // never mapped to columns.
                            if (f.getAnnotation(Ingore.class) != null
                                    || f.isSynthetic()) {
                                continue;
                            }
                            //设置 Methods, Fields, Constructors, or Members 支持运行时访问
                            f.setAccessible(true);
                            fields.add(f);
                        }

                        // The subclass's own fields come first, followed by the inherited ones.
                        // The walk stops at Object, so the Entity base class's fields, such as id,
                        // join the list if they are not excluded.
                        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
                            fields.addAll(getFields(clazz.getSuperclass()));
                        }
                    }

                    fieldsCache.put(clazz, fields);
                }
            }

            return fields;
        }

        /**
         * Uses the Column annotation value when it is present and non-empty, otherwise the Java
         * field name. The result is cached per Field, so annotations are read only once per field.
         */
        private String getColumnName(Field field) {
            String columnName = "";
            if (columnNameCache.containsKey(field)) {
                columnName = columnNameCache.get(field);
            } else {
                final Column column = (Column) field.getAnnotation(Column.class);
                if (column != null && !TextUtils.isEmpty(column.value())) {
                    columnName = column.value();
                } else {
                    columnName = field.getName();
                }
                columnNameCache.put(field, columnName);
            }

            return columnName;
        }
    }

    /**
     * A holder for a module, monitor point and measure name with plain accessors, plus the static
     * counter commit used by callers.
     */
    public static class CounterEvent {
        private String module;
        private String monitorPoint;
        private String measureName;

        /**
         * Order of checks: names must be non-empty, the self-monitor count is taken, then
         * initialized, COUNTER open and sampling (or alwaysCommit). Only then is the value sent
         * directly or aggregated through EventRepo.
         */
        public static void commitCount(final String module, final String monitorPoint,
                                                        final String measureName, final double count) {
            try {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.w("AppMonitorDelegate", "module & monitorPoint must not null");
                } else {
                    if (SelfMonitorConfig.getInstance().isSelfMonitored(EventType.COUNTER, module,
                            monitorPoint)) {
                        // The self-monitor event's name joins type, module and point with colons,
                        // such as "COUNTER:net:req" if EventType's string form is COUNTER, and
                        // carries the value 1.
                        String key = SelfMonitorEvent.COMMIT;
                        statCollector.collect(SelfMonitorEvent.build(key,
                                EventType.COUNTER + ":" + module + ":" + monitorPoint, 1D));
                    }

                    if (initialized) {
                        AnalyticsContext.checkStarted();
                        if (EventType.COUNTER.isOpen() &&
                                (alwaysCommit ||

                                        (SampleRules.getInstance().isSampled(EventType.COUNTER, module,
                                                monitorPoint)))) {
                            Logger.d("commitCount", "module", module, "monitorPoint", monitorPoint,
                                    "args", measureName, "value", count);
                            // Direct sending bypasses EventRepo aggregation. Each
                            // DirectCounterEvent takes the network type and network standard at
                            // commit time from the AnalyticsContext context.
                            if (SampleRules.getInstance().isDirect(EventType.COUNTER, module, monitorPoint)) {
                                //拿到context
                                Context context = AnalyticsContext.getInstance().getContext();
                                if (!SelfMonitorConfig.getInstance().isAbTest(EventType.COUNTER, module, monitorPoint)) {
                                    DirectSender.getInstance().add(EventType.COUNTER, new DirectCounterEvent(
                                            module, monitorPoint, measureName, count,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));

                                } else {
                                    // 同时打印
                                    EventRepo.getInstance().commitCount(EventType.COUNTER.getEventId(),
                                            module, monitorPoint, measureName, count);

                                    // ab监控点 —_abtest
                                    String abModule = module + "_abtest";
                                    DirectSender.getInstance().add(EventType.COUNTER, new DirectCounterEvent(
                                            abModule, monitorPoint, measureName, count,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));
                                }
                            } else {
                                EventRepo.getInstance().commitCount(EventType.COUNTER.getEventId(),
                                        module, monitorPoint, measureName, count);
                            }
                            // Returning here means only rejected commits reach the "log discard !"
                            // warning with the full arguments.
                            return;
                        }
                    }

                    Logger.w("log discard !", "module", module, "monitorPoint", monitorPoint,
                            "args", measureName, "value", count);
                }
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getMeasureName() {
            return measureName;
        }

        public void setMeasureName(String measureName) {
            this.measureName = measureName;
        }

        public String getMonitorPoint() {
            return monitorPoint;
        }

        public void setMonitorPoint(String monitorPoint) {
            this.monitorPoint = monitorPoint;
        }
    }


    /**
     * Wraps one private SharedPreferences file, named at construction, with a lazily created
     * editor, and also holds the static stat commit entry points.
     */
    public static class PreferenceHelper {

        private String name = "";
        private SharedPreferences prefs = null;
        private SharedPreferences.Editor editor = null;
        private Context context = null;

        /**
         * With a null context, prefs stays null. putString and commit then do nothing and
         * getString returns an empty string.
         */
        public PreferenceHelper(final Context context, final String preferenceName) {
            name = preferenceName;
            this.context = context;
            if (context != null) {
                prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }
        }

        /**
         * Starts timing a measure through EventRepo under the STAT event id. endStat with the same
         * module, monitor point and measure name closes it. A begin that fails the initialized,
         * open or sampling checks is only logged.
         */
        public static void beginStat(String module, String monitorPoint,
                                                      String measureName) {
            try {
                if (initialized) {
                    AnalyticsContext.checkStarted();
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, module,
                                                    monitorPoint))))
                    ) {
                        Logger.d("AppMonitorDelegate", "statEvent begin. module: ", module,
                                " monitorPoint: ", monitorPoint, " measureName: ", measureName);

                        EventRepo.getInstance().beginStat(Integer.valueOf(EventType.STAT.getEventId()),
                                module, monitorPoint, measureName);
                        return;
                    }
                }
                Logger.w("log discard !", "");
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Unlike commitCount, there is no empty-name check here. Sampling also sees the dimension
         * map, so rules can depend on dimension values, and a null dimension set passes null to
         * SampleRules.
         */
        public static void commitStat(String module, String monitorPoint,
                                                       DimensionValueSet dimensions, MeasureValueSet values) {
            try {
                if (SelfMonitorConfig.getInstance().isSelfMonitored(EventType.STAT, module,
                        monitorPoint)) {
                    String key = SelfMonitorEvent.COMMIT;
                    statCollector.collect(SelfMonitorEvent.build(key,
                            EventType.STAT + ":" + module + ":" + monitorPoint, 1D));
                }

                if (initialized) {
                    AnalyticsContext.checkStarted();
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, module,
                                                    monitorPoint, (dimensions != null) ? dimensions.getMap() : null))))
                    ) {
                        Logger.d("statEvent commit", "module", module, "monitorPoint", monitorPoint);

                        // Direct stat events return right after sending and create no "_abtest"
                        // copy. The A/B copy below exists only on the aggregated path.
                        if (SampleRules.getInstance().isDirect(EventType.STAT, module, monitorPoint)) {
                            //拿到context
                            Context context = AnalyticsContext.getInstance().getContext();
                            DirectSender.getInstance().add(EventType.STAT, new DirectStatEvent(
                                    module, monitorPoint, dimensions, values,
                                    NetworkUtil.getNetType(context),
                                    NetworkUtil.getNetWorkStd(context)));
                            return;
                        }
                        EventRepo.getInstance().commitStat(EventType.STAT.getEventId(),
                                module, monitorPoint, values, dimensions);
                        // 新增ab监控点
                        if (SelfMonitorConfig.getInstance().isStatAbTest(module, monitorPoint)) {
                            String abModule = module + "_abtest";
                            EventRepo.getInstance().commitStat(EventType.STAT.getEventId(),
                                    abModule, monitorPoint, values, dimensions);
                        }
                        return;
                    }
                }
                Logger.w("log discard !", "module", module, "monitorPoint", monitorPoint);
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Commits a single value for a metric registered with exactly one measure. For example, a
         * metric whose only measure is "time" and a value of 12.5 become a MeasureValueSet
         * {time=12.5} taken from ObjectPool.
         */
        public static void commitStat(String module, String monitorPoint,
                                                       DimensionValueSet dimensions, double value) {
            try {
                if (initialized) {
                    AnalyticsContext.checkStarted();
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, module,
                                                    monitorPoint, (dimensions != null) ? dimensions.getMap() : null))))
                    ) {
                        Logger.d("AppMonitorDelegate", "statEvent commit. module: ", module,
                                " monitorPoint: ", monitorPoint);
                        //获取统计模型
                        Metric stat = MetricRepo.getInstance().getMetric(module, monitorPoint);
                        if (stat != null) {
                            List<Measure> measures = stat.getMeasureSet().getMeasures();
                            // A missing metric, or one with zero or several measures, returns
                            // without committing or logging, because it is unknown which measure
                            // the value belongs to.
                            if (measures.size() == 1) {
                                String measureName = measures.get(0).getName();
                                //复用池中的对象
                                MeasureValueSet measureValue =
                                        ObjectPool.getInstance().poll(MeasureValueSet.class).setValue(measureName, value);

                                // The delegated commitStat repeats the initialized, open and
                                // sampling checks and records the self-monitor count, so sampling
                                // is decided twice for this path.
                                commitStat(module, monitorPoint, dimensions, measureValue);
                                return;
                            }
                        }
                        return;
                    }
                }
                Logger.w("log discard !", "");
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Closes a timing started by beginStat. The arguments must match the begin call because
         * EventRepo looks the timer up by module, monitor point and measure name.
         */
        public static void endStat(String module, String monitorPoint, String measureName) {
            try {
                if (initialized) {
                    AnalyticsContext.checkStarted();
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, module,
                                                    monitorPoint))))
                    ) {
                        Logger.d("statEvent end. module: ", module, " monitorPoint: ",
                                monitorPoint, " measureName: ", measureName);

                        EventRepo.getInstance().endStat(module, monitorPoint,
                                measureName);
                        return;
                    }
                }
                Logger.w("log discard !", " module ", module, "monitorPoint", monitorPoint,
                        " measureName", measureName);
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * The editor is created on first use and kept. Values are staged in it and are written
         * only when commit is called.
         */
        public void putString(String key, String value) {

            if (editor == null && prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putString(key, value);
            }
        }

        public boolean commit() {
            if (editor != null) {
                // From API level 9, apply writes asynchronously; older devices use the blocking
                // commit. In both cases the staged values are visible to this process's prefs
                // right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            }

            // Fetches the preferences object again after writing. The editor is not reset, so
            // later putString calls keep staging into the same editor.
            if (prefs != null && context != null) {
                prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
            // Returns true in every case, even with no editor or a failed write, so callers cannot
            // detect failure from it.
            return true;
        }

        /**
         * A missing key, a stored empty string and a helper without preferences all give "", so
         * callers cannot tell them apart.
         */
        public String getString(String key) {
            if (prefs != null) {
                String value = prefs.getString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }

            return "";
        }
    }

    /**
     * Besides the public fields describing one registration, the class holds the alarm commits,
     * exception reporting and the shared static helpers used across this file.
     */
    @NBSInstrumented
    public static class MonitorUtils {

        public String module;
        public String monitorPoint;
        public MeasureSet measureSet;
        public DimensionSet dimensionSet;
        public boolean commitDefault;

        /**
         * Records one alarm success. Sampling uses isAlarmSampled with the success flag set and no
         * dimensions, so success and failure rates can be sampled separately.
         */
        public static void commitSuccess(String module, String monitorPoint,
                                                          final String arg) {
            try {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.w("AppMonitorDelegate", "module & monitorPoint must not null");
                } else {
                    if (SelfMonitorConfig.getInstance().isSelfMonitored(EventType.ALARM, module,
                            monitorPoint)) {
                        String key = SelfMonitorEvent.COMMIT;
                        statCollector.collect(SelfMonitorEvent.build(key,
                                EventType.ALARM + ":" + module + ":" + monitorPoint, 1D));
                    }

                    if (initialized) {
                        AnalyticsContext.checkStarted();
                        if (EventType.ALARM.isOpen() &&

                                ((alwaysCommit ||
                                        (SampleRules.getInstance().isAlarmSampled(module, monitorPoint,
                                                true, null))))
                        ) {
                            Logger.d("commitSuccess", "module", module, "monitorPoint",
                                    monitorPoint, "arg", arg);

                            // Direct alarms carry null error code and message and a true success
                            // flag. Under an A/B test, the original is aggregated through
                            // EventRepo and only the "_abtest" copy is sent directly, as in
                            // commitCount.
                            if (SampleRules.getInstance().isDirect(EventType.ALARM, module, monitorPoint)) {
                                //获取网络类型
                                Context context = AnalyticsContext.getInstance().getContext();
                                if (!SelfMonitorConfig.getInstance().isAbTest(EventType.ALARM, module, monitorPoint)) {
                                    DirectSender.getInstance().add(EventType.ALARM, new DirectAlarmEvent(
                                            module, monitorPoint, arg, null, null, true,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));

                                } else {
                                    // 同时打印
                                    EventRepo.getInstance().commitAlarmSuccess(EventType.ALARM.getEventId(),
                                            module, monitorPoint, arg);

                                    // ab监控点 —_abtest
                                    String abModule = module + "_abtest";
                                    DirectSender.getInstance().add(EventType.ALARM, new DirectAlarmEvent(
                                            abModule, monitorPoint, arg, null, null, true,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));
                                }
                            } else {
                                EventRepo.getInstance().commitAlarmSuccess(EventType.ALARM.getEventId(),
                                        module, monitorPoint, arg);
                            }
                            return;
                        }
                    }
                    Logger.w("log discard !", "module", module, "monitorPoint", monitorPoint, "arg",
                            arg);
                }
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Records one alarm failure with its error code and message. The flow matches
         * commitSuccess except that sampling receives a failure flag and dimensions.
         */
        public static void commitFail(String module, String monitorPoint, final String arg,
                                                       final String errorCode, final String errorMsg) {

            try {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.w("AppMonitorDelegate", "module & monitorPoint must not null");
                } else {
                    if (SelfMonitorConfig.getInstance().isSelfMonitored(EventType.ALARM, module,
                            monitorPoint)) {
                        String key = SelfMonitorEvent.COMMIT;
                        statCollector.collect(SelfMonitorEvent.build(key,
                                EventType.ALARM + ":" + module + ":" + monitorPoint, 1D));
                    }

                    // A "_status" of "0" is the dimension set handed to isAlarmSampled for
                    // failures. It is built before the initialized check but used only by the
                    // sampling call.
                    Map<String, String> dimensions = new HashMap<String, String>();
                    dimensions.put("_status", "0");
                    if (initialized) {
                        AnalyticsContext.checkStarted();
                        if (EventType.ALARM.isOpen() &&
                                ((alwaysCommit ||
                                        (SampleRules.getInstance().isAlarmSampled(module, monitorPoint,
                                                false, dimensions))))
                        ) {
                            Logger.d("commitFail ", "module", module, "monitorPoint", monitorPoint,
                                    "errorCode:", errorCode, "errorMsg:", errorMsg);
                            if (SampleRules.getInstance().isDirect(EventType.ALARM, module, monitorPoint)) {
                                if (!SelfMonitorConfig.getInstance().isAbTest(EventType.ALARM, module, monitorPoint)) {
                                    //拿到context
                                    Context context = AnalyticsContext.getInstance().getContext();
                                    DirectSender.getInstance().add(EventType.ALARM, new DirectAlarmEvent(
                                            module, monitorPoint, arg, errorCode, errorMsg, false,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));

                                } else {
                                    // 同时打印
                                    EventRepo.getInstance().commitAlarmFail(EventType.ALARM.getEventId(),
                                            module, monitorPoint, arg, errorCode, errorMsg);
                                    // ab监控点 —_abtest
                                    String abModule = module + "_abtest";
                                    // The context is fetched separately in each direct branch, so
                                    // both DirectAlarmEvent objects take the network state at
                                    // commit time.
                                    Context context = AnalyticsContext.getInstance().getContext();
                                    DirectSender.getInstance().add(EventType.ALARM, new DirectAlarmEvent(
                                            abModule, monitorPoint, arg, errorCode, errorMsg, false,
                                            NetworkUtil.getNetType(context),
                                            NetworkUtil.getNetWorkStd(context)));
                                }
                            } else {
                                EventRepo.getInstance().commitAlarmFail(EventType.ALARM.getEventId(),
                                        module, monitorPoint, arg, errorCode, errorMsg);
                            }

                            return;
                        }
                    }
                    Logger.w("log discard !", "module", module, "monitorPoint", monitorPoint,
                            "errorCode:", errorCode, "errorMsg:", errorMsg);
                }
            } catch (Throwable e) {
                MonitorUtils.commitException(ExceptionEventBuilder.ExceptionType.AP, e);
            }
        }

        /**
         * Copies each key with its value as a string into a new HashMap. A JSONException stops the
         * loop and returns the entries gathered so far. The json argument must not be null, since
         * only JSONException is caught.
         */
        public static Map<String, String> parseJsonToMap(JSONObject json) {
            Map<String, String> map = new HashMap<String, String>();
            try {
                Iterator iter = json.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String val = json.getString(key);
                    if (key != null && val != null) {
                        map.put(key, val);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return map;
        }

        /**
         * A null json returns null rather than an empty list, so callers must check. Each key's
         * value must be a nested object, and entries whose value is not an object are skipped
         * after the logged JSONException.
         */
        public static List<CacheEntry> parseJsonToCacheList(JSONObject json) {
            List<CacheEntry> pojoList = null;
            if (json != null) {
                pojoList = new LinkedList<CacheEntry>();
                Iterator iter = json.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    if (key.startsWith("")) {
                        JSONObject jobj = null;
                        try {
                            jobj = json.getJSONObject(key);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        //form真实的pri数值
                        key = (key.length() > 5) ? key.substring(5) : key;
                        if (jobj != null) {
                            String c = jobj.optString("content");
                            // An entry passing this content check becomes a CacheEntry with only
                            // its priority set and marked empty. No content map is built for it.
                            if (c != null && c.equals("")) {
                                CacheEntry form = new CacheEntry();
                                form.setPriority(key);
                                form.markEmpty();
                                pojoList.add(form);
                                continue;
                            }
                            // The time given to buildCacheEntry stays 0 unless the id lookup below
                            // finds a value.
                            long id = 0;
                            JSONObject cJobj = null;

                            try {
                                cJobj = jobj.getJSONObject("content");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            try {
                                if (jobj.has("")) {
                                    id = jobj.getLong("");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only entries whose "content" is a JSON object produce a CacheEntry.
                            // That object is flattened by parseJsonToMap and then joined by
                            // buildCacheEntry.
                            if (cJobj != null) {
                                CacheEntry pojo = buildCacheEntry(key,
                                        parseJsonToMap(cJobj), id);
                                pojoList.add(pojo);
                            }
                        }

                    }
                }
            }
            //返回form对象
            return pojoList;
        }

        /**
         * Joins the map into key'value pairs separated by ^, with no trailing separator and null
         * values written as empty. For example, {a=1, b=2} gives "a'1^b'2", in the map's iteration
         * order. parseMap reverses this when no key or value contains ' or ^ or is empty.
         */
        public static CacheEntry buildCacheEntry(
                String pri,
                Map<String, String> table,
                long time) {

            CacheEntry pojo = new CacheEntry();
            //拼装content
            StringBuffer content = new StringBuffer();
            Iterator<Map.Entry<String, String>> iterator = table.entrySet()
                    .iterator();
            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                content.append(entry.getKey().toString())
                        .append("'")
                        .append((entry.getValue() == null) ? "" : entry.getValue()
                                .toString())
                        .append((iterator.hasNext()) ? "^" : "");
            }
            pojo.setContent(content.toString());
            pojo.setPriority(pri);
            pojo.setTime(time);
            return pojo;
        }

        /**
         * Every helper made here shares the one preferences file "UTCommon". A null context
         * returns null instead of a helper with no preferences.
         */
        public static PreferenceHelper newPreferences(Context context) {
            if (context != null) {
                return new PreferenceHelper(context, "UTCommon");
            }

            return null;
        }

        /**
         * Builds an alarm-style aggregate record by hand and adds it straight to LogStoreMgr,
         * skipping the initialized, open and sampling checks. Every throwable inside is swallowed,
         * so the many catch blocks that call this method never throw from their error path.
         */
        public static void commitException(ExceptionEventBuilder.ExceptionType type,
                                                            final Throwable e) {
            try {
                UTEvent event = ObjectPool.getInstance().poll(UTEvent.class);
                event.eventId = EventType.ALARM.getEventId();
                Map<String, Object> dataArgs = new HashMap<String, Object>();
                dataArgs.put("meta", MenuItem2.getMeta());
                ReuseJSONArray array = ObjectPool.getInstance().poll(ReuseJSONArray.class);
                ReuseJSONObject object = ObjectPool.getInstance().poll(ReuseJSONObject.class);
                if (AnalyticsContext.getInstance().getContext() != null) {
                    object.put("pname", PackageMonitorInterface.getProcessName(AnalyticsContext.getInstance().getContext()));
                }
                object.put("page", "APPMONITOR");
                // The record looks like one failed alarm: page "APPMONITOR", a monitor point from
                // getExceptionTypeName, the exception's simple class name as arg, 0 successes and
                // 1 failure.
                object.put("monitorPoint", getExceptionTypeName(type));

                object.put("arg", e.getClass().getSimpleName());
                object.put("successCount", 0);
                object.put("failCount", 1);

                List<ReuseJSONObject> errors = new ArrayList<ReuseJSONObject>();

                // The stack text becomes one error entry with a count of 1, so the uploaded data
                // shows what kind of failure occurred and where.
                String stack = getExceptionStack(e);
                if (stack != null) {
                    ReuseJSONObject errCode = ObjectPool.getInstance().poll(ReuseJSONObject.class);
                    errCode.put("errorCode",
                            stack);
                    errCode.put("errorCount", 1);
                    errors.add(errCode);
                }
                object.put("errors", errors);
                array.add(object);
                dataArgs.put("data", array);

                String wholrArgs = EventType.ALARM.getAggregateEventArgsKey();
                // fastjson serializes the meta and data payload into one string, stored under the
                // ALARM type's aggregate key in the event's argument map.
                event.args.put(wholrArgs, JSON.toJSONString(dataArgs));
                event.arg1 = "APPMONITOR";
                event.arg2 = getExceptionTypeName(type);
                if (event != null) {
                    // The LogRecord is built from the event's fields before the event goes back to
                    // ObjectPool, since the pool may hand it out again.
                    LogStoreMgr.getInstance().add(
                            new LogRecord(null, String.valueOf(event.eventId), event.arg1, event.arg2, null, event.args));
                    ObjectPool.getInstance().offer(event);
                }
                ObjectPool.getInstance().offer(array);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        /**
         * UT maps to "ut-exception" and COMMON to "ut-common-exception"; every other type,
         * including AP and null, gives "sdk-exception".
         */
        private static String getExceptionTypeName(ExceptionEventBuilder.ExceptionType e) {
            String errorCodeName = "sdk-exception";
            if (ExceptionEventBuilder.ExceptionType.UT == e) {
                errorCodeName = "ut-exception";
            } else if (ExceptionEventBuilder.ExceptionType.COMMON == e) {
                errorCodeName = "ut-common-exception";
            }
            return errorCodeName;
        }

        /**
         * Concatenates the exception's class name and each stack frame's text with no separators,
         * for example "java.lang.NullPointerExceptioncom.a.B.m(B.java)". The exception's message
         * is not included.
         */
        private static String getExceptionStack(Throwable e) throws IOException {
            StringBuilder sb = new StringBuilder();
            sb.append(e.getClass().getName());
            StackTraceElement[] elements = e.getStackTrace();
            if (elements != null) {
                for (StackTraceElement element : elements) {
                    sb.append(element.toString());
                }
            }

            String stack = sb.toString();
            if (MonitorUtils.isBlank(stack)) {
                stack = e.toString();
            }
            return stack;
        }

        /**
         * success becomes true only when the "success" field holds exactly the string "success".
         * Unparsable JSON returns the default ResponseResult and only prints the stack trace.
         */
        public static ResponseResult parseResponse(String jsonStr) {
            ResponseResult result = new ResponseResult();
            try {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);
                if (jsonObj.has("success")) {
                    String success = jsonObj.getString("success");
                    if (!TextUtils.isEmpty(success) && success.equals("success")) {
                        result.success = true;
                    }
                }

                if (jsonObj.has("")) {
                    result.content = jsonObj.getString("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Reads up to four bytes big-endian from index. For example, {0x01, 0x02} with index 0 and
         * len 2 gives (1 << 8) | 2 = 258. Out-of-range bounds, a null array or len above 4 return
         * 0, as does len 0.
         */
        public static int bytesToInt(byte[] bytes, int index, int len) {
            int res = 0;
            if (bytes != null && index >= 0 && len >= 0 && bytes.length >= index + len) {
                byte[] temp = new byte[len];
                for (int i = 0; i < len; i++) {
                    temp[i] = bytes[index];
                    index++;
                }
                if (temp != null && temp.length <= 4) {
                    for (int i = 0; i < temp.length; i++) {
                        // Masking with 0xff keeps negative bytes from sign-extending. Each byte is
                        // shifted by eight bits times its distance from the last byte.
                        res |= (temp[i] & 0xff) << ((temp.length - i - 1) << 3);
                    }
                }
            }

            return res;
        }

        /**
         * Keeps only the low 16 bits, high byte first. For example, 258 gives {0x01, 0x02}, and
         * 65538 also gives {0x00, 0x02} because higher bits are dropped.
         */
        public static byte[] intToTwoBytes(int value) {
            byte[] bytes = new byte[2];
            bytes[0] = (byte) (value >> 8);
            bytes[1] = (byte) (value);
            return bytes;
        }

        /**
         * Big-endian four-byte form. For example, 0x01020304 gives {1, 2, 3, 4}; the unsigned
         * shift on the top byte makes no difference after the byte cast.
         */
        public static byte[] intToFourBytes(int value) {
            byte[] bytes = new byte[4];
            bytes[0] = (byte) (value >>> 24);
            bytes[1] = (byte) (value >> 16);
            bytes[2] = (byte) (value >> 8);
            bytes[3] = (byte) (value);
            return bytes;
        }

        //获取部分byte
        public static byte[] subBytes(byte[] source, int index, int len) {
            byte[] ret = null;
            if (source != null && index >= 0 && len >= 0 && source.length >= index + len) {
                ret = new byte[len];
                for (int i = index; i < index + len; i++) {
                    ret[i - index] = source[i];
                }
            }
            return ret;
        }

        /**
         * A null or empty source is returned unchanged. Otherwise dest is cleared first, so a
         * compression failure returns null rather than the uncompressed input.
         */
        public static byte[] gzipCompress(byte[] source) {
            byte[] dest = source;
            GZIPOutputStream gos = null;
            ByteArrayOutputStream baos = null;
            if (source != null && source.length != 0) {
                dest = null;
                try {
                    baos = new ByteArrayOutputStream();
                    // The source length is passed as the stream's internal buffer size, not as a
                    // limit on the output.
                    gos = new GZIPOutputStream(baos, source.length);
                    gos.write(source);
                    // finish writes the gzip trailer before the bytes are read out; without it the
                    // buffer would hold an incomplete stream.
                    gos.finish();
                    dest = baos.toByteArray();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    if (gos != null) {
                        try {
                            gos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return dest;
        }

        /**
         * Inflates in 1024-byte chunks. Any failure, including a null source or data that is not
         * gzip, returns null after printing the stack trace.
         */
        public static byte[] gzipUncompress(byte[] source) {
            byte[] dest = null;
            ByteArrayInputStream bais = null;
            GZIPInputStream gis = null;
            ByteArrayOutputStream baos = null;
            try {
                bais = new ByteArrayInputStream(source);
                gis = new GZIPInputStream(bais);
                byte[] buf = new byte[1024];
                int count = 0;
                baos = new ByteArrayOutputStream();
                while ((count = gis.read(buf, 0, buf.length)) != -1) {
                    baos.write(buf, 0, count);
                }
                baos.flush();
                dest = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (gis != null) {
                    try {
                        gis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return dest;
        }

        /**
         * Compresses the UTF-8 bytes of source and returns the output of ByteCipher.encrypt, not
         * the plain gzip bytes. A null source throws a NullPointerException, since only
         * IOException is caught.
         */
        public static byte[] gzipString(String source) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = null;
            byte[] dest;
            try {
                gos = new GZIPOutputStream(bos);
                gos.write(source.getBytes("UTF-8"));
                gos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the gzip stream in finally writes its trailer before bos.toByteArray
                // reads the buffer, so the data passed to the cipher is a complete gzip stream.
                if (gos != null) {
                    try {
                        gos.close();
                    } catch (Exception e) {
                    }
                }
            }
            dest = ByteCipher.encrypt(bos.toByteArray(), "");
            try {
                bos.close();
            } catch (Exception e) {
            }
            return dest;
        }

        /**
         * Produces the same big-endian bytes as intToFourBytes for every int. Java's remainder
         * keeps the value's low eight bits even for negatives: -1 % 256 is -1, which casts to
         * 0xFF.
         */
        public static byte[] intToBytes(int iSource) {
            byte[] buffer = new byte[4];
            int a[] = new int[4];
            for (int i = 0; i < 4; i++) {
                a[i] = iSource % 256;
                iSource = iSource >> 8;
                buffer[3 - i] = (byte) a[i];
            }
            return buffer;
        }

        /**
         * Returns a new map with both key and value URL-encoded in UTF-8, for example "a b"
         * becomes "a+b". Entries with an empty key or value are dropped. A null map is returned as
         * null.
         */
        public static Map<String, String> encodeMapUrl(Map<String, String> map) {
            if (map != null) {
                Map<String, String> params = new HashMap<String, String>();
                for (String key : map.keySet()) {
                    if (key instanceof String) {
                        String value = map.get(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            try {
                                key = URLEncoder.encode(key,
                                        "UTF-8");
                                value = URLEncoder.encode(value, "UTF-8");
                                params.put(key, value);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return params;
            } else {
                return map;
            }
        }

        /**
         * Returns 0 for blank or unparsable input. For example, "12" gives 12, while " 12" passes
         * the blank check but fails Integer.parseInt and gives 0.
         */
        public static int parseIntSafe(String str) {
            int ret = 0;
            if (isNotBlank(str)) {
                try {
                    ret = Integer.parseInt(str);

                } catch (NumberFormatException ex) {
                    ret = 0;
                }
            }

            return ret;
        }

        /**
         * Packs four ints into 16 bytes: the current time in seconds, the low 32 bits of nanoTime
         * and two random ints, each big-endian. ByteEncoder then turns them into a string, so each
         * call gives a new value.
         */
        public static String generateId() {
            int currentTime = (int) (System.currentTimeMillis() / 1000);
            int currentNum = (int) System.nanoTime();
            int randomNum1 = new Random().nextInt();
            int randomNum2 = new Random().nextInt();
            byte[] bytes1 = MonitorUtils.intToBytes(currentTime);
            byte[] bytes2 = MonitorUtils.intToBytes(currentNum);
            byte[] bytes3 = MonitorUtils.intToBytes(randomNum1);
            byte[] bytes4 = MonitorUtils.intToBytes(randomNum2);

            byte[] result = new byte[16];
            System.arraycopy(bytes1, 0, result, 0, 4);
            System.arraycopy(bytes2, 0, result, 4, 4);
            System.arraycopy(bytes3, 0, result, 8, 4);
            System.arraycopy(bytes4, 0, result, 12, 4);
            return ByteEncoder.encodeToString(result);
        }

        /**
         * Falls back to a fresh generateId value when no context, no telephony service or no id is
         * available, or the lookup throws, such as a SecurityException without phone-state
         * permission. In that case repeated calls return different ids.
         */
        public static String getDeviceId(Context context) {
            String deviceid = null;
            if (context != null) {
                try {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager != null) {
                        deviceid = manager.getDeviceId();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return TextUtils.isEmpty(deviceid) ? generateId() : deviceid;
        }

        /**
         * Same fallback as getDeviceId. Without a subscriber id, each call returns a newly
         * generated value rather than a stable one.
         */
        public static String getSubscriberId(Context context) {
            String imsi = null;
            if (context != null) {
                try {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager != null) {
                        imsi = manager.getSubscriberId();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return TextUtils.isEmpty(imsi) ? generateId() : imsi;
        }

        /**
         * getDeclaredMethod finds only methods declared on c itself, including private ones, not
         * inherited ones. Any reflective failure prints its stack trace and returns null, as does
         * a void or null-returning method.
         */
        public static Object invokeStaticMethod(Class c, String methodName) {
            Object object = null;

            try {
                Method declaredMethod = c.getDeclaredMethod(methodName);
                declaredMethod.setAccessible(true);
                object = declaredMethod.invoke(null);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            return object;
        }

        /**
         * Same lookup as the no-argument form. parameterTypes must match the declaration exactly,
         * and parameters are passed in the same order.
         */
        public static Object invokeStaticMethod(Class c, String methodName, Object[] parameters,
                                                                 Class... parameterTypes) {
            Object object = null;

            try {
                Method declaredMethod = c.getDeclaredMethod(methodName, parameterTypes);
                declaredMethod.setAccessible(true);
                object = declaredMethod.invoke(null, parameters);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            return object;
        }

        /**
         * Looks the method up on the object's runtime class only, so a method declared in a
         * superclass is not found and null is returned.
         */
        public static Object invokeMethod(Object object, String methodName, Object[] parameters,
                                                            Class... parameterTypes) {
            Object result = null;
            try {
                Method declaredMethod = object.getClass().getDeclaredMethod(methodName,
                        parameterTypes);
                declaredMethod.setAccessible(true);
                result = declaredMethod.invoke(object, parameters);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * No-argument instance variant with the same lookup rule: runtime class only, null on any
         * reflective failure.
         */
        public static Object invokeMethod(Object object, String methodName) {
            Object result = null;
            try {
                Method declaredMethod = object.getClass().getDeclaredMethod(methodName);
                declaredMethod.setAccessible(true);
                result = declaredMethod.invoke(object);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Loads the class by name with Class.forName and returns null if that throws, for example
         * when the class is absent. Otherwise it behaves as invokeStaticMethod.
         */
        public static Object invokeStaticMethodByName(String className, String methodName) {
            Object object = null;
            Class clazz;
            try {
                clazz = Class.forName(className);
                if (clazz == null) {
                    return object;
                }
            } catch (Throwable e) {
                return object;
            }
            object = invokeStaticMethod(clazz, methodName);

            return object;
        }

        /**
         * Reads the "ut_setting" preferences with MODE_MULTI_PROCESS, so Android rereads the file
         * and sees values written by other processes. Missing keys and a null context give null.
         */
        public static String getUtSetting(Context context, String key) {
            String value = null;
            if (context != null) {
                final SharedPreferences sp = context.getSharedPreferences("ut_setting",
                        Context.MODE_MULTI_PROCESS);
                if (sp != null) {
                    value = sp.getString(key, null);
                }
            }
            return value;
        }

        /**
         * Writes to the same "ut_setting" file. apply returns before the disk write completes,
         * though the value is at once visible in this process.
         */
        public static void putUtSetting(Context context, String key, String value) {
            if (context != null) {
                final SharedPreferences sp = context.getSharedPreferences("ut_setting",
                        Context.MODE_MULTI_PROCESS);
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putString(key, value);
                        editor.apply();
                    }
                }
            }
        }

        /**
         * Gives "" for null and the usual string form otherwise, for example Double 1.0 gives
         * "1.0" and Boolean true gives "true". It never returns null.
         */
        public static String toStringValue(Object object) {
            String value = "";
            if (object != null) {
                if (object instanceof String) {
                    value = ((String) object).toString();
                } else if (object instanceof Integer) {
                    value = ((Integer) object).intValue() + "";
                } else if (object instanceof Long) {
                    value = ((Long) object).longValue() + "";
                } else if (object instanceof Double) {
                    value = ((Double) object).doubleValue() + "";
                } else if (object instanceof Float) {
                    value = ((Float) object).floatValue() + "";
                } else if (object instanceof Short) {
                    value = ((Short) object).shortValue() + "";
                } else if (object instanceof Byte) {
                    value = ((Byte) object).byteValue() + "";
                } else if (object instanceof Boolean) {
                    value = ((Boolean) object).toString();
                } else if (object instanceof Character) {
                    value = ((Character) object).toString();
                } else {
                    value = object.toString();
                }
            }

            return value;
        }

        /**
         * Joins entries as key=value with commas in the map's iteration order, for example {a=1,
         * b=2} gives "a=1,b=2". A null value becomes "a=" through toStringValue, and a null map
         * returns null.
         */
        public static String mapToString(Map<String, String> map) {
            String resultStr = null;
            if (map != null) {
                StringBuffer sb = new StringBuffer();
                String key;
                String value;
                boolean first = true;
                for (Object obj : map.keySet()) {
                    value = toStringValue(map.get(obj));
                    key = toStringValue(obj);
                    if (value == null || key == null) {
                        continue;
                    }
                    // The first flag keeps the comma off the first pair, so the text has no
                    // leading or trailing separator.
                    if (first) {
                        sb.append(key + "=" + value);
                        first = false;
                    } else {
                        sb.append(",").append(key + "=" + value);
                    }
                }
                resultStr = sb.toString();
            }

            return resultStr;
        }

        /**
         * Like mapToString but each key and value is URL-encoded, and pairs are still separated by
         * commas rather than ampersands. A null map returns null.
         */
        public static String mapToUrlString(Map<String, String> map) {
            String resultStr = null;
            if (map != null) {
                StringBuffer sb = new StringBuffer();
                String key;
                String value;
                boolean first = true;
                for (Object obj : map.keySet()) {
                    value = toStringValue(map.get(obj));
                    key = toStringValue(obj);
                    if (value == null || key == null) {
                        continue;
                    }
                    if (first) {
                        try {
                            sb.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value,
                                    "UTF-8"));
                            // first changes only after a successful append, so a failed first pair
                            // does not cause a leading comma on the next.
                            first = false;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            sb.append(",").append(URLEncoder.encode(key,
                                    "UTF-8") + "=" + URLEncoder.encode(
                                    value, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                resultStr = sb.toString();
            }

            return resultStr;
        }

        /**
         * Reverses buildCacheEntry's format. A pair without ' maps to null, a value containing '
         * keeps only its first piece (a'b'c gives a=b), and StringTokenizer skips empty tokens, so
         * "a'1^^b'2" gives {a=1, b=2}. A null input throws.
         */
        public static Map<String, String> parseMap(String formatStr) {
            Map<String, String> map = new HashMap<String, String>();
            // key'value^key'value
            StringTokenizer whole = new StringTokenizer(formatStr, "^");
            while (whole.hasMoreTokens()) {
                StringTokenizer item = new StringTokenizer(whole.nextToken(), "'");
                String a = item.nextToken();
                String b = null;
                if (item.hasMoreTokens()) {
                    b = item.nextToken();
                }
                map.put(a, b);
            }
            return map;
        }

        public static boolean isNotBlank(String str) {
            return !isBlank(str);
        }

        /**
         * True for null, empty or whitespace-only text, using Character.isWhitespace for each
         * character.
         */
        public static boolean isBlank(String str) {
            int strLen;
            if (str == null || (strLen = str.length()) == 0) {
                return true;
            }

            for (int i = 0; i < strLen; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Unlike isBlank, "  " is not empty here, because TextUtils.isEmpty checks only for null
         * or zero length.
         */
        public static boolean isEmpty(String str) {
            return TextUtils.isEmpty(str);
        }

        /**
         * Returns the first line of /proc/cpuinfo after its first colon, trimmed, for example
         * "Processor : ARMv7" gives "ARMv7". A line without a colon is returned whole (indexOf
         * gives -1), and any read failure gives "".
         */
        public static String readCpuInfo() {
            String result = null;
            try {
                FileReader fr = new FileReader("/proc/cpuinfo");
                try {
                    BufferedReader reader = new BufferedReader(fr, 1024);
                    result = reader.readLine();
                    reader.close();
                    fr.close();
                } catch (IOException e) {
                    String str2 = "SystemUtils";
                    String str3 = "Could not read from file /proc/cpuinfo :" + e.toString();
                    Log.e(str2, str3);

                }
            } catch (Exception e) {
                Log.e("SystemUtils", "BaseParameter-Could not open file /proc/cpuinfo :" + e.toString());

            }

            if (result != null) {
                int pos = result.indexOf(':');
                result = result.substring(pos + 1);
                result = result.trim();
            } else {
                result = "";
            }

            return result;
        }

        /**
         * Wraps one aggregated MonitorEvent into a log record under the fixed event id 6699,
         * keeping the original id in the "_event_id" payload field. A dimension set without an
         * event id commits nothing.
         */
        public static void commitEventSet(UTDimensionValueSet dms, MonitorEvent eventSet) {
            Integer eventId = dms.getEventId();
            if (eventId != null) {
                EventType eventType = EventType.getEventType(eventId);
                UTEvent event = ObjectPool.getInstance().poll(UTEvent.class);
                event.eventId = 6699;

                event.arg1 = eventSet.module;
                event.arg2 = eventSet.monitorPoint;
                if (dms.getMap() != null) {
                    event.args.putAll(dms.getMap());
                    // The dimension map is copied into the event's arguments without "commitDay",
                    // so that key is not uploaded as an argument.
                    event.args.remove("commitDay");
                }

                Map<String, Object> dataArgs = new HashMap<String, Object>();
                dataArgs.put("meta", MenuItem2.getMeta());
                dataArgs.put("_event_id", eventId);

                ReuseJSONArray array = ObjectPool.getInstance().poll(ReuseJSONArray.class);
                // The event set is dumped to JSON before it is offered back to ObjectPool, since
                // the pool may reset or reuse it afterwards.
                array.add(eventSet.dumpToJSONObject());
                ObjectPool.getInstance().offer(eventSet);
                dataArgs.put("data", array);

                // The aggregate key comes from the original event type, not from 6699, so the
                // payload sits under the same key that type uses elsewhere.
                String wholrArgs = eventType.getAggregateEventArgsKey();
                event.args.put(wholrArgs, JSON.toJSONString(dataArgs));

                event.args.put(LogField.EVENTID.toString(), "6699");
                commitAggregate(event);
                ObjectPool.getInstance().offer(array);
            }
        }

        /**
         * The LogRecord is built from the event's id, arg1, arg2 and args before the event goes
         * back to ObjectPool. Callers must not use the event after this call.
         */
        public static void commitAggregate(UTEvent aggregate) {
            LogRecord stat = new LogRecord(null, String.valueOf(aggregate.eventId), aggregate.arg1,
                    aggregate.arg2, null, aggregate.args);
            LogStoreMgr.getInstance().add(stat);
            ObjectPool.getInstance().offer(aggregate);
        }

        @Deprecated
        public static void h5Commit(String cachedPageName, Context context) {
            {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(cachedPageName);

                    Iterator iter = json.keys();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        if (!TextUtils.isEmpty(key)) {
                            String val = json.getString(key);
                            if (!TextUtils.isEmpty(val)) {
                                params.put(key, val);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (params != null && context != null) {
                    UTHybridHelper.getInstance().h5UT(params, context);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public static void commitUTEvent(UTCustomEvent event) {

            if (event != null) {
                UTEventDispatcher.getInstance().dispatch(event);
            }

        }

        /**
         * Reads the transmitted and received byte totals for one uid. TrafficStats returns a
         * negative value when unsupported, which is clamped to 0, and before API level 8 both
         * totals stay 0.
         */
        public static TrafficStatsInfo getTrafficStats(int uid) {
            TrafficStatsInfo stats =
                    new TrafficStatsInfo();

            long txLen = 0;
            long rxLen = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                txLen = TrafficStats.getUidTxBytes(uid);

                if (txLen <= 0) {
                    txLen = 0;
                }
            }
            stats.setTxBytes(txLen);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

                rxLen = TrafficStats.getUidRxBytes(uid);
                if (rxLen <= 0) {
                    rxLen = 0;
                }
            }
            stats.setRxBytes(rxLen);
            return stats;
        }

        /**
         * commitTransactionBegin
         * commitTransactionEnd针对1条交易
         *
         * @param transaction
         * @param measureName
         */
        public static void commitTransactionBegin(Transaction transaction,
                                                                   String measureName) {
            try {
                if (initialized && transaction != null) {

                    Logger.d("TransactionDelegate", "statEvent begin. module: ", transaction.module,
                            " monitorPoint: ", transaction.monitorPoint, " measureName: ",
                            measureName);
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, transaction.module,
                                                    transaction.monitorPoint))))
                    ) {
                        EventRepo.getInstance().beginTransaction(transaction.transactionId, transaction.eventId, transaction.module,
                                transaction.monitorPoint, measureName);
                        //添加transaction的维度
                        addTransactionDimensions(transaction);

                    }
                }
            } catch (Throwable throwable) {
                commitException(ExceptionEventBuilder.ExceptionType.AP, throwable);
            }
        }

        /**
         * Does nothing when dimensionValues is null. Otherwise it wraps the values in a new
         * DimensionValueSet and attaches them to the transaction kept in EventRepo.
         */
        private static void addTransactionDimensions(Transaction transaction) {
            if (transaction != null && transaction.dimensionValues != null) {
                EventRepo.getInstance().addTransactionDimensions(transaction.transactionId, transaction.eventId,
                        transaction.module,
                        transaction.monitorPoint,
                        DimensionValueSet.create().addValues(transaction.dimensionValues)
                );
            }
        }

        /**
         * 结束一条交易的统计
         *
         * @param transaction
         * @param measureName
         */
        public static void commitTransactionEnd(Transaction transaction, String measureName) {
            try {
                if (initialized && transaction != null) {
                    Logger.d("TransactionDelegate", "statEvent end. module: ", transaction.module,
                            " monitorPoint: ", transaction.monitorPoint, " measureName: ",
                            measureName);
                    if (EventType.STAT.isOpen() &&
                            ((alwaysCommit ||
                                            (SampleRules.getInstance().isSampled(EventType.STAT, transaction.module,
                                                    transaction.monitorPoint))))
                    ) {
                        addTransactionDimensions(transaction);
                        EventRepo.getInstance().endTransaction(transaction.transactionId, measureName, false);
                    }
                }
            } catch (Throwable throwable) {
                commitException(ExceptionEventBuilder.ExceptionType.AP, throwable);
            }
        }

    }

}
