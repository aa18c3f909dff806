package com.brivitro.ztohand.web.newweb;

/**
 * 寄件人实名页面与 H5 共用的临时数据，即 {@link WebStorageData#getInstance()}
 */
public class RealNameSenderView extends WebStorageData {

    RealNameSenderView() {
    }
}
