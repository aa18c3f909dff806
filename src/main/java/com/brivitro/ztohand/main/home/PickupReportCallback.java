package com.brivitro.ztohand.main.home;

import com.brivitro.zto_hand_data_center.db.AppOperationLog;
import com.telrovik.RecordLogger;

import java.util.List;

/**
 * 点“收件”时查已存的操作记录：还没有记录时，等下次刷新出待收件数再记下。
 */
class PickupReportCallback implements RecordLogger.QueryCallback {
    private final HomeFragment fragment;

    PickupReportCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<AppOperationLog> logs) {
        if (logs == null || logs.isEmpty()) {
            fragment.pendingReport = true;
        }
    }
}
