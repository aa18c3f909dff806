package com.brivitro.ztohand.main.contract;

import com.brivitro.ztohand.main.device.bean.PrintEntity;

/**
 * 添加云打印机的宿主页：交出正在添加的打印机
 */
public interface AddCloudPrinterHost {

    interface EntityProvider {
        PrintEntity getPrintEntity();
    }
}
