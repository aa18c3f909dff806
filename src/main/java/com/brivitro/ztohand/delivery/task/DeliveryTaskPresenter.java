/*
 * Presenter for a delivery task screen: it fetches task lists for one task type and date through
 * DeliveryTaskApi and pushes lists, messages and load-more state to DeliveryTaskContract.View.
 * reload resets every page counter and both cached lists, shows an empty list, then calls
 * loadData, which picks one of five loaders by taskType. Only the all-tasks loader fills allBeans
 * and filteredBeans. The other loaders pass the raw response body to view.showTasks. filterTasks,
 * setDisplayMode and showCheckedBeans work on the cached lists, so what they show depends on the
 * last successful all-tasks load.
 */
package com.brivitro.ztohand.delivery.task;

import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordUtil;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class DeliveryTaskPresenter implements DeliveryTaskContract.Presenter {
    DeliveryTaskApi api;
    /**
     * Page counters, one per task type, each passed to its own loader. The constructor and reload
     * set them all to 1.
     */
    int exceptionPageNo;
    int allPageNo;
    int pendingPageNo;
    int signedPageNo;
    int proxyPageNo;
    /**
     * Page size sent only by the proxy loader. The pending and signed loaders send
     * DEFAULT_PAGE_SIZE, and the all-tasks loader sends MAX_BATCH_SIZE.
     */
    int pageSize;
    /**
     * Every bean from the last non-empty all-tasks response plus any merged VIP beans. filterTasks
     * always filters from this list, never from filteredBeans.
     */
    List<DeliveryTaskAdapter.CanCheckedBean> allBeans;
    /**
     * The list object handed to the view by showCheckedBeans. filterTasks clears and refills this
     * same object in place before asking the view to refresh.
     */
    List<DeliveryTaskAdapter.CanCheckedBean> filteredBeans;
    /**
     * Sent only with the all-tasks request. Setting it does not trigger a reload.
     */
    HashMap<String, String> filterParams;

    private static final int MAX_BATCH_SIZE = 400;
    private static final int DEFAULT_PAGE_SIZE = 20;
    public static final int TASK_TYPE_ALL = 0;//全部任务
    public static final int TASK_TYPE_PENDING = 1;//待派件
    public static final int TASK_TYPE_SIGNED = 2;//已签收
    public static final int TASK_TYPE_EXCEPTION = 3;//问题件
    public static final int TASK_TYPE_PROXY = 4;//代理件
    public static final int MODE_LIST = 104;
    public static final int MODE_GROUP = 105;
    public static final int MODE_OTHER = 106;

    DeliveryTaskContract.View view;
    Date date;
    /**
     * Maps to the all-tasks status parameter: true sends "0" and false sends "1". It is also
     * passed to CanCheckedBean.beans.
     */
    boolean statusFlag;
    int displayMode; //MODE_LIST或MODE_GROUP或MODE_OTHER
    String keyword;
    int taskType;
    int sortType;
    /**位置:经度*/
    double longitude;
    /**位置:纬度*/
    double latitude;

    /**
     * Starts in list mode with sortType 1 and statusFlag true, so the first all-tasks request
     * sends status "0" and page 1. No request is made until reload or loadData is called.
     */
    public DeliveryTaskPresenter(DeliveryTaskContract.View view, int taskType, Date date) {
        super();
        api = new DeliveryTaskApi();
        displayMode = MODE_LIST;
        keyword = "";
        statusFlag = true;
        sortType = 1;
        exceptionPageNo = 1;
        allPageNo = 1;
        pendingPageNo = 1;
        signedPageNo = 1;
        proxyPageNo = 1;
        pageSize = DEFAULT_PAGE_SIZE;
        this.view = view;
        this.taskType = taskType;//全部任务 待派件 已签收 问题件 代理件
        this.date = date;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
        // A new date changes the request time range, so earlier pages and cached beans are
        // discarded through reload.
        reload();
    }

    /**
     * 刷新数据
     * 需要将页码恢复到第一页
     */
    @Override
    public void reload() {
        exceptionPageNo = 1;
        allPageNo = 1;
        pendingPageNo = 1;
        signedPageNo = 1;
        proxyPageNo = 1;
        pageSize = DEFAULT_PAGE_SIZE;
        allBeans = new ArrayList();
        filteredBeans = new ArrayList();
        // Shows the now-empty list first so rows from the previous date or type disappear before
        // the new response arrives.
        showCheckedBeans(filteredBeans);
        view.setLoadMoreEnabled(true);
        loadData();
    }

    /**
     * 按照任务类型不同，加载数据
     * 以及代理件处理
     */
    @Override
    public void loadData() {
        // A taskType outside the five constants matches no branch, so no request is sent.
        if (taskType == TASK_TYPE_ALL) {//全部任务
            loadTypeAllTasks();
        } else if (TASK_TYPE_PENDING == taskType) {//待派件
            loadTypePendingTasks();
        } else if (TASK_TYPE_SIGNED == taskType) {//已签收
            loadTypeSignedTasks();
        } else if (TASK_TYPE_EXCEPTION == taskType) {//问题件
            loadTypeExceptionTasks();
        } else if (TASK_TYPE_PROXY == taskType) {//代理件
            loadTypeProxyTasks();
        }
    }

    /**
     * 展示模式
     *
     * @param displayMode
     */
    @Override
    public void switchDisplayMode(String displayMode) {
        // Matches the exact display labels. Any other text selects MODE_OTHER.
        switch (displayMode) {
            case "列表显示":
                setDisplayMode(MODE_LIST);
                break;
            case "分组显示":
                setDisplayMode(MODE_GROUP);
                break;
            default:
                setDisplayMode(MODE_OTHER);
                break;
        }
    }

    /**
     * 代理件
     */
    private void loadTypeProxyTasks() {
        // Unlike the pending and signed loaders, this sends a single day formatted by formatYMD
        // rather than a start and end time, and it sends the pageSize field.
        api.loadProxyTasks(DateUtil.formatYMD(date), proxyPageNo, pageSize, "24", new NetCallback<Response<List<DeliveryTaskAdapter.DeliveryTaskBean>>>() {
            @Override
            public void onSuccess(Response<List<DeliveryTaskAdapter.DeliveryTaskBean>> o) {
                // Load-more is switched only when the status code is "0". The body is still passed
                // to showTasks for any status code.
                if ("0".equals(o.getStatusCode())) {
                    if (o.body.isEmpty()) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                }
                view.showTasks(o.body);
                view.showMessage("" + o.getMessage());
            }

            @Override
            public void onFail(int code, String error) {
                view.showLoadFailed();
                view.showMessage(error);
            }
        });
    }

    /**
     * 问题件任务
     */
    private void loadTypeExceptionTasks() {
        // Sends only the formatted date and page number, with no page size.
        api.loadExceptionTasks(DateUtil.formatYMD(date), exceptionPageNo, new NetCallback<Response<List<DeliveryTaskAdapter.DeliveryTaskBean>>>() {

            @Override
            public void onSuccess(Response<List<DeliveryTaskAdapter.DeliveryTaskBean>> o) {
                if ("0".equals(o.getStatusCode())) {
                    if (o.body.isEmpty()) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                }

                view.showTasks(o.body);
                view.showMessage("" + o.getMessage());
            }

            @Override
            public void onFail(int code, String error) {
                view.showLoadFailed();
                view.showMessage(error);
            }
        });
    }

    /**
     * 全部任务
     */
    private void loadTypeAllTasks() {
        // Captured as final so the callback can log the same value later, even if statusFlag
        // changes before the response arrives.
        final String statusParam = statusFlag ? "0" : "1";
        // The range runs from getWeeHoursTime to getMidNightTime of the field date. Coordinates
        // are sent as text, so unset fields go out as "0.0".
        api.loadAllTasks(getWeeHoursTime(), getMidNightTime(), allPageNo, MAX_BATCH_SIZE, statusParam,
                "" + latitude, "" + longitude, filterParams, sortType,
                new NetCallback<Response<List<DeliveryTaskAdapter.DeliveryTaskBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DeliveryTaskAdapter.DeliveryTaskBean>> o) {
                        if ("0".equals(o.getStatusCode())) {
                            if (o.body.isEmpty()) {
                                view.setLoadMoreEnabled(false);
                            } else {
                                view.setLoadMoreEnabled(true);
                                // Each non-empty response replaces allBeans instead of adding to
                                // it, and filteredBeans is reset to a copy of it, so an earlier
                                // search keyword is not reapplied to the new data.
                                allBeans = DeliveryTaskAdapter.CanCheckedBean.beans(o.body, statusFlag);
                                // Adds each VIP bean whose waybill is not already in allBeans.
                                // allBeans grows inside the loop, so repeated VIP waybills are
                                // added once. Example: allBeans A,B and VIP beans A,C,C give
                                // A,B,C.
                                for (DeliveryTaskAdapter.CanCheckedBean vipBean : DeliveryTaskAdapter.CanCheckedBean.parseVipTasks(allBeans)) {
                                    boolean isAdd = true;
                                    for (DeliveryTaskAdapter.CanCheckedBean bean : allBeans) {
                                        if (vipBean.getTaskBean().getWaybill().equals(bean.getTaskBean().getWaybill())) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    if (isAdd) {
                                        allBeans.add(vipBean);
                                    }
                                }
                                filteredBeans = new ArrayList<>(allBeans);
                                showCheckedBeans(filteredBeans);
                            }
                        }
                        // Runs on every success, even when the status code is not "0", so the
                        // activity flag is checked after each all-tasks response.
                        view.showMessage("" + o.getMessage());
                        refreshAfterOneKeySign(statusParam);
                        view.finishLoading();
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // finishLoading is also called on failure, so the view's loading indicator
                        // ends on both paths.
                        view.showLoadFailed();
                        view.showMessage(error);
                        view.finishLoading();
                    }
                });
    }

    /**
     * 一键签收完成后刷新时，重置标记并记录日志
     */
    private void refreshAfterOneKeySign(String statusParam) {
        // Only fragment-based views are checked. The host activity is cast to
        // DeliveryTaskActivity, whose oneKeySignFinished flag is read, cleared once and logged
        // with the status sent.
        if (view instanceof DeliveryTaskBaseFragment) {
            boolean needRequest = ((DeliveryTaskActivity) ((DeliveryTaskBaseFragment) view).getHostActivity()).oneKeySignFinished;
            if (needRequest) {

                ((DeliveryTaskActivity) ((DeliveryTaskBaseFragment) view).getHostActivity()).oneKeySignFinished = false;
                RecordUtil.record("一键签收", "一键签收操作完成后刷新代派列表: " + statusParam);
            }
        }
    }

    private String getMidNightTime() {
        return DateUtil.getMidNight(date);
    }

    private String getWeeHoursTime() {
        return DateUtil.getWeeHours(date);
    }

    /**
     * 待派件
     */
    private void loadTypePendingTasks() {
        // Sends the same day range as the all-tasks loader but a fixed DEFAULT_PAGE_SIZE and no
        // filters or location.
        api.loadPendingTasks(getWeeHoursTime(), getMidNightTime(), pendingPageNo, DEFAULT_PAGE_SIZE, new NetCallback<Response<List<DeliveryTaskAdapter.DeliveryTaskBean>>>() {
            @Override
            public void onSuccess(Response<List<DeliveryTaskAdapter.DeliveryTaskBean>> o) {
                if ("0".equals(o.getStatusCode())) {
                    if (o.body.isEmpty()) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                }

                view.showTasks(o.body);
                view.showMessage("" + o.getMessage());
            }

            @Override
            public void onFail(int code, String error) {
                view.showLoadFailed();
                view.showMessage(error);
            }
        });
    }

    /**
     * 已签收
     */
    private void loadTypeSignedTasks() {
        // Mirrors the pending loader with the signed page counter and endpoint.
        api.loadSignedTasks(getWeeHoursTime(), getMidNightTime(), signedPageNo, DEFAULT_PAGE_SIZE, new NetCallback<Response<List<DeliveryTaskAdapter.DeliveryTaskBean>>>() {
            @Override
            public void onSuccess(Response<List<DeliveryTaskAdapter.DeliveryTaskBean>> o) {
                if ("0".equals(o.getStatusCode())) {
                    if (o.body.isEmpty()) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                }

                view.showTasks(o.body);
                view.showMessage("" + o.getMessage());
            }

            @Override
            public void onFail(int code, String error) {
                view.showLoadFailed();
                view.showMessage(error);
            }
        });
    }

    //<editor-fold desc="View回调">

    /**
     * 设置展示模式
     *
     * @param mode MODE_LIST、MODE_GROUP 或 MODE_OTHER
     */
    @Override
    public void setDisplayMode(@ModeType int mode) {
        // Requests for the current mode do nothing. MODE_OTHER is never stored, so after it the
        // previous mode stays in displayMode. Example: in MODE_LIST, choosing MODE_OTHER shows
        // allBeans, and a later MODE_LIST request is skipped as unchanged.
        if (displayMode != mode) {
            if (mode == MODE_OTHER) {
                // Shows allBeans unfiltered, ignoring any search keyword applied to filteredBeans.
                view.showOtherModeList(allBeans);
            } else {
                displayMode = mode;
                showCheckedBeans(filteredBeans);
                view.notifyDataChanged();
            }
        }
    }

    @Override
    public void onItemChecked(DeliveryTaskAdapter.CanCheckedBean checkedBean) {
        view.updateCheckedItem(checkedBean);
    }

    @Override
    public void sendSms(DeliveryTaskAdapter.CanCheckedBean data) {
        // Wraps a single bean as a one-entry list so the view uses the same send path as the batch
        // method.
        SendSMSEntity entity = new SendSMSEntity();
        entity.setBillCode(data.getTaskBean().getWaybill());
        entity.setPhone(data.getTaskBean().getReceiverMobile());
        List<SendSMSEntity> postList = new ArrayList<>();
        postList.add(entity);
        view.showSendSms(postList);
    }

    @Override
    public void sendSmsForBeans(List<DeliveryTaskAdapter.CanCheckedBean> beans) {
        // An empty selection shows the no-waybill message resource instead of opening the send
        // screen.
        if (beans.isEmpty()) {
            view.showMessageRes(R.string.error_no_choose_waybill);
        } else {
            List<SendSMSEntity> postList = new ArrayList<>();
            for (DeliveryTaskAdapter.CanCheckedBean bean : beans) {
                SendSMSEntity entity = new SendSMSEntity();
                entity.setBillCode(bean.getTaskBean().getWaybill());
                entity.setPhone(bean.getTaskBean().getReceiverMobile());
                postList.add(entity);
            }
            view.showSendSms(postList);
        }
    }

    @Override
    public void openTaskDetail(DeliveryTaskAdapter.CanCheckedBean data) {
        // Only the all-tasks detail receives the VIP flag. TASK_TYPE_EXCEPTION has no branch, so
        // for that type no detail opens.
        if (taskType == TASK_TYPE_ALL) {//全部任务
            view.openAllTaskDetail(data.getTaskBean(), data.isVip());
        } else if (TASK_TYPE_PENDING == taskType) {//待派
            view.openPendingTaskDetail(data.getTaskBean());
        } else if (TASK_TYPE_SIGNED == taskType) {//已签收
            view.openSignedTaskDetail(data.getTaskBean());
        } else if (TASK_TYPE_PROXY == taskType) {//代理件
            view.openProxyTaskDetail(data.getTaskBean());
        }
    }

    @Override
    public void showTaskBean(DeliveryTaskAdapter.CanCheckedBean data) {
        List<DeliveryTaskAdapter.DeliveryTaskBean> list = new ArrayList<>();
        list.add(data.getTaskBean());
        view.showTaskBeans(list);
    }

    @Override
    public void showSelectedTasks(List<DeliveryTaskAdapter.CanCheckedBean> checkedTasks) {
        List<DeliveryTaskAdapter.DeliveryTaskBean> list = new ArrayList<>();
        for (DeliveryTaskAdapter.CanCheckedBean bean : checkedTasks) {
            list.add(bean.getTaskBean());
        }
        view.showTaskBeans(list);
    }

    @Override
    public void setFilterParams(HashMap<String, String> filterParams) {
        this.filterParams = filterParams;
    }

    @Override
    public void filterTasks(String newText) {
        // The list is cleared in place rather than replaced, so the object the view received
        // earlier now holds the new matches.
        if (filteredBeans != null) {
            filteredBeans.clear();
        } else {
            filteredBeans = new ArrayList<>();
        }

        // With nothing cached, the view is refreshed with the just-cleared list, so it shows no
        // rows.
        if (allBeans == null || allBeans.isEmpty()) {
            updateList();
            return;
        }

        for (DeliveryTaskAdapter.CanCheckedBean bean : allBeans) {
            if (matchesKeyword(bean.taskBean, newText)) {
                filteredBeans.add(bean);
            }
        }

        view.notifyDataChanged();
        updateList();
    }

    /**
     * 搜索框根据新输入内容过滤任务列表
     *
     * @param keyword 搜索关键字（可为空）
     * @return 关键字为空，或运单号、收件人姓名、电话、地址拼接后包含keyword时返回true
     */
    private boolean matchesKeyword(DeliveryTaskAdapter.DeliveryTaskBean task, String keyword) {
        // A null or empty keyword matches every task, so clearing the search restores all of
        // allBeans.
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        // The fields are joined without separators, so a keyword can match across a boundary.
        // Example: waybill "123" and name "Li" give "123Li…", which contains "3Li". A null field
        // becomes the text "null".
        String key = task.getWaybill() + task.getReceiverName() + task.getReceiverMobile()
                + task.getReceiverAddress();
        return !TextUtils.isEmpty(key) && key.contains(keyword);
    }

    /**
     * Collects the waybill of each task in list order. Duplicates are kept.
     */
    private List<String> getWaybills(List<DeliveryTaskAdapter.DeliveryTaskBean> checkedTasks) {
        List<String> orders = new ArrayList<>();
        for (DeliveryTaskAdapter.DeliveryTaskBean checkedTask : checkedTasks) {
            orders.add(checkedTask.getWaybill());
        }
        return orders;
    }

    //</editor-fold>

    private void showCheckedBeans(List<DeliveryTaskAdapter.CanCheckedBean> beans) {
        // The grouped view exists only for the all-tasks type. Other types use the plain list even
        // in MODE_GROUP.
        if (taskType == TASK_TYPE_ALL && MODE_GROUP == displayMode) {
            view.showGroupList(beans);
        } else {
            view.showList(beans);
        }
    }

    private void updateList() {
        // In group mode the group list is rebuilt from filteredBeans. Otherwise the view only
        // refreshes, which relies on it already holding filteredBeans.
        if (taskType == TASK_TYPE_ALL && MODE_GROUP == displayMode) {
            view.showGroupList(filteredBeans);
        } else {
            view.refreshList();
        }
    }

    @Override
    public void loadCountByDate(Date d) {
        // A null argument means the current day. The local variable shadows the field, so the
        // presenter's own date is unchanged.
        Date date = d == null ? new Date() : d;
        api.loadTaskCount(DateUtil.getWeeHours(date), DateUtil.getMidNight(date),
                new NetCallback<Response<Object>>() {

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if ("0".equals(response.getStatusCode())) {
                            // onCountLoaded is called only when the status code is "0". The
                            // message is shown in every case.
                            view.onCountLoaded();
                        }
                        view.showMessage("" + response.getMessage());
                    }

                    @Override
                    public void onFail(int code, String error) {
                        view.showMessage(error);
                    }
                });
    }

    private void onDetach() {
    }

    /**
     * Kept only in source. It lists no allowed values, so it documents intent without restricting
     * arguments.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskType {
    }

    /**
     * Marks setDisplayMode's argument as one of MODE_LIST, MODE_GROUP or MODE_OTHER, and is
     * likewise kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType {
    }

}
