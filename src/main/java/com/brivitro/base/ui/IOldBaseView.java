package com.brivitro.base.ui;

/**
 * 旧页面的界面接口（BasePresenterImpl 系列的 Presenter 用），能力与 IBaseView 相同
 */
public interface IOldBaseView extends IBaseView {
}
