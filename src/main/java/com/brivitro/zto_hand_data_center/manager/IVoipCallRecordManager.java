package com.brivitro.zto_hand_data_center.manager;

import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.util.List;

/**
 * 电话录音详情
 */
public interface IVoipCallRecordManager {

    /**
     * 插入并清除一部分数据
     */
    void insertAndClear(VoipCallRecordBean record);


    /**
     * 查询一段时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    void queryRecords(String startTime, String endTime, AuthResultCallback<List<VoipCallRecordBean>> ack);
}
