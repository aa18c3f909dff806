package com.brivitro.ztohand.smssend;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.SMSStatisticResponse;

import java.util.List;

/**
 * 短信首页头部的发送统计（STATISTIC_SEND_MESSAGE：成功、失败、今日）
 */
public class SendStatisticsRefreshHelper implements HomeRefreshHelper {

    private final HomeEventListener listener;

    public SendStatisticsRefreshHelper(HomeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        SmsApi.getInstance().queryStatistics(new NetCallback<Response<List<SMSStatisticResponse>>>() {
            @Override
            public void onSuccess(Response<List<SMSStatisticResponse>> response) {
                listener.hideRefreshing();
                if (!response.isStatus() || response.getResult() == null) {
                    return;
                }
                String success = "0";
                String fail = "0";
                String today = "0";
                for (SMSStatisticResponse count : response.getResult()) {
                    if ("success".equals(count.getType())) {
                        success = String.valueOf(count.getCount());
                    } else if ("fail".equals(count.getType())) {
                        fail = String.valueOf(count.getCount());
                    } else if ("today".equals(count.getType())) {
                        today = String.valueOf(count.getCount());
                    }
                }
                listener.updateHeaderInfo(success, fail, today);
            }

            @Override
            public void onFail(int code, String message) {
                listener.hideRefreshing();
            }
        });
    }
}
