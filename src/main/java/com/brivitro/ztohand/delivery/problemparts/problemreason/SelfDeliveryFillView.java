/*
 * View callbacks the address presenter uses on the fill screen: deliver an address, report a save,
 * or return the result.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;

public interface SelfDeliveryFillView extends IBaseView {
    void setAddress(SelfDeliveryAddressBean address);

    void onSaveSuccess();

    void returnResult();
}
