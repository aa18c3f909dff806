/*
 * Handles the batch save response by matching each result to its sheet and item through the index.
 * Saved sheets get their bill codes, and their items leave the presenter's list, so whatever
 * remains counts as failed. In save-only mode it reports the counts and resets the picker. In
 * print mode it keeps only sheets that have a bill code and prints them through the presenter with
 * a PrintProgressCallback.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class SaveResultCallback implements NetCallback {

    final SaveBatchTask outer;

    SaveResultCallback(final SaveBatchTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object mo) {
        @SuppressWarnings("unchecked")
        Response<List<Response<RecordSheetResult>>> response =
                (Response<List<Response<RecordSheetResult>>>) mo;
        handleSaveResult(response);
    }

    public void handleSaveResult(Response<List<Response<RecordSheetResult>>> response) {
        // A failed response or an empty result list ends with a toast, and no item is removed.
        if (!response.isSuccess() || !CollectionUtil.notEmpty(response.getResult())) {
            outer.presenter.getBatchView().dismiss();
            outer.presenter.getBatchView().toast(response.getMessage());
            return;
        }
        // 1.获取单号
        String errorMsg = "";
        int successCount = 0;
        for (Response<RecordSheetResult> sheetResult : response.getResult()) {
            if (!sheetResult.isStatus() || sheetResult.getResult() == null) { // 保存失败，提示错误原因。
                // Only the message of the last failing result is kept for the summary.
                errorMsg = sheetResult.getMessage();
                continue;
            }
            for (RecordSheet sheet : outer.presenter.sheetRequest.getWaybillDTOList()) {
                if (sheet.getIndex() == sheetResult.getResult().getIndex()) {
                    sheet.setBillCode(sheetResult.getResult().getBillCode()); // 单号
                    outer.presenter.requestBillCode(outer.text, sheetResult.getResult().getBillCode());
                    successCount++;
                }
            }
            // An item is removed only when a result succeeded for its index. Items skipped by
            // pre-check hold -1 and stay, so they count as failures too. For example, with 3
            // items, 1 failing pre-check, 2 sent and 1 saved, the toast reports 1 saved and 2
            // failed.
            Iterator<BatchRecordItem> itemIterator = outer.presenter.items.iterator();
            while (itemIterator.hasNext()) {
                BatchRecordItem item = itemIterator.next();
                if (sheetResult.getResult().getIndex() == item.getIndex()) {
                    itemIterator.remove();
                }
            }
        }
        // 2.仅保存，或保存后打印已获取单号的运单
        if (!outer.presenter.printMode) {
            outer.presenter.getBatchView().dismiss();
            outer.presenter.getBatchView().openSenderPicker();
            // The reason is appended only when items remain and a failed save supplied a message.
            if (outer.presenter.items.size() == 0 || TextUtils.isEmpty(errorMsg)) {
                outer.presenter.getBatchView().toast("保存成功" + successCount + "个，失败" + outer.presenter.items.size() + "个");
            } else {
                outer.presenter.getBatchView().toast("保存成功" + successCount + "个，失败" + outer.presenter.items.size() + "个，原因：" + errorMsg);
            }
            outer.presenter.openSenderPicker();
        } else {
            // Sheets without a bill code were not saved, so they are dropped and only numbered
            // waybills print.
            Iterator<RecordSheet> iterator = outer.presenter.sheetRequest.getWaybillDTOList().iterator();
            while (iterator.hasNext()) {
                RecordSheet sheet = iterator.next();
                if (TextUtils.isEmpty(sheet.getBillCode())) {
                    iterator.remove();
                }
            }
            // 开始打印
            if (CollectionUtil.isEmpty(outer.presenter.sheetRequest.getWaybillDTOList())) {
                outer.presenter.getBatchView().dismiss();
                outer.presenter.getBatchView().toast("打印成功" + successCount + "个，失败" + outer.presenter.items.size() + "个，原因：" + errorMsg);
                return;
            }
            final int total = outer.presenter.sheetRequest.getWaybillDTOList().size();
            outer.presenter.getBatchView().showProgress("正在打印 1/" + total);
            // The counter is shared with PrintProgressCallback, which reads it for the final
            // summary.
            AtomicInteger successPrint = new AtomicInteger(0);
            outer.presenter.printSheets(outer.presenter.sheetRequest.getWaybillDTOList(), new PrintProgressCallback(this, successPrint, total));
        }
    }

    @Override
    public void onFail(int code, String msg) {
        outer.presenter.getBatchView().dismiss();
        outer.presenter.getBatchView().toast(msg);
    }
}
