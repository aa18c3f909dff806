package com.brivitro.base.ui.refresh;

import com.brivitro.base.ui.NewBasePresenter;

/**
 * 列表页的 Presenter：refresh 取第一页，loadMore 取下一页；分页的页码和每页条数在这里
 */
public abstract class BaseRefreshPresenterImp<V extends IBaseRefreshView> extends NewBasePresenter<V> {
    /** 第一页的页码 */
    public static final int FIRST_PAGE = 1;
    /** 每页条数 */
    public static final int PAGE_SIZE = 20;

    private int pageIndex = FIRST_PAGE;

    public BaseRefreshPresenterImp(V view) {
        super(view);
    }

    public abstract void refresh();

    public abstract void loadMore();

    /**
     * 回到第一页
     */
    public void resetPageIndex() {
        pageIndex = FIRST_PAGE;
    }

    /**
     * 当前要取的页码
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 页码后移一页（一页取到后）
     */
    public void nextPage() {
        pageIndex++;
    }

    /**
     * 按条数翻页的接口：每页条数
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }
}
