package com.brivitro.ztohand.ui.scanner.agent.api;

import java.util.List;

/**
 * The station groups of the employee and how many history stations to show.
 */
public class AgentListResponse {
    private int historyShowNum;
    private List<AgentListBean> list;

    public int getHistoryShowNum() {
        return historyShowNum;
    }

    public List<AgentListBean> getList() {
        return list;
    }
}
