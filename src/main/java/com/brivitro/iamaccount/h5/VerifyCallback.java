/*
 * Receives a verification result: a token on success, or cancellation.
 */
package com.brivitro.iamaccount.h5;

/**
 * 接收认证结果的回调接口
 */
public interface VerifyCallback {

    void onVerifySuccess(String verifyToken);

    void onCanceled();

}
