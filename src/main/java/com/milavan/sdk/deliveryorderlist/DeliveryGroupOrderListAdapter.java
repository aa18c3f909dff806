/*
 * Adapter that shows delivery orders, station group headers and divider rows in a recycler list,
 * backed by a DeliveryOrderGroupListDataSource that is built when the base class asks for a
 * network loader. Binding a row records read status and tag exposure, and finishing an order
 * removes it from both the shown list and the data source's cached entire-order list before the
 * tab counts are rebuilt. Local search filters that cached list, and the selection methods check
 * orders and keep group header check state in line by poi id. Two Volley requests go through the
 * SDK queue: one sends empty-list feedback, and one fetches chosen orders and merges their
 * SMS-related fields into both lists. Methods that read dataSource need getNetworkLoader to have
 * run first.
 */
package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.base.adapter.DividerWithDescItem;
import com.milavan.sdk.common.base.adapter.IGroupItem;
import com.milavan.sdk.common.base.adapter.IOrderItem;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.NetworkLoader;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.GroupItemModel;
import com.milavan.sdk.module.OrderLabel;
import com.milavan.sdk.module.OrderReadStatus;
import com.milavan.sdk.util.DeliveryReadStatusManager;
import com.milavan.sdk.util.OrderTagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Fills the base adapter's list of IOrderItem rows, lets orders be finished one at a time or in
 * batches, and serves search-history results back to the search presenter.
 */
public class DeliveryGroupOrderListAdapter extends ListRecyclerViewAdapter<IOrderItem> implements CanFinishOrderAdapter,IUpdateSearchHistoryAdapter {
    /**
     * Read-action codes given to OrderReadStatus in uploadTag: 1 marks the order as read, 2 marks
     * the user's word as read.
     */
    public static final int STATUS_ORDER_HAS_READ = 1;
    public static final int STATUS_USER_HAS_READ = 2;
    private static final String TAG = "DeliveryGroupOrderTabListAdapter";
    /**
     * Activity used for strings, view holders, dialogs and broadcasts.
     */
    Activity mContext;
    /**
     * Tag keys registered with OrderTagManager in the constructor and used by uploadTag to report
     * which marker an order shows.
     */
    private String TAG_MSG = "DELIVERY_USER_MSG_TAG";
    private String TAG_COMPLAIN = "DELIVERY_COMPLAIN_TAG";
    /**
     * Replaced with a new instance on every getNetworkLoader call and null before the first one;
     * it holds tab counters, group ids and the entire-order cache.
     */
    protected DeliveryOrderGroupListDataSource dataSource;
    private QueryLockerListener queryLockerListener;
    public Tip mTip;

    /**
     * Both tag keys are registered here, so they exist before any bind calls uploadTag.
     */
    public DeliveryGroupOrderListAdapter(Activity context) {
        this.mContext = context;
        OrderTagManager.getInstance().register(TAG_MSG);
        OrderTagManager.getInstance().register(TAG_COMPLAIN);
    }

    public interface QueryLockerListener {
        void queryLocker(String groupIds);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
        // The holder is built with the Activity field, not with the context argument.
        DeliveryOrderListViewHolder deliveryOrderListViewHolder = new DeliveryOrderListViewHolder(mContext, parent, R.layout.cn_delivery_order_list_item_new);
        deliveryOrderListViewHolder.setEntranceType(1);
        return deliveryOrderListViewHolder;
    }

