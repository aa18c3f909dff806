package com.brivitro.ztohand.asset;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.main.mine.MenuItem;

import java.util.List;

/**
 * @描述: 资产view
 */

public interface AssetView extends IBaseView {

    /**
     * 显示项
     *
     * @param menuItems menuItems
     */
    void showItems(List<MenuItem> menuItems);

    /**
     * 隐藏 加载
     */
    void hideLoading();

    /**
     * 加载项
     */
    void loadItems();
}
