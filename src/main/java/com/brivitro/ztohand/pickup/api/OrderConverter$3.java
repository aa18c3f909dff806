package com.brivitro.ztohand.pickup.api;

import android.app.Activity;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.ztohand.pickup.order.bean.OpenBoxCodeInfo;

import java.util.ArrayList;

/**
 * 快递柜订单：取到开箱码后提示快递员开柜取件，确认后处理下一单
 */
class OrderConverter$3 implements NetCallback<Response<OpenBoxCodeInfo>> {
    final Activity activity;
    final OrderConverter.ProcessCallback callback;
    final int index;
    final ArrayList<String> imgList;

    OrderConverter$3(Activity activity, OrderConverter.ProcessCallback callback, int index, ArrayList<String> imgList) {
        this.activity = activity;
        this.callback = callback;
        this.index = index;
        this.imgList = imgList;
    }

    @Override
    public void onSuccess(Response<OpenBoxCodeInfo> response) {
        OpenBoxCodeInfo code = response.getResult();
        if (!response.isSuccess() || code == null) {
            callback.onError(response.getMessage());
            return;
        }
        new ZTOAlertDialog(activity)
                .setTitle(code.getCabinetName())
                .setMessage("开箱码：" + code.getBoxCode() + "\n有效期至：" + code.getExpireTime())
                .setCancelable(false)
                .setNegativeCharSequence("取消")
                .setOnNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                    callback.onCancel();
                })
                .setPositiveCharSequence("已取件")
                .setOnPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    OrderConverter.processImages(activity, index + 1, imgList, callback, false);
                })
                .show();
    }

    @Override
    public void onFail(int code, String message) {
        callback.onError(message);
    }
}
