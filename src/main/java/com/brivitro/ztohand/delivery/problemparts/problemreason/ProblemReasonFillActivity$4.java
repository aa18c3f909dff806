package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.app.Activity;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.zbus.ZBus;

/**
 * The province-city-area picked in the region selector becomes the reason's location.
 */
class ProblemReasonFillActivity$4 implements ZBus.IResult {

    final ProblemReasonFillActivity activity;

    ProblemReasonFillActivity$4(ProblemReasonFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handResult(int resultCode, int requestCode, Object data) {
        if (resultCode == Activity.RESULT_OK && data instanceof SelectAddressResult) {
            SelectAddressResult address = (SelectAddressResult) data;
            activity.addressResult = address;
            activity.locationView.setText(address.getProvince() + "-" + address.getCity() + "-" + address.getArea());
            activity.updateOkButton();
        }
    }
}
