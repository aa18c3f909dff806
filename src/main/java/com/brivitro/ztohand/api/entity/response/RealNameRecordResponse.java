package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.realname.history.RealNameHistoryAdapter;

import java.util.List;

/**
 * 今日实名记录（REAL_NAME_RECORD）：今日总数、失败数与本页记录
 */
public class RealNameRecordResponse {
    private int count;
    private int failCount;
    private List<RealNameHistoryAdapter.RecordBean> list;

    public int getCount() {
        return count;
    }

    public int getFailCount() {
        return failCount;
    }

    public List<RealNameHistoryAdapter.RecordBean> getList() {
        return list;
    }
}
