/*
 * Lets a refreshable view fill its own filter values into the customer and paged-order request
 * objects it is handed.
 */
package com.brivitro.ztohand.pickup.task.protocol;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.api.entity.request.ProtocolCustomerRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;

public interface ProtocolRequestView extends IBaseRefreshView {

    void fillCustomerRequest(ProtocolCustomerRequest request);

    void fillPageOrderRequest(ProtocolPageOrderRequest request);
}
