/*
 * View contract for a self-delivery address list screen: report one newly added address, report an
 * empty result, or show a list of addresses.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;

import java.util.List;

public interface SelfDeliveryAddressListView extends IBaseView {
    void onAddressAdded(SelfDeliveryAddressBean address);

    void onDataEmpty();

    void showAddressList(List<SelfDeliveryAddressBean> addressList);
}
