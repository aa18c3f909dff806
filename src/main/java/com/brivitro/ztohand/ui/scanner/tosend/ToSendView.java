/*
 * Lets the to-send operate panel push its choices to the host screen: agent station, delivery
 * item, salesman, goods text, classes config, and whether scanning is enabled.
 */
package com.brivitro.ztohand.ui.scanner.tosend;

import com.brivitro.scanner.base.ScanListView;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;

/**
 * 派件view
 */

public interface ToSendView extends ScanListView {
    void showAgentStation(AgentStation station);

    /**
     * The panel calls this with null to clear the delivery item shown on the host.
     */
    void showDeliveryItem(DeliveryItem d);

    void showSalesmanInfo(String salesmanCode, String salesmanName);

    void showSalesman(String salesman);

    void showConfigInfo(ConfigInfoBean configInfoBean);

    /**
     * The panel passes false while the hint is showing or while isQueryExistByConfig is true.
     */
    void setScanEnabled(boolean isScanEnabled);
}