    @Override
    public boolean loadNext() {
        return super.loadNext();
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        DeliveryOrder order = (DeliveryOrder) getList().get(position);
        if (holder instanceof DeliveryOrderListViewHolder) {
            DeliveryOrderListViewHolder mHolder = (DeliveryOrderListViewHolder) holder;
            // Search results are expected to list status 0 orders first, then the rest. A category
            // label shows on row 0 and on the first row where status changes from 0 to non-zero.
            // With statuses [0, 0, 3], row 0 shows the to-deliver label, row 1 shows none, and row
            // 2 shows the complete label.
            if (isSearchMode()) {
                if (position == 0) {
                    if (((DeliveryOrder) getList().get(0)).getStatus() != 0) {
                        mHolder.showCategory(mContext.getString(R.string.cn_complete_delivery_1));
                    } else {
                        mHolder.showCategory(mContext.getString(R.string.cn_to_delivery_1));
                    }
                } else {
                    boolean found = ((DeliveryOrder) getList().get(position - 1)).getStatus() == 0 && ((DeliveryOrder) getList().get(position)).getStatus() != 0;
                    if (found) {
                        mHolder.showCategory(mContext.getString(R.string.cn_complete_delivery_1));
                    } else {
                        mHolder.hideCategory();
                    }
                }
                mHolder.relayoutTags();
            }
            // currentIndex is the data source's active tab and changes how the holder renders.
            mHolder.setData(order, position, dataSource.currentIndex);

            // Runs on every bind, so scrolling a row back into view reports it again.
            uploadTag(order,position);
            /**
             　　* 绘制分割线，下一项为分组或分隔描述时不显示分割线
             　　*/
            if (position < getList().size() - 1) {
                // A divider is hidden when the next row is a group header or a divider
                // description, so no line sits right above a section heading; the last row always
                // shows its divider.
                IOrderItem item = getList().get(position+1);
                if (item != null && (item instanceof IGroupItem || item instanceof DividerWithDescItem)) {
                    mHolder.hideDividerView();
                } else {
                    mHolder.showDividerView();
                }
            } else {
                mHolder.showDividerView();
            }
            // The top divider appears only on the first row while tab index 2 is active.
            if (position == 0 && dataSource.currentIndex == 2) {
                mHolder.showTopDividerView();
            } else {
                mHolder.hideTopDeviderView();
            }
            if (isSearchMode()) {
                mHolder.hideCheckView();
            }
        }
    }

    @Override
    protected void onBindDividerDescViewHolder(BaseViewHolder holder) {
        if (holder instanceof DividerDescItemViewHolder) {
            ((DividerDescItemViewHolder) holder).setDesc(mContext.getString(R.string.cn_signed_order));
        }

    }

    @Override
    protected BaseViewHolder onCreateDividerViewHolder(Context context, ViewGroup parent) {
        return new DividerItemViewHolder(context, parent, R.layout.cn_divider_item);
    }

    @Override
    protected BaseViewHolder onCreateDividerDescViewHolder(Context context, ViewGroup parent) {
        return new DividerDescItemViewHolder(context, parent, R.layout.cn_divider_desc_item);
    }

    /**
     * Queues a read status only when the order or the user's word is unread. readAction stays 1
     * unless the user's word is unread and not empty. For example, isUserWordRead false with word
     * "hi" gives 2, and isUserWordRead false with an empty word gives 1. After that, a non-empty
     * user word reports the message tag; otherwise the complaint tag is reported only when there
     * is at least one receiver label.
     */
    private void uploadTag(DeliveryOrder model,int position) {
        if (!model.isOrderRead() || !model.isUserWordRead()) {
            int readAction = STATUS_ORDER_HAS_READ;
            readAction = model.isUserWordRead() ? readAction : (TextUtils.isEmpty(model.getUserWord()) ? readAction : STATUS_USER_HAS_READ);
            OrderReadStatus orderReadStatus = new OrderReadStatus();
            orderReadStatus.setOrder_id(model.getOrderId());
            orderReadStatus.setRead_action(readAction);
            DeliveryReadStatusManager.getInstance().add(orderReadStatus, position);
        }
        if (!TextUtils.isEmpty(model.getUserWord())) {
            OrderTagManager.getInstance().upload(model, TAG_MSG, "Page_CNDDeliverSDK_PackageList", "SMSordershow");
        } else {
            if (model.receiverLabelList != null && model.receiverLabelList.labels != null && model.receiverLabelList.labels.size() > 0) {
                OrderTagManager.getInstance().upload(model, TAG_COMPLAIN, "Page_CNDDeliverSDK_PackageList", "customercomplaint");
            }
        }
    }


