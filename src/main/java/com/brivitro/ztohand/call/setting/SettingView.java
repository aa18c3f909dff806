/*
 * View contract that extends IBaseView with one callback that receives a port number.
 */
package com.brivitro.ztohand.call.setting;

import com.brivitro.base.ui.IBaseView;

public interface SettingView extends IBaseView {
    void showValue(int port);
}
