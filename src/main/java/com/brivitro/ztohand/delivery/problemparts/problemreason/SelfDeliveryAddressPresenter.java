package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;

import java.util.List;

/**
 * 自提地址的填写页：填写模式进来时带出默认的自提地址（GET_SELF_PICKUP_ADDR_LIST），
 * 保存新增或修改的地址（ADD_OR_MOD_SELF_PICKUP_ADDR）
 */
public class SelfDeliveryAddressPresenter {

    private final String pageType;
    private final SelfDeliveryFillView view;
    private final ProblemReasonApi api = new ProblemReasonApi();

    public SelfDeliveryAddressPresenter(String pageType, SelfDeliveryFillView view) {
        this.pageType = pageType;
        this.view = view;
    }

    public void loadAddresses() {
        if (!SelfDeliveryFillFragment.PAGE_TYPE_FILL.equals(pageType)) return;
        api.querySelfPickupAddresses(new NetCallback<Response<List<SelfDeliveryAddressBean>>>() {
            @Override
            public void onSuccess(Response<List<SelfDeliveryAddressBean>> response) {
                if (!response.isStatus() || response.getResult() == null) {
                    view.toast(response.getMessage());
                    return;
                }
                for (SelfDeliveryAddressBean address : response.getResult()) {
                    if (address.isDefaultAddress()) {
                        view.setAddress(address);
                        return;
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.toast(message);
            }
        });
    }

    public void saveAddress(SelfDeliveryAddressBean address) {
        view.showProgress(com.brivitro.voip.R.string.please_waiting, false);
        api.saveSelfPickupAddress(address, new NetCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                view.dismiss();
                if (response.isStatus()) {
                    view.onSaveSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
