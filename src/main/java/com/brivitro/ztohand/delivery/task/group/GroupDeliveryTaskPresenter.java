/*
 * Switches the delivery task presenter to grouped data while callEnabled is set. Tasks are then
 * fetched with getGroupDeliveryTasks as group headers holding their responses, and keyword search
 * filters that cached list locally instead of querying again. Paging is turned off in that mode,
 * and when callEnabled is not set every override defers to NewDeliveryTaskPresenter. taskList
 * holds the last loaded groups and is shared by loading, filtering and the flattened display mode.
 */
package com.brivitro.ztohand.delivery.task.group;

import android.text.TextUtils;

import com.brivitro.base.http.HttpCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.delivery.task.DeliveryTaskView;
import com.brivitro.ztohand.delivery.task.NewDeliveryTaskPresenter;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代派件任务列表presenter
 */

public class GroupDeliveryTaskPresenter extends NewDeliveryTaskPresenter {

    public GroupDeliveryTaskPresenter(DeliveryTaskView view, int taskType, Date date) {

        super(view, taskType, date);
        // The presenter starts in display mode 105; setDisplayMode below handles 106 itself.
        displayMode = 105;
    }

    @Override
    public void loadMore() {
        if (callEnabled) {
            // Grouped results arrive in a single response, so load-more ends immediately with
            // false instead of requesting another page.
            mView.loadComplete(false);
        } else {
            super.loadMore();
        }

    }

    @Override
    public void onCodeChanged(String keyword) {

        if (callEnabled) {
            filterByKeyword(keyword);
        } else {
            super.onCodeChanged(keyword);
        }
    }

    /**
     * Rebuilds the visible list from taskList and stores the keyword. With an empty taskList, it
     * only notifies the adapter. If an exception occurs, it is printed and the view keeps its
     * previous data.
     */
    private void filterByKeyword(String keyword) {
        this.searchKeyword = keyword;
        if (taskList.size() < 1) {
            mView.notifyAdapter();
        } else {
            try {
                List<DeliveryTaskBean> result = new ArrayList<>();

                if (TextUtils.isEmpty(keyword)) {
                    for (DeliveryTaskBean bean : taskList) {
                        // With no keyword, every group is shown after calling initSubTaskItem on
                        // it. An expanded group has its sub items inserted right after its own
                        // position, found through indexOf.
                        bean.initSubTaskItem();
                        result.add(bean);
                        int index = result.indexOf(bean);
                        if (index > -1) {
                            expandSubItems(bean, index + 1, result);
                        }
                    }

                } else {
                    for (DeliveryTaskBean bean : taskList) {

                        // matchesKeyword2 also replaces the group's sub task list with only the
                        // matching responses, so an expanded group shows just those matches.
                        if (matchesKeyword2(bean, keyword)) {
                            result.add(bean);
                            int index = result.indexOf(bean);
                            if (index > -1) {
                                expandSubItems(bean, index + 1, result);
                            }
                        }
                    }
                }
                mView.showRefreshData(result);
                mView.refreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void expandSubItems(DeliveryTaskBean bean, int index, List<DeliveryTaskBean> list) {
        List<DeliveryTaskBean> subItemlist = bean.getSubItems();

        if (bean.isExpanded()) {
            list.addAll(index, subItemlist);
        }
    }

    /**
     * An empty keyword matches anything. A level-0 DeliveryTaskParentBean matches when at least
     * one of its delivery responses passes matchesKeyword: for example, 1 match out of 3 keeps the
     * group with a one-item sub task list. Any other bean never matches a non-empty keyword.
     */
    protected boolean matchesKeyword2(DeliveryTaskBean bean, String keyword) {
        boolean result = true;

        if (!TextUtils.isEmpty(keyword)) {
            if (bean.getLevel() == 0 && bean instanceof DeliveryTaskParentBean) {
                DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                List<DeliveryTaskBean> deliveryResponsesList = new ArrayList<DeliveryTaskBean>();
                List<DeliveryTaskBean> responses = parentBean.getDeliveryResponses();
                for (DeliveryTaskBean taskBean : responses) {
                    if (matchesKeyword(taskBean, keyword)) {
                        deliveryResponsesList.add(taskBean);
                    }
                }
                parentBean.setSubTaskList(deliveryResponsesList);
                result = deliveryResponsesList.size() > 0;
            } else {
                result = false;
            }
        }
        return result;
    }


    @Override
    protected void loadTasks() {
        if (callEnabled) {
            api.getGroupDeliveryTasks(DateUtil.formatYMD(date), pageIndex, pageLimit, taskType + "", sortType, mView.getParams(), new HttpCallback<DeliveryTaskResponse>() {
                @Override
                public void onSuccess(DeliveryTaskResponse r) {
                    mView.dismiss();
                    mView.refreshComplete();
                    // A null response clears the list and reports loading as finished.
                    if (r == null) { // 数据为null时
                        mView.showTaskList(new ArrayList<DeliveryTaskBean>());
                        mView.loadComplete(true);
                        return;
                    }

                    List<DeliveryTaskBean> tasks = r.getDeliveryTasks();

                    if (r.getConfig() != null && !TextUtils.isEmpty(r.getConfig().getDialogueClosedTip())) {
                        mView.toast(r.getConfig().getDialogueClosedTip());
                    }
                    // taskList is replaced rather than appended, since the grouped request returns
                    // the whole day's groups.
                    taskList.clear();

                    taskList.addAll(tasks);
                    mView.showTaskList(tasks);
                }

                @Override
                public void onFail(int code, String msg) {

                    mView.dismiss();
                    mView.refreshComplete();
                    // Failure messages are shown only when the server supplies text; the list is
                    // left unchanged.
                    if (!TextUtils.isEmpty(msg)) {
                        mView.toast(msg);
                    }
                }
            });
        } else {

            super.loadTasks();
        }

    }


    @Override
    public void setDisplayMode(int mode) {

        // Entering mode 106 from another mode flattens the groups: each header contributes its
        // delivery responses (skipped when empty), and any non-group bean is added as it is. The
        // flattened list is shown without calling the superclass.
        if (displayMode != mode && mode == 106) {
            List<DeliveryTaskBean> list = new ArrayList<>();
            for (DeliveryTaskBean taskBean : taskList) {
                if (taskBean instanceof DeliveryTaskParentBean) {
                    if (!CollectionUtil.isEmpty(((DeliveryTaskParentBean) taskBean).getDeliveryResponses()))
                        list.addAll(((DeliveryTaskParentBean) taskBean).getDeliveryResponses());
                } else {
                    list.add(taskBean);
                }
            }


            mView.showTaskList(list);
        } else {
            super.setDisplayMode(mode);
        }
    }
}
