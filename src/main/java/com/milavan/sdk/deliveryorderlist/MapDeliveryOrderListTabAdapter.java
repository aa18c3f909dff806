/*
 * Drives the scrolling order list shown for one map marker group. Three tabs fill `deliveryOrders`
 * in different ways: tab 0 shows undelivered orders, tab 1 shows completed orders, and tab 2 shows
 * orders with a user message or receiver labels. Row layout is computed by hand. Tab 0 gets a
 * header row when the group still has undelivered orders, and an empty list becomes a single
 * placeholder row. Finishing one order or all orders moves them from the group's `unCompleteList`
 * to its `completeList`, both in this adapter's `orderGroup` and in the presenter's group at
 * `mapMarkerIndexPair.position`. Activity listeners are then told the new undelivered count.
 * Binding an order row also queues its read status and uploads its tags.
 */
package com.milavan.sdk.deliveryorderlist;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.base.adapter.BaseRecyclerViewAdapter;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverymap.DeliveryMapActivity;
import com.milavan.sdk.deliverymap.GaoDeMapPresenter;
import com.milavan.sdk.deliverymap.MapContract;
import com.milavan.sdk.deliverymap.domain.MapMarkerIndexPair;
import com.milavan.sdk.deliverymap.domain.MapWrapList;
import com.milavan.sdk.deliverymap.domain.OrderGroup;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderReadStatus;
import com.milavan.sdk.util.OrderTagManager;
import com.milavan.sdk.util.ReadStatusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MapDeliveryOrderListTabAdapter extends BaseRecyclerViewAdapter {

    /**
     * read_action 取值
     * 1 订单已读
     * 2 留言已读
     */
    public static final int STATUS_ORDER_HAS_READ = 1;
    /**
     * Value sent as read_action when the user's message is still unread; a code of 1 is sent
     * otherwise.
     */
    public static final int STATUS_USER_HAS_READ  = 2;
    /**
     * 当前显示的是哪个tab
     */
    int currentIndex;
    /**
     * 当前页面所显示的mapMarkerindexpair
     */
    public MapMarkerIndexPair mapMarkerIndexPair;
    /**
     * 当前markerindexpair里的orderdto
     */
    public OrderGroup orderGroup;
    /**
     * 订单的坐标指数
     */
    private int orderIndex;
    /**
     * 数据源
     */
    private List<DeliveryOrder> deliveryOrders = new ArrayList<>();

    /**
     * The constructor registers `tabChangeListener` on this manager. After it, tab switches reach
     * this adapter, and the tab bar's counts are refreshed through it after finishing all orders.
     */
    public MapDeliveryListTabChangeManager mapDeliveryListTabChangeManager = new MapDeliveryListTabChangeManager();

    /**
     * Tag keys registered with `OrderTagManager` in the constructor and passed back to it by
     * `uploadTag` for each bound order.
     */
    private String TAG_MSG    = "MSG_TAG";
    private String TAG_ORANGE = "ORANGE_TAG";
    private String TAG_COMPLAIN = "COMPLAIN_TAG";

    private DeliveryMapActivity mContext;

    /**
     * `loadData` runs before the listener is attached. `currentIndex` is still 0 at that point, so
     * the first list shown is the undelivered list, with a header when the group has undelivered
     * orders.
     */
    public MapDeliveryOrderListTabAdapter(MapMarkerIndexPair mapMarkerIndexPair, DeliveryMapActivity context) {
        super();
        this.mContext = context;
        loadData(mapMarkerIndexPair);
        mapDeliveryListTabChangeManager.setTabChangeListener(tabChangeListener);

        OrderTagManager.getInstance().register(TAG_MSG);
        OrderTagManager.getInstance().register(TAG_ORANGE);
        OrderTagManager.getInstance().register(TAG_COMPLAIN);
    }

    /**
     * Takes the group and marker position from the pair. If the group or its undelivered list is
     * null, `deliveryOrders` keeps its previous contents. No change notification is sent here, so
     * a caller reloading later must refresh the view itself.
     */
    public void loadData(MapMarkerIndexPair mapMarkerIndexPair) {
        this.orderGroup = mapMarkerIndexPair.orderGroup;
        this.mapMarkerIndexPair = mapMarkerIndexPair;
        orderIndex = mapMarkerIndexPair.position;
        if (orderGroup != null && orderGroup.unCompleteList != null && orderGroup.unCompleteList.orderList != null) {
            deliveryOrders.clear();
            deliveryOrders.addAll(orderGroup.unCompleteList.orderList);
        }
    }


    /**
     * `currentIndex` is stored before the list is rebuilt, so the header and empty-row logic in
     * `getItemCount` already sees the new tab when `notifyDataSetChanged` runs. An index outside 0
     * to 2 only updates `currentIndex` and leaves the list as it was.
     */
    public MapDeliveryListTabChangeManager.TabChangeListener tabChangeListener = new MapDeliveryListTabChangeManager.TabChangeListener() {
        @Override
        public void onTabchange(int currentIndex) {
            MapDeliveryOrderListTabAdapter.this.currentIndex = currentIndex;
            switch (currentIndex) {
                case 1:
                    showCompleteOrders();
                    break;
                case 0:
                    showToDeliveryOrders();
                    break;
                case 2:
                    showMessagePackageOrders();
                    break;
            }
        }
    };

    /**
     * Collects qualifying orders, undelivered first and then completed, into a fresh list. A null
     * group yields an empty list and the tab shows the empty row.
     */
    final void showMessagePackageOrders() {
        List<DeliveryOrder> messsagePackageList = new ArrayList<>();
        if (orderGroup != null) {
            messsagePackageList.addAll(filterMessagePackage(orderGroup));
        }
        setTabResultList(messsagePackageList);
    }

    /**
     * Both branches hand over a list, so a missing completed list still clears the rows and the
     * tab shows the empty placeholder.
     */
    final void showCompleteOrders() {
        List<DeliveryOrder> completeList = new ArrayList<>();
        if (orderGroup != null && orderGroup.completeList != null && orderGroup.completeList.orderList != null) {
            completeList.addAll(orderGroup.completeList.orderList);
            setTabResultList(completeList);
        } else {
            setTabResultList(completeList);
        }
    }

    final void showToDeliveryOrders() {
        List<DeliveryOrder> UnCompleteList = new ArrayList<>();
        if (orderGroup != null && orderGroup.unCompleteList != null && orderGroup.unCompleteList.orderList != null) {
            UnCompleteList.addAll(orderGroup.unCompleteList.orderList);
            setTabResultList(UnCompleteList);
        } else {
            setTabResultList(UnCompleteList);
        }
    }

    /**
     * 填充tab转换数据
     */
    private void setTabResultList(List<DeliveryOrder> tabResultList) {
        // Copies the entries into the adapter's own list, so `finishOrder` can remove rows from
        // `deliveryOrders` without touching the group's lists.
        deliveryOrders.clear();
        if (tabResultList != null) {
            deliveryOrders.addAll(tabResultList);
        }
        notifyDataSetChanged();
    }

    /**
     * An order qualifies when its user word is not blank or its receiver label list holds at least
     * one label.
     */
    private List<DeliveryOrder> filterMessagePackage(OrderGroup orderGroup) {
        List<DeliveryOrder> messageOrderList = new ArrayList<>();
        if (orderGroup.unCompleteList != null && orderGroup.unCompleteList.orderList != null) {
            for (DeliveryOrder orderdto : orderGroup.unCompleteList.orderList) {
                if (StringUtil.isNotBlank(orderdto.getUserWord()) ||
                    (orderdto.receiverLabelList != null && orderdto.receiverLabelList.labels != null && orderdto.receiverLabelList.labels.size() > 0)) {
                    messageOrderList.add(orderdto);
                }
            }
        }
        if (orderGroup.completeList != null && orderGroup.completeList.orderList != null) {
            for (DeliveryOrder orderdto : orderGroup.completeList.orderList) {
                if (StringUtil.isNotBlank(orderdto.getUserWord()) ||
                        (orderdto.receiverLabelList != null && orderdto.receiverLabelList.labels != null && orderdto.receiverLabelList.labels.size() > 0)) {
                    messageOrderList.add(orderdto);
                }
            }
        }
        return messageOrderList;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 268435456 equals 0x10000000, the type `getViewTypeForHeader` returns for position 0.
        // 4096 is the empty-row type, and anything else (type 16) builds an order row.
        if (viewType == 268435456) {
            return createHeaderViewHolder(parent);

        } else if (viewType == 4096) {
            return createEmptyViewHolder(parent);

        } else {
            return createItemViewHolder(parent);
        }
    }

    /**
     * 空列表视图
     */
    private BaseViewHolder createEmptyViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(parent.getContext(), parent);
    }

    /**
     * 订单项
     */
    private BaseViewHolder createItemViewHolder(ViewGroup parent) {
        // Each order row holder is handed the marker pair current at creation time, along with the
        // activity.
        return new MapDeliveryOrderListViewHolder(mContext, parent, R.layout.cn_delivery_order_list_item_map, mapMarkerIndexPair);
    }

    /**
     * header view格
     */
    private BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new MapDeliveryTagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cn_map_delivery_tag, parent, false), this, mContext);
    }



    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        // The header row shows the group's `noPhoneCount`; its other values are not used here.
        if (hasHeaderViewHolder() && isPositionInHeaderRange(position)) {
            MapDeliveryTagViewHolder headerViewHolder = (MapDeliveryTagViewHolder)viewHolder;
            headerViewHolder.setTagCount(orderGroup.noPhoneCount);
        } else {
            switch (getItemViewType(position)) {
                case 16:
                    // Shifts past the header. For example, on tab 0 with a header, adapter
                    // position 1 maps to `deliveryOrders` index 0.
                    int dataPosition = position - getHeaderViewCount();
                    DeliveryOrder data = deliveryOrders.get(dataPosition);
                    MapDeliveryOrderListViewHolder deliveryOrderViewHolder = (MapDeliveryOrderListViewHolder)viewHolder;
                    deliveryOrderViewHolder.setData(data, dataPosition);

                    // Runs on every bind, so scrolling a row back into view calls the read and tag
                    // upload again, keyed by the marker group's position.
                    uploadTag(data, mapMarkerIndexPair.position);
                    break;
                case 4096:
                    // The placeholder text depends on the current tab; a tab index outside 0 to 2
                    // leaves the holder's text unchanged.
                    if (currentIndex == 0) {
                        ((EmptyViewHolder) viewHolder).setEmptyText(mContext.getResources().getString(R.string.cn_delivery_uncomplete_list_empty));
                    }
                    if (currentIndex == 1) {
                        ((EmptyViewHolder)viewHolder).setEmptyText(mContext.getResources().getString(R.string.cn_delivery_complete_list_empty));
                    }
                    if (currentIndex == 2) {
                        ((EmptyViewHolder)viewHolder).setEmptyText(mContext.getResources().getString(R.string.cn_delivery_user_message_list_empty));
                    }
                    break;
            }
        }
    }

    /**
     * Queues a read status only when the order or its message is unread. The action is 2 when the
     * message is unread and non-empty, otherwise 1. For example, an order already read with unread
     * word "hi" gives 2, and an unread order with no word gives 1. The message tag takes
     * precedence over the complaint tag, while the orange tag is uploaded independently.
     */
    private void uploadTag(DeliveryOrder data, int position) {
        if (!data.isOrderRead() || !data.isUserWordRead()) {
            OrderReadStatus orderReadStatus = new OrderReadStatus();
            int status = STATUS_ORDER_HAS_READ;
            if (!data.isUserWordRead() && !TextUtils.isEmpty(data.getUserWord())) {
                status = STATUS_USER_HAS_READ;
            }
            orderReadStatus.setOrder_id(data.getOrderId());
            orderReadStatus.setRead_action(status);
            ReadStatusManager.getInstance().add(orderReadStatus, position);
        }

        if (!TextUtils.isEmpty(data.getUserWord())) {
            OrderTagManager.getInstance().upload(data, TAG_MSG, "Page_CNDDeliverSDK_List", "leavemessage");
        } else if(data.receiverLabelList != null && data.receiverLabelList.labels != null && data.receiverLabelList.labels.size() > 0){
            OrderTagManager.getInstance().upload(data, TAG_COMPLAIN, "Page_CNDDeliverSDK_List", "customercomplaint");
        }
        if (true == data.isOrangeLabel()) {
            OrderTagManager.getInstance().upload(data, TAG_ORANGE, "Page_CNDDeliverSDK_List", "CHND");
        }
    }



     /**
     * ====================wrap 逻辑 ===================
     */
    @Override
    public int getItemCount() {
        // Header rows plus either the orders or one placeholder. For example, tab 0 with 3 orders
        // and a header gives 4; an empty tab 1 gives 1.
        int count = 0;
       if (hasHeaderViewHolder()) {
           count += getHeaderViewCount();
       }
       if (isEmpty()) {
           count = count + 1;
       } else {
           count = count + deliveryOrders.size();
       }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        /**
         * 是不是头部view
         */
        if (hasHeaderViewHolder() && isPositionInHeaderRange(position)) {
            // Only position 0 can be in header range, since the header count is at most 1.
            return getViewTypeForHeader(position);
        }
        /**
         * 数据项目
         */
        if (hasHeaderViewHolder()) {
            // Converts to an index into `deliveryOrders`, matching the offset used in
            // `onBindViewHolder`.
            position -= getHeaderViewCount();
        }
        if (position < deliveryOrders.size()) {
            return 16;
        }

        if (isEmpty()) {
            return 4096;
        }

        // Reached only for a position past both the orders and the placeholder, which means
        // `getItemCount` and this method disagree.
        throw new RuntimeException("unknown item view type for position:" + position);
    }

    /**
     * ===============wrap 逻辑 ==============
     */
    private int getViewTypeForHeader(int position) {
        // ORs the position into bit 28. With the single header at position 0, this yields
        // 0x10000000, the value `onCreateViewHolder` checks for.
        return 0x10000000 | position;
    }

    private boolean isPositionInHeaderRange(int position) {
        return getHeaderViewCount() > position;
    }

    private boolean isEmpty() {
        return deliveryOrders.size() < 1;
    }

    private int getHeaderViewCount() {
        return hasHeaderViewHolder() ? 1 : 0;
    }

    //是否有异常的信息
    private boolean hasHeaderViewHolder() {
        // Depends on the `unCompleteCount` field, not the list size, so the header disappears only
        // once that counter reaches 0.
        return orderGroup != null && currentIndex == 0 && orderGroup.unCompleteCount > 0;
    }


    /**
     * A blank id changes nothing. Otherwise the first undelivered order with that id is marked
     * status 1 and moved to the completed list, counters are adjusted, and listeners are notified.
     * If no id matches, only the view refresh happens.
     */
    public void finishOrder(String orderId) {
        if (!StringUtil.isBlank(orderId)) {
            /**
             * 需要处理OrderList和OrderGroupList两个List
             */
            OrderGroup orderGroup1 = ((GaoDeMapPresenter) mContext.mapPresenter).mOrderGroupListWrap.orderList.get(mapMarkerIndexPair.position);
            // The presenter's copy of this marker group. It is updated alongside `orderGroup` so
            // the map and this list agree on counts.
            List<DeliveryOrder> deliveryOrderListInGroup = orderGroup1.unCompleteList.orderList;

            List<DeliveryOrder> deliveryOrderListInOrder = orderGroup.unCompleteList.orderList;
            DeliveryOrder orderdto = null;
            int size = deliveryOrderListInOrder.size();
            for (int i = 0; i < size; i++) {
                orderdto  = deliveryOrderListInOrder.get(i);
                if (!orderId.equals(orderdto.getOrderId())) {
                    continue;
                }

                //01 处理deliverorderlistinorder==============
                /**
                 * 处理本list数据源
                 */
                orderdto.setStatus(1);
                // Removing while iterating by index is only possible because the loop breaks right
                // after this match.
                deliveryOrderListInOrder.remove(orderdto);
                // Also drops the row from the displayed list; on tab 2 this removes it from the
                // message rows as well.
                deliveryOrders.remove(orderdto);

                /**
                 * 处理orderGroup数据源
                 */
                if (orderGroup.completeList == null) {
                    // Completed list and its inner list are created on demand, so the first
                    // finished order in a group has somewhere to go.
                    MapWrapList mapWrapList = new MapWrapList();
                    mapWrapList.orderList = new ArrayList<>();
                    orderGroup.completeList = mapWrapList;
                }

                if (orderGroup.completeList.orderList == null) {
                    orderGroup.completeList.orderList = new ArrayList<>();
                }

                orderGroup.completeList.orderList.add(orderdto);

                orderGroup.unCompleteCount = orderGroup.unCompleteCount - 1;
                orderGroup.completeCount++;

                //02 处理deliveryorderlistingroup==============
                orderdto = deliveryOrderListInGroup.get(i);
                if (orderId.equals(orderdto.getOrderId())) {
                    orderdto.setStatus(1);
                    if (orderGroup1.completeList == null) {
                        orderGroup1.completeList = new MapWrapList();
                    }
                    if (orderGroup1.completeList.orderList == null) {
                        orderGroup1.completeList.orderList = new ArrayList();
                    }
                    orderGroup1.completeList.orderList.add(orderdto);
                    orderGroup1.unCompleteList.orderList.remove(orderdto);
                    orderGroup1.unCompleteCount = orderGroup1.unCompleteCount - 1;
                    orderGroup1.completeCount++;
                }
                // Reports the marker's index with the new undelivered count, for example 2 after
                // finishing one of 3.
                notifyMapDataSetChanged(orderIndex, orderGroup.unCompleteCount);
                break;
            }
            // Refreshes the list even when no order matched.
            notifyDataSetChanged();
        }
    }

    /**
     * Each registered listener receives a pair of marker index and undelivered count.
     */
    private void notifyMapDataSetChanged(int position, int unCompleteCount) {
        List<MapContract.OrderChangeListener> orderChangeListenerList = mContext.getOrderChangeListenerList();
        for (MapContract.OrderChangeListener orderChangeListener : orderChangeListenerList) {
            orderChangeListener.onOrderComplete(new Pair<Integer, Integer>(position, unCompleteCount));
        }
    }

    /**
     * Sends one server request for every undelivered order in the group. The local lists change
     * only later, in the success callback.
     */
    public void finishOrders() {
        confirmToFinishOrder(orderGroup.unCompleteList.orderList);
    }

    /**
     * 将全部未完成订单标记为完成
     */
    final void toAllFinish() {
        // The counter is raised by `unCompleteCount` before the lists are moved. For example, 2
        // completed plus 3 undelivered gives 5.
        List<DeliveryOrder> deliveryOrderListInOrder = orderGroup.unCompleteList.orderList;
        //利用数据模型进行相关的信息处理;
        orderGroup.completeCount = orderGroup.completeCount + orderGroup.unCompleteCount;

        if (orderGroup.completeList  == null) {
            MapWrapList mapWrapList = new MapWrapList();
            mapWrapList.orderList = new ArrayList<>();
            orderGroup.completeList = mapWrapList;
        }

        if (orderGroup.completeList.orderList == null) {
            orderGroup.completeList.orderList = new ArrayList<>();
        }


        // Every undelivered order gets status 1 and is appended to the completed list, after which
        // the undelivered list is emptied.
        for (DeliveryOrder deliveryOrderdto : deliveryOrderListInOrder) {
            deliveryOrderdto.setStatus(1);
            orderGroup.completeList.orderList.add(deliveryOrderdto);
        }

        //清空未送到数据模型
        orderGroup.unCompleteList.orderList.clear();
        orderGroup.unCompleteCount = 0;

        //清空未送到的list
        deliveryOrders.clear();


        //更新订单列表
        OrderGroup orderGroup1 = ((GaoDeMapPresenter) mContext.mapPresenter).mOrderGroupListWrap.orderList.get(mapMarkerIndexPair.position);
        // Repeats the same move on the presenter's group, using that group's own counters.
        orderGroup1.completeCount = orderGroup1.completeCount + orderGroup1.unCompleteCount;
        orderGroup1.unCompleteCount = 0;

        if (orderGroup1.completeList == null) {
            orderGroup1.completeList = new MapWrapList();
        }
        if (orderGroup1.completeList.orderList == null) {
            orderGroup1.completeList.orderList = new ArrayList<>();
        }

        for (DeliveryOrder deliveryOrderdto : orderGroup1.unCompleteList.orderList) {
            deliveryOrderdto.setStatus(1);
            orderGroup1.completeList.orderList.add(deliveryOrderdto);
        }

        //最后清空数据
        orderGroup1.unCompleteList.orderList.clear();

        //recyclerview dataset change
        notifyMapDataSetChanged(mapMarkerIndexPair.position, 0);
        notifyDataSetChanged();
        // Pushes the new counts and group name to the tab manager so the tab labels match the
        // emptied list.
        mapDeliveryListTabChangeManager.setOrderCount(orderGroup.unCompleteCount, orderGroup.completeCount, orderGroup.usrWordCount, orderGroup.groupName);
    }

    // 确认后完成所有订单
    private void confirmToFinishOrder(List<DeliveryOrder> deliveryOrderList) {
        // Only a success listener is passed, so `toAllFinish` runs only when a response arrives;
        // otherwise local state stays as it was.
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_orderlist_status_update_response", getTakeMonetParams2(deliveryOrderList), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                toAllFinish();
            }
        });
        // Caching is turned off so repeated status updates always reach the server.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Builds the single-order status update parameters; a null order leaves out order_id.
     */
    private TreeMap<String, String> getTakeMonetParams(DeliveryOrder data) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.order.status.update");
        if (data != null) {
            params.put("order_id",     data.getOrderId());
        }
        params.put("status", "1");
        return params;
    }

    /**
     * Joins order ids with commas and trims the trailing comma. For example, ids A1 and B2 give
     * "A1,B2". An empty list leaves out order_id_list, and the TreeMap keeps the keys sorted.
     */
    private TreeMap<String, String> getTakeMonetParams2(List<DeliveryOrder> deliveryOrderList) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", "milavan.yima.dispatch.orderlist.status.update");
        //订单
        StringBuilder orders = new StringBuilder();
        for (DeliveryOrder dto : deliveryOrderList) {
            orders.append(dto.getOrderId());
            orders.append(",");
        }

        if (orders.length() > 0) {
            orders.deleteCharAt(orders.length() - 1);
        }
        if (deliveryOrderList.size()>0) {
            params.put("order_id_list",     orders.toString());
        }
        params.put("status", "1");
        return params;
    }


    /**
     * Uses the rows of the current tab only. It maps order id to receiver phone, skips blank
     * phones, and keeps the last phone for a repeated id. It sends only when the SDK has a contact
     * contract, possibly with an empty map when no row has a phone.
     */
    public void sendMassSMS() {
        if (deliveryOrders != null && deliveryOrders.size() > 0) {
            Map<String, String> info = new HashMap<>();
            for (DeliveryOrder orderDto : deliveryOrders) {
                if (StringUtil.isNotBlank(orderDto.getReceiverPhone())) {
                    info.put(orderDto.getOrderId(), orderDto.getReceiverPhone());
                }
            }
            if (CourierSDK.instance().getOrderContactContract() != null) {
                CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("sendMessage", info);
            }
        }
    }

    /**
     * Returns the live backing list rather than a copy, so changes by callers alter the rows
     * without any change notification.
     */
    public List<DeliveryOrder> getList() {
        return deliveryOrders;
    }

    /**
     * On the message tab, the order is appended to the displayed rows. Its user word is then
     * copied onto the first order with the same id in each group list. Each search is guarded by
     * the counters, not by null checks on the lists.
     */
    public void updateMessagePackage(DeliveryOrder deliveryOrder) {

        if (currentIndex == 2) {
            deliveryOrders.add(deliveryOrder);
        }

        //通过订单id找到相关的订单
        //未完成列表
        if (orderGroup.unCompleteCount > 0) {
            for (DeliveryOrder orderDto : orderGroup.unCompleteList.orderList) {
                if (orderDto.getOrderId().equals(deliveryOrder.getOrderId())) {
                    orderDto.setUserWord(deliveryOrder.getUserWord());
                    break;
                }
            }
        }

        if (orderGroup.completeCount > 0) {
            for (DeliveryOrder orderdto : orderGroup.completeList.orderList) {
                if (orderdto.getOrderId().equals(deliveryOrder.getOrderId())) {
                    orderdto.setUserWord(deliveryOrder.getUserWord());
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }
}
