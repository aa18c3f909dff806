package com.brivitro.base.ui.refresh;

import com.brivitro.base.ui.IBaseView;

/**
 * 下拉刷新、上拉加载的列表页面
 */
public interface IBaseRefreshView extends IBaseView {
}
