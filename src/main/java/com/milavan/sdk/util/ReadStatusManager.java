/*
 * Batches order read statuses grouped by tab index and uploads them once a delay has passed. add()
 * places each status in its tab's set and, if no upload is pending, start() posts uploadRunnable
 * on the Handler. The runnable clears isStart and calls uploadReadStatus(), which merges all tab
 * sets into one JSON list through getUpdateOrderReadStatusParam() and getReadStatusSet().
 * Uploading never empties the map, so every upload resends all statuses gathered so far until
 * remove() clears them; stop() cancels a pending upload.
 */
package com.milavan.sdk.util;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.module.OrderReadStatus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public  class ReadStatusManager {

    private boolean isStart;

    public static final String TAG = "ReadStatusManager";
    /**
     * 1 * 60 * 1000 = 60000 ms, so a batch waits one minute.
     */
    public static final long DEFAULT_DELAY_TIME = 1 * 60 * 1000;

    /**
     * Each tab index owns a set, so adding the same status twice to one tab keeps a single copy.
     */
    HashMap<Integer, HashSet<OrderReadStatus>> mList;
    private static  ReadStatusManager instance;

    /**
     * Created with the Looper of the thread that first calls getInstance().
     */
    Handler handler = new Handler();

    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            // Reset first so the next add() schedules another upload.
            isStart = false;
            uploadReadStatus();

        }
    };

    private ReadStatusManager() {
        isStart = false;
        mList = new HashMap<Integer, HashSet<OrderReadStatus>>();
    }

    public static ReadStatusManager getInstance() {
        if (instance == null) {
            instance = new ReadStatusManager();
        }
        return instance;
    }

    /**
     * 添加状态数据
     */
    public void add(OrderReadStatus readStatus, int orderTabIndex) {
        // A tab seen for the first time gets a new empty set before the status is added.
        HashSet<OrderReadStatus> orderList = mList.get(orderTabIndex);
        if(orderList == null) {
            orderList = new HashSet<OrderReadStatus>();
            if (!mList.containsValue(readStatus)) {
                mList.put(orderTabIndex, orderList);
            }
        }
        orderList.add(readStatus);
        // Later adds while an upload is pending only queue, since isStart stays true until the
        // runnable runs or stop() is called.
        if (!isStart()) {
            start(DEFAULT_DELAY_TIME);
        }
    }

    public void start(long delayTime) {
        isStart = true;
        handler.postDelayed(uploadRunnable, delayTime);
    }

    public void remove() {
        mList.clear();
    }

    public void stop() {
        isStart = false;
        // Cancels every pending post of uploadRunnable.
        handler.removeCallbacks(uploadRunnable);
    }

    public boolean isStart() {
        return isStart;
    }

    final void uploadReadStatus() {
        JsonObjectRequest request =
                CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_updatereadstatus_response",
                        getUpdateOrderReadStatusParam(), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                            }
                        });
        // Volley neither serves this update from its cache nor stores its response there.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    private TreeMap<String, String> getUpdateOrderReadStatusParam() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.updatereadstatus");
        params.put("user_id", CourierSDK.instance().accountService().userInfo().getUserId());
        Set<OrderReadStatus> updateOrderReadStatusSet = getReadStatusSet();
        // With nothing queued, param_list is left out of the parameters entirely.
        if(!CommonUtils.isEmpty(updateOrderReadStatusSet)) {
            params.put("param_list", JSON.toJSONString(updateOrderReadStatusSet));
        }
        return params;
    }

    private Set<OrderReadStatus> getReadStatusSet(){
        Set<OrderReadStatus> orderReadStatusSet = new HashSet<>();

        // Returns null when no tab has entries; a status found in two tabs is sent once.
        if (mList.size() != 0 && mList != null) {
            for (Set<OrderReadStatus> orderReadStatus : mList.values()) {
                if (!CommonUtils.isEmpty(orderReadStatus)) {
                    orderReadStatusSet.addAll(orderReadStatus);
                }
            }
        }else{
            orderReadStatusSet = null;
        }
        return orderReadStatusSet;
    }

    private String outOfBoundsMsg(int index) {
        // For index 2 with three tabs this gives "Index: 2, Size: 3".
        return "Index: "+index+", Size: "+mList.size();
    }

}
