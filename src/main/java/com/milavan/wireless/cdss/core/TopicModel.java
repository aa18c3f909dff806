/*
 * Pairs a topic's stored record with its optional database schema config; TopicManager caches and
 * persists this pair as one unit. It also renders both into a compact log line.
 */
package com.milavan.wireless.cdss.core;

import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class TopicModel implements Serializable {
    public TopicDO topicDO;
    /**
     * Null when the topic has no schema; TopicManager's queries check for null and for isSuccess
     * before using it.
     */
    public SchemaConfigDO dbSchemaConfig;

    public TopicModel() {
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Produces, for example, "Topic[news, v 2, L-seq 120, R-seq 135, Schema is not null]". Only
     * the presence of a schema is shown, and a null topicDO gives fixed text.
     */
    @Override
    public String toString() {
        if(this == null){
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if(topicDO == null){
            return "TopicDO is null";
        }else{
            StringBuilder sb = new StringBuilder();
            sb.append("Topic[").append(topicDO.topic)
                    .append(", v ").append(topicDO.version)
                    .append(", L-seq ").append(topicDO.localSequence)
                    .append(", R-seq ").append(topicDO.remoteSequence)
                    .append(", Schema is ").append((dbSchemaConfig != null ? "not null" : "null"))
                    .append("]");
            return sb.toString();
        }
    }
}
