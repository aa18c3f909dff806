package com.brivitro.ztohand.web.newweb;

import android.text.TextUtils;

import com.brivitro.base.app.Log;

/**
 * H5 页面的页面逻辑：跟随页面切换重置状态，打印 H5 交来的名片
 */
public class PagePresenter {

    private XWebCallback page;
    private final MyCardPrinter cardPrinter = new MyCardPrinter();

    public void attachView(XWebCallback page) {
        this.page = page;
        cardPrinter.onResult(new XWebController(page));
    }

    public void detachView() {
        page = null;
        cardPrinter.onCancel();
    }

    /**
     * 新页面开始加载：收起出错页
     */
    public void onPageStarted(String url) {
        if (page != null && !TextUtils.isEmpty(url) && !url.startsWith("file:///android_asset/reload")) {
            page.hideErrorView();
        }
    }

    /**
     * 打印 H5 交来的名片数据（JSON）
     */
    public void printMyCard(String cardData) {
        Log.d(XWebFragment.TAG, "printMyCard " + cardData);
        cardPrinter.printMyCard(cardData);
    }
}
