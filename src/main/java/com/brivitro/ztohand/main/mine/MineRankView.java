package com.brivitro.ztohand.main.mine;

import com.brivitro.base.ui.IOldBaseView;

/**
 * 我的页 Presenter 要的页面：排名、实人认证状态入口（按账号认证状态 100~103）与实人认证提示
 */
public interface MineRankView extends IOldBaseView {

    void showRank(String rankStr, String imgUrl, String url);

    /** 资产金额：按金额类型（amounttype_purse 钱包余额、amounttype_advance 预付款余额） */
    void showAmounts(java.util.Map<String, String> data);

    void showRankError(String rankStr, String message);

    /** 100 未认证 */
    void showFirstEntry();

    /** 101 认证中 */
    void showSecondEntry();

    /** 102 已认证 */
    void showThirdEntry();

    /** 103 认证未通过 */
    void showFourthEntry();

    void showDefaultEntry();

    void showRealPersonPrompt();

    /** 刷新结束：停下刷新并按刷新后的账号重画 */
    void finishRefresh();
}
