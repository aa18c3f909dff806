package com.brivitro.ztohand.printer;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.ReqBluetoothBean;

/**
 * 打印机设置页：连上的蓝牙打印机登记到服务端（BIND_BLUETOOTH_PRINTER），供打印统计
 */
class BluetoothPrinterBinder {

    static final String ACTION_BIND_BLUETOOTH_PRINTER = "BIND_BLUETOOTH_PRINTER";

    interface BluetoothBillResult {
        void getResultSuccess(Object result);

        void getResultFailed(String msg);
    }

    void bindBluetoothPrinter(ReqBluetoothBean bean, final BluetoothBillResult result) {
        HandRequestApi.toNewRequest(ACTION_BIND_BLUETOOTH_PRINTER, HandRequestApi.toJson(bean), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (response != null && response.isStatus()) {
                    result.getResultSuccess(response.getResult());
                } else {
                    result.getResultFailed(response == null ? "绑定打印机失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                result.getResultFailed(message);
            }
        });
    }
}
