/*
 * Drives a paged list of pending pickup tasks grouped by sender. refresh and loadMore both build
 * their request in queryPendingTasks, hand the result to the view, and advance the shared page
 * index only on success. Each sender's orders are fetched separately by loadReceiverInfo, which
 * loadSenderOrders and updateSender wrap. removeQueriedOrders prunes orders handled elsewhere from
 * the caller's sender list in place. When the pre-load switch is on, a PickupPreLoader is created
 * with the presenter, fed each first page, reset on refresh and released when the view unbinds.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.entity.request.DaiChuliRequest;
import com.brivitro.ztohand.api.entity.request.ShouJianRenRequest;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskItemBean;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.pickup.task.manager.PickupPreLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingPickupListPresenter extends BaseRefreshPresenterImp<PendingPickupListView> {
    /**
     * Sent with every per-sender order request and passed to the pre-loader.
     */
    private int groupFlag;
    private String tabMode;
    private String tabTitle;
    /**
     * Read once in the constructor, so changing the switch later has no effect on this presenter.
     */
    private boolean preLoadEnabled;
    /**
     * Null whenever the switch was off at construction, which is why each use checks it.
     */
    private PickupPreLoader preLoader;

    /**
     * Instantiates a new Pick task presenter.
     *
     * @param view     the view
     * @param mode     the tab mode
     * @param tabTitle the tab title
     * @param flag     the group flag
     */
    public PendingPickupListPresenter(PendingPickupListView view, String mode, String tabTitle, int flag) {
        super(view);
        this.groupFlag = flag;
        this.tabTitle = tabTitle;
        this.tabMode = mode;
        preLoadEnabled = SwitchConfig.getInstance().getSwitch("pickup_pre_load");
        if (preLoadEnabled) {
            preLoader = new PickupPreLoader(view);
        }
    }

    @Override
    public void refresh() {
        // The page index goes back to the start before the query, so the nextPage call in
        // onSuccess advances from the first page.
        resetPageIndex();
        if (preLoader != null) {
            preLoader.reset();
        }
        // The adapter is cleared before the request is sent, so a failed refresh leaves the list
        // empty.
        mView.clearAdapter();
        queryPendingTasks(new NetCallback<Response<PickupTaskItemBean>>() {
            @Override
            public void onSuccess(Response<PickupTaskItemBean> response) {
                PickupTaskItemBean bean = response.getData();
                // Pre-loading happens only on this first-page path; loadMore never pre-loads.
                applyPreLoad(bean);
                // A null bean or null list counts as zero items, which hasMore then reports as no
                // further pages when the page size is positive.
                int size = bean == null || bean.getList() == null ? 0 : bean.getList().size();
                mView.refreshComplete(bean, hasMore(size));
                // The page index advances only after a successful page, so a retry after a failure
                // asks for the same page.
                nextPage();
            }

            @Override
            public void onError(String message) {
                mView.refreshFailed(message);
            }
        });
    }

    private void applyPreLoad(PickupTaskItemBean pickupTaskItemBean) {
        // Pre-loading needs the switch on, a non-empty page and an existing pre-loader.
        if (preLoadEnabled && pickupTaskItemBean != null && !CollectionUtil.isEmpty(pickupTaskItemBean.getList())
                && preLoader != null) {
            preLoader.preload(pickupTaskItemBean, groupFlag, mView.getTabType(), mView.getFilterParams());
        }
    }

    @Override
    public void loadMore() {
        queryPendingTasks(new NetCallback<Response<PickupTaskItemBean>>() {
            @Override
            public void onSuccess(Response<PickupTaskItemBean> response) {
                PickupTaskItemBean bean = response.getData();
                int size = bean == null || bean.getList() == null ? 0 : bean.getList().size();
                mView.loadMoreComplete(bean, hasMore(size));
                nextPage();
            }

            @Override
            public void onError(String message) {
                // nextPage is not called here, so the next loadMore requests the same page again.
                mView.loadMoreFailed(message);
            }
        });
    }

    /**
     * 切换订单状态
     *
     * @param senderBean
     */
    public void toggleOrderChecks(SenderBean senderBean) {
        // Each order's checked flag becomes the opposite of the sender's opened state: for an
        // opened sender all orders are unchecked, for a closed one all are checked. A null or
        // empty list changes nothing.
        if (!CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
            for (OrderInfoBean orderInfoBean : senderBean.getOrderInfoBeanList()) {
                orderInfoBean.setChecked(!senderBean.isOpened());
            }
        }
    }

    /**
     * 删除已查询到的订单
     *
     * @param senderBeans
     * @param orderQryEntities
     */
    public void removeQueriedOrders(List<SenderBean> senderBeans, List<OrderQryEntity> orderQryEntities) {
        // If either list is null or empty nothing changes, and handledOrders is not cleared
        // either.
        if (!CollectionUtil.isEmpty(senderBeans) && !CollectionUtil.isEmpty(orderQryEntities)) {
            for (OrderQryEntity orderQryEntity : orderQryEntities) {
                // For each queried order, senders are scanned in order, and at most one order is
                // removed per query: the first match in the first sender that holds it.
                for (int i = 0; i < senderBeans.size(); i++) {
                    List<OrderInfoBean> orderInfoBeanList = senderBeans.get(i).getOrderInfoBeanList();
                    if (!CollectionUtil.isEmpty(orderInfoBeanList)) {
                        boolean removeFinished = false;
                        for (int j = 0; j < orderInfoBeanList.size(); j++) {
                            // The queried entity's code is on the left of equals, so it must be
                            // non-null; a null code on an OrderInfoBean simply never matches.
                            if (orderQryEntity.getOrderCode().equals(orderInfoBeanList.get(j).getOrderCode())) {
                                removeFinished = true;
                                orderInfoBeanList.remove(j);
                                break;
                            }
                        }
                        // A sender whose last order was just removed is dropped from the list. For
                        // example, sender A holding only order X, queried with X, ends with an
                        // empty list and A is removed. The loop then breaks, so the shifted index
                        // is never read.
                        if (CollectionUtil.isEmpty(orderInfoBeanList)) {
                            senderBeans.remove(i);
                            break;
                        }
                        // Once this code has been found, no further senders are scanned for it.
                        if (removeFinished) {
                            break;
                        }
                    }
                }
            }
            // The caller's list is emptied after use, so passing it again removes nothing.
            orderQryEntities.clear();
        }
    }

    /**
     * 加载收件人信息
     *
     * @param isBackGround the is back ground
     * @param senderBean   the sender bean
     */
    public void loadReceiverInfo(boolean isBackGround, SenderBean senderBean, Runnable onLoaded) {
        // Background loads show no dialog, but hideProgress is still called in both callbacks.
        if (!isBackGround) {
            mView.showProgress("正在获取收件人信息...");
        }
        // The loading flag is set in both modes and cleared in both onSuccess and onError.
        senderBean.setLoadingData(true);
        // Used only to log how long the request took.
        final Date requestTime = new Date();
        ShouJianRenRequest request = new ShouJianRenRequest();
        request.setSendAddress(senderBean.getSendAddress());
        request.setSendMobile(senderBean.getSendMobile());
        request.setSendName(senderBean.getSendName());
        request.setBillNull(senderBean.isNullFlag());
        request.setSendId(senderBean.getSendId());
        request.setPartnerId(senderBean.getParentid());
        request.setGroupFlag(this.groupFlag);

        // 是否预约件
        HashMap<String, List<String>> param = mView.getFilterParams();
        // The booking flag is true only when the filter map has a non-empty list under key "1"; a
        // null map gives false.
        request.setBooking(param != null && !CollectionUtil.isEmpty(param.get("1")));


        try {
            // The tab type is read as the date range. A non-numeric tab type throws here, leaving
            // the range unset, and the request is still sent.
            request.setDateRange(Integer.parseInt(mView.getTabType()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setFreeSign(senderBean.getFreeSign());
        PickupTaskApi.queryUnprocessedListL2(request, new NetCallback<Response<List<OrderInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<OrderInfoBean>> response) {
                mView.hideProgress();
                senderBean.setLoadingData(false);
                // The server's list replaces the sender's orders wholesale.
                senderBean.setOrderInfoBeanList(response.getData());
                Log.d("PendingPickupListPresenter",
                        "receiver info loaded in " + (System.currentTimeMillis() - requestTime.getTime()) + "ms");
                // onLoaded runs only on success; on error it is never called.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onError(String message) {
                mView.hideProgress();
                senderBean.setLoadingData(false);
                // On error the sender keeps the order list it had before.
                mView.showToast(message);
            }
        });
    }

    private void queryPendingTasks(NetCallback<Response<PickupTaskItemBean>> callback) {
        DaiChuliRequest daiChuliRequest = new DaiChuliRequest();
        daiChuliRequest.setPageNo(getPageIndex());
        daiChuliRequest.setPageSize(getPageSize());
        // The last location known to GPSManager supplies the latitude and longitude sent with the
        // page request.
        BDLocation lastLocation = GPSManager.getInstance().getLast();
        daiChuliRequest.setLat(lastLocation.getLatitude());
        daiChuliRequest.setLng(lastLocation.getLongitude());
        // The view receives the request before it is sent, so anything it sets on the request goes
        // with the call.
        mView.loadList(daiChuliRequest);
        PickupTaskApi.queryUnprocessedListL1(daiChuliRequest, callback);
    }

    /**
     * Build good goodinfo bean.
     *
     * @param orderInfoList the order info list
     * @return the good info bean
     */
    public GoodInfoBean buildGoodInfo(List<OrderInfoBean> orderInfoList) {
        GoodInfoBean goodInfoBean = new GoodInfoBean();
        // A null or empty list returns a bean with no fields set.
        if (orderInfoList != null && orderInfoList.size() > 0) {
            OrderInfoBean orderInfoBean = orderInfoList.get(0);
            for (OrderInfoBean bean : orderInfoList) {
                // Payment type and amount come from the first order anywhere in the list that uses
                // secret-free payment; if none does, both stay unset.
                if (TextUtils.equals(bean.getOrderPaymentType(), OrderInfoBean.SECRET_FREE_PAYMENT)) {
                    goodInfoBean.setOrderPaymentType(OrderInfoBean.SECRET_FREE_PAYMENT);
                    goodInfoBean.setOrderPaymentAmount(bean.getPrePayAmount());
                    break;
                }
            }
            // Code, weight and shipment always come from the first order. For a list [A normal, B
            // secret-free], the result has A's code and B's prepaid amount.
            goodInfoBean.setOrderCode(orderInfoBean.getOrderCode());
            goodInfoBean.setWeight(orderInfoBean.getWeight());
            goodInfoBean.setShipment(orderInfoBean.getShipment());
        }
        return goodInfoBean;
    }

    /**
     * 记录取件事件，附带订单数量和订单号
     *
     * @param code
     * @param senderBean
     */
    public void recordEvent(String code, SenderBean senderBean) {
        Map<String, String> extras = new HashMap();
        // Values are stringified by concatenation, so a null code list is recorded as "null".
        extras.put("orderCount", senderBean.getCount() + "");
        extras.put("orderData", senderBean.getCodeList() + "");
        // The class name serves as the source and the current time as the timestamp.
        RecordLogger.record(getClass().getName(), code, "", new Date(), null, extras);
    }

    /** Whether a page this size means more pages may follow. */
    boolean hasMore(int size) {
        // If the page size is 20, a page of 20 items gives true and a page of 7 gives false. A
        // full last page therefore leads to one more request that comes back short.
        return size >= getPageSize();
    }

    /** The sender's orders, from the server; onLoaded runs once they are there. */
    public void loadSenderOrders(boolean isBackGround, SenderBean senderBean, Runnable onLoaded) {
        loadReceiverInfo(isBackGround, senderBean, onLoaded);
    }

    /**
     * After orders of a sender were handled: the sender's orders are read again from the server;
     * a sender with none left leaves the list, otherwise its row is redrawn.
     */
    public void updateSender(SenderBean senderBean) {
        if (senderBean == null) {
            return;
        }
        // This reload always runs in the background, without a progress dialog.
        loadReceiverInfo(true, senderBean, () -> {
            // The callback can arrive after the view has unbound, so it does nothing in that case.
            if (mView == null) {
                return;
            }
            // After the reload, an empty or null order list goes to showSender. Otherwise the
            // count is reset from the fresh list, so 3 reloaded orders give a count of 3, and the
            // rows are redrawn.
            if (CollectionUtil.isEmpty(senderBean.getOrderInfoBeanList())) {
                mView.showSender(senderBean);
            } else {
                senderBean.setCount(senderBean.getOrderInfoBeanList().size());
                mView.notifyAdapter();
            }
        });
    }

    /** Records what the courier did on a sender (RecordLogger). */
    public void logTrack(String code, SenderBean senderBean) {
        recordEvent(code, senderBean);
    }

    /** Drops from the list the orders handled elsewhere (and senders left with none). */
    @SuppressWarnings("unchecked")
    public void syncOrders(List senders, List<OrderQryEntity> handledOrders) {
        // Unchecked cast: every element must be a SenderBean, or reading it in removeQueriedOrders
        // throws ClassCastException.
        removeQueriedOrders((List<SenderBean>) senders, handledOrders);
    }

    @Override
    public void unboundView() {
        if (preLoader != null) {
            // The pre-loader is released before the base class unbinds the view.
            preLoader.release();
        }
        super.unboundView();
    }
}
