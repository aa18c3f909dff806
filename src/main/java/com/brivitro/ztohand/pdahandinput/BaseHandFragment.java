package com.brivitro.ztohand.pdahandinput;

import com.brivitro.base.ui.BaseFragment;

/**
 * 手输/扫描枪录单页里的业务 Fragment：页面把录入或扫到的单号交给 onCodeScanned，
 * 点完成时调 onConfirm；isEmpty 为 true（还没有录入）时页面可直接关闭
 */
public abstract class BaseHandFragment extends BaseFragment {

    /**
     * 录入或扫到的一个单号
     */
    public abstract void onCodeScanned(String billCode);

    /**
     * 完成录入：保存并把结果交回页面
     */
    public abstract void onConfirm();

    /**
     * 还没有录入任何单号
     */
    public abstract boolean isEmpty();
}
