package com.brivitro.phoneocr;

import com.brivitro.base.ui.IBaseView;

/**
 * 混合扫描页：按运单号查到的收件人手机号（查不到时为空）
 */
public interface ReceiverPhoneView extends IBaseView {
    void onPhoneScanned(String barcode, String result);
}
