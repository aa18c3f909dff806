/*
 * Acts as a static entry point for the sync SDK. It keeps per-topic listener and processor maps
 * and installs, at class load, one DownwardSync callback that looks those maps up whenever the
 * sync layer reports updates, pushes, commands or finished syncs. Topic setup and upward or RPC
 * requests are forwarded to SyncFacade. Downward rows of topics not stored in tables are saved
 * before dispatch, so rows a processor has not accepted are replayed when a processor is added
 * later. Refresh listeners sit in per-topic lists under their own lock, and their calls go through
 * one NextLimiter per topic. reset clears TopicManager and empties the tables of both databases.
 */
package com.milavan.wireless.cdss;

import android.content.Context;
import android.text.TextUtils;

import com.milavan.wireless.cdss.comon.limiter.NextLimiter;
import com.milavan.wireless.cdss.core.DoradoExecutorService;
import com.milavan.wireless.cdss.core.DownwardSync;
import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.channel.ChannelContainer;
import com.milavan.wireless.cdss.core.compat.AppVersionManager;
import com.milavan.wireless.cdss.core.facade.SyncFacade;
import com.milavan.wireless.cdss.core.listener.ChannelResponseListener;
import com.milavan.wireless.cdss.core.persistence.DoradoDaoManager;
import com.milavan.wireless.cdss.core.persistence.DoradoSQLiteOpenHelper;
import com.milavan.wireless.cdss.db.sqlite.SyncDataSQLiteOpenHelper;
import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;
import com.milavan.wireless.cdss.utils.TopicUtil;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.milavan.wireless.cdss.utils.ExceptionReporterAdapter;
import com.milavan.wireless.cdss.utils.LogAdapter;
import com.milavan.wireless.cdss.utils.sys.AppHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CDSS {

    private static final String TAG = "CDSS";
    /**
     * Keyed by topic, and put replaces any earlier entry, so each topic has at most one
     * data-update listener. Hashtable synchronizes each single get or put, not check-then-act
     * sequences.
     */
    final static Map<String, DataUpdateListener> mDataUpdateListeners = new Hashtable<>();
    final static Map<String, DownwardDataProcessor> mDownwardDataProcessors = new Hashtable<>();
    final static Map<String, DataSyncFinishListener> mDataSyncFinishListeners = new Hashtable<>();
    /**
     * Unlike the single-listener maps, this holds a list per topic. Every read and write of these
     * lists goes through mDataRefreshListenersLock because ArrayList is not synchronized and
     * onRefreshEvent iterates it.
     */
    private final static Map<String, ArrayList<DataUpdateRefreshListener>> mDataRefreshListeners = new Hashtable<>();
    private static final Object mDataRefreshListenersLock = new Object();

    /**
     * Keyed by a caller-chosen key rather than a topic, and every entry receives every command.
     */
    final static Map<String, CommandReceiveListener> mCommandReceiveListeners = new Hashtable<>();

    private static RrpcProcessor sRrpcProcessor;

    private static MonitorListener mMonitorListener;

    /**
     * Every refresh task of a topic is applied to that topic's limiter under this one key, so they
     * share a single slot in it.
     */
    private static final String DATA_REFRESH = "data_refresh_key";

    private static DownwardSync.CallBack mCallBack;

    /**
     * Holds one limiter per topic, created on the first refresh event for that topic and never
     * removed. Its interval is fixed from the refreshTime of the listener that caused it to be
     * created.
     */
    private static final Map<String, NextLimiter> nextLimiterMap;

    static {
        // Created once in the static initializer, so the callback is in place as soon as CDSS is
        // loaded, even before init is called.
        mCallBack = new DownwardSync.CallBack() {

            @Override
            public void onDataUpdate(String topic) {
                DataUpdateListener dataUpdateListener = mDataUpdateListeners.get(topic);
                if (dataUpdateListener != null) {
                    dataUpdateListener.onDataUpdate();
                }
            }

            @Override
            public void onDownwardDataPush(DownwardDataEntity downwardDataEntity) {
                DownwardDataProcessor downwardDataProcessor = mDownwardDataProcessors.get(downwardDataEntity.topic);
                if (downwardDataProcessor != null) {
                    // The stored row is deleted only when processData returns true. On false it
                    // stays in the downward table, and addDownwardDataProcessor offers it again.
                    boolean result = downwardDataProcessor.processData(downwardDataEntity);
                    if (result) {
                        boolean success = DoradoDaoManager.getDownwardDataDao().delete(downwardDataEntity.dataRow.uuid);
                        if (success) {
                            CDSSLogger.i(TAG, "Delete downward processed data success, uuid=" + downwardDataEntity.dataRow.uuid);
                        } else {
                            CDSSLogger.i(TAG, "Delete downward processed data failed, uuid=" + downwardDataEntity.dataRow.uuid);
                        }
                    }
                } else {
                    // With no processor, nothing is deleted, so the row saved by onDataUpdate
                    // waits for a later addDownwardDataProcessor.
                    CDSSLogger.w(TAG, "Topic " + downwardDataEntity.topic + "has no DownwardDataProcessor, exec call addDownwardDataProcessor method to process data");
                }
            }

            @Override
            public void onCommandReceive(ArrayList<String> commands) {
                // A throwing listener is logged and skipped, so the remaining listeners still
                // receive the commands.
                for (CommandReceiveListener listener : mCommandReceiveListeners.values()) {
                    if (listener != null) {
                        try {
                            listener.onCommandReceive(commands);
                        } catch (Exception e) {
                            CDSSLogger.w(TAG, "call onCommandReceive failed", e);
                        }
                    }
                }
            }

            @Override
            public void onDataSyncFinish(String topic) {
                DataSyncFinishListener dataSyncFinishListener = mDataSyncFinishListeners.get(topic);
                if (dataSyncFinishListener != null) {
                    dataSyncFinishListener.onSyncFinish();
                }
            }

            /**
             * Each updated topic's listener gets the rows; rows of a topic not stored in tables
             * are kept as downward data for its processor.
             */
            @Override
            public void onDataUpdate(List<UpdateInfoDO> updateInfoList) {
                // For each topic the order is: the listener's onUpdate, then storing and pushing
                // rows of non-table topics, then the no-argument onDataUpdate, then the throttled
                // refresh. The same listener therefore gets both onUpdate and onDataUpdate for one
                // update.
                for (UpdateInfoDO updateInfoDO : updateInfoList) {
                    DataUpdateListener dataUpdateListener = mDataUpdateListeners.get(updateInfoDO.topic);
                    if (dataUpdateListener != null) {
                        dataUpdateListener.onUpdate(updateInfoDO.topic, updateInfoDO);
                    }
                    if (!TopicUtil.isDbStoreMode(updateInfoDO.topic)) {
                        for (DataRowDO dataRow : updateInfoDO.childList) {
                            DownwardDataEntity downwardDataEntity = new DownwardDataEntity();
                            downwardDataEntity.topic = updateInfoDO.topic;
                            downwardDataEntity.userId = CDSSContext.userId;
                            downwardDataEntity.dataRow = dataRow;
                            // The row is saved before it is pushed, so a missing processor or a
                            // false result leaves it in storage for later replay.
                            DoradoDaoManager.getDownwardDataDao().save(downwardDataEntity);
                            onDownwardDataPush(downwardDataEntity);
                        }
                    }
                    onDataUpdate(updateInfoDO.topic);
                    onDataSyncRefresh(updateInfoDO.topic);
                }
            }

            /**
             * True only when every command listener cleared the topic.
             */
            @Override
            public boolean onClearDataCommand(String topic) {
                // Starts at true, so having no listeners counts as cleared. Using &= instead of
                // returning early still calls every listener after one returns false.
                boolean cleared = true;
                for (CommandReceiveListener listener : mCommandReceiveListeners.values()) {
                    try {
                        cleared &= listener.onClearDataCommand(topic);
                    } catch (Exception e) {
                        CDSSLogger.w(TAG, "call onClearDataCommand failed", e);
                        // A listener that throws counts as not cleared, but the loop goes on to
                        // the rest.
                        cleared = false;
                    }
                }
                return cleared;
            }

            @Override
            public void onDataSyncRefresh(String topic) {
                onRefreshEvent(topic);
            }
        };

        nextLimiterMap = new Hashtable<>();

        // Registers the callback with DownwardSync while the class is being initialized, before
        // any CDSS method body runs.
        DownwardSync.setCallBack(mCallBack);
    }

    /**
     * Validates both arguments and fills CDSSContext on the calling thread, then records the app
     * version and initializes TopicManager there too. SyncFacade.init runs on the executor, so
     * init returns before sync setup has finished.
     */
    public static void init(Context context, CDSSContextSetter setter) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        if (setter == null) {
            throw new IllegalArgumentException("CDSSContextSetter cannot be null");
        }

        CDSSContext.appContext = context;
        CDSSContext.group = setter.getGroup();
        CDSSContext.utdid = setter.getUtdid();

        CDSSContext.sIsDebugMode = setter.openDebugMode();
        CDSSContext.sTtid = setter.getTtid();
        CDSSContext.appVersion = AppHelper.getAppVersion(context);

        AppVersionManager.updateAppVersion(CDSSContext.appVersion);
        TopicManager.getInstance().init();
        DoradoExecutorService.execute(new Runnable() {

            @Override
            public void run() {
                SyncFacade.init();
            }
        });
    }

    public static void setExceptionReporter(ExceptionReporterAdapter reporter) {
        CDSSContext.sExceptionReporter = reporter;
    }

    /**
     * Calls every listener of the topic at once on the calling thread, bypassing the limiter. The
     * listeners run while the refresh lock is held.
     */
    public static void onImmediatelyRefreshEvent(String topic) {
        synchronized (mDataRefreshListenersLock) {
            ArrayList<DataUpdateRefreshListener> list = mDataRefreshListeners.get(topic);
            if (list != null && list.size() > 0) {
                for (DataUpdateRefreshListener listener : list) {
                    if (listener != null) {
                        listener.onRefresh();
                        CDSSLogger.i("DELAY", "immediately call refresh event");
                    }
                }
            }
        }
    }

    /**
     * Unlike onImmediatelyRefreshEvent, this wraps each listener's onRefresh in a task and hands
     * it to the topic's limiter instead of calling it directly.
     */
    static void onRefreshEvent(String topic) {
        synchronized (mDataRefreshListenersLock) {
            ArrayList<DataUpdateRefreshListener> list = mDataRefreshListeners.get(topic);
            if (list != null && list.size() > 0) {
                for (DataUpdateRefreshListener listener : list) {
                    if (listener != null) {
                        int limitTime = listener.refreshTime();
                        // A non-positive refreshTime falls back to 1000. For example, with
                        // listeners returning 500 and 0, the first creates the limiter with 500.
                        // The second computes 1000, but that value goes unused because the limiter
                        // already exists.
                        if (limitTime <= 0) {
                            limitTime = 1 * 1000;
                        }

                        Runnable delayTask = new Runnable() {
                            @Override
                            public void run() {
                                listener.onRefresh();
                                CDSSLogger.i("DELAY", "call refresh event");
                            }
                        };

                        NextLimiter limiter = null;
                        // The check-then-put needs no extra guard, because all callers hold
                        // mDataRefreshListenersLock, so two threads cannot create separate
                        // limiters for one topic.
                        if (!nextLimiterMap.containsKey(topic)) {
                            limiter = new NextLimiter(limitTime);
                            limiter.apply(DATA_REFRESH, delayTask);
                            nextLimiterMap.put(topic, limiter);
                        } else {
                            limiter = nextLimiterMap.get(topic);
                            limiter.apply(DATA_REFRESH, delayTask);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化Topic，支持多个参数
     */
    public static void initTopics(String... topics) {
        // A null or empty array does nothing. Every name gets CDSSContext.defaultTopicVersion, and
        // then the Topic overload does the work.
        if (topics != null && topics.length != 0) {
            Topic[] topicArray = new Topic[topics.length];
            for(int i = 0; i < topics.length; i++) {
                String topic = topics[i];
                topicArray[i] = new Topic(topic, CDSSContext.defaultTopicVersion);
            }
            initTopics(topicArray);
        }
    }

    /**
     * 初始化Topic
     */
    public static void initTopics(Topic... topics) {
        if (topics != null && topics.length != 0) {
            // Each topic is saved to TopicManager one by one, then all names go to SyncFacade in a
            // single call.
            String[] topicArray = new String[topics.length];
            for(int i = 0; i < topics.length; i++) {
                Topic topic = topics[i];
                topicArray[i] = topic.name;
                TopicManager.getInstance().saveTopic(topic);
            }
            SyncFacade.initTopics(topicArray);
        }
    }

    /**
     * 反初始化topic，支持多个topic参数
     */
    public static void uninitTopics(String... topics) {
        if (topics != null && topics.length > 0) {
            // Topics are not removed from TopicManager or from the listener maps here.
            SyncFacade.uninitTopics(topics);
        }
    }

    @Deprecated
    public static void registerNoLoginTopics(String... topics) {
    }

    @Deprecated
    public static void syncTopics(String... topics) {
        if (topics != null && topics.length > 0) {
            SyncFacade.syncTopics(topics);
        }
    }

    /**
     * 添加数据更新监听
     */
    public static void addDataUpdateListener(String topic, DataUpdateListener listener) {
        // An empty topic or a null listener is ignored silently.
        if (TextUtils.isEmpty(topic) || listener == null) {
            return;
        }
        mDataUpdateListeners.put(topic, listener);
    }

    /**
     * 删除数据更新监听
     */
    public static void removeDataUpdateListener(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        if (mDataUpdateListeners.containsKey(topic)) {
            mDataUpdateListeners.remove(topic);
        }
    }

    /**
     * 添加下推消息监听，同时会扫描下推消息表，将数据通知给监听器 DowndwardDataProcessor
     * 处理成功的数据会从下推消息表中删除
     */
    public static void addDownwardDataProcessor(final String topic, final DownwardDataProcessor downwardDataProcessor) {
        // The processor is put in the map synchronously, so live pushes reach it at once. Stored
        // rows are replayed on the executor.
        if (TextUtils.isEmpty(topic) || downwardDataProcessor == null) {
            return;
        }

        mDownwardDataProcessors.put(topic, downwardDataProcessor);
        DoradoExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Stored rows are queried by user, so without a bound user nothing is replayed,
                // but the processor stays registered.
                if (TextUtils.isEmpty(CDSSContext.userId)) {
                    CDSSLogger.w(TAG, "Topic " + topic + "call addDownwardDataProcessor, but user id is not set");
                    return;
                }

                List<DownwardDataEntity> downwardDataEntitys = DoradoDaoManager.getDownwardDataDao().query(CDSSContext.userId, topic);
                if (downwardDataEntitys != null && downwardDataEntitys.size() > 0) {
                    CDSSLogger.w(TAG, "Topic " + topic + "call addDownwardDataProcessor, "
                            + downwardDataEntitys.size() + " data neeed process");
                    for (DownwardDataEntity downwardDataEntity : downwardDataEntitys) {
                        // Uses the same rule as a live push: delete the row only when processData
                        // returns true. The result of delete is not logged here.
                        boolean result = downwardDataProcessor.processData(downwardDataEntity);
                        if (result) {
                            DoradoDaoManager.getDownwardDataDao().delete(downwardDataEntity.dataRow.uuid);
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除下推消息监听
     */
    public static void removeDownwardDataProcessor(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        if (mDownwardDataProcessors.containsKey(topic)) {
            mDownwardDataProcessors.remove(topic);
        }
    }

    /**
     * 添加数据同步结束监听，关联topic
     */
    public static void addDataSyncFinishListener(String topic, DataSyncFinishListener listener) {
        if (TextUtils.isEmpty(topic) || listener == null) {
            return;
        }
        mDataSyncFinishListeners.put(topic, listener);
    }

    /**
     * 删除数据同步结束监听
     */
    public static void removeDataSyncFinishListener(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        if (mDataSyncFinishListeners.containsKey(topic)) {
            mDataSyncFinishListeners.remove(topic);
        }
    }

    /**
     * 添加数据刷新侦听
     */
    public static void addUpdateRefreshListener(String topic, DataUpdateRefreshListener listener) {
        if (TextUtils.isEmpty(topic) || listener == null) {
            return;
        }
        synchronized (mDataRefreshListenersLock) {
            ArrayList<DataUpdateRefreshListener> list = mDataRefreshListeners.get(topic);
            // Duplicates are not filtered, so adding the same listener twice makes it run twice
            // for each event.
            if (list == null) {
                list = new ArrayList<>();
                list.add(listener);
                mDataRefreshListeners.put(topic,list);
            } else {
                list.add(listener);
            }
        }
    }

    /**
     * 删除某个topic下的所有数据刷新侦听
     */
    public static void removeUpdateRefreshListener(String topic) {

        synchronized (mDataRefreshListenersLock) {
            if (TextUtils.isEmpty(topic)) {
                return;
            }
            // Drops the whole list for the topic. The topic's limiter stays in nextLimiterMap with
            // its original interval.
            if (mDataRefreshListeners.containsKey(topic)) {
                mDataRefreshListeners.remove(topic);
            }
        }
    }

    /**
     * 删除某个topic下指定侦听器
     */
    public static void removeUpdateRefreshListener(String topic, DataUpdateRefreshListener listener) {

        synchronized (mDataRefreshListenersLock) {
            if (TextUtils.isEmpty(topic)) {
                return;
            }
            if (mDataRefreshListeners.containsKey(topic)) {
                ArrayList<DataUpdateRefreshListener> list = mDataRefreshListeners.get(topic);
                if (list != null && list.size() > 0) {
                    // ArrayList.remove takes out only the first equal entry, so a listener added
                    // twice needs two removals.
                    list.remove(listener);
                }

                // Once the list is empty the topic key is dropped, and the next add starts a fresh
                // list.
                if (list == null || list.size() <= 0) {
                    mDataRefreshListeners.remove(topic);
                }
            }
        }
    }

    /**
     * 添加服务端推送命令监听器
     */
    public static void addCommandReceiveListener(String key, CommandReceiveListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        // The key only identifies the listener for removal. Dispatch does not depend on it.
        mCommandReceiveListeners.put(key, listener);
    }

    /**
     * 删除服务端推送命令监听器
     */
    public static void removeCommandReceiveListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mCommandReceiveListeners.containsKey(key)) {
            mCommandReceiveListeners.remove(key);
        }
    }

    /**
     * 添加cdss通道下推消息监听器
     */
    public static void addChannelResponseListener(String key, ChannelResponseListener listener) {
        // The channel listeners are kept by ChannelContainer, not in any map of this class.
        ChannelContainer.addChannelResponseListener(key, listener);
    }

    /**
     * 删除cdss通道下推消息监听器
     */
    public static void removeChannelResponseListener(String key) {
        ChannelContainer.removeChannelResponseListener(key);
    }

    /**
     * 服务端发起RPC
     */
    public static RrpcProcessor getRrpcProcessor() {
        return sRrpcProcessor;
    }

    /**
     * 服务端发起RPC
     */
    public static void setRrpcProcessor(RrpcProcessor rrpcProcessor) {
        // Only stored for getRrpcProcessor; nothing else in this class reads it.
        CDSS.sRrpcProcessor = rrpcProcessor;
    }

    /**
     * 上行同步，提交数据行
     */
    public static void request(String topic, List<DataRowDO> data, String caller) {
        // Forwards the rows unchanged. Topic and caller are not validated here.
        SyncFacade.request(topic, data, caller);
    }

    /**
     * 上行同步，通过uuid
     */
    public static void request(String topic, String uuid, String caller) {
        SyncFacade.request(topic, uuid, caller);
    }

    /**
     * 发起远程rpc请求
     */
    public static void rpcRequest(String method, String args, RpcListener listener) {
        SyncFacade.rpcRequest(method, args, listener);
    }

    @Deprecated
    public static void openDebugMode() {
        CDSSContext.sIsDebugMode = true;
    }

    private CDSS(){
    }

    public static MonitorListener getMonitorListener() {
        return mMonitorListener;
    }

    public static void setMonitorListener(MonitorListener monitorListener) {
        CDSS.mMonitorListener = monitorListener;
    }

    public static void setLogAdapter(LogAdapter logAdapter) {
        CDSSLogger.sLogAdapter = logAdapter;
    }

    /**
     * Clears the topic registry, then deletes every row of every table in both databases, but
     * keeps the tables themselves. Listener maps and limiters are left as they are.
     */
    public static void reset() {
        TopicManager.getInstance().clear();
        clearDoradoTables();
        clearBusniessTables();
    }

    private static void clearDoradoTables() {
        // Reads CDSSContext.appContext, which is set by init or the deprecated setters.
        DoradoSQLiteOpenHelper doradoSQLiteOpenHelper = DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext);
        Database db = doradoSQLiteOpenHelper.getWritableDatabase();
        if (db == null) {
            CDSSLogger.w(TAG, "clearDoradoTables failed, because db is null");
            return;
        }

        // getTableNames gives null when the query result is null, and clearTables treats null like
        // an empty list.
        List<String> tableNames =  getTableNames(db);
        clearTables(db, tableNames);
    }

    private static void clearBusniessTables() {
        SyncDataSQLiteOpenHelper instance = SyncDataSQLiteOpenHelper.getInstance();
        Database db = instance.getWritableDatabase();
        if (db == null) {
            CDSSLogger.w(TAG, "clearBusniessTables failed, because db is null");
            return;
        }

        List<String> tableNames =  getTableNames(db);
        clearTables(db, tableNames);
    }

    private static List<String> getTableNames(Database db) {
        // Table names are read from SQLite's own catalog, so every table in that database file is
        // included, not just known ones.
        String sql = "SELECT name FROM sqlite_master WHERE type='table'";
        DataSet dataSet = (DataSet)db.executeQuery(sql);
        if (dataSet == null) {
            CDSSLogger.w("DB", "Get table names error, result is null.");
            return null;
        }

        List<String> tableNames = new ArrayList<>();
        try {
            while (dataSet.next()) {
                tableNames.add(dataSet.getString(0));
            }
        } finally {
            // Runs in finally so the result set is closed even if reading a row throws.
            dataSet.close();
        }

        return tableNames;
    }

    private static void clearTables(Database db, List<String> tableNames) {
        if (tableNames == null || tableNames.size() <= 0) {
            return;
        }

        for (String tableName : tableNames) {
            String sql = "DELETE FROM " + tableName;
            // Each table is cleared in its own statement. A failure is logged and the loop goes on
            // to the next table, so one bad table does not stop the rest.
            try {
                db.executeSql(sql);
            } catch (SQLException e) {
                CDSSLogger.e("DB", "Drop table error.", e);
            }
        }
    }
}
