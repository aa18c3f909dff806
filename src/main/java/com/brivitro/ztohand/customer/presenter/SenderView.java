package com.brivitro.ztohand.customer.presenter;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;

/**
 * 收寄件人编辑页：安全号码绑定结果、定位得到的地址
 */
public interface SenderView {

    /** 绑定得到的安全号码；"-1" 表示获取失败 */
    void onSafePhoneChanged(String safePhone);

    void setSafePhoneChecked(boolean isChecked);

    void closeActivity();

    /** 按当前存下的安全号码刷新安全号码一栏 */
    void loadSafePhoneState();

    void onAddressSelected(SelectAddressResult address);
}
