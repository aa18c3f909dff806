package com.brivitro.base.router;

/**
 * 设置页等公共入口的路由路径
 */
public interface RouterConfig {
    String ACTIVITY_PAY_INDEX = "/setting/payIndex";
    String ACTIVITY_PRINT_TEMPLATE = "/setting/printTemplate";
    String ACTIVITY_CONVENIENCE = "/setting/convenience";
    String ACTIVITY_SETPASSWORD_ACTIVITY = "/user/setPassword";
    String ACTIVITY_ACCOUNT_MANAGER = "/user/account";
    String ACTIVITY_ABOUT = "/setting/about";
    /** 打印机列表（连接设备） */
    String ACTIVITY_DEVICE_PRINTERS = "/device/printers/list";
}
