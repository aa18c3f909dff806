/*
 * Drives a delivery task list screen: it pages task records from DeliveryTaskApi for one date,
 * task type, sort order and the view's filter params, keeps every loaded row in taskList, and
 * filters them locally by a keyword before handing them to DeliveryTaskView. refresh() resets the
 * paging state and the view and then calls loadTasks(). After a full page the callback advances
 * that state through loadNextPage(), so loadMore() asks for the following range, while an empty
 * later page turns further loading off. The same keyword rule, matchesKeyword(), is applied to new
 * pages, to redisplay and to typed searches. Other callbacks route selected tasks to batch sign,
 * SMS or detail screens and send holiday and intelligent call requests, reporting results through
 * toasts and dialogs.
 */
package com.brivitro.ztohand.delivery.task;

import android.text.TextUtils;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentCallRequest;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewDeliveryTaskPresenter extends BaseRefreshPresenterImp<DeliveryTaskView> implements DeliveryTaskListener {

    /**
     * Source-only marker for the task type constants below; it has no members and only documents
     * the constructor's type argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskType {
    }

    /**
     * Task type codes; loadTasks() sends the chosen one to the server as a decimal string, e.g.
     * TYPE_AGENT as "26", and several switches pick the view action and page name by it.
     */
    public static final int TYPE_PENDING = 0;
    public static final int TYPE_PROBLEM = 7;
    public static final int TYPE_AGENT = 26;
    public static final int TYPE_SIGN = 5;
    public static final int TYPE_RETURN = 24;

    /**
     * Status code that makes a failed intelligent call response open the recharge dialog instead
     * of a plain toast.
     */
    public static final String CODE_RECHARGE_NEEDED = "MESSAGE_001";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType {

    }

    /**
     * Display modes chosen by onNameChanged(); MODE_MAP is never stored in displayMode, because
     * setDisplayMode() only assigns it in the non-map branch.
     */
    public static final int MODE_LIST = 104;
    public static final int MODE_GROUP = 105;
    public static final int MODE_MAP = 106;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SORTType {
    }

    //默认排序
    public static final int SORT_DEFAULT = 0;
    //按时间排序
    public static final int SORT_BY_TIME = 1;
    //派件 -0 问题件-7 提货-26 签收-5
    protected int taskType = TYPE_PENDING;

    /**
     * Compared in setDisplayMode(), so choosing list or group while that mode is already current
     * does nothing.
     */
    protected int displayMode = MODE_LIST;

    protected int sortType = SORT_DEFAULT;

    //默认分页加载大小
    protected int defaultPageSize = 400;

    /**
     * For TYPE_PENDING, pageIndex and pageLimit move together by defaultPageSize: 1 and 400 first,
     * then 401 and 800 after a full page.
     */
    protected int pageLimit = defaultPageSize;

    //开始页
    public int pageIndex = 1;

    //每次分页加载第几页
    protected int pageSequence = 1;

    //网络接口API
    protected DeliveryTaskApi api = new DeliveryTaskApi();

    /**
     * Current search text; empty means every row passes matchesKeyword(), and a non-empty value
     * blocks paging on refresh.
     */
    protected String searchKeyword = "";

    /**
     * True only until the first refresh(), so the first load does not clear the view or its
     * selection.
     */
    private boolean firstRefresh = true;

    /**
     * When true, the next refresh() also clears the view's selection; onEndDateChanged() and an
     * empty later page set it false so one refresh keeps the selection, and refresh() then sets it
     * back to true.
     */
    private boolean needResetAdapter = true;

    /**
     * Gates loadMore(); cleared by a keyword search or when a later page returns no rows, and set
     * again by refresh() with an empty keyword or by clearing the search.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Only written through setCallEnabled().
     */
    protected boolean callEnabled = false;

    /**
     * Stores the task type and date; taskList starts empty and is filled by loadTasks().
     */
    public NewDeliveryTaskPresenter(DeliveryTaskView view, @TaskType int type, Date date) {
        super(view);
        taskType = type;
        this.date = date;
        taskList = new ArrayList<>();
    }

    /**
     * Every row loaded since the last refresh, unfiltered; filtered copies are what reach the
     * view, and it is cleared on refresh and on a list or group mode change.
     */
    public List<DeliveryTaskBean> taskList;

    protected Date date;

    @Override
    public void refresh() {
        // The first refresh skips clearing; later ones clear the adapter and, unless
        // needResetAdapter was turned off, the selection too.
        if (!firstRefresh) {
            if (needResetAdapter) {
                mView.clearSelection();
            }
            mView.clearAdapter();
            needResetAdapter = true;
        } else {
            firstRefresh = false;
        }
        taskList.clear();
        // With a search keyword only the first load is shown, so loadMore() is blocked.
        loadMoreEnabled = TextUtils.isEmpty(searchKeyword);
        // Pending tasks restart at row 1 with defaultPageSize rows; other types reset through
        // resetPageIndex() and take pageIndex and pageLimit from getPageIndex() and getPageSize().
        if (taskType == TYPE_PENDING) {
            //派件
            pageLimit = defaultPageSize;
            pageIndex = 1;
        } else {
            resetPageIndex();
            pageSequence = 1;
            pageLimit = getPageSize();
            pageIndex = getPageIndex();
        }
        loadTasks();
    }

    @Override
    public void loadMore() {
        // Requests with whatever pageIndex and pageLimit the last response left; after a short
        // page pageIndex is not advanced, so the same start is asked again.
        if (loadMoreEnabled) {
            loadTasks();
        }
    }

    /**
     * Called from handleResponse() after a full page. Example for TYPE_PENDING: 1 and 400 become
     * 401 and 800; other types step through nextPage() and reread both values.
     */
    final void loadNextPage() {
        //每次加载后叠加页面数据条数为下一次加载做准备
        if (taskType == TYPE_PENDING) {
            pageIndex += defaultPageSize;
            pageLimit += defaultPageSize;
            //派件
        } else {
            nextPage();
            pageIndex = getPageIndex();
            pageLimit = getPageSize();
        }
    }

    /**
     * 只请求一个status
     */
    protected void loadTasks() {
        // One request per call for the single current task type; the date goes as year-month-day
        // and mView.getParams() adds the view's filters.
        api.requestDeliveryTaskList(DateUtil.formatYMD(date),
                pageIndex,
                pageLimit,
                "" + taskType,
                sortType,
                mView.getParams(),
                new NetCallback<Response<List<DeliveryTaskBean>>>() {

                    @Override
                    public void onSuccess(Response<List<DeliveryTaskBean>> response) {
                        // A response with status false goes through onFail with code 0, so its
                        // message is toasted and the rows loaded so far are redrawn.
                        if (!response.isStatus()) {
                            onFail(0, response.getMessage());
                            return;
                        }
                        handleResponse(response.getResult());
                    }

                    public void handleResponse(List<DeliveryTaskBean> data) {
                        // A null result counts as an empty page.
                        final int size = data == null ? 0 : data.size();
                        if (size > 0) {
                            //有数据，将当前页面数据追加到列表中
                            taskList.addAll(data);

                            //当前分页加载大小小于当前服务传给我的 分页大小 则说明不够一页
                            if (size < getPageSize()) {
                                // When a page comes back short but still holds at least half of
                                // getPageSize() rows, and pageLimit is at least twice the row
                                // count, pageLimit shrinks by size - 1 and pageSequence advances.
                                // For example, with getPageSize() 10, pageLimit 20 and 6 rows,
                                // last is 11 and val is 9, so pageLimit becomes 15.
                                int last = pageLimit - getPageSize() + 1;
                                int val = pageLimit - data.size() * 2 + 1;
                                if (val > 0 && val <= last) {
                                    pageLimit = pageLimit - data.size() + 1;
                                    // pageSequence counts these shrinks and starts again at 1 on
                                    // refresh for non-pending types.
                                    pageSequence += 1;
                                }
                            } else {
                                //一页或多余一页，加载下一页
                                loadNextPage();
                                // A full page means more may follow, so the next refresh clears
                                // the selection again.
                                needResetAdapter = true;
                            }
                            // Only this page's rows are passed; showTasks() decides whether they
                            // replace or extend the shown list.
                            showTasks(data);
                        } else {
                            // An empty page is handled in a Runnable passed to JobUtils.runOnMain
                            // rather than inline.
                            JobUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    //当显示的第一次加载时没有数据且此时如果页面索引大于1即 之前已经加载过了且这轮加载没有数据，则此时属于加载第二页或者更多页时，已经没有更多数据
                                    if (pageIndex > 1) {
                                        // A later page with nothing new stops paging, lets the
                                        // next refresh keep the selection and redraws all loaded
                                        // rows under the current keyword. Example: 400 rows
                                        // loaded, pageIndex 401, empty reply, so showContent()
                                        // redraws the 400 rows that match.
                                        if (taskList.size() > 0) {
                                            //重载数据
                                            needResetAdapter = false;
                                            loadMoreEnabled = false;
                                            mView.loadComplete(false);
                                            showContent();
                                        } else {
                                            mView.notifyAdapter();
                                        }
                                    } else {
                                        //此时说明第一次加载时就没有数据
                                        mView.loadComplete(false);
                                        mView.notifyAdapter();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        mView.toast(reason);
                        // taskList is both the argument and the total here, so showTasks() redraws
                        // it through showRefreshData(), provided at least one row matches the
                        // keyword.
                        showTasks(taskList);
                    }
                });
    }

    /**
     * Filters data by searchKeyword; when nothing matches, the view is not called at all.
     */
    final void showTasks(List<DeliveryTaskBean> data) {
        //将前次搜索的关键词重新筛选一下运单号
        List<DeliveryTaskBean> result = new ArrayList<>();
        for (DeliveryTaskBean each : data) {
            //筛选运单号成功则添加在结果总集合中
            if (matchesKeyword(each, searchKeyword)) {
                result.add(each);
            }
        }
        if (result != null && result.size() > 0) {
            // A page that holds every row loaded so far replaces the shown list; later pages are
            // appended.
            if (taskList.size() <= data.size()) {
                mView.showRefreshData(result);
            } else {
                mView.showLoadMoreData(result);
            }
        }
    }

    /**
     * 重新显示已加载的全部运单（按当前关键词筛选）
     */
    final void showContent() {
        // Unlike showTasks(), this always calls showRefreshData(), even when no row matches.
        List<DeliveryTaskBean> result = new ArrayList<>();
        for (DeliveryTaskBean each : taskList) {
            if (matchesKeyword(each, searchKeyword)) {
                result.add(each);
            }
        }
        mView.showRefreshData(result);
    }

    @Override
    public void onEndDateChanged(Date date) {
        // The new date replaces the old, and needResetAdapter false keeps the current selection
        // through this one refresh.
        this.date = date;
        needResetAdapter = false;
        refresh();
    }

    @Override
    public void onPositionChanged(@SORTType int sort) {
        // Sorting is done by the server: the new sortType only takes effect through the reload.
        sortType = sort;
        refresh();
    }

    @Override
    public void onCodeChanged(String s) {
        // Filtering here is in memory only; the keyword is kept so refresh() and later pages apply
        // it too.
        searchKeyword = s;
        Log.d("NewDeliveryTaskPresenter", taskType + " searchData " + s + " " + taskList.size());
        // With nothing loaded there is nothing to filter, so the view is just notified.
        if (taskList.size() < 1) {
            mView.notifyAdapter();
        } else {
            //只筛选列表数据
            List<DeliveryTaskBean> deliveryTaskBeans;
            // Clearing the search restores a copy of all loaded rows and re-enables paging; a
            // keyword shows only matches through showSelectedTasks() and stops further loading.
            if (TextUtils.isEmpty(s)) {
                //空关键词则还原所有数据
                loadMoreEnabled = true;
                deliveryTaskBeans = new ArrayList<>();
                deliveryTaskBeans.addAll(taskList);
                mView.showRefreshData(deliveryTaskBeans);
            } else {
                loadMoreEnabled = false;
                deliveryTaskBeans = new ArrayList<>();
                for (DeliveryTaskBean deliveryTaskBean : taskList) {
                    if (matchesKeyword(deliveryTaskBean, s)) {
                        deliveryTaskBeans.add(deliveryTaskBean);
                    }
                }
                mView.showSelectedTasks(deliveryTaskBeans);
                mView.loadComplete(false);
            }
            // Counts are refreshed for both empty and non-empty keywords.
            mView.refreshCounts();
        }

    }

    /**
     * Case-sensitive substring test, by String.contains, on the chosen fields joined with no
     * separator; an empty keyword matches every row.
     */
    protected boolean matchesKeyword(DeliveryTaskBean each, String s) {
        boolean match = true;//开关，标识运单是否匹配keyword
        if (!TextUtils.isEmpty(s)) {
            String devCode, devName, devNum, addr;
            // Signed tasks are searched by bill code, signer nick and signer mobile; every other
            // type by bill code and consignee name, mobile and address.
            if (taskType == TYPE_SIGN) {
                devCode = each.getBillCode();
                devName = each.getSignerNick();
                devNum = each.getSignerMobile();
                devCode = devCode + devName + devNum;
            } else {
                devCode = each.getBillCode();
                devName = each.getConsigneeName();
                devNum = each.getConsigneeMobile();
                addr = each.getConsigneeAddress();
                devCode = devCode + devName + devNum + addr;
            }
            //运单号为空，或者keyword无法通过匹配，则该运单不在内容范围内，无需显示
            match = !TextUtils.isEmpty(devCode) && devCode.contains(s);
        }
        return match;
    }

    @Override
    public void onNameChanged(String name) {
        // Maps the view's label text to a mode; any label other than the two listed selects
        // MODE_MAP.
        switch (name) {
            case "列表显示":
                setDisplayMode(MODE_LIST);
                break;
            case "分组显示":
                setDisplayMode(MODE_GROUP);
                break;
            default:
                setDisplayMode(MODE_MAP);
                break;
        }
    }

    public void setDisplayMode(int displayMode) {
        if (this.displayMode != displayMode) {
            // Map mode only hands the loaded rows to the view: displayMode keeps its previous
            // value and nothing is reloaded. List and group modes clear the adapter and rows,
            // store the mode and reload.
            if (displayMode == MODE_MAP) {
                mView.logPageAction("click_map_mode");
                mView.showTaskList(taskList);
            } else {
                this.mView.logPageAction(MODE_LIST == displayMode ? "click_list_mode" : "click_group_mode");
                mView.clearAdapter();
                taskList.clear();
                this.displayMode = displayMode;
                reloadAfterModeChange(taskList);
            }
        }
    }

    /**
     * Both branches call refresh(), so every type and mode reloads the same way.
     */
    private void reloadAfterModeChange(List<DeliveryTaskBean> beans) {
        if (taskType == TYPE_PENDING
                && MODE_GROUP == displayMode) {
            refresh();
        } else {
            refresh();
        }
    }

    @Override
    public void onTasksChanged(final List<DeliveryTaskBean> selectedData) {
        // A null or empty selection ends here with a toast.
        if (checkSelected(selectedData)) {
            List<DeliveryTaskBean> tempData = new ArrayList<>();
            tempData.addAll(selectedData);
            for (DeliveryTaskBean deliveryTaskBean : selectedData) {
                List<AddServiceBean> addService = deliveryTaskBean.getAddService();
                if (!CollectionUtil.isEmpty(addService)) {
                    for (AddServiceBean service : addService) {
                        // A task whose added services include vaType 10 with a non-empty value
                        // that RuleUtil.isReturnCode() rejects is taken out of tempData; break
                        // stops at the first such service so it is removed once.
                        if (service.getVaType() == 10
                                && !TextUtils.isEmpty(service.getVal())
                                && !RuleUtil.isReturnCode(service.getVal())) {
                            tempData.remove(deliveryTaskBean);
                            break;
                        }
                    }
                }
            }
            // Example: 5 selected with 2 removed gives elecCount 2; the first dialog button signs
            // the other 3, the second signs all 5.
            final int elecCount = selectedData.size() - tempData.size();
            if (elecCount > 0) {
                mView.showAlertDialog(getString(R.string.dialog_msg_elec_receipt_code, elecCount),
                        getString(R.string.first_sign_others), new ZTODialog.OnClickListener() {
                            @Override
                            public void onClick(ZTODialog dialog, int which) {
                                // If every selected task was removed, the first button toasts
                                // instead of opening an empty sign list.
                                if (tempData.size() == 0) {
                                    mView.toast(getString(R.string.manual_batch_sign_no_select, elecCount));
                                } else {
                                    goBatchSign(tempData);
                                }
                            }
                        }, getString(R.string.already_real_name_and_all_sign), new ZTODialog.OnClickListener() {
                            @Override
                            public void onClick(ZTODialog dialog, int which) {
                                goBatchSign(selectedData);
                            }
                        });
            } else {
                goBatchSign(tempData);
            }
        }

    }

    final void goBatchSign(List<DeliveryTaskBean> data) {
        // The list is converted to an array for bean2AllSignEntity() and the result goes to the
        // sign screen.
        mView.showSignList(DeliveryTaskBean.bean2AllSignEntity(data.toArray(new DeliveryTaskBean[0])));
    }

    private boolean checkSelected(List<DeliveryTaskBean> beans) {
        boolean isValid = (beans != null && !beans.isEmpty());
        if (!isValid) {
            mView.toast("请先选择单号");
        }
        return isValid;
    }

    @Override
    public void onTaskChanged(DeliveryTaskBean per) {
        // A null task is ignored; TYPE_SIGN and unknown types have no action.
        if (per != null) {
            switch (taskType) {
                case TYPE_PENDING:
                    //派件
                    mView.showCallInfo(per);
                    break;
                case TYPE_PROBLEM:
                    //问题件
                    mView.showSignInfo(per);
                    break;
                case TYPE_AGENT:
                    //提货
                    mView.showStatus(per);
                    break;
                case TYPE_RETURN:
                    //退件
                    mView.showDetail(per);
                    break;

                default:
                    break;

            }

        }
    }

    @Override
    public void onTaskSelected(DeliveryTaskBean per) {
        mView.showTask(per);
    }

    @Override
    public void onTaskRemoved(DeliveryTaskBean per) {
        // Wraps one task's bill code and consignee mobile as the only entry of an SMS list.
        SendSMSEntity sendSMSEntity = new SendSMSEntity();
        sendSMSEntity.setBillCode(per.getBillCode());
        sendSMSEntity.setPhone(per.getConsigneeMobile());

        List<SendSMSEntity> data = new ArrayList<>();
        data.add(sendSMSEntity);
        mView.showSmsList(data);
    }

    @Override
    public void onDateChanged(Date date) {
        // A null date falls back to the current time.
        if (date == null) {
            date = new Date();

        }
        // The request bounds come from DateUtil.getWeeHours() and getMidNight(). On success the
        // message is toasted in any case, with "" appended so a null message shows as "null"; the
        // loading view is shown only for status code "0".
        api.requestDispNoProblem(DateUtil.getWeeHours(date), DateUtil.getMidNight(date), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if ("0".equals(response.getStatusCode())) {
                    mView.showLoading();
                }
                mView.toast(response.getMessage() + "");
            }

            @Override
            public void onFail(int code, String reason) {
                mView.dismissDialog();
                mView.toast(reason);
            }
        });
    }

    @Override
    public void onTasksSelected(List<DeliveryTaskBean> data) {
        // An empty selection only shows a toast.
        if (data.isEmpty()) {
            mView.toast(R.string.error_no_choose_waybill);
        } else {
            //需要转短信运单
            List<SendSMSEntity> needSendMsg = new ArrayList<>();
            // One SMS entry per selected task, in selection order, keyed by bill code and
            // consignee mobile.
            for (DeliveryTaskBean each : data) {
                SendSMSEntity sendSMSEntity = new SendSMSEntity();
                sendSMSEntity.setBillCode(each.getBillCode());
                sendSMSEntity.setPhone(each.getConsigneeMobile());
                needSendMsg.add(sendSMSEntity);
            }
            mView.showSmsList(needSendMsg);
        }
    }

    public void checkHolidayStatus() {
        // The waiting view opened here is dismissed on both success and failure.
        mView.showWaiting();
        api.requestIntelligentHoliday(new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                RecordLogger.log("智能外呼-节假日接口", "--节假日接口--result--" + JsonUtil.toJson(response));
                mView.dismiss();
                if (response.isSuccess()) {
                    // Editing is allowed only when the call succeeds and its result is exactly
                    // "1"; any other result or a failure leaves it off.
                    mView.setEditable("1".equals(response.getResult()));
                } else {
                    mView.setEditable(false);
                }
            }

            @Override
            public void onFail(int code, String reason) {
                RecordLogger.log("智能外呼-节假日接口", "--节假日接口--result--失败--信息--" + reason);
                mView.setEditable(false);
                mView.dismiss();
                mView.toast(reason);
            }
        });
    }

    /**
     * Returns true as soon as one non-null task has call result text; a null or empty list gives
     * false.
     */
    public boolean hasCallRecords(List<DeliveryTaskBean> list) {
        if (!CollectionUtil.isEmpty(list)) {
            for (DeliveryTaskBean listBean : list) {
                if (listBean != null && !TextUtils.isEmpty(listBean.getCallResultAndMessage())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void requestIntelligentCall(List<DeliveryTaskBean> list, String countDown, String outboundMode, String voiceContentId) {
        // Null entries are skipped; each other task contributes its bill code, consignee mobile
        // and holiday call address.
        mView.showProgress(com.brivitro.sso.R.string.please_waiting, false);
        List<IntelligentCallRequest.ICallRequestData> datas = new ArrayList<>();
        for (DeliveryTaskBean bean : list) {
            if (bean != null) {
                datas.add(new IntelligentCallRequest.ICallRequestData(bean.getBillCode(), bean.getConsigneeMobile(), bean.getHolidayCallAddress()));
            }
        }
        api.requestIntelligentCall(
                new IntelligentCallRequest(countDown, outboundMode, datas, voiceContentId),
                new NetCallback<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RecordLogger.log("智能外呼接口", "--智能外呼接口--出参--result---" + JsonUtil.toJson(response));
                        // Success handling is skipped when the view is null or its activity is
                        // finishing.
                        if (mView != null && !Util.isActivityFinish(mView.obtainActivity())) {
                            mView.dismiss();
                            if (response.isSuccess()) {
                                mView.toast(response.getResult());
                                mView.showWaiting();
                                // A successful call reloads the list through refresh() after
                                // toasting the server's result text.
                                refresh();
                            } else {
                                if (CODE_RECHARGE_NEEDED.equals(response.getStatusCode())) {
                                    // Recharge prompt: the cancel button has no listener, and the
                                    // other button hands over to PayUtil.toGreen().
                                    mView.showAlertDialog(response.getMessage(), "取消", null, "去充值", new ZTODialog.OnClickListener() {
                                        @Override
                                        public void onClick(ZTODialog dialog, int which) {
                                            //去充值
                                            PayUtil.toGreen("外呼充值");
                                        }
                                    });
                                } else {
                                    mView.toast(response.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        RecordLogger.log("智能外呼-智能外呼接口", "----智能外呼接口--result--失败--" + reason);
                        mView.dismiss();
                        mView.toast(reason);
                    }
                });
    }

    /**
     * 设置智能外呼是否可用
     */
    /**
     * 依次拨打排队的运单：拨出队列中的下一票
     */
    public void startCall() {
        // Asks the shared CallingTaskQueueManager for its next task and shows it; a null reply
        // leaves the screen unchanged.
        DeliveryTaskBean next = CallingTaskQueueManager.getInstance().next();
        if (next != null) {
            mView.showTask(next);
        }
    }

    /**
     * 节假日智能外呼：autoHangup 为接通后自动挂断
     */
    public void sendHolidaySettingRequest(boolean autoHangup, List<DeliveryTaskBean> list) {
        // autoHangup is sent as countDown "1" or "0", with outbound mode "holiday" and an empty
        // voice content id.
        requestIntelligentCall(list, autoHangup ? "1" : "0", "holiday", "");
    }

    public void setCallEnabled(boolean availabled) {
        callEnabled = availabled;
    }

    public String getPageName() {
        String page = "";
        // Maps the task type to the page name used for logging; any other type gives an empty
        // string.
        switch (taskType) {
            case TYPE_PENDING:
                //派件
                page = "delivery_pending_page";
                break;
            case TYPE_PROBLEM:
                //问题件
                page = "delivery_problem_page";
                break;
            case TYPE_RETURN:
                //退件
                page = "delivery_return_page";
                break;
            case TYPE_AGENT:
                //提货
                page = "delivery_agent_page";
                break;
            case TYPE_SIGN:
                //待签收
                page = "delivery_sign_page";
                break;
            default:
                break;

        }
        return page;
    }
}
