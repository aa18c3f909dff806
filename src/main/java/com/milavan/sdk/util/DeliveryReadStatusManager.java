/*
 * Collects order read statuses keyed by line position and sends them in one batched server request
 * a fixed delay after the first addition. add() stores a status and, if no upload is pending,
 * calls start(), which posts uploadRunnable on the Handler. When it runs, the runnable clears
 * isStart and calls uploadReadStatus(), which builds the request through
 * getUpdateOrderReadStatusParam() and getReadStatusSet(). A successful response empties the map.
 * stop() cancels a pending upload and remove() discards queued statuses.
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

public class DeliveryReadStatusManager {

    private boolean isStart;
    public static final String TAG = "DeliveryReadStatusManager";
    /**
     * 5 * 60 * 1000 = 300000 ms, so a batch waits five minutes after its first status.
     */
    public static final long DEFAULT_DELAY_TIME = 5 * 60 * 1000;

    /**
     * Keyed by line position, so a new status at an occupied position replaces the old one.
     */
    HashMap<Integer, OrderReadStatus> mList;
    private static DeliveryReadStatusManager instance;

    /**
     * Bound to the Looper of the thread that first calls getInstance(), so uploads start on that
     * thread.
     */
    Handler handler = new Handler();

    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before uploading so the next add() schedules a fresh upload.
            isStart = false;
            uploadReadStatus();
        }
    };

    private DeliveryReadStatusManager() {
        isStart = false;
        mList = new HashMap<Integer, OrderReadStatus>();
    }

    public static DeliveryReadStatusManager getInstance() {
        if (instance == null) {
            instance = new DeliveryReadStatusManager();
        }
        return instance;
    }

    public void add(OrderReadStatus readStatus, int linePosition) {
        // Skips a status already stored under any position, compared with equals().
        if (!mList.containsValue(readStatus)) {
            mList.put(linePosition, readStatus);
        }
        // Only the first add while stopped schedules an upload; isStart stays true until the
        // upload runs or stop(), so later adds only queue.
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
        // Removes every pending post of uploadRunnable, including repeats from extra start()
        // calls.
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
                                // Only this success callback and remove() empty the map, so queued
                                // statuses survive until a request succeeds.
                                mList.clear();
                            }
                        });
        // Volley neither serves this update from its cache nor stores its response there.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    private TreeMap<String, String> getUpdateOrderReadStatusParam() {
        // TreeMap keeps the keys ordered as method, param_list, user_id.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.updatereadstatus");
        params.put("user_id", CourierSDK.instance().accountService().userInfo().getUserId());
        Set<OrderReadStatus> updateOrderReadStatusSet = getReadStatusSet();
        // With nothing queued, param_list is put as null rather than an empty JSON array.
        params.put("param_list", !CommonUtils.isEmpty(updateOrderReadStatusSet) ? JSON.toJSONString(updateOrderReadStatusSet) : null);
        return params;
    }

    private Set<OrderReadStatus> getReadStatusSet(){
        Set<OrderReadStatus> orderReadStatusSet = new HashSet<>();

        // Returns null, not an empty set, when the map is empty; null entries are dropped and
        // equal statuses collapse into one.
        if (mList.size() != 0 && mList != null) {
            for (OrderReadStatus orderReadStatus : mList.values()) {
                if (orderReadStatus != null) {
                    orderReadStatusSet.add(orderReadStatus);
                }
            }
        }else{
            orderReadStatusSet = null;
        }
        return orderReadStatusSet;
    }

    private String outOfBoundsMsg(int index) {
        // For index 3 with two queued statuses this gives "Index: 3, Size: 2".
        return "Index: "+index+", Size: "+mList.size();
    }

}
