package com.brivitro.ztohand.ui.scanner.agent.api;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.brivitro.ztohand.data.bean.AgentAdapterBean;

/**
 * A row of the sectioned station list: a group header (its name) or one station, both tagged with
 * the group's type.
 */
public class AgentListData extends SectionEntity<AgentAdapterBean> {

    private final int type;

    public AgentListData(int type, String header) {
        super(true, header);
        this.type = type;
    }

    public AgentListData(int type, AgentAdapterBean station) {
        super(station);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public AgentAdapterBean getAgentStation() {
        return t;
    }
}
