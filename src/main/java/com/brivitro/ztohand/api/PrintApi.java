package com.brivitro.ztohand.api;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.manager.PrinterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印相关接口：订单打印结果回传（打印后订单转为已打印）与打印日志上传
 */
public class PrintApi extends HandRequestApi {

    private static final String CALLBACK_PRINT_ACTION = "ORDER_PRINT_CALLBACK";
    private static final String PRINT_LOG_ACTION = "UPLOAD_PRINT_LOG";

    /**
     * 回传订单的打印结果；scene 为 "1" 打印成功，"2" 快递员确认已打印
     */
    public static void callbackPrint(OrderInfoBean orderInfo, NetCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderCode", orderInfo.getOrderCode());
        data.put("billCode", orderInfo.getBillCode());
        data.put("scene", orderInfo.getScene());
        ZTONet.client().request(URL, formRequest(CALLBACK_PRINT_ACTION, toJson(data)), callback);
    }

    /**
     * 退改单打印后回传（同 callbackPrint）
     */
    public static void sendOrder(OrderInfoBean orderInfo, NetCallback callback) {
        callbackPrint(orderInfo, callback);
    }

    /**
     * 上传一次打印的结果：type 为打印场景，success/message 为结果
     */
    public static void uploadPrintLog(int type, boolean success, String message, PrintBean printBean) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("success", success);
        data.put("message", message);
        data.put("billCode", printBean.getBarcode());
        data.put("printOnePageType", printBean.getPrintOnePageType());
        ZTONet.client().request(URL, formRequest(PRINT_LOG_ACTION, toJson(data)), (NetCallback<Object>) null);
    }

    /**
     * 用已连接的打印机打一张面单并上传打印日志（type 为打印场景）；打印机未连接或没打出来时
     * onPrinterNotOpen，打完 onPrintFinished
     */
    public static void print(final int type, boolean isNewTemple, String str, final PrintBean printBean, final PrintCallback callback) {
        PrinterManager manager = PrinterManager.getInstance(BaseApp.getInstance());
        if (!manager.isConnected()) {
            uploadPrintLog(type, false, "打印机未连接", printBean);
            callback.onPrinterNotOpen();
            return;
        }
        manager.printBatch(Collections.singletonList(printBean), 0, new PrinterManager.printStatusCallback() {
            @Override
            public void onPrintResult(boolean success, String msg, int index) {
                uploadPrintLog(type, success, msg, printBean);
                if (success) {
                    callback.onPrintFinished();
                } else {
                    callback.onPrinterNotOpen();
                }
            }
        });
    }

    public interface PrintCallback {
        void onPrinterNotOpen();

        void onPrintFinished();
    }

    public static void requestPrint(int type, boolean success, String message, PrintBean printBean) {
        uploadPrintLog(type, success, message, printBean);
    }
}