    /**
     * Count of labelled orders still to deliver; finishOrder lowers it and onRequestFinished
     * reports it to the SDK.
     */
    public int getOrdersToDispatchSize() {
        return dataSource.undoLabelNum;
    }


    @Override
    public void reset(boolean notify) {
        // Empty-view settings are applied before the base reset, so they are in place when the
        // base adapter renders an empty list.
        showEmptyViews();
        super.reset(notify);
    }

    @Override
    public NetworkLoader getNetworkLoader() {
        // A new data source drops the counters and caches of the last one; the search-mode flag is
        // fixed when the source is created.
        dataSource = new DeliveryOrderGroupListDataSource(isSearchMode());
        return dataSource;
    }

    @Override
    protected BaseViewHolder onCreateGroupItemViewHolder(Context context, ViewGroup parent) {
        GroupItemViewHolder holder = new GroupItemViewHolder(context, parent, R.layout.cn_group_item);
        // A tap on a group checkbox is accepted only when a selectedListener is set. It then
        // checks or unchecks that group's selectable orders and reports how many orders changed
        // state.
        holder.addGroupSelectListener(new GroupItemViewHolder.OnItemSelectListener() {
            @Override
            public boolean onCheck(boolean isChecked, GroupItemModel groupItemModel) {

                if (selectedListener != null) {
                    if (isChecked) {
                        selectedListener.onGroupSelected(setGroupSelected(true, groupItemModel.groupId));
                    } else {
                        selectedListener.onGroupSelected(setGroupSelected(false, groupItemModel.groupId));
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindGroupViewHolder(BaseViewHolder holder, int position) {
        ((GroupItemViewHolder) holder).setData((GroupItemModel) findItemByPosition(position), dataSource.currentIndex);
    }

    /**
     * An empty id does nothing. Only the first order with a matching id is removed from the shown
     * list. The entire-order cache is then rebuilt without that id, and the tab result list is
     * recomputed from the data source.
     */
    public void finishOrder(String orderId, boolean notifyDataSetChanged) {
        if (StringUtil.isEmpty(orderId)) {
            return;
        }

        for (IOrderItem item : getList()) {
            if (item != null && item instanceof DeliveryOrder && orderId.equals(((DeliveryOrder)item).getOrderId())) {
                removeItem(item);
                DeliveryOrder order = (DeliveryOrder) item;

                String orderLabelType = null;
                if(order.getOrderLabel() != null){
                    // A label that cannot be parsed is logged and treated as having no label type.
                    try {
                        orderLabelType = JSON.parseObject(order.getOrderLabel(), OrderLabel.class).getType();
                    } catch (Exception e){
                        Log.e(TAG, e.getMessage());
                    }
                }

                String labelStr = null;
                if (order.receiverLabelList != null && order.receiverLabelList.labels != null && order.receiverLabelList.labels.size() > 0) {
                    labelStr = order.receiverLabelList.labels.get(0);
                }

                // An order counts as labelled if it has an expire label, an order label type, or a
                // non-empty first receiver label. Finishing such an order moves one from the undo
                // count to the complete count, for example undo 5 / complete 2 becomes 4 / 3.
                if (!TextUtils.isEmpty(order.getExpireLabel()) || !TextUtils.isEmpty(orderLabelType)
                        || !TextUtils.isEmpty(labelStr)) {
                    dataSource.undoLabelNum--;
                    dataSource.completeLabelNum++;
                }
                dataSource.finishOrder(order);

                break;
            }
        }

        // finishOrders passes false so that one notify covers the whole batch.
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }

        // Only DeliveryOrder items with another id are kept, so null or non-order entries in the
        // cache are dropped as well. The if on the next line has no braces and guards only the
        // loop.
        List<DeliveryOrder> entireOrders = new ArrayList<>();
        if (dataSource.mEntireOrders != null && dataSource.mEntireOrders.getListData() != null)
        for (IOrderItem item : dataSource.mEntireOrders.getListData()) {
            if(item != null && item instanceof DeliveryOrder && !orderId.equals(((DeliveryOrder) item).getOrderId())){
                entireOrders.add((DeliveryOrder)item);
            }
        }
        // When no orders remain, an existing cache is emptied by setting its data to null.
        if(entireOrders.size()>0){
            DeliveryOrder[] allOrders = new DeliveryOrder[entireOrders.size()];
            entireOrders.toArray(allOrders);
            dataSource.mEntireOrders.setListData(allOrders);
        } else if (dataSource.mEntireOrders != null) {
            dataSource.mEntireOrders.setListData(null);
        }
        // refreshTab fills this fresh ResultList with the recomputed tab rows, and it then
        // replaces the adapter's tab result.
        ResultList<IOrderItem> resultList = new ResultList<>();
        dataSource.refreshTab(resultList);
        setTabResultList(resultList);
    }

    @Override
    public void finishOrders(ArrayList<String> orderIDs) {
        int size = orderIDs.size();
        for (int i = 0; i < size; i++) {
            finishOrder(orderIDs.get(i), false);
        }
        notifyDataSetChanged();
    }

    public void showEmptyViews() {

        // Logs a statistic hit on every call, then sets the empty message, image and a button that
        // sends feedback.
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "showEmptyView");
        setEmptyMsg(mContext.getString(R.string.cn_delivery_orders_empty_tip));
        setEmptyImageRes(R.drawable.cn_delivery_orders_empty);
        setEmptyButton(R.string.cn_delivery_orders_empty_button_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFeedbackToServer();
            }
        });

    }

    /**
     * 创建一个带参对话框
     */
    public CustomDialog.Builder createDialogBuilder(int resId, String title, String message) {
        CustomDialog.Builder mBuilder = new CustomDialog.Builder(mContext).setTitleIcon(resId)
                .setTitle(title).setMessage(message);
        return mBuilder;
    }

    final void updateFeedbackToServer() {
        // TreeMap keeps the request parameters sorted by key. The response is ignored, and the tag
        // lets the queue cancel this request by tag.
        TreeMap<String, String> otp = new TreeMap<String, String>();
        //添加网络请求
        otp.put("method", "milavan.yima.feedback.save");
        otp.put("feedback_type", "1");
        otp.put("feedback_desc", "派件无数据");
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest(
                "milavan_yima_feedback_save_response", otp,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                    }
                });
        request.setTag("adapt_request");
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * 从服务器批量获取订单，更新本地订单内容
     */
    public void updateOrders(String[] orderIds) {
        // A null or empty array sends no request, and this check also guarantees the id list below
        // is not empty.
        if (orderIds != null && orderIds.length != 0) {
            JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest(
                    "milavan_yima_dispatch_list_specified_get_response",
                    getSpecifiedOrderParams(orderIds),
                    new Response.Listener<org.json.JSONObject>() {
                        @Override
                        public void onResponse(org.json.JSONObject response) {
                            // The response is parsed from its "order_list" field into
                            // DeliveryOrder objects and merged into the local lists.
                            ResultList<DeliveryOrder> results = new ResultList<DeliveryOrder>(response.toString(), "order_list", DeliveryOrder.class);
                            if(results!=null){
                                mergeOrders(results);
                            }
                        }
                    }
            );
            request.setShouldCache(false);
            CourierSDK.instance().requestQueue().add(request);
        }

    }

    /**
     * Joins the ids with commas and drops the trailing comma, so ["A","B"] gives "A,B". At least
     * one id is required, or deleteCharAt(-1) throws.
     */
    private TreeMap<String, String> getSpecifiedOrderParams(String orderIds[]) {
        TreeMap<String, String> otp = new TreeMap<String, String>();
        otp.put("method", "milavan.yima.dispatch.list.specified.get");
        StringBuilder sb = new StringBuilder();
        for (String orderId : orderIds) {
            sb.append(orderId).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);

        otp.put("order_ids", sb.toString());
        return otp;
    }

    /**
     * 合并新的订单数据到本地
     */
    final void mergeOrders(ResultList<DeliveryOrder> results) {
        // Orders that are null or have a blank id are skipped. Each valid order updates the shown
        // list and the cache, and a single redraw follows.
        if (results == null || results.getListData() == null || results.getListData().length == 0) {
            return;
        }

        for (DeliveryOrder order : results.getListData()) {

            if (order == null || !StringUtil.isNotBlank(order.getOrderId())) {
                continue;
            }

            modifyCurrentList(order);

            modifyEntireList(order);
        }

        notifyDataSetChanged();
    }

    /**
     * Copies only four fields (send-message permission, notification count, prompt and last SMS
     * status) onto the first local order with the same id. Every other field of the local order is
     * kept.
     */
    private void modifyCurrentList(DeliveryOrder newOrder) {
        if (getList() == null || getList().size() == 0) {
            return;
        }

        for (IOrderItem item : getList()) {
            if (item == null || !(item instanceof DeliveryOrder)) {
                continue;
            }

            DeliveryOrder targetOrder = ((DeliveryOrder) item);
            if (newOrder.getOrderId().equals(targetOrder.getOrderId())) {
                targetOrder.setCanSendMessage(newOrder.isCanSendMessage());
                targetOrder.setNotificationCount(newOrder.getNotificationCount());
                targetOrder.setPrompt(newOrder.getPrompt());
                targetOrder.setLastSmsStatus(newOrder.getLastSmsStatus());
                break;
            }
        }

    }

    /**
     * Same four-field update as modifyCurrentList, applied to the data source's entire-order
     * cache.
     */
    private void modifyEntireList(DeliveryOrder newOrder) {
        if (dataSource.mEntireOrders == null || dataSource.mEntireOrders.getListData() == null || dataSource.mEntireOrders.getListData().length == 0) {
            return;
        }

        for (IOrderItem item : dataSource.mEntireOrders.getListData()) {
            if (item == null || !(item instanceof DeliveryOrder)) {
                continue;
            }

            DeliveryOrder targetOrder = ((DeliveryOrder) item);
            if (newOrder.getOrderId().equals(targetOrder.getOrderId())) {
                targetOrder.setCanSendMessage(newOrder.isCanSendMessage());
                targetOrder.setNotificationCount(newOrder.getNotificationCount());
                targetOrder.setPrompt(newOrder.getPrompt());
                targetOrder.setLastSmsStatus(newOrder.getLastSmsStatus());
                break;
            }
        }
    }

    /**
     * Result of the last non-empty local filter, passed to the search presenter. It is null until
     * filter runs with text, and an empty query does not clear it.
     */
    private List<DeliveryOrder> localFilteredOrders;

    /**
     * Does nothing when the cache is missing or empty. An empty query restores the whole cache.
     * Any other text keeps cached orders matching it in a result marked as the end, so no further
     * page is loaded. With no matches, the no-result message is set and the list data is null.
     */
    public void filter(String text) {
        if (dataSource.mEntireOrders == null || dataSource.mEntireOrders.getListData() == null || dataSource.mEntireOrders.getListData().length == 0) {
            return;
        }
        if (StringUtil.isEmpty(text)) {
            setResultList(dataSource.mEntireOrders);
            notifyCheckStateChanged();
        } else {
            ResultList<IOrderItem> resultList = new ResultList<>();
            resultList.setIsEnd(true);
            List<DeliveryOrder> filterOrders = new ArrayList<>();
            for (IOrderItem item : dataSource.mEntireOrders.getListData()) {
                if (item instanceof DeliveryOrder) {
                    if (match((DeliveryOrder) item, text)) {
                        filterOrders.add((DeliveryOrder) item);
                    }
                }
            }

            if (filterOrders.size() > 0) {
                DeliveryOrder[] orders = new DeliveryOrder[filterOrders.size()];
                filterOrders.toArray(orders);
                resultList.setListData(orders);
            } else {
                setEmptyMsg("搜索无结果");
                resultList.setListData(null);

            }
            localFilteredOrders = filterOrders;
            setResultList(resultList);
            notifyCheckStateChanged();
        }
    }


    public void filterWithLocalAndNetwork(String text) {
        // Starts a presenter with the query, the last local matches and this adapter, which
        // receives results through updateSearchHistoryOrders.
        new DeliverySearchOrderPresenter(mContext, text, localFilteredOrders, this).start();
    }

    /**
     * The broadcast carries only its action, so receivers must read the new state themselves, for
     * example through getCurrentCheckState.
     */
    protected void notifyCheckStateChanged() {
        Intent intent = new Intent("order_check_state_changed");
        mContext.sendBroadcast(intent);
    }


    /**
     * Case-sensitive substring match checked on mail number, then receiver name, then address,
     * skipping null fields. For example, "12" matches mail number "A1234".
     */
    private boolean match(DeliveryOrder o, String text) {
        if (o == null) {
            return false;
        }
        if (o.getMailNo() != null && o.getMailNo().contains(text)) {
            return true;
        } else if (o.getReceiverName() != null && o.getReceiverName().contains(text)) {
            return true;
        } else if (o.getReceiverAddress() != null && o.getReceiverAddress().contains(text)) {
            return true;
        }
        return false;
    }


    public interface GroupSelectedListener {
        void onGroupSelected(int count);
    }

    /**
     * 选中全部可选订单，站点下可选订单全部选中时同时选中该站点分组
     */
    public int selectAll() {
        int count = 0;
        if (isEmpty()) {
            return count;
        }

        HashMap<String,Integer> canBeSelectedGroup = new HashMap<>();
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof DeliveryOrder && ((DeliveryOrder) item).canBeSelected()) {
                count++;
                if (canBeSelectedGroup.get(((DeliveryOrder) item).getPoiId()) == null) {
                    canBeSelectedGroup.put(((DeliveryOrder) item).getPoiId(), 1);
                } else {
                    canBeSelectedGroup.put(((DeliveryOrder) item).getPoiId(), canBeSelectedGroup.get(((DeliveryOrder) item).getPoiId()) + 1);
                }
                item.setChecked(true);
            }
        }
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof IGroupItem) {
                // The cast assumes every IGroupItem here is a GroupItemModel, and the group id
                // must equal the orders' poi id to match.
                if (canBeSelectedGroup.containsKey(((GroupItemModel) item).groupId)
                        && (canBeSelectedGroup.get(((GroupItemModel)item).groupId).intValue() == (dataSource.currentIndex == 0 ? ((GroupItemModel)item).toDispatchCount : ((GroupItemModel)item).completeCount))) {
                    item.setChecked(true);
                }
            }
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * 全选或部分选中
     */
    protected int setGroupSelected(boolean isAllSelect, String poiId) {
        int count = 0;
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof DeliveryOrder && ((DeliveryOrder) item).canBeSelected() && ((DeliveryOrder) item).getPoiId().equalsIgnoreCase(poiId) && ((DeliveryOrder) item).isChecked() != isAllSelect) {
                count++;
                item.setChecked(isAllSelect);
            }
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * 取消全选
     */
    public void cancelSelectAll() {
        // Unchecks every non-null row, including group headers and orders that cannot be selected.
        if (!isEmpty()) {
            for (IOrderItem item : getList()) {
                if (item != null) {
                    item.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * canBeSelectedCount counts selectable orders, leaving out those with non-zero status when the
     * flag is true. selectedCount counts every checked order, selectable or not.
     */
    public CheckState getCurrentCheckState(boolean shouldRefreshSelectedCount) {

        CheckState checkState = new CheckState();
        checkState.selectedGroupSet = new HashSet<>();
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof DeliveryOrder) {
                DeliveryOrder appOrder = (DeliveryOrder) item;
                if (appOrder.canBeSelected()) {
                    checkState.canBeSelectedCount++;
                    if(shouldRefreshSelectedCount && appOrder.getStatus() != 0){
                        //已签收的不计入可选列表
                        checkState.canBeSelectedCount--;
                    }

                }
                if (appOrder.isChecked()) {
                    checkState.selectedCount++;
                    checkState.selectedGroupSet.add(((DeliveryOrder) item).getPoiId());
                }

            }
        }
        // 站点下存在未选中的订单时，将该站点从已选站点中移除
        Iterator<String> iterator = checkState.selectedGroupSet.iterator();
        while (iterator.hasNext()) {
            String currentPoiId = iterator.next();
            for (IOrderItem item : getList()) {
                if (item != null && item instanceof DeliveryOrder) {
                    if (((DeliveryOrder) item).getPoiId().equalsIgnoreCase(currentPoiId) && !((DeliveryOrder) item).isChecked()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return checkState;
    }

    /**
     * Sets each group header to checked exactly when its group id is in the selected set, and
     * unchecks all others; a null state or set changes nothing.
     */
    public void refreshGroupCheckState(CheckState checkState) {
        if (checkState == null || checkState.selectedGroupSet == null) {
            return;
        }
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof GroupItemModel) {
                if (checkState.selectedGroupSet.contains(((GroupItemModel) item).groupId)) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }

        }
    }

    @Override
    public void updateSearchHistoryOrders(ResultList<DeliveryOrder> orderResultList) {
        // No results set the no-result message; a null data array becomes an empty row array
        // rather than null.
        if (orderResultList.getListData() == null || orderResultList.getListData().length < 1) {
            setEmptyMsg("搜索无结果");
        }
        ResultList<IOrderItem> resultList = new ResultList<>();
        DeliveryOrder[] orders = orderResultList.getListData();
        IOrderItem[] array = new IOrderItem[orders == null ? 0 : orders.length];
        int i = 0;
        if (orders != null) {
            for (DeliveryOrder deliveryOrder : orders) {
                array[i] = deliveryOrder;
                i++;
            }
        }
        resultList.setListData(array);
        setResultList(resultList);
        notifyCheckStateChanged();
    }


    /**
     * While this is null, group checkbox taps are rejected.
     */
    public void setSelectedListener(GroupSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    GroupSelectedListener selectedListener;

    /**
     * Header views keep the adapter from counting as empty even when it has no rows.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() && getHeaderViewCount() < 1;
    }

    /**
     * 返回选中的订单号列表
     */
    public ArrayList<String> getSelectedOrders() {
        if (getList() == null || getList().size() == 0) {
            return null;
        }

        ArrayList<String> checkedList = new ArrayList<String>();
        for (IOrderItem item : getList()) {
            if (item != null && item instanceof DeliveryOrder && ((DeliveryOrder) item).isChecked()) {
                checkedList.add(((DeliveryOrder) item).getOrderId());
            }
        }

        return checkedList;
    }

    /**
     * Always false here; it controls data source construction, category labels and checkbox
     * hiding.
     */
    protected boolean isSearchMode() {
        return false;
    }

    @Override
    protected void onRequestFinished() {
        // After the base handling, check-state listeners are told about the change if isNeedNotify
        // allows it, and the SDK gets the to-deliver count.
        super.onRequestFinished();

        if (isNeedNotify()) {
            notifyCheckStateChanged();
        }
        CourierSDK.instance().notifyOrderNumberChanged(getOrdersToDispatchSize());

        // Group ids are joined with commas, so [g1, g2] becomes "g1,g2". The listener is not
        // called when there are no ids.
        if (queryLockerListener != null) {
            StringBuilder idSb = new StringBuilder();
            int size = dataSource.groupIdList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    idSb.append(dataSource.groupIdList.get(i)).append(",");
                }
                idSb.deleteCharAt(idSb.length() - 1);
                queryLockerListener.queryLocker(idSb.toString());
            }
        }
    }

    /**
     * Returns true here and gates the check-state broadcast in onRequestFinished.
     */
    protected boolean isNeedNotify() {
        return true;
    }

    /**
     * Without a listener, locker queries are skipped after each request.
     */
    public void setQueryLockerListener(QueryLockerListener queryLockerListener) {
        this.queryLockerListener = queryLockerListener;
    }
}
