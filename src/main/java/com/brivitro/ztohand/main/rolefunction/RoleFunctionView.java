/*
 * View contract whose only added method is refresh.
 */
package com.brivitro.ztohand.main.rolefunction;

import com.brivitro.base.ui.IBaseView;

public interface RoleFunctionView extends IBaseView {

    void refresh();
}
