package com.brivitro.ztohand.printer;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.printer.request.CloudPrinterOrderInfo;
import com.brivitro.ztohand.printer.request.CloudPrintingRequeset;

/**
 * 云打印：把一单发给所选的云打印机（CLOUD_PRINT），结果为打印机回报的打印情况
 */
public class CloudPrintClient {

    public static final String ACTION_CLOUD_PRINT = "CLOUD_PRINT";

    public interface Callback {
        void onFailure(String result);

        /**
         * @param printers 打印结果（一电两纸拆成两张时 split_one_page 为 true）
         * @param seq      这一单是本次的第几单，从 1 开始
         */
        void onSuccess(CloudPrintBean printers, String barcode, int seq, int total);

        void onTimeout(String barcode);
    }

    private static final CloudPrintClient INSTANCE = new CloudPrintClient();

    public static CloudPrintClient getInstance() {
        return INSTANCE;
    }

    public void print(final CloudPrintingRequeset request, final Callback callback) {
        final int total = request.getPrintInfos() == null ? 0 : request.getPrintInfos().size();
        CloudPrinterOrderInfo first = total > 0 ? request.getPrintInfos().get(0) : null;
        final String barcode = first == null ? "" : first.getPartnerCode();
        HandRequestApi.toNewRequest(ACTION_CLOUD_PRINT, HandRequestApi.toJson(request), new NetCallback<Response<CloudPrintBean>>() {
            @Override
            public void onSuccess(Response<CloudPrintBean> response) {
                if (response != null && response.isStatus()) {
                    callback.onSuccess(response.getResult(), barcode, 1, total);
                } else {
                    callback.onFailure(response == null ? "云打印失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                String text = message == null ? "" : message.toLowerCase();
                if (text.contains("timeout") || text.contains("timed out")) {
                    callback.onTimeout(barcode);
                } else {
                    callback.onFailure(message);
                }
            }
        });
    }
}
