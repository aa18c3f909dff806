/*
 * Stores subscribed topics in two SharedPreferences files as fastjson JSON. Each topic is kept
 * under its topic name in milavan_cdss.pre, and its schema config under "topic#version" in
 * dorado.schema. getTopicList rebuilds TopicModel objects from every entry of the first file plus
 * the matching schema key. The first file also holds the app version under "appVersion". Both
 * files are opened only if CDSSContext.appContext is set at construction, otherwise the fields
 * stay null.
 */
package com.milavan.wireless.cdss.core.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.TopicDO;
import com.milavan.wireless.cdss.core.TopicModel;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Topic持久化DAO
 */
public class TopicDAO {

    private SharedPreferences mSharedPre;
    private SharedPreferences mSpSchema;

    private static final String SHARED_PRE_NAME = "milavan_cdss.pre";
    private static final String SP_SCHEMA = "dorado.schema";
    private static final String KEY_APP_VERSION = "appVersion";

    public TopicDAO() {
        if (CDSSContext.appContext != null) {
            mSharedPre = CDSSContext.appContext.getSharedPreferences(SHARED_PRE_NAME, Context.MODE_PRIVATE);
            mSpSchema = CDSSContext.appContext.getSharedPreferences(SP_SCHEMA, Context.MODE_PRIVATE);
        }
    }

    /***
     * 查询所有订阅的Topic
     */
    public List<TopicModel> getTopicList() {
        List<TopicModel> certificateList = new ArrayList<>();
        // Every key in milavan_cdss.pre is treated as topic JSON, including the app version key.
        // Any entry that throws while parsing is skipped by the empty catch.
        Map<String, String> spData = (Map<String, String>) mSharedPre.getAll();
        Set<String> topics = spData.keySet();
        for (String topic : topics) {
            String json = spData.get(topic);
            try {
                TopicModel topicModel = new TopicModel();
                topicModel.topicDO = JSON.parseObject(json, TopicDO.class);
                certificateList.add(topicModel);

                // The model is added to the list before this lookup, so a failure here still keeps
                // the topic without a schema; for example, topic "order" and version 2 read key
                // "order#2".
                json = mSpSchema.getString(topicModel.topicDO.topic + "#" + topicModel.topicDO.version, null);
                if (!TextUtils.isEmpty(json)) {
                    topicModel.dbSchemaConfig = JSON.parseObject(json, SchemaConfigDO.class);
                }
            } catch (Exception e) {
            }
        }

        return certificateList;
    }

    /***
     * 新增Topic
     */
    public boolean save(TopicModel topicModel) {
        if (topicModel.topicDO == null) {
            return false;
        }

        // apply() writes in the background, and saving the same topic name overwrites the earlier
        // entry.
        mSharedPre.edit().putString(topicModel.topicDO.topic, JSON.toJSONString(topicModel.topicDO)).apply();


        // With a null dbSchemaConfig, any schema already stored under the same key is left in
        // place.
        if (topicModel.dbSchemaConfig != null) {
            mSpSchema.edit().putString(topicModel.topicDO.topic + "#" + topicModel.topicDO.version, JSON.toJSONString(topicModel.dbSchemaConfig))
                    .apply();
        }

        return true;
    }

    /***
     * 替换Topic
     */
    public boolean replace(TopicModel topicModel) {
        if (topicModel.topicDO == null) {
            return false;
        }
        // Removes the topic key and the schema key of this model's version first, so unlike
        // update, a null dbSchemaConfig leaves no schema behind for that version.
        remove(topicModel);

        return save(topicModel);
    }

    /***
     * 更新Topic
     */
    public boolean update(TopicModel topicModel) {
        if (topicModel.topicDO == null) {
            return false;
        }

        return save(topicModel);
    }

    /**
     * 删除Topic
     */
    public void remove(TopicModel topicModel) {
        mSharedPre.edit().remove(topicModel.topicDO.topic).apply();
        mSpSchema.edit().remove(topicModel.topicDO.topic + "#" + topicModel.topicDO.version).apply();
    }

    public void clear() {
        // Also wipes the stored app version, since it lives in the same file as the topics.
        mSharedPre.edit().clear().apply();
        mSpSchema.edit().clear().apply();
    }

    public void saveAppVersion(String version) {
        mSharedPre.edit().putString(KEY_APP_VERSION, version).apply();
    }

    public String getAppVersion() {
        return mSharedPre.getString(KEY_APP_VERSION, null);
    }
}
