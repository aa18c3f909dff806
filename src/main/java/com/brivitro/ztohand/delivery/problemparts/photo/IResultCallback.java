package com.brivitro.ztohand.delivery.problemparts.photo;

/**
 * 问题件照片页的结果回调：拍到的照片，或确认框点了确定（bean 为 null）
 */
public interface IResultCallback {
    void onSuccess(int requestCode, PhotoBean bean);

    void onFailed(String message);
}
