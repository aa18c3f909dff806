package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;

import java.util.List;

/**
 * 批量录单的提交：大头笔查完后把这批面单一次保存，结果交 SaveResultCallback（取单号、移除已保存的条目、
 * 仅保存或接着打印）。text 为保存成功后随单号上传的图片类型，空则不传。
 */
class SaveBatchTask implements Runnable {

    final BatchRecordPresenter presenter;
    final String text;

    SaveBatchTask(BatchRecordPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void run() {
        final SaveResultCallback saveResult = new SaveResultCallback(this);
        PickupOrderApi.createWaybill(presenter.sheetRequest, new NetCallback<Response<List<Response<RecordSheetResult>>>>() {
            @Override
            public void onSuccess(Response<List<Response<RecordSheetResult>>> response) {
                saveResult.handleSaveResult(response);
            }

            @Override
            public void onFail(int code, String msg) {
                saveResult.onFail(code, msg);
            }
        });
    }
}
