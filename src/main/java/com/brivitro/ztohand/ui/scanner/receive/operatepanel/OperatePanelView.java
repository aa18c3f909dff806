/*
 * Declares what the receive operate panel can show (current weight, device, weight type), how it
 * is cleared, and its access to the enclosing ReceiveView.
 */
package com.brivitro.ztohand.ui.scanner.receive.operatepanel;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.framework.balance.device.data.Device;
import com.brivitro.ztohand.ui.scanner.receive.ReceiveView;

public interface OperatePanelView extends IBaseView {

    void showWeight(float weight);

    void showDevice(Device currentDevice);

    void clearPanel();

    void showWeightType(WeightTypeBean weightTypeBean);

    ReceiveView getReceiveView();

}
