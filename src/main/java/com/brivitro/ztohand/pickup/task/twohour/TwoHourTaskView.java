/*
 * Declares the screen operations a two-hour pickup task presenter can call. These cover list and
 * count display, refresh and progress state, per-order status marks, recipient and value-added
 * details, tips, and opening intents or call information. It holds no logic; every behaviour comes
 * from the implementing view.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Intent;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;

import java.util.List;

public interface TwoHourTaskView extends IBaseView {
    void clearList();

    void showCount(int count);

    void setRefreshing(boolean refreshing);

    void showTimeRange(long startTime, long endTime);

    /**
     * showEmptyList and hideEmptyList form a pair the caller toggles as the list empties or fills.
     */
    void showEmptyList();

    void hideEmptyList();

    void showProgress();

    void hideProgress();

    /**
     * 开启新页面
     *
     * @param intent
     */
    void openIntent(Intent intent);

    /**
     * 显示增值服务
     *
     * @param result
     */
    void showValueAddedList(List<ValueAddedInfo> result);

    /**
     * 修改显示的订单信息
     *
     * @param orderInfo
     */
    void updateOrderInfo(OrderInfoBean orderInfo);

    /**
     * 修改显示的收件人信息
     *
     * @param personBean
     */
    void updatePersonInfo(PersonBean personBean);

    void updateValueAddedList(List<ValueAddedInfo> result);

    /**
     * The three mark methods each take the order whose displayed status should change.
     */
    void markOrderDone(OrderInfoBean orderInfoBean);

    void markOrderPending(OrderInfoBean orderInfoBean);

    void markOrderCalled(OrderInfoBean orderInfoBean);

    void updateTip(String tip);

    /**
     * Removes one order from the display, identified by its bean.
     */
    void removeOrder(OrderInfoBean orderInfoBean);

    void setLoadingState(boolean loading);

    void showLudanRequest(LudanRequest request);

    /**
     * 显示订单信息
     *
     * @param orderInfo
     */
    void showOrderInfo(OrderInfoBean orderInfo);

    /**
     * 显示指定信息
     *
     * @param orderInfo
     * @param message
     */
    void showOrderMessage(OrderInfoBean orderInfo, String message);

    /**
     * 显示收件人信息
     *
     * @param personBean
     */
    void showPersonInfo(PersonBean personBean);

    /**
     * 显示增值服务查询
     *
     * @param request
     * @param addedInfo
     */
    void showPremiumQuery(QueryPremiumRequest request, ValueAddedInfo addedInfo);

    /**
     * 显示提示信息
     *
     * @param tip
     */
    void showTip(String tip);

    /**
     * 显示通话信息
     *
     * @param callInfo
     */
    void showCallInfo(VoipCallInfo callInfo);
}
