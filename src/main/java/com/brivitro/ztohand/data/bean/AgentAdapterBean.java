package com.brivitro.ztohand.data.bean;

import com.brivitro.zto_hand_data_center.db.AgentStationDb;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;

/**
 * An agent station as a row of the station list: the station plus whether it is the chosen one.
 */
public class AgentAdapterBean extends AgentStation {

    private boolean checked;

    public AgentAdapterBean() {
    }

    /**
     * A station read back from the local cache.
     */
    public AgentAdapterBean(AgentStationDb db) {
        setStationId(db.getStationId());
        setStationCode(db.getStationCode());
        setStationName(db.getStationName());
        setComCode(db.getComCode());
        setAddress(db.getAddress());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
