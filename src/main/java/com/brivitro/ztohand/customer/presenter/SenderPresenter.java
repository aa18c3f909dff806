package com.brivitro.ztohand.customer.presenter;

import android.app.Activity;

public interface SenderPresenter {

    /** 为电话号码绑定安全号码；fromSwitch 为 true 时是点开关发起的，失败时把开关关回 */
    void bindSafePhone(String phone, boolean fromSwitch);

    /** 释放安全号码；clearState 为 true 时释放后清空页面上的安全号码，closeAfter 为 true 时释放后关闭页面 */
    void unbindSafePhone(String safePhone, boolean clearState, boolean closeAfter);

    /** 定位并把省市区、街道回填到页面 */
    void locate(Activity activity);

    void unboundFromView();
}
