package com.brivitro.base.ui;

/**
 * 能显示和关闭进度的界面
 */
public interface IProgressView {
    void showProgress(String message);

    void dismiss();
}
