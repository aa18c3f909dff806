package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.ztohand.customer.Address;

import java.util.Map;

/**
 * The address of the courier's current location becomes the reason's location.
 */
class ProblemReasonFillActivity$5 implements AsyncCallResultListener {

    final ProblemReasonFillActivity activity;

    ProblemReasonFillActivity$5(ProblemReasonFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismiss();
        Object address = result instanceof Map ? ((Map) result).get("address") : null;
        if (address instanceof Address) {
            Address located = (Address) address;
            activity.addressResult = new SelectAddressResult();
            activity.addressResult.setProvince(located.getProvince());
            activity.addressResult.setCity(located.getCity());
            activity.addressResult.setArea(located.getDistrict());
            activity.locationView.setText(located.getProvince() + "-" + located.getCity() + "-" + located.getDistrict());
            activity.updateOkButton();
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        activity.dismiss();
        activity.toast(msg);
    }
}
