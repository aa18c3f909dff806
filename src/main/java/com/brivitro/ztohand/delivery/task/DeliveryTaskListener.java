/*
 * Callback contract for delivery task changes: whole lists, selected lists, single tasks,
 * selection, list position, name and code text, start and end dates, and removal, each handed to
 * the implementer.
 */
package com.brivitro.ztohand.delivery.task;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.util.Date;
import java.util.List;

public interface DeliveryTaskListener{
    void onTasksChanged(List<DeliveryTaskBean> items);
    void onTasksSelected(List<DeliveryTaskBean> items);
    void onTaskChanged(DeliveryTaskBean task);
    void onTaskSelected(DeliveryTaskBean checked);
    void onPositionChanged(int position);
    void onNameChanged(String s);
    void onCodeChanged(String s);
    void onDateChanged(Date date);
    void onEndDateChanged(Date date);
    void onTaskRemoved(DeliveryTaskBean task);
}
