package com.brivitro.ztohand.delivery.task.mapview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地图显示的派件任务：保存当前任务，按收件地址在地图中查看；签收或删除后移出
 */
public class MapTaskManager {

    private static final MapTaskManager instance = new MapTaskManager();
    private final List<DeliveryTaskBean> taskList = new ArrayList<>();
    private boolean mapShowing;

    public static MapTaskManager getInstance() {
        return instance;
    }

    public synchronized void setTaskList(List<DeliveryTaskBean> tasks) {
        taskList.clear();
        if (tasks != null) {
            taskList.addAll(tasks);
        }
    }

    public synchronized List<DeliveryTaskBean> getTaskList() {
        return new ArrayList<>(taskList);
    }

    /**
     * 用地图打开第一票的收件地址（其余在地图页签收预览中处理）
     */
    public void showMap(Context context) {
        DeliveryTaskBean first = taskList.isEmpty() ? null : taskList.get(0);
        if (context == null || first == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(first.getConsigneeAddress())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            mapShowing = true;
        } catch (ActivityNotFoundException e) {
            mapShowing = false;
        }
    }

    public boolean isMapShowing() {
        return mapShowing;
    }

    public void setMapShowing(boolean showing) {
        this.mapShowing = showing;
    }

    /**
     * 地图页（H5）上还没签收的快件：列表里的快件签收后由 removeByBillCodes 移出，剩下的即未签收
     */
    public synchronized List<DeliveryTaskBean> getUnsignData() {
        List<DeliveryTaskBean> unsigned = new ArrayList<>();
        for (DeliveryTaskBean task : taskList) {
            if (task != null && android.text.TextUtils.isEmpty(task.getSignerNick())) {
                unsigned.add(task);
            }
        }
        return unsigned;
    }

    public synchronized void removeByBillCodes(List<String> billCodes) {
        if (billCodes == null) {
            return;
        }
        Iterator<DeliveryTaskBean> it = taskList.iterator();
        while (it.hasNext()) {
            if (billCodes.contains(it.next().getBillCode())) {
                it.remove();
            }
        }
    }
}
