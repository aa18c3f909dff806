/*
 * Extends ScanListView with display hooks for delivery info, select-all state, an error code with
 * its message, and the chosen agent station.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import com.brivitro.scanner.base.ScanListView;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;

public interface DeliveryView extends ScanListView {

  void showDeliveryInfo(DeliveryItem benefitItem);

  void showSelectAll(boolean selectAllMode);

  void showError(String errCode, String errMessage);

  void showAgentStation(AgentStation agentStation);
}
