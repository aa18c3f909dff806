/*
 * Builds a preview list of delivery tasks picked on a map and lets the user search, select, delete
 * and sign them. initWithArguments parses bill codes from a JSON extra and keeps the matching
 * tasks from the shared MapTaskManager in taskList; search narrows taskList into filteredTasks.
 * The total and selected counts live in the view, and the presenter sets them and reads them back.
 * Deletions and finished sign results remove tasks from taskList and also from MapTaskManager,
 * keeping both lists in step. Before signing, signTasks holds back tasks with a type-10 add-on
 * service and asks whether to sign the rest first or all together.
 */
package com.brivitro.ztohand.delivery.task.mapview.signpreview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.mapview.MapTaskManager;
import com.brivitro.ztohand.web.WebLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SignPreviewPresenter extends NewBasePresenter<SignPreviewView> {

    /**
     * Tasks matched from the arguments. This is the working set for search, deletion and result
     * handling; initWithArguments only appends to it.
     */
    List<DeliveryTaskBean> taskList = new ArrayList<>();
    /**
     * Search hits drawn from taskList; cleared at the start of every search.
     */
    List<DeliveryTaskBean> filteredTasks = new ArrayList<>();

    public SignPreviewPresenter(SignPreviewView view) {
        super(view);
    }

    /**
     * Null arguments, or an empty parsed list, set both counts to zero and toast that no waybill
     * was chosen.
     */
    public void initWithArguments(Bundle arguments) {
        if (arguments == null) {
            mView.setSelectedCount(0);
            mView.setTotalCount(0);
            mView.toast(R.string.error_no_choose_waybill);
            return;
        }
        List<MapSignBean> mapSignList = JsonUtil.toList(MapSignBean.class,
                arguments.getString(WebLauncher.EXTRA_DATA));
        if (CollectionUtil.isEmpty(mapSignList)) {
            mView.setSelectedCount(0);
            mView.setTotalCount(0);
            mView.toast(R.string.error_no_choose_waybill);
            return;
        }
        // The outer loop keeps the manager's order, not the order of the arguments. A bill code
        // repeated in the arguments adds the same task once per repeat.
        List<DeliveryTaskBean> allList = MapTaskManager.getInstance().getTaskList();
        for (DeliveryTaskBean taskBean : allList) {
            for (MapSignBean mapSignBean : mapSignList) {
                if (TextUtils.equals(mapSignBean.getBillCode(), taskBean.getBillCode())) {
                    taskList.add(taskBean);
                }
            }
        }
        mView.setTotalCount(taskList.size());
        mView.showMatchedTasks(taskList);
        // Everything starts selected, so the selected count copies the total; for example, 5
        // matched tasks give 5 of 5 selected.
        if (!mView.isSelectMode()) {
            mView.enterSelectMode();
        }
        mView.setSelectedCount(mView.getTotalCount());
    }

    public void search(String keywords) {
        filteredTasks.clear();
        mView.logPageAction("click_search");
        // Empty keywords restore the full taskList, reset the total and select everything.
        if (TextUtils.isEmpty(keywords)) {
            mView.showListState();
            mView.showSearchResults(taskList);
            mView.setTotalCount(taskList.size());
            selectAll();
            return;
        }
        for (DeliveryTaskBean taskBean : taskList) {
            // Joins bill code, consignee name, mobile and address into one string, so a single
            // case-sensitive substring test covers all four fields. For example, keyword 138
            // matches mobile 13800001111. A null field is joined as the text null.
            String waybillInfo = taskBean.getBillCode() + taskBean.getConsigneeName() +
                    taskBean.getConsigneeMobile()
                    + taskBean.getConsigneeAddress();
            if (!TextUtils.isEmpty(waybillInfo) && waybillInfo.contains(keywords)) {
                filteredTasks.add(taskBean);
            }
        }
        mView.showSearchResults(filteredTasks);
        // With no hits the view shows the empty state and zero selected, but the total count keeps
        // its previous value.
        if (CollectionUtil.isEmpty(filteredTasks)) {
            mView.showEmptyState();
            mView.setSelectedCount(0);
        } else {
            mView.showListState();
            mView.setTotalCount(filteredTasks.size());
            selectAll();
        }
    }

    /**
     * Uses the view's total count, so callers set that total first, as search does.
     */
    public void selectAll() {
        mView.setSelectedCount(mView.getTotalCount());
    }

    /**
     * Unchecking clears the selection only when everything was selected. With 3 of 5 selected,
     * unchecking leaves the selection unchanged.
     */
    public void toggleSelectAll(boolean isChecked) {
        if (isChecked) {
            mView.enterSelectMode();
            mView.setSelectedCount(mView.getTotalCount());
        } else {
            if (mView.getSelectedCount() == mView.getTotalCount()) {
                mView.enterSelectMode();
                mView.setSelectedCount(0);
            }
        }
    }

    /**
     * Nothing is removed until the user confirms; the cancel button gets a null listener and only
     * closes the dialog.
     */
    public void confirmDelete(final List<DeliveryTaskBean> selectTasks) {
        if (CollectionUtil.isEmpty(selectTasks)) {
            mView.toast(R.string.error_no_choose_waybill);
            return;
        }
        mView.showAlertDialog(R.string.map_sign_delete_tip, com.brivitro.sso.R.string.cancel, null,
                R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal works by bill code. Every task in taskList whose code is among
                        // the selected codes is dropped, and the same codes are removed from the
                        // shared MapTaskManager list.
                        List<String> waybillNos = new ArrayList<>();
                        for (DeliveryTaskBean bean : selectTasks) {
                            waybillNos.add(bean.getBillCode());
                        }
                        // Iterator.remove lets tasks be removed during the loop without a
                        // ConcurrentModificationException.
                        Iterator<DeliveryTaskBean> iterator = taskList.iterator();
                        while (iterator.hasNext()) {
                            if (waybillNos.contains(iterator.next().getBillCode())) {
                                iterator.remove();
                            }
                        }
                        MapTaskManager.getInstance().removeByBillCodes(waybillNos);
                        mView.refreshList();
                        mView.toast(R.string.toast_delete_wybill_success);
                    }
                });
    }

    public void signTasks(final List<DeliveryTaskBean> selectTasks) {
        if (CollectionUtil.isEmpty(selectTasks)) {
            mView.toast(R.string.error_no_choose_waybill);
        } else {
            // Works on a copy so that removing held-back tasks leaves the caller's selectTasks
            // list untouched.
            final List<DeliveryTaskBean> taskNeedSignList = new ArrayList<>(selectTasks);
            Iterator<DeliveryTaskBean> iterator = taskNeedSignList.iterator();
            while (iterator.hasNext()) {
                DeliveryTaskBean taskBill = iterator.next();
                List<AddServiceBean> addServiceList = taskBill
                        .getAddService();
                if (!CollectionUtil.isEmpty(addServiceList)) {
                    for (AddServiceBean addServiceBean : addServiceList) {
                        // service type 10 carrying a value that is not a return code
                        if (addServiceBean.getVaType() == 10
                                && !TextUtils.isEmpty(addServiceBean.getVal())
                                && !RuleUtil.isReturnCode(addServiceBean.getVal())) {
                            // One qualifying service is enough to hold the task back; break skips
                            // its remaining services.
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            // Number of tasks held back. For example, 5 selected with 2 held back leaves 3 to
            // sign, and 2 appears in the dialog message.
            int elecReceiptCode = selectTasks.size() - taskNeedSignList.size();
            if (elecReceiptCode > 0) {
                // The negative button signs only the remaining tasks; the positive button signs
                // every selected task.
                mView.showAlertDialog(
                        getString(R.string.dialog_msg_elec_receipt_code, Integer.valueOf(elecReceiptCode)),
                        getString(R.string.first_sign_others), new DialogInterface.OnClickListener() {//先签收其他
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If every selected task was held back, there is nothing to sign,
                                // so it shows a toast instead.
                                if (CollectionUtil.isEmpty(taskNeedSignList)) {
                                    mView.toast(R.string.error_no_choose_waybill);
                                    return;
                                }
                                mView.startSign(DeliveryTaskBean.bean2AllSignEntity(taskNeedSignList
                                        .toArray(new DeliveryTaskBean[0])).toArray(new
                                        AllSignEntity[0]));
                            }
                        }, getString(R.string.already_real_name_and_all_sign),
                        new DialogInterface.OnClickListener() {//实名认证后一起签收
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mView.startSign(
                                        DeliveryTaskBean.bean2AllSignEntity(
                                                selectTasks.toArray(new DeliveryTaskBean[0]))
                                                .toArray(new AllSignEntity[0]));
                            }
                        });
            } else {
                // No task was held back, so the whole selection is signed without asking.
                mView.startSign(
                        DeliveryTaskBean.bean2AllSignEntity(selectTasks.toArray(new DeliveryTaskBean[0]))
                                .toArray(new AllSignEntity[0]));
            }
        }
    }

    /**
     * A null or empty finishedBills does nothing, not even a refresh. For 1001, taskList is
     * cleared only when the finished count equals its size; with 3 of 3 it is cleared, with 2 of 3
     * it is kept. For 10003, each finished bill is removed by code from taskList and from the
     * shared manager. Any other request code only refreshes the list.
     */
    public void handleResult(int requestCode, List<String> finishedBills) {
        if (!CollectionUtil.isEmpty(finishedBills)) {
            if (1001 == requestCode) {
                if (finishedBills.size() == taskList.size()) {
                    taskList.clear();
                }
            }
            if (10003 == requestCode) {
                Iterator<DeliveryTaskBean> iterator = taskList.iterator();
                while (iterator.hasNext()) {
                    DeliveryTaskBean bean = iterator.next();
                    if (finishedBills.contains(bean.getBillCode())) {
                        iterator.remove();
                    }
                }
                MapTaskManager.getInstance().removeByBillCodes(finishedBills);
            }
            mView.refreshList();
        }
    }

    /**
     * Shows the hint only when taskList is empty; a non-empty list triggers nothing.
     */
    public void checkEmpty() {
        if (CollectionUtil.isEmpty(taskList)) {
            mView.showNoWaybillHint();
        }
    }
}
