package com.brivitro.ztohand.asset;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.main.mine.MenuItem2;

import java.util.List;

/**
 * @描述: 资产view
 */

public interface AssetView extends IBaseView {

    /**
     * 显示项
     *
     * @param menuItem2s menuItem2s
     */
    void showItems(List<MenuItem2> menuItem2s);

    /**
     * 隐藏 加载
     */
    void hideLoading();

    /**
     * 加载项
     */
    void loadItems();
}
