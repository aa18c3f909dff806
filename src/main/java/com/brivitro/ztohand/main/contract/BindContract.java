package com.brivitro.ztohand.main.contract;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.main.device.bean.PrintEntity;

/**
 * 添加云打印机最后一步（BindFragment）：把打印机以用户起的名称绑定到当前账号
 */
public interface BindContract {

    interface BindCallback extends IBaseView {
        void onBindSuccess();
    }

    interface Presenter {
        void bind(PrintEntity entity);
    }
}
