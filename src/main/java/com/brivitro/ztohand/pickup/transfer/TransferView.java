/*
 * Screen contract that supplies a transfer code and displays a list of salesman entries.
 */
package com.brivitro.ztohand.pickup.transfer;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;

import java.util.List;

public interface TransferView extends IBaseView {
    String getTransferCode();

    void showSalesMen(List<SalesManEntity> salesMen);
}
