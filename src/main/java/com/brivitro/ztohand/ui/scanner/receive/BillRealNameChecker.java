package com.brivitro.ztohand.ui.scanner.receive;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件前查询运单寄件人的实名信息（QUERY_BILLCODE_REALNAME）：
 * 运单已实名 → 校验通过；服务端没有这个运单的实名信息 → 没有校验信息（照常收件）；
 * 查询失败 → 校验失败。页面已关闭时不再回调。
 */
public final class BillRealNameChecker {

    private BillRealNameChecker() {
    }

    public interface RealNameCallback {
        void onCheckFail(String barCode, String msg);

        void onCheckSuccess(String barCode);

        void onNoCheckInfo();

        void finishScan();
    }

    /**
     * 一批单号的校验：billCount 为这批的单号数，checkedCount 为失败前已查完的数目
     */
    public interface RealNamesCallback<T> {
        void onCheckFail(T barCode, int billCount, int checkedCount, String msg);

        /**
         * 查完全部单号：有实名信息的单号
         */
        void onCheckSuccess(List<T> barcodes);

        /**
         * 查完全部单号：都没有实名信息
         */
        void onNoCheckInfo();

        void finishScan();
    }

    public static void send(IBaseView view, String billCode, RealNameCallback callback) {
        OrderConverter.verifyBillCode(billCode, new NetCallback<Response<RealNameBean>>() {
            @Override
            public void onSuccess(Response<RealNameBean> response) {
                if (Util.isActivityFinish(view.obtainActivity())) {
                    return;
                }
                if (response != null && response.isStatus()) {
                    callback.onCheckSuccess(billCode);
                } else {
                    callback.onNoCheckInfo();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (!Util.isActivityFinish(view.obtainActivity())) {
                    callback.onCheckFail(billCode, message);
                }
            }
        });
    }

    public static void send(IBaseView view, List<String> billCodes, RealNamesCallback<String> callback) {
        checkNext(view, new ArrayList<>(billCodes), 0, new ArrayList<>(), callback);
    }

    /**
     * 依次查询第 index 个单号；verified 收集已实名的单号
     */
    private static void checkNext(IBaseView view, List<String> billCodes, int index, List<String> verified,
                                  RealNamesCallback<String> callback) {
        if (index == billCodes.size()) {
            if (verified.isEmpty()) {
                callback.onNoCheckInfo();
            } else {
                callback.onCheckSuccess(verified);
            }
            return;
        }
        String billCode = billCodes.get(index);
        send(view, billCode, new RealNameCallback() {
            @Override
            public void onCheckFail(String barCode, String msg) {
                callback.onCheckFail(barCode, billCodes.size(), index, msg);
            }

            @Override
            public void onCheckSuccess(String barCode) {
                verified.add(barCode);
                checkNext(view, billCodes, index + 1, verified, callback);
            }

            @Override
            public void onNoCheckInfo() {
                checkNext(view, billCodes, index + 1, verified, callback);
            }

            @Override
            public void finishScan() {
                callback.finishScan();
            }
        });
    }
}
