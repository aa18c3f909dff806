/*
 * Receives the outcome of a pre-inspection step: real-name data is required, the checks were
 * blocked, the checks passed with the remaining results, or the user cancelled.
 */
package com.brivitro.ztohand.pickup.preinspection;

import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.List;

public interface PreInspectionCallback {

    void onRealNameRequired(RealNameBean realNameBean);

    /**
     * 校验被拦截了，此时通过该方法直接返回结果列表，供自行展示处理
     *
     * @param preCheckList 校验结果列表
     */
    void onBlocked(List<PreCheckOfRecordResponse> preCheckList);

    void onPassed(List<PreCheckOfRecordResponse> preCheckOfRecordResponseList);

    void onCancelled();
}
