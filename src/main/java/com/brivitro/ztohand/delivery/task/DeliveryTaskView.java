/*
 * View contract for the delivery task screen, built on the base refresh view: it supplies request
 * parameters through getParams and receives task, SMS and sign lists, a single task's call, sign,
 * status and detail data, and commands for editing, loading, dialogs, clearing selection and
 * refreshing counts.
 */
package com.brivitro.ztohand.delivery.task;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.util.HashMap;
import java.util.List;

public interface DeliveryTaskView extends IBaseRefreshView {
    HashMap<String, String> getParams();

    void showTaskList(List<DeliveryTaskBean> list);
    void showSmsList(List<SendSMSEntity> list);
    void showCallInfo(DeliveryTaskBean bean);
    void showSignInfo(DeliveryTaskBean bean);
    void setEditable(boolean editable);
    void showLoading();
    void hideLoading();
    void dismissDialog();
    void clearSelection();
    void showStatus(DeliveryTaskBean stAckBean);
    void showTask(DeliveryTaskBean item);
    void showSelectedTasks(List<DeliveryTaskBean> list);
    void showDetail(DeliveryTaskBean checked);
    void showSignList(List<AllSignEntity> entity);
    void refreshCounts();
}
