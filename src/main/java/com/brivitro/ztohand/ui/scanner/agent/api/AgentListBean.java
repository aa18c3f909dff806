package com.brivitro.ztohand.ui.scanner.agent.api;

import com.brivitro.ztohand.data.bean.AgentAdapterBean;

import java.util.List;

/**
 * A group of agent stations: type 1 the current/history group, type 2 the other stations.
 */
public class AgentListBean {
    private int type;
    private String name;
    private List<AgentAdapterBean> stationDTOList;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<AgentAdapterBean> getStationDTOList() {
        return stationDTOList;
    }
}
