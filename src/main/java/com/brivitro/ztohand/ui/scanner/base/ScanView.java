/*
 * View contract that scan screens implement so a presenter can clear scan data and show accepted
 * bill codes with a brand image, config info, messages and the delivery station.
 */
package com.brivitro.ztohand.ui.scanner.base;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;

import java.util.List;

/**
 * @describe View接口（结合MVP框架）
 *
 */

public interface ScanView extends IBaseView {
    void clearScanData();

    /**
     * 每次成功扫描之后，将运单号-品牌图片，展示再ui上去
     */
    void showScanResult(List<String> billCodes, String brandUrl);

    void showConfigInfo(ConfigInfoBean configInfoBean, int what);

    void showMessage(String message);

    void showDeliveryStation(DeliveryItem deliveryStation);
}
