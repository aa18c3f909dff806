/*
 * View contract with one callback that receives the single fetched item.
 */
package com.brivitro.ztohand.ui;

import com.brivitro.base.ui.IBaseView;

/**
 * @描述: 直接根据扫描的单号拿到数据展示的界面
 */
public interface SingleItemView<T> extends IBaseView {
    void showItem(T data);
}
