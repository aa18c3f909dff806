package com.brivitro.base.zbus;

/**
 * 总线模块登记表：ZBus 按路径的 host（"zapp/data/x" 的 "zapp"）在这里找模块的总线对象。
 *
 * 登记一个模块 = 在 MODULES 里加一行：new BundleModule("host", "总线对象类的全名"),
 * 总线对象继承 {@link BusObject}，要有无参构造。没有登记的 host、找不到的类都走未知路径的错误处理。
 */
final class BusModules {

    static final BundleModule[] MODULES = {
            // e.g. new BundleModule("zapp", "com.brivitro.ztohand.zbus.AppBusObject"),
            new BundleModule("zaccount", "com.brivitro.account.AccountBusObject"),
            // part: start
            new BundleModule("zapp", "com.brivitro.ztohand.app.AppBusObject"),
            new BundleModule("zconfig", "com.brivitro.ztohand.config.ConfigBusObject"),
            // part: utils
            new BundleModule("zcontacts", "com.brivitro.ztohand.customer.ContactsBusObject"),
            // part: sms
            new BundleModule("zvoip", "com.brivitro.voip.VoipBusObject"),
    };

    private BusModules() {
    }
}
