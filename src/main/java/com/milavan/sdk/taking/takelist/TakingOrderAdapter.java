/*
 * Shows grabbable order groups in a list and sends the request that grabs a group. The list is
 * loaded by the VolleyLoader from createVolleyLoader, which reuses getTakingParams with no group
 * and reads the response's "data" array. Each row's grab view carries its OrderGroup as a tag, so
 * a tap goes to pickOrderIfCan. That method either grabs at once or first shows a confirmation
 * dialog with a countdown run by handler and pickTimer. pickOrderImmediately then sends the grab
 * request, and its callbacks either navigate to the sender detail or report the error through
 * handlePickError.
 */
package com.milavan.sdk.taking.takelist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.NetworkLoader;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.common.device.DevUtils;
import com.milavan.sdk.common.model.taking.OrderGroup;
import com.milavan.sdk.common.model.taking.OrderTask;
import com.milavan.sdk.common.model.taking.TokeTask;
import com.milavan.sdk.common.module.SimpleMsg;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.PorgressBarHelper;
import com.milavan.sdk.common.util.Toasts;
import com.milavan.sdk.taking.R;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class TakingOrderAdapter extends ListRecyclerViewAdapter<OrderGroup> {

    private static final String TAG = "TakingOrderAdapter";

    /**
     * Progress dialog shown while a grab request is in flight and dismissed in both request
     * callbacks.
     */
    PorgressBarHelper progress;

    TakingOrderFragment fragment;

    JsonObjectRequest mPickOrderRequest;

    /**
     * Created on the first short-window grab and reused afterwards; pickTimer changes its title
     * and finally dismisses it.
     */
    Dialog pickDialog;
    /**
     * Seconds left on the confirmation countdown; restartDialogSeconds resets it to 5 before each
     * new countdown.
     */
    int pickTimeCount = 5;
    /**
     * Runs pickTimer on the thread that created the adapter; restartDialogSeconds clears all of
     * its pending callbacks.
     */
    Handler handler = new Handler();

    public TakingOrderAdapter(TakingOrderFragment fragment) {
        super();
        this.fragment = fragment;
        progress = new PorgressBarHelper(fragment.getActivity());
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
        return new TakingOrderViewHolder(context, parent, R.layout.cn_item_taking_order);
    }

    /**
     * Removes grabbed tasks named by a TokeTask from the matching group, or the whole group when
     * the token covers it. Returns true only when a whole group was removed. It returns false when
     * the token has no id list, when no group id matches (ignoring case), or when only some tasks
     * were taken.
     */
    public boolean removeGroupOrTask(TokeTask token) {
        boolean flag = false;
        if (token.getTaskIdList() != null) {
            for (int i = 0; i < getList().size(); i++) {
                OrderGroup item = getList().get(i);
                if (!item.getTaskGroupId().equalsIgnoreCase(token.getTaskGroupId())) {
                    continue;
                }
                // Fewer token ids than the group size means part of the group was taken. For
                // example, 2 ids against a group of 3 keeps the group and drops those 2 tasks.
                if (token.getTaskIdList().size() < item.getGroupSize()) {
                    List<OrderTask> taskList = item.getTaskList().getTaskDto();
                    // Walks backwards so that removing index j does not shift the indices still to
                    // be visited.
                    for (int j = taskList.size() - 1; j >= 0; j--) {
                        for (Long tokenId : token.getTaskIdList()) {
                            if (tokenId == taskList.get(j).taskId) {
                                taskList.remove(j);
                                break;
                            }
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    flag = true;
                    removeItem(item);
                }
                // Only the first group with a matching id is handled.
                break;
            }
        }
        return flag;
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        OrderGroup item = getList().get(position);
        if (holder instanceof TakingOrderViewHolder) {
            ((TakingOrderViewHolder) holder).setTaskGroup(item);
            ((TakingOrderViewHolder) holder).getPickOrderView().setTag(item);
            ((TakingOrderViewHolder) holder).getPickOrderView().setOnClickListener(pickOrderListener);
        }
    }

    @Override
    protected int getHeaderViewCount() {
        // One header row is reserved, filled by the empty View made in onCreateHeaderViewHolder.
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public NetworkLoader getNetworkLoader() {
        return createVolleyLoader();
    }

    View.OnClickListener pickOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderGroup taskGroup = (OrderGroup) (v.getTag());
            pickOrderIfCan(taskGroup);
        }
    };

    /**
     * Does nothing when the group has no first task. The first task's window, carryoutEndTime
     * minus carryoutStartTime in milliseconds, decides whether confirmation is needed: the limit
     * is 1,800,000 ms, so a 10:00 to 10:30 window asks first and a 10:00 to 11:00 window grabs at
     * once.
     */
    final void pickOrderIfCan(final OrderGroup taskGroup) {
        OrderTask task = taskGroup.getFirstTask();
        if (null == task) {
            return;
        }
        long orderDuration = task.carryoutEndTime - task.carryoutStartTime;
        // 上门时间窗口不超过30分钟时先弹框确认
        if (orderDuration <= 30 * 60 * 1000) {
            if (pickDialog == null) {
                pickDialog = new Dialog(fragment.getActivity(), R.style.CNCustomdialog);
                pickDialog.setContentView(R.layout.cn_custom_dialog_pick_sure);

            } else {
                // A dialog still open from an earlier tap is closed before it is rebound and shown
                // again.
                if (pickDialog.isShowing())
                    pickDialog.dismiss();
            }

            (pickDialog.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickOrderImmediately(taskGroup);
                }
            });
            pickDialog.show();
            // Starting the countdown after show() lets the first tick update the title of the
            // visible dialog.
            restartDialogSeconds();
        } else {
            pickOrderImmediately(taskGroup);
        }
    }

    private void restartDialogSeconds() {
        pickTimeCount = 5;
        // Clearing pending callbacks keeps an earlier countdown from ticking alongside the new one
        // and reaching 0 early.
        handler.removeCallbacksAndMessages(null);
        handler.post(pickTimer);
    }

    Runnable pickTimer = new Runnable() {
        @Override
        public void run() {
            // The first run is posted with no delay and drops the count from 5 to 4. The title
            // then shows 4, 3, 2 and 1 a second apart, and the run that reaches 0 dismisses the
            // dialog, about four seconds after it opened.
            pickTimeCount--;
            if (pickTimeCount > 0) {
                pickDialog.setTitle("确认接单( " + pickTimeCount + " )");
                handler.postDelayed(pickTimer, 1000);
            } else {
                pickDialog.dismiss();
            }
        }
    };

    final void pickOrderImmediately(final OrderGroup taskGroup) {
        // Only one grab request can be in flight. Taps while mPickOrderRequest is set do nothing,
        // and the field is cleared at the start of the success and the failure callback.
        if (mPickOrderRequest == null) {
            progress.showProgressDialog("抢单中...");
            // Parameters come from getTakingParams with the group, so the request carries
            // task_group and group_task_size as well as the courier fields.
            mPickOrderRequest = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_guoguo_graborder_applytask_response",
                    getTakingParams(taskGroup),
                    new CPJsonObjectRequest.RequestHandler() {
                        @Override
                        public void onResponseFailed(SimpleMsg msg) {
                            if (progress != null) {
                                progress.dismissProgressDialog();
                            }

                            mPickOrderRequest = null;
                            TakingOrderAdapter.this.handlePickError(null);
                        }

                        @Override
                        public void onResponseSuccess(JSONObject response) {
                            if (progress != null) {
                                progress.dismissProgressDialog();
                            }

                            mPickOrderRequest = null;
                            try {
                                String msg = response.optString("message");
                                Log.i("TakingOrderAdapter", "--- response = " + response.toString());
                                // The "message" field decides the outcome, compared in lower case:
                                // "success" opens the sender detail for the group's first task,
                                // and "failed" passes the whole response on so its error details
                                // can be shown. An empty or any other message shows the generic
                                // failure toast.
                                if (TextUtils.isEmpty(msg)) {
                                    TakingOrderAdapter.this.handlePickError(null);
                                } else if (msg.toLowerCase().equals("success")) {
                                    navigateToSenderDetail(fragment.getActivity(), taskGroup.getFirstTask());
                                } else if (msg.toLowerCase().equals("failed")) {
                                    TakingOrderAdapter.this.handlePickError(response);
                                } else {
                                    TakingOrderAdapter.this.handlePickError(null);
                                }
                            } catch (Exception e) {
                                Toasts.showShort("数据异常 :(");
                            }
                        }
                    }
            );
            // Caching is turned off for this request.
            mPickOrderRequest.setShouldCache(false);
            CourierSDK.instance().requestQueue().add(mPickOrderRequest);
        }
    }

    /**
     * Builds the "taking_sender_detail" route with the task's order_id and from_taking=true, and
     * the callback starts the resulting Intent from the fragment.
     */
    final void navigateToSenderDetail(Context context, OrderTask task) {
        Phoenix.navigation(context, "taking_sender_detail")
                .appendQueryParameter("order_id", task.orderId)
                .appendQueryParameter("from_taking", "true")
                .ifIntentNonNullSendTo(new Phoenix.Func1<Intent, Void>() {
                    @Override
                    public Void call(Intent intent) {
                        TakingOrderAdapter.this.fragment.startActivity(intent);
                        return null;
                    }
                });
    }

    /**
     * A null argument shows the generic failure toast. Otherwise the toast shows
     * "error_response.sub_msg" and falls back to the generic text when that key is absent.
     */
    final void handlePickError(@Nullable JSONObject error) {
        if (error == null) {
            Toasts.showShort("抢单失败");
        } else {
            String message = error
                    .optJSONObject("error_response")
                    .optString("sub_msg", "抢单失败");
            String subCode = error.optJSONObject("error_response").optString("sub_code");
            if (!TextUtils.isEmpty(subCode)) {
                Log.e("抢单失败", subCode);
                // These three sub codes call reset(true) before the toast; any other sub code only
                // shows the message.
                switch (subCode) {
                    case "GRASP_TASK_IS_NOT_EXITS":
                    case "TASK_HAVE_BEEN_GRASPED":
                    case "TASK_HAVE_BEEN_CANCELED":
                        reset(true);
                        break;
                    default:
                        break;
                }
            }
            Toasts.showShort(message);
        }
    }

    /**
     * Builds the request parameters shared by the list load and the grab request. A TreeMap keeps
     * the keys in sorted order. With a null group only the method, courier, app and device fields
     * are set, and task_group and group_task_size are left out.
     */
    protected TreeMap<String, String> getTakingParams(OrderGroup taskGroup) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("method", "milavan.guoguo.graborder.applytask");
        if (taskGroup != null) {
            Log.d("TakingOrderAdapter", "param taskGroup: " + taskGroup);
            params.put("task_group", taskGroup.getTaskGroupId());
            params.put("group_task_size", String.valueOf(taskGroup.getGroupSize()));
        }
        // 配置 courierId cpCode
        Session session = CourierSDK.instance().accountService().session();
        User user = CourierSDK.instance().accountService().userInfo();

        // courier_id and cp_code are added only when a session exists.
        if (session != null) {
            params.put("courier_id", session.getCnUserID());
            params.put("cp_code", user.getCpCode());
        }
        params.put("app_name", "Android SDK");
        params.put("biz_desc", "Android SDK抢单");
        // 配置 deviceInfo
        params.put("device_info", DevUtils.getDevInfoJson(fragment.getContext()));
        return params;
    }

    public VolleyLoader createVolleyLoader() {
        return new VolleyLoader<List<OrderGroup>>() {
            @Override
            protected void onResponse(List<OrderGroup> loaderResult) {
                // A cached or a network result resets the empty-list text to grey (0xFF888888) and
                // makes it not clickable before the base loader handles the result.
                TakingOrderAdapter.this.fragment.setEmptyTextColor(0xFF888888);
                TakingOrderAdapter.this.fragment.setEmptyTextClickable(false);
                super.onResponse(loaderResult);
            }

            @Override
            protected void onCacheResponse(@Nullable List<OrderGroup> loaderResult) {
                TakingOrderAdapter.this.fragment.setEmptyTextColor(0xFF888888);
                TakingOrderAdapter.this.fragment.setEmptyTextClickable(false);
                super.onCacheResponse(loaderResult);
            }

            @Override
            public List<OrderGroup> cacheNextPage(@Nullable List<OrderGroup> currentPage) {
                return null;
            }

            @Override
            protected boolean shouldInterruptByCached() {
                return false;
            }

            @Override
            protected List<OrderGroup> transformResponse(JSONObject response) throws Exception {
                // Each element of the "data" array becomes one OrderGroup, which is one list row.
                return JSON.parseArray(response.optJSONArray("data").toString(), OrderGroup.class);
            }

            @Override
            public Map<String, String> makeRequestParams() {
                return getTakingParams(null);
            }
        };
    }
}
