/*
 * Holds one update as a topic, a sequence string and a list of DataRowDO rows, exposed both as
 * public fields and through getters and setters; CDSSDataUpdateListener reads topic and childList
 * directly.
 */
package com.milavan.wireless.transfer.locus.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateInfoDO implements Serializable {
    public String topic;
    public String sequence;
    public List<DataRowDO> childList;

    /**
     * Starts childList empty so reads do not hit null, though setChildList can still store null.
     */
    public UpdateInfoDO() {
        childList = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Prints only topic and sequence; the rows in childList are left out.
        return "UpdateInfoDO{"
                + "topic='" + topic + '\''
                + ", sequence='" + sequence + '\''
                + '}';
    }

    /**
     * Getters and setters.
     */

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public List<DataRowDO> getChildList() {
        return childList;
    }

    public void setChildList(List<DataRowDO> childList) {
        this.childList = childList;
    }
}
