package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.XPrinterCallBack;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

/**
 * 打印一单（CloudPrintHelper.printOrder），结果按打印页要的形式给出：成功时带所用的模板
 */
public class PrintUtil {

    public static void printOrder(IBaseView view, OrderInfoBean order, boolean isDriver, final XPrinterCallBack callBack) {
        final String billCode = order == null ? null : order.getBillCode();
        CloudPrintHelper.printOrder(view, order, isDriver, new CloudPrintManager.PrintCallback() {
            @Override
            public void onResult(boolean suc, String msg, int count) {
                if (suc) {
                    callBack.success(PrintTempleSetting.getTemplateType(billCode), true, msg, "");
                } else {
                    callBack.error(msg, "");
                }
            }
        });
    }
}
