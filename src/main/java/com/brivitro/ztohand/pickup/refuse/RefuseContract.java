package com.brivitro.ztohand.pickup.refuse;

import com.brivitro.base.ui.IBaseView;

/**
 * 取消（拒收）订单：原因单选后提交
 */
public interface RefuseContract {

    interface RefuseView extends IBaseView {
        void setSubmitEnabled(boolean enable);

        void hideLoading();

        /** 原因列表（与适配器共用的同一个列表）已变 */
        void onDataChanged();

        /** 速递易（快递柜）订单取消成功：展示新的开箱码 */
        void showCancelSuccess(String cancelCode);
    }

    interface RefusePresenterApi {
        void loadReasons();

        void selectReason(int position);

        void deselectReason(int position);

        void submitRefuse(String orderCode, boolean isSuYiDiOrder);
    }
}
