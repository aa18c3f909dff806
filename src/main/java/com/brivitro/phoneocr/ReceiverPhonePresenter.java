package com.brivitro.phoneocr;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.GetAddresseeEntity;

/**
 * 混合扫描：扫到运单号后按单号查收件人手机号（FIND_RECEIVER）
 */
public class ReceiverPhonePresenter {

    private final ReceiverPhoneView view;

    public ReceiverPhonePresenter(ReceiverPhoneView view) {
        this.view = view;
    }

    public void requestPhoneNumber(final String billCode) {
        WaybillQueryApi.getInstance().findReceiver(billCode, new NetCallback<Response<GetAddresseeEntity>>() {
            @Override
            public void onSuccess(Response<GetAddresseeEntity> response) {
                GetAddresseeEntity receiver = response.getResult();
                view.onPhoneScanned(billCode, response.isStatus() && receiver != null ? receiver.getReceiverMobile() : "");
            }

            @Override
            public void onFail(int code, String message) {
                view.onPhoneScanned(billCode, "");
            }
        });
    }
}
