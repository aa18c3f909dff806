/*
 * Binds one order group's row in the delivery map list. It shows the complete, incomplete and
 * comment counts and a hint for orders without a phone, and it wires three actions. Opening a row
 * broadcasts the group and its index. Group messaging passes the phones of incomplete orders to
 * the SDK's contact contract. Finishing all orders asks for confirmation, then sends one
 * status-update request for every incomplete order ID; on success it moves those orders into the
 * complete list and notifies the activity's order-change listeners. That last step casts the
 * context to DeliveryMapActivity.
 */
package com.milavan.sdk.deliverymap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;

import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.base.CPRequest;
import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.common.base.MTSimpleAdapter.provider.ViewProvider;
import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;
import com.milavan.sdk.common.util.CommonUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.domain.MapWrapList;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.module.DeliveryOrder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GroupItemProvider implements ViewProvider {

    @Override
    public int getLayoutId() {
        return R.layout.cn_list_item_group_map;
    }

    public GroupItemProvider() {
    }

    /**
     * Casts the generic bean to OrderGroup, so a bean of any other type throws ClassCastException
     * here.
     */
    @Override
    public void bindView(final Context context, final ViewHolder holder, final int position, final IItemBean itemBean) {
        bindView(context, holder, position, (OrderGroup) itemBean);
    }

    public void bindView(final Context context, final ViewHolder holder, final int position, final OrderGroup group) {

        // The tips line formats the no-phone count with the suffix "件". For example, 3 gives "3件",
        // which getFormatString then colors and sizes inside the resource text.
        holder.setText(R.id.groupName, group.groupName)
                .setText(R.id.completeCount, String.format(context.getResources().getString(R.string.map_complete_count), group.completeCount))
                .setText(R.id.unCompleteCount, String.format(context.getResources().getString(R.string.map_delivery_count), group.unCompleteCount))
                .setText(R.id.CommentCount, String.format(context.getResources().getString(R.string.map_comment_count), group.usrWordCount))
                .setText(R.id.tips, getFormatString(context, R.string.cn_order_count_without_phone, group.noPhoneCount + "件", R.color.map_text_count_color))
        ;

        // Each listener captures the group, context and position of this bind, so clicks act on
        // the group the row currently shows.
        holder.setOnClickListener(R.id.sendGroupMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGroupMessages(group);
            }
        });

        holder.setOnClickListener(R.id.finishAllOrders, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAllOrders(context, group.unCompleteCount, group, position);
            }
        });

        holder.setOnClickListener(R.id.top_block, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(context, group, position);
            }
        });


        // The hint is hidden only when no order in the group lacks a phone.
        if (group.noPhoneCount == 0) {
            holder.setVisibility(R.id.tips, View.GONE);
        } else {
            holder.setVisibility(R.id.tips, View.VISIBLE);
        }


        // Both branches set both the enabled state and the color. A row view reused from another
        // group therefore cannot keep the previous group's state. With nothing left to complete,
        // both actions are disabled and grayed.
        if (group.unCompleteCount == 0) {
            holder.setEnabled(R.id.sendGroupMessage, false);
            holder.setEnabled(R.id.finishAllOrders, false);
            holder.setTextColor(R.id.sendGroupMessage, context.getResources().getColor(R.color.gray));
            holder.setTextColor(R.id.finishAllOrders, context.getResources().getColor(R.color.gray));
        } else {
            holder.setTextColor(R.id.sendGroupMessage, context.getResources().getColor(R.color.delivery_send_group_message));
            holder.setTextColor(R.id.finishAllOrders, context.getResources().getColor(R.color.delivery_send_group_message));
            holder.setEnabled(R.id.sendGroupMessage, true);
            holder.setEnabled(R.id.finishAllOrders, true);
        }

    }

    public void openItem(Context context, OrderGroup domain, int groupIndex) {
        // The group travels as an extra together with its list position, and whoever handles this
        // action string does the opening.
        Intent intent = new Intent("intent.action.open.fragment");
        intent.putExtra("mapMarkerDomain", domain);
        intent.putExtra("groupIndex", groupIndex);
        context.sendBroadcast(intent);
    }

    public void closeItem() {

    }


    /**
     * Does nothing unless there is at least one incomplete order. Orders with blank phones are
     * skipped, and the map is keyed by order ID, so a repeated ID keeps its last phone. If every
     * phone is blank, an empty map is still sent. No contract registered means no action.
     */
    public void sendGroupMessages(OrderGroup group) {
        if (group.unCompleteList != null && group.unCompleteList.orderList != null && group.unCompleteList.orderList.size() > 0) {
            Map<String, String> infos = new HashMap<>();
            for (DeliveryOrder order : group.unCompleteList.orderList) {
                if (StringUtil.isNotBlank(order.getReceiverPhone())) {
                    infos.put(order.getOrderId(), order.getReceiverPhone());
                }
            }
            if (CourierSDK.instance().getOrderContactContract() != null) {
                CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("sendMessage", infos);
            }
        }
    }

    /**
     * orderCount is used only in the prompt text. Cancel does nothing, and outside touches cannot
     * dismiss the dialog, so the user must choose.
     */
    public void finishAllOrders(final Context context, int orderCount, final OrderGroup group, final int position) {
        new CustomDialog.Builder(context).setNoTitlebar(true).setMessage(String.format(context.getResources().getString(R.string.map_finish_all_orders_tips), orderCount))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmToFinishOrder(group, position, context);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanceledOnTouchOutside(false).create().show();
    }

    /**
     * Runs only after the server accepts the update. It adds unCompleteCount, not the list size,
     * to completeCount, marks each moved order with status 1, and creates the complete list
     * lazily. It expects unCompleteList and its orderList to be non-null, because clear is called
     * without a check.
     */
    final void finishOrders(OrderGroup group, int position, Context context) {
        List<DeliveryOrder> list = group.unCompleteList.orderList;
        group.completeCount += group.unCompleteCount;
        if (group.completeList == null) {
            group.completeList = new MapWrapList();
            group.completeList.orderList = new ArrayList<>();
        }
        if (group.completeList.orderList == null) {
            group.completeList.orderList = new ArrayList<>();
        }
        if (!CommonUtils.isEmpty(list)) {
            for (DeliveryOrder order : list) {
                order.setStatus(1);
                group.completeList.orderList.add(order);
            }
        }
        group.unCompleteList.orderList.clear();
        group.unCompleteCount = 0;
        notifyMapDataSetChanged(position, 0, context);
    }

    /**
     * Every registered listener receives (position, totalCount). finishOrders always passes 0 as
     * the total.
     */
    private void notifyMapDataSetChanged(int position, int totalCount, Context context) {
        DeliveryMapActivity activity = (DeliveryMapActivity) context;
        List<MapContract.OrderChangeListener> orderChangeListeners = activity.getOrderChangeListenerList();
        for (MapContract.OrderChangeListener orderChangeListener : orderChangeListeners) {
            orderChangeListener.onOrderComplete(new Pair<>(position, totalCount));
        }
    }

    /**
     * The parameters are built from the incomplete list before the request is sent. Local state
     * changes only in onSuccess. Caching is turned off on this Volley request, so the status
     * update is never answered from a cached response.
     */
    final void confirmToFinishOrder(final OrderGroup group, final int position, final Context context) {
        JsonObjectRequest jsonObjectRequest = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_orderlist_status_update_response", getTakeMonetParams(group), new CPRequest.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                finishOrders(group, position, context);
            }
        });
        jsonObjectRequest.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(jsonObjectRequest);
    }

    /**
     * A TreeMap keeps the parameters sorted by key. Order IDs are joined with commas: IDs A1 and
     * B2 give "A1,B2". An empty list omits order_id_list entirely while still sending method and
     * status.
     */
    private TreeMap<String, String> getTakeMonetParams(OrderGroup group) {
        List<DeliveryOrder> list = group.unCompleteList.orderList;
        TreeMap<String, String> ordersMap = new TreeMap<String, String>();
        ordersMap.put("method", "milavan.yima.dispatch.orderlist.status.update");
        StringBuilder orders = new StringBuilder();
        for (DeliveryOrder packageEntity : list) {
            orders.append(packageEntity.getOrderId() + ",");
        }
        if (list.size() > 0) {
            // drop the trailing separator
            orders.deleteCharAt(orders.length() - 1);
            ordersMap.put("order_id_list", orders.toString());
        }
        ordersMap.put("status", "1");
        return ordersMap;
    }

    /**
     * Formats the resource with value, then applies the color and a 12dip size to the first
     * value.length() characters of the result. For example, "3件" spans characters 0 to 2.
     */
    private SpannableStringBuilder getFormatString(Context context, int resId, String value, int valueColorResId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(resId, value));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(valueColorResId));
        builder.setSpan(blueSpan, 0, value.length(), 0);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        builder.setSpan(sizeSpan, 0, String.valueOf(value).length(), 0);
        return builder;
    }
}
