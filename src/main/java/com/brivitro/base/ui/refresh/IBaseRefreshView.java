package com.brivitro.base.ui.refresh;

import com.brivitro.base.ui.IBaseView;

import java.util.List;

/**
 * 下拉刷新、上拉加载的列表页面（BaseRefreshFragment 实现）
 */
public interface IBaseRefreshView extends IBaseView {

    /** 第一页数据，替换列表 */
    void showRefreshData(List data);

    /** 下一页数据，接在列表后面 */
    void showLoadMoreData(List data);

    /** 刷新结束（停止下拉转圈） */
    void refreshComplete();

    /** 一次加载结束；noMoreData 为 true 时不再上拉加载 */
    void loadComplete(boolean noMoreData);

    void setLoadMoreEnabled(boolean enabled);

    void notifyAdapter();

    void clearAdapter();

    void showEmptyView();
}
