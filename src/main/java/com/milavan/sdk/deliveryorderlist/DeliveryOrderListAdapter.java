/*
 * Backs a recycler list of delivery orders with a DeliveryOrderListDataSource and edits that
 * source's cached full list, counters and to-deliver and completed lists in place. Search filters
 * the cached full list locally by mail number, receiver name or address. filterWithLocalAndNetwork
 * passes the last local result to a presenter, which reports back through
 * updateSearchHistoryOrders. Finishing an order removes it from the shown list and the cache and
 * moves one from the pending count to the completed count. updateOrders refetches given orders and
 * copies their SMS-related fields onto matching items. The data source field is only set in
 * getNetworkLoader, so every method that reads it assumes that call has already happened.
 */
package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.module.Result;
import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.util.ToastUtil;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverydatasource.DeliveryOrderListDataSource;
import com.milavan.sdk.deliverydatasource.DeliveryOrderTabListDataSource;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DeliveryOrderListAdapter extends ListRecyclerViewAdapter<DeliveryOrder>
        implements CanFinishOrderAdapter, IUpdateSearchHistoryAdapter {
    private static final String TAG = DeliveryOrderListAdapter.class.getSimpleName();
    /**
     * Assigned only in getNetworkLoader; the adapter reads and changes its public counters and
     * lists directly rather than through methods.
     */
    protected DeliveryOrderListDataSource mDeliveryOrderListDataSource;
    protected Activity mContext;
    //筛选后的列表缓存
    private List<DeliveryOrder> localFilteredOrders;
    private OrderRemoveListener orderRemoveListener;
    public Tip mTip;

    @Override
    public VolleyLoader getNetworkLoader() {
        // Each call builds a fresh data source and replaces the previous one, so cached orders and
        // counters start over from that loader.
        mDeliveryOrderListDataSource = new DeliveryOrderListDataSource();
        return mDeliveryOrderListDataSource;
    }

    public DeliveryOrderListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
        // Uses the stored Activity rather than the passed context, so item views can start
        // activity-bound work.
        DeliveryOrderListViewHolder viewHolder = new DeliveryOrderListViewHolder(mContext,parent, R.layout.cn_delivery_order_list_item_new);
        viewHolder.setEntranceType(1);
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        DeliveryOrder orderInfo = getList().get(position);
        if (holder instanceof DeliveryOrderListViewHolder) {
            DeliveryOrderListViewHolder viewHolder = (DeliveryOrderListViewHolder) holder;
            // Section headers assume orders grouped by status: the first row gets the to-deliver
            // label when its status is 0 and the completed label otherwise, and later rows show a
            // header only where the status differs from the row above, always with the completed
            // label. Example: statuses [0,0,1,1] give headers at positions 0 (to deliver) and 2
            // (completed).
            if (position == 0) {
                if (getList().get(0).getStatus() != 0) {
                    String des = mContext.getString(R.string.cn_complete_delivery_1);
                    viewHolder.showCategory(des);
                } else {
                    String des = mContext.getString(R.string.cn_to_delivery_1);
                    viewHolder.showCategory(des);
                }
            } else {
                boolean isSameState = getList().get(position - 1).getStatus() == getList().get(position).getStatus();
                if (isSameState) {
                    viewHolder.hideCategory();
                } else {
                    String des = mContext.getString(R.string.cn_complete_delivery_1);
                    viewHolder.showCategory(des);
                }
            }
            viewHolder.setData(orderInfo, position);
        }
    }


    public int getOrdersToDispatchSize() {
        return mDeliveryOrderListDataSource.mOrdersToDispatchSize;
    }

    @Override
    public void reset(boolean first) {
        // The empty view is set up before the base reset so it is ready if the reload comes back
        // empty.
        showEmptyViews();
        super.reset(first);
    }

    public void showEmptyViews() {
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "showEmptyView");
        setEmptyMsg(mContext.getString(R.string.cn_delivery_orders_empty_tip));
        setEmptyImageRes(R.drawable.cn_delivery_orders_empty);
        setEmptyButton(R.string.cn_delivery_orders_empty_button_txt, new EmptyButtonClickListener() {
            @Override
            public void onEmptyButtonClick() {
                updateFeedbackToServer();
            }
        });
    }

    /**
     * Sends a fixed "no delivery data" feedback record; the toast appears only when the response
     * is non-null and reports success.
     */
    final void updateFeedbackToServer() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("method", "milavan.yima.feedback.save");
        params.put("feedback_type", "1");
        params.put("feedback_desc", "派件无数据");
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_feedback_save_response", params, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                if (null != response && response.isSuccess()) {
                    ToastUtil.toast(mContext, "意见已提交!", Toast.LENGTH_LONG);
                }
            }
        });
        // The tag lets the request be cancelled as a group through Volley's cancelAll(tag).
        request.setTag("adapt_request");
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    @Override
    public boolean loadNext() {
        return super.loadNext();
    }

    /**
     * Does nothing while the cached full list is missing or empty, so the shown list is left
     * unchanged.
     */
    public void filter(String filterStr) {
        if (mDeliveryOrderListDataSource.mEntireOrders == null
                || mDeliveryOrderListDataSource.mEntireOrders.getListData() == null
                || mDeliveryOrderListDataSource.mEntireOrders.getListData().length == 0) {
            return;
        }

        //检查是否输入为空
        if (StringUtil.isEmpty(filterStr)) {
            // An empty query restores the full cached list and does not touch localFilteredOrders,
            // which keeps its previous value.
            setResultList(mDeliveryOrderListDataSource.mEntireOrders);
            notifyCheckStateChanged();
            return;
        }

        ResultList<DeliveryOrder> ret = new ResultList<>();
        // The filtered result is marked as the end so it is treated as one complete page.
        ret.setIsEnd(true);
        List<DeliveryOrder> filterList = new ArrayList<>();

        for (DeliveryOrder item: mDeliveryOrderListDataSource.mEntireOrders.getListData()) {
            if (match(item, filterStr)) {
                filterList.add(item);
            }
        }
        if (filterList.size() > 0) {
            DeliveryOrder[] data = new DeliveryOrder[filterList.size()];
            filterList.toArray(data);
            ret.setListData(data);
        } else {
            // With no match the list data is null and the empty view shows the "no results"
            // message.
            setEmptyMsg("搜索无结果");
            ret.setListData(null);
        }
        // Saved even when empty; filterWithLocalAndNetwork hands this list to the presenter.
        localFilteredOrders = filterList;
        setResultList(ret);
        notifyCheckStateChanged();
    }

    public void filterWithLocalAndNetwork(String filterStr) {
        // The presenter gets the query, the last local filter result and this adapter as the
        // callback that receives its results.
        DeliverySearchOrderPresenter deliverySearchOrderPresenter = new DeliverySearchOrderPresenter(mContext, filterStr, localFilteredOrders, this);
        deliverySearchOrderPresenter.start();
    }

    @Override
    public void updateSearchHistoryOrders(ResultList<DeliveryOrder> resultList) {
        // resultList must be non-null; only its data may be null or empty, which switches the
        // empty message to "no results".
        if (resultList.getListData() == null || resultList.getListData().length < 1) {
            setEmptyMsg("搜索无结果");
        }
        setResultList(resultList);
        notifyCheckStateChanged();
    }

    /**
     * 是否符合过滤条件
     */
    private boolean match(DeliveryOrder order, String filterStr) {
        // Matching is a case-sensitive substring test, and null fields are skipped. Example: "12"
        // matches mail number "A1234" but not receiver name "Li". filter guarantees filterStr is
        // non-empty.
        if(order == null) {
            return false;
        }
        if ((order.getMailNo() != null && order.getMailNo().contains(filterStr))
                || (order.getReceiverName() != null && order.getReceiverName().contains(filterStr))
                || (order.getReceiverAddress() != null && order.getReceiverAddress().contains(filterStr))) {
            return true;
        }
        return false;
    }


    /**
     * Counts every selectable item, including ones that were already checked, so the result is the
     * number of selectable items, not the number newly checked.
     */
    public int selectAll() {
        int selectedCount = 0;
        if (!isEmpty()) {
            for (DeliveryOrder item : getList()) {
                if (item != null && item.canBeSelected()) {
                    item.setChecked(true);
                    selectedCount++;
                }
            }
            notifyDataSetChanged();
        }
        return selectedCount;
    }

    public void cancelSelectAll() {
        if (!isEmpty()) {
            for (DeliveryOrder item : getList()) {
                if (item != null) {
                    item.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * canBeSelectedCount counts items whose canSendSMS is true, and selectedCount counts checked
     * items; null entries are skipped.
     */
    public CheckState getCurrentCheckState() {
        CheckState checkState = new CheckState();
        for (DeliveryOrder item : getList()) {
            if (item != null) {
                if (item.canSendSMS()) {
                    checkState.canBeSelectedCount++;
                }
                if (item.isChecked()) {
                    checkState.selectedCount++;
                }
            }
        }
        return checkState;
    }

    /**
     * A blank id returns before any UI or counter change, but a non-blank id that matches nothing
     * in the shown list still pushes tab counts and rebuilds the cache.
     */
    public void finishOrder(String orderId, boolean updateUI) {
        if (StringUtil.isEmpty(orderId)) {
            return;
        }

        for (DeliveryOrder order : getList()) {
            if (order != null) {
                if (orderId.equals(order.getOrderId())) {
                    //移除当前订单
                    removeItem(order);
                    //标记订单已完成
                    boolean countLabel = false;
                    // An order counts as labelled if it has an expire label, an order label whose
                    // parsed type is non-empty, or a non-empty first receiver label. A label
                    // string that fails to parse is logged and treated as having no type.
                    String orderExt = null;
                    if (order.getOrderLabel() != null) {
                        try {
                            orderExt = JSON.parseObject(order.getOrderLabel(), OrderLabel.class).getType();
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            orderExt = null;
                        }
                    }
                    String labelInfo = order.receiverLabelList != null && order.receiverLabelList.labels != null && order.receiverLabelList.labels.size() > 0 ? order.receiverLabelList.labels.get(0) : null;
                    if (!TextUtils.isEmpty(order.getExpireLabel()) || !TextUtils.isEmpty(orderExt) || !TextUtils.isEmpty(labelInfo)) {
                        countLabel = true;
                    }
                    if (countLabel) {
                        // Moves one labelled order from the undone count to the completed count.
                        mDeliveryOrderListDataSource.undoLabelNum--;
                        mDeliveryOrderListDataSource.completeLabelNum++;
                    }
                    mDeliveryOrderListDataSource.toDeliveryOrderList.remove(order);
                    // Status 1 makes the header logic in onBindItemViewHolder treat the order as
                    // completed.
                    order.setStatus(1);

                    //完成订单数+1
                    if (mDeliveryOrderListDataSource.mOrdersToDispatchSize >= 1) {
                        mDeliveryOrderListDataSource.mOrdersToDispatchSize--;
                    }
                    mDeliveryOrderListDataSource.mCompletedOrdersSize++;
                    mDeliveryOrderListDataSource.completeOrderList.add(order);
                    // Only the first order with this id is finished in the shown list.
                    break;
                }
            }
        }

        // finishOrders passes false so a batch ends with a single refresh.
        if (updateUI) {
            notifyDataSetChanged();
        }

        // Only the tab data source variant is given the new counts.
        if (mDeliveryOrderListDataSource instanceof DeliveryOrderTabListDataSource) {
            ((DeliveryOrderTabListDataSource) mDeliveryOrderListDataSource).tabChangeManager.setOrderCount(
                    mDeliveryOrderListDataSource.mOrdersToDispatchSize, mDeliveryOrderListDataSource.mServiceOrderSize, mDeliveryOrderListDataSource.mCompletedOrdersSize, 0);
        }
        //移除本地全量缓存
        if (mDeliveryOrderListDataSource.mEntireOrders == null || mDeliveryOrderListDataSource.mEntireOrders.getListData() == null) {
            return;
        }
        // Rebuilds the cache without every entry for this id and without null entries, so a later
        // filter cannot bring the finished order back.
        List<DeliveryOrder> entireListDataOrders = new ArrayList<>();
        for (DeliveryOrder item : mDeliveryOrderListDataSource.mEntireOrders.getListData()) {
            if (item != null && !orderId.equals(item.getOrderId())) {
                entireListDataOrders.add(item);
            }
        }
        if (entireListDataOrders.size() > 0) {
            DeliveryOrder[] data = new DeliveryOrder[entireListDataOrders.size()];
            entireListDataOrders.toArray(data);
            mDeliveryOrderListDataSource.mEntireOrders.setListData(data);
        } else {
            // An emptied cache becomes null, which makes filter and modifyEntireList return early.
            mDeliveryOrderListDataSource.mEntireOrders.setListData(null);
        }
    }

    @Override
    public void finishOrders(ArrayList<String> orders) {
        // orders must be non-null; each id goes through finishOrder without a refresh, and the
        // list refreshes once at the end.
        int count = orders.size();
        for (int i = 0; i < count; i++) {
            finishOrder(orders.get(i), false);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新
     */
    public void updateOrders(String[] orderIds) {
        // Skipping empty input also keeps getSpecifiedOrderParams from calling deleteCharAt on an
        // empty builder.
        if (orderIds == null || orderIds.length == 0) {
            return;
        }
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_list_specified_get_response", getSpecifiedOrderParams(orderIds),
                new Response.Listener<ResultList<DeliveryOrder>>() {
                    @Override
                    public void onResponse(ResultList<DeliveryOrder> response) {
                        // An empty response leaves the list untouched and triggers no refresh.
                        if (response != null && response.getListData() != null && response.getListData().length != 0) {
                            mergeOrders(response);
                        }
                    }
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Items without an order id are skipped. Matching orders only get their can-send-message flag,
     * notification count, prompt and last SMS status replaced; all other fields stay as they were.
     */
    final void mergeOrders(ResultList<DeliveryOrder> response) {
        if (response == null || response.getListData() == null || response.getListData().length == 0) {
            return;
        }
        DeliveryOrder[] data = response.getListData();
        for (DeliveryOrder item : data) {
            if (item != null && StringUtil.isNotBlank(item.getOrderId())) {
                // Both the shown list and the cached full list are updated, so a later filter or
                // cleared search still shows the new SMS state.
                modifyCurrentList(item);
                modifyEntireList(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新当前列表状态
     */
    private void modifyCurrentList(DeliveryOrder newOrder) {
        if (getList() == null || getList().size() == 0) {
            return;
        }
        for (DeliveryOrder item : getList()) {
            // Stops at the first item with the same id.
            if (item != null && newOrder.getOrderId().equals(item.getOrderId())) {
                item.setCanSendMessage(newOrder.isCanSendMessage());
                item.setNotificationCount(newOrder.getNotificationCount());
                item.setPrompt(newOrder.getPrompt());
                item.setLastSmsStatus(newOrder.getLastSmsStatus());
                return;
            }
        }
    }

    /**
     * 更新本地全量列表状态
     */
    private void modifyEntireList(DeliveryOrder newOrder) {
        if (mDeliveryOrderListDataSource.mEntireOrders == null
                || mDeliveryOrderListDataSource.mEntireOrders.getListData() == null
                || mDeliveryOrderListDataSource.mEntireOrders.getListData().length == 0) {
            return;
        }
        for (DeliveryOrder item : mDeliveryOrderListDataSource.mEntireOrders.getListData()) {
            if (item != null && newOrder.getOrderId().equals(item.getOrderId())) {
                item.setCanSendMessage(newOrder.isCanSendMessage());
                item.setNotificationCount(newOrder.getNotificationCount());
                item.setPrompt(newOrder.getPrompt());
                item.setLastSmsStatus(newOrder.getLastSmsStatus());
                return;
            }
        }

    }

    /**
     * Joins ids with commas and drops the trailing one. Example: ["a","b"] builds "a,b," and then
     * sends "a,b". At least one id is required.
     */
    private TreeMap<String, String> getSpecifiedOrderParams(String[] orderIds) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("method", "milavan.yima.dispatch.list.specified.get");
        StringBuilder sb = new StringBuilder();
        for (String id : orderIds) {
            sb.append(id).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        params.put("order_ids", sb.toString());
        return params;
    }

    /**
     * Returns null when the list is empty but an empty list when nothing is checked, so callers
     * must handle both cases.
     */
    public ArrayList<String> getSelectedOrders() {
        if (getList() == null || getList().size() == 0) {
            return null;
        }
        ArrayList<String> result = new ArrayList<String>();
        for (DeliveryOrder item : getList()) {
            if (item != null && item.isChecked()) {
                result.add(item.getOrderId());
            }
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * After each load the check-state broadcast is sent if the isNeedNotify hook allows it, and
     * the SDK is then told the current pending count.
     */
    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        if (isNeedNotify()) {
            notifyCheckStateChanged();
        }
        CourierSDK.instance().notifyOrderNumberChanged(getOrdersToDispatchSize());
    }

    /**
     * Subclasses can override this to suppress the check-state broadcast after loads.
     */
    protected boolean isNeedNotify(){
        return true;
    }

    private void notifyCheckStateChanged() {
        // The broadcast carries no extras; it only signals that selection or list contents
        // changed.
        Intent intent = new Intent("order_check_state_changed");
        mContext.sendBroadcast(intent);
    }


    @Override
    protected int getFooterViewCount() {
        // A footer row is added only when there are orders to show.
        if (getList() == null || getList().size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent.getContext(), parent, R.layout.cn_delivery_order_list_footer);
    }

    @Override
    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
        super.onBindFooterViewHolder(holder, position);
    }

    public CustomDialog.Builder createDialogBuilder(int icon, String okTitle, String title) {
        // okTitle becomes the dialog title and title becomes the dialog message.
        return new CustomDialog.Builder(mContext).setTitleIcon(icon).setTitle(okTitle).setMessage(title);
    }

    public interface OrderRemoveListener {
        void onItemRemoved();
    }

    public void setOrderRemoveListener(OrderRemoveListener listener) {
        orderRemoveListener = listener;
    }
}
