package com.brivitro.ztohand.ui.scanner.delivery;

import com.brivitro.scanner.base.ScanListView;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;

/**
 * The delivery scan page as its operate panel (DeliveryOperateFragment) and its presenter see it:
 * the panel's choices are handed to the page, which passes them to the presenter.
 */
public interface DeliveryScanView extends ScanListView {

    /**
     * false while the panel holds the scans back (the hint shown, packing); true takes scans.
     */
    void setLoading(boolean isLoading);

    void onThirdCodeSelected(ThirdCodeBean bean);

    void onStationSelected(AgentStation station);

    void onSalesManSelected(String salesManCode, String name);
}
