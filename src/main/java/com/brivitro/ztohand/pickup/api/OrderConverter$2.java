package com.brivitro.ztohand.pickup.api;

import android.app.Activity;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.ztohand.pickup.order.bean.TuxiBoxInfo;

import java.util.ArrayList;

/**
 * 兔喜柜订单：取到柜子信息后提示快递员去哪个柜取件，确认后处理下一单
 */
class OrderConverter$2 implements NetCallback<Response<TuxiBoxInfo>> {
    final Activity activity;
    final int index;
    final ArrayList<String> imgList;
    final OrderConverter.ProcessCallback callback;

    OrderConverter$2(Activity activity, int index, ArrayList<String> imgList, OrderConverter.ProcessCallback callback) {
        this.activity = activity;
        this.index = index;
        this.imgList = imgList;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<TuxiBoxInfo> response) {
        TuxiBoxInfo box = response.getResult();
        if (!response.isSuccess() || box == null) {
            callback.onError(response.getMessage());
            return;
        }
        new ZTOAlertDialog(activity)
                .setTitle("兔喜柜取件")
                .setMessage(box.getHallName() + "\n" + box.getHallProvince() + box.getHallCity() + box.getHallDistrict()
                        + box.getHallAddress() + "\n取件码：" + box.getAllCode())
                .setCancelable(false)
                .setNegativeCharSequence("取消")
                .setOnNegativeListener((dialog, which) -> {
                    dialog.dismiss();
                    callback.onCancel();
                })
                .setPositiveCharSequence("已取件")
                .setOnPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    OrderConverter.processImages(activity, index + 1, imgList, callback, true);
                })
                .show();
    }

    @Override
    public void onFail(int code, String message) {
        callback.onError(message);
    }
}
