/*
 * Keeps an in-memory list of topic records loaded from a TopicDAO and mirrors each add, replace,
 * update and removal back to it, shared through the single instance from getInstance. init loads
 * the stored list once, repairs records whose stored state does not agree with itself, and sets
 * the loaded flag. Until init runs the list field is null, so most list queries assume it has run.
 * saveTopic inserts or replaces records by version, and the query methods sort records by their
 * local and remote sequences into those needing initial load, sequence sync or data sync. The
 * instance monitor serialises init, saveTopic and app-version access, while mTopicModelsLock
 * guards the list itself.
 */
package com.milavan.wireless.cdss.core;

import android.text.TextUtils;

import com.milavan.wireless.cdss.Topic;
import com.milavan.wireless.cdss.core.persistence.TopicDAO;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.milavan.wireless.cdss.utils.TopicUtil;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class TopicManager {
    private static final String TAG = "TopicManager";
    /**
     * Set only inside init, so every later init call logs and returns without reloading from
     * storage.
     */
    private boolean mIsInit;
    /**
     * Cached copy of the stored topics: null until init, then kept in step with the DAO by
     * saveTopic and removeTopic, and guarded by mTopicModelsLock.
     */
    private List<TopicModel> mTopicModels;
    private final TopicDAO mTopicDAO;
    /**
     * Separate monitor for the list, so readers such as getAllTopics do not wait on the instance
     * monitor. Where both monitors are taken, in init and saveTopic, the instance monitor comes
     * first and this lock second.
     */
    private final Object mTopicModelsLock;

    /**
     * Created lazily under the class monitor in getInstance.
     */
    private static TopicManager sInstance;

    private TopicManager(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mTopicDAO = new TopicDAO();
        mTopicModelsLock = new Object();
    }

    public static TopicManager getInstance(){
        if(0 != 0){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Locking on the class makes the null check and the creation one step, so callers that
        // race on first use share one instance.
        synchronized (TopicManager.class){
            if(sInstance == null){
                sInstance = new TopicManager();
            }
            return sInstance;
        }
    }

    /**
     * Written through the DAO under the instance monitor, so it does not interleave with
     * getAppVersion, init or saveTopic.
     */
    public void saveAppVersion(String version){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this){
            mTopicDAO.saveAppVersion(version);
        }
    }

    public String getAppVersion(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            return mTopicDAO.getAppVersion();
        }
    }

    public void init(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The instance monitor makes checking and setting mIsInit atomic, so two threads calling
        // init load from storage only once.
        synchronized(this){
            if(mIsInit){
                CDSSLogger.i(TAG, "TopicManager has been init");
                return;
            }

            synchronized (mTopicModelsLock) {
                mTopicModels = mTopicDAO.getTopicList();
                // The repair runs and is persisted before mIsInit is set and before any other
                // reader can take the list lock.
                cleanTopics(mTopicModels);
                mIsInit = true;

                CDSSLogger.i(TAG, "TopicManager init success");

                if (mTopicModels != null && !mTopicModels.isEmpty()) {
                    for (TopicModel topic : mTopicModels) {
                        CDSSLogger.i(TAG, "Load: " + topic.toString());
                    }
                } else {
                    CDSSLogger.i(TAG, "There is no topic in storage");
                }
            }
        }
    }

    /**
     * Only records with a non-empty local sequence are examined. A DB-stored record with no schema
     * config is reset to not-initialised. A record with initStatus 0 is marked DB-stored with
     * initStatus 1 when it has a schema, and reset otherwise. Each changed record is written back
     * through update. A reset record has an empty local sequence, so getTopicsNeedInit returns it
     * afterwards.
     */
    private void cleanTopics(List<TopicModel> models){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // models must be non-null; it is iterated directly.
        for(TopicModel model : models){
            // A record without a local sequence has not been loaded yet and is left for the init
            // pass.
            if(TextUtils.isEmpty(model.topicDO.localSequence)){
                continue;
            }

            if(model.topicDO.storeType == SchemaConfigDO.DB_STORE && model.dbSchemaConfig == null){
                CDSSLogger.i(TAG, "Clean topic store by dorado, but no schema" + model);

                resetTopicDO(model);
                mTopicDAO.update(model);
                continue;
            }

            // A record that has a local sequence but initStatus 0 is completed when a schema
            // exists, and reset to start over when it does not.
            if(model.topicDO.initStatus == 0){
                if(model.dbSchemaConfig != null){
                    CDSSLogger.i(TAG, "Clean topic, add field." + model);

                    model.topicDO.initStatus = 1;
                    model.topicDO.storeType = SchemaConfigDO.DB_STORE;
                }else{
                    CDSSLogger.i(TAG, "Clean topic." + model);

                    resetTopicDO(model);
                }
                mTopicDAO.update(model);
            }
        }
    }

    /**
     * Changes the record in memory only; each caller persists it with update afterwards.
     */
    private void resetTopicDO(TopicModel model){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        model.topicDO.localSequence = null;
        model.topicDO.remoteSequence = null;
        model.topicDO.storeType = SchemaConfigDO.STORE_TYPE_NOT_INIT;
        model.topicDO.initStatus = 0;
    }

    /**
     * Looks up the stored record by name. A new name is saved as a fresh record with only name and
     * version. An existing record is replaced only when TopicUtil.versionCompare ranks the
     * incoming version higher. An equal or lower version leaves everything unchanged and logs
     * nothing. In every case the new record starts with no sequences, so it shows up as needing
     * init.
     */
    public void saveTopic(Topic topic){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this){
            TopicModel localTopicModel = getTopic(topic.name);

            TopicDO remoteTopicDO = new TopicDO();
            remoteTopicDO.topic = topic.name;
            remoteTopicDO.version = topic.version;

            boolean isSuccess;
            synchronized (mTopicModelsLock){
                if(localTopicModel == null){
                    TopicModel remoteTopicModel = new TopicModel();
                    remoteTopicModel.topicDO = remoteTopicDO;

                    isSuccess = mTopicDAO.save(remoteTopicModel);
                    if(isSuccess){
                        // Added to the cache only after the DAO reports success. This needs init
                        // to have run, since the list is null before it.
                        mTopicModels.add(remoteTopicModel);
                    }

                    CDSSLogger.i(TAG, "Save base topic " + topic);
                }else{
                    if(TopicUtil.versionCompare(topic.version, localTopicModel.topicDO.version) > 0){
                        // The old record leaves both storage and cache before the new one is
                        // saved. If that save fails, neither holds the topic until the next
                        // saveTopic call.
                        mTopicDAO.remove(localTopicModel);
                        mTopicModels.remove(localTopicModel);

                        TopicModel remoteTopicModel = new TopicModel();
                        remoteTopicModel.topicDO = remoteTopicDO;
                        // The replacement carries no schema config over from the older version.
                        remoteTopicModel.dbSchemaConfig = null;

                        isSuccess = mTopicDAO.save(remoteTopicModel);
                        if(isSuccess){
                            mTopicModels.add(remoteTopicModel);
                        }

                        CDSSLogger.i(TAG, "Replace base topic " + topic);
                    }
                }
            }
        }
    }

    public List<TopicModel> getAllTopics(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (mTopicModelsLock){
            // Returns a snapshot, so callers can iterate without holding the lock while the cache
            // changes. The TopicModel objects themselves are shared with the cache.
            List<TopicModel> list = new ArrayList<TopicModel>(mTopicModels.size());
            list.addAll(mTopicModels);

            return list;
        }
    }

    /**
     * Returns null rather than an empty list when the cache is null or empty. Otherwise it returns
     * every record whose local sequence is empty.
     */
    public List<TopicModel> getTopicsNeedInit(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<TopicModel> needInitList = null;

        if(mTopicModels != null && mTopicModels.size() > 0){
            needInitList = new ArrayList<TopicModel>();

            synchronized (mTopicModelsLock){
                for(TopicModel topic : mTopicModels){
                    if(TextUtils.isEmpty(topic.topicDO.localSequence)){
                        needInitList.add(topic);
                    }
                }
            }

            CDSSLogger.i(TAG, "Get topics need init");
            if (needInitList.isEmpty()) {
                CDSSLogger.i(TAG, "There is no topic need init");
            } else {
                for (TopicModel topic : needInitList) {
                    CDSSLogger.i(TAG, "Need init: " + topic.toString());
                }
            }
        }
        return needInitList;
    }

    /**
     * Complement of getTopicsNeedInit: records with a non-empty local sequence, with the same null
     * return when the cache is null or empty.
     */
    public List<TopicModel> getTopicsNeedSyncSequence(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<TopicModel> needSyncSequenceList = null;

        if(mTopicModels != null && mTopicModels.size() > 0){
            needSyncSequenceList = new ArrayList<TopicModel>();

            synchronized (mTopicModelsLock){
                for(TopicModel topic : mTopicModels){
                    if(!TextUtils.isEmpty(topic.topicDO.localSequence)){
                        needSyncSequenceList.add(topic);
                    }
                }
            }

            CDSSLogger.i(TAG, "Get topics need syncData sequence");
            if (needSyncSequenceList.isEmpty()) {
                CDSSLogger.i(TAG, "There is no topic need syncData sequence");
            } else {
                for (TopicModel topic : needSyncSequenceList) {
                    CDSSLogger.i(TAG, "Need syncData sequence: " + topic.toString());
                }
            }
        }
        return needSyncSequenceList;
    }

    /**
     * Sequences are parsed as decimal longs. For example, local "120" and remote "135" give 120 -
     * 135 = -15 < 0, so the topic is included. Equal or ahead is excluded. A non-numeric sequence
     * throws NumberFormatException. Unlike the two queries above, it always returns a list, and it
     * needs init to have run.
     */
    public List<TopicModel> getTopicsNeedSyncData(){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<TopicModel> needSyncDataList = new ArrayList<TopicModel>();
        synchronized (mTopicModelsLock){
            for(TopicModel topic : mTopicModels){
                if(!TextUtils.isEmpty(topic.topicDO.remoteSequence) &&
                        !TextUtils.isEmpty(topic.topicDO.localSequence)) {

                    // Local sequence behind remote sequence
                    if(Long.parseLong(topic.topicDO.localSequence) - Long.parseLong(topic.topicDO.remoteSequence) < 0L){
                        needSyncDataList.add(topic);
                    }
                }
            }
        }

        CDSSLogger.i(TAG, "Get topics need syncData data");
        if (needSyncDataList.isEmpty()) {
            CDSSLogger.i(TAG, "There is no topic need syncData data");
        } else {
            for (TopicModel topic : needSyncDataList) {
                CDSSLogger.i(TAG, "Need syncData data: " + topic.toString());
            }
        }
        return needSyncDataList;
    }

    /**
     * Linear search for an exact, case-sensitive name match that returns the first hit. It returns
     * null when the name is absent or the cache is not loaded, and topicName must be non-null.
     */
    public TopicModel getTopic(String topicName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if(mTopicModels != null && mTopicModels.size() > 0){
            synchronized (mTopicModelsLock){
                for(TopicModel topic : mTopicModels){
                    if(topicName.equals(topic.topicDO.topic)){
                        return topic;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Unknown names do nothing. A found record is dropped from the cache and the DAO under the
     * list lock.
     */
    public void removeTopic(String topicName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TopicModel topic = getTopic(topicName);
        if(topic != null){
            synchronized (mTopicModelsLock){
                mTopicModels.remove(topic);
                mTopicDAO.remove(topic);
            }
        }
    }

    /**
     * Names are handled in array order, each by its own lookup and lock; unknown names are
     * skipped.
     */
    public void removeTopics(String[] topicNames){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        for(String topicName : topicNames){
            removeTopic(topicName);
        }
    }

    /**
     * Writes through the DAO only, without touching the cache or any lock.
     */
    public void updateTopic(TopicModel topic){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mTopicDAO.update(topic);
    }

    /**
     * Only schema configs that report isSuccess and have a non-null DB info list are considered.
     * It stops at the first topic declaring the table.
     */
    public boolean isTableHadCreate(String tableName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (mTopicModelsLock){
            boolean isTableExist = false;
            for(TopicModel topic : mTopicModels){
                SchemaConfigDO schemaConfig = topic.dbSchemaConfig;
                if(schemaConfig != null && schemaConfig.isSuccess() && schemaConfig.getDbInfoList() != null){
                    isTableExist = matchDBConfigByTableName(schemaConfig.getDbInfoList(), tableName);
                    if(isTableExist){
                        break;
                    }
                }
            }
            return isTableExist;
        }
    }

    /**
     * Exact, case-sensitive comparison against tbl_name; an empty list gives false.
     */
    private boolean matchDBConfigByTableName(List<DBInfoDO> dbInfoList, String tableName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isHit = false;
        for(DBInfoDO dbInfo : dbInfoList){
            if(tableName.equals(dbInfo.tbl_name)){
                isHit = true;
                break;
            }
        }
        return isHit;
    }

    /**
     * Same filter as isTableHadCreate. It returns the config of the first matching topic in cache
     * order, or logs and returns null.
     */
    public SchemaConfigDO findConfigByTable(String tableName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (mTopicModelsLock){
            for(TopicModel topic : mTopicModels){
                SchemaConfigDO schemaConfig = topic.dbSchemaConfig;
                if(schemaConfig != null && schemaConfig.isSuccess() && schemaConfig.getDbInfoList() != null){
                    if(matchDBConfigByTableName(schemaConfig.getDbInfoList(), tableName)){
                        return schemaConfig;
                    }
                }
            }

            CDSSLogger.i(TAG, "Cannot find config by table name");
            return null;
        }
    }

    public SchemaConfigDO findConfigByTopic(String topicName){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getInstance returns this same instance. The schema config is returned as stored, even
        // when null or unsuccessful, unlike findConfigByTable.
        TopicModel topicModel = TopicManager.getInstance().getTopic(topicName);

        if(topicModel == null){
            CDSSLogger.i(TAG, "Cannot find config by topic name");
            return null;
        }else{
            return topicModel.dbSchemaConfig;
        }
    }

    /**
     * Finished means a non-empty remote sequence that equals the local one as a string. For
     * example, "135" and "135" give true, while "135" and "0135" give false. An unknown topic
     * returns false without logging.
     */
    public boolean isDataSyncFinish(String topic){
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isFinish = false;

        TopicModel topicModel = getTopic(topic);
        if(topicModel != null){
            if(!TextUtils.isEmpty(topicModel.topicDO.remoteSequence) &&
                    topicModel.topicDO.remoteSequence.equals(topicModel.topicDO.localSequence)){
                isFinish = true;
            }

            if(isFinish){
                CDSSLogger.i("DATA", "<3.1> Topic {} is syncData finish. Sequence is {}", topic, topicModel.topicDO.localSequence);
            }else{
                CDSSLogger.i("DATA", "<3.1> Topic {} is not syncData finish. Remote sequence is {}, local sequence is {}", topic, topicModel.topicDO.remoteSequence, topicModel.topicDO.localSequence);
            }
        }

        return isFinish;
    }

    /**
     * Empties the cache and storage under the list lock. mIsInit stays set, so a later init call
     * returns without reloading.
     */
    public void clear() {
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (mTopicModelsLock){
            if(mTopicModels != null){
                mTopicModels.clear();
            }
            mTopicDAO.clear();
        }
    }
}
