package com.dortanex.core;

import com.common.log.CRLog;

import java.util.ArrayList;

/**
 * SDK 事件监听（{@link DortaNex#registerEventHandler} 注册）。SDK 发出的是 onXxx 事件，
 * 每个默认转给 {@link DortaNexCallback} 中同一事件的回调；使用方覆盖哪一种都可以。
 * SDK 的日志也经它回调（{@link #SDKLog}）。
 */
public abstract class DortaNexEventHandler implements DortaNexCallback, CRLog.LogCallback {

    public void onPeerAccept() {
        notifyPeerAccept();
    }

    public void onCallRelease() {
        notifyCallRelease();
    }

    public void onLoginSuccess() {
        loginSuccess();
    }

    public void onSpeakerChanged(int isSpeakerOut) {
        notifySpeakerChanged(isSpeakerOut);
    }

    public void onWarning(String msg) {
        warning(msg);
    }

    public void onCallFail(SVSDK_ERR_DEF errCode, String errorInfo) {
        callFail(errCode, errorInfo);
    }

    public void onLoginFail(SVSDK_ERR_DEF errCode) {
        loginFail(errCode);
    }

    public void onAcceptSuccess() {
        acceptSuccess();
    }

    public void onAcceptFail(SVSDK_ERR_DEF errCode) {
        acceptFail(errCode);
    }

    public void onHangupSuccess() {
        hangupSuccess();
    }

    public void onHangupFail(SVSDK_ERR_DEF errCode) {
        hangupFail(errCode);
    }

    public void onCallStateChanged(CALL_STATE before, CALL_STATE after) {
        notifyCallStateChanged(before, after);
    }

    public void onCallSuccess(CallInfo callinfo) {
        callSuccess(callinfo);
    }

    public void onCallin(CallInfo callinfo) {
        notifyCallin(callinfo);
    }

    public void onSendDtmfFail(SVSDK_ERR_DEF errCode) {
        sendDtmfFail(errCode);
    }

    public void onSendDtmfSuccess() {
        sendDtmfSuccess();
    }

    // DortaNexCallback：默认不处理

    @Override
    public void notifyPeerAccept() {
    }

    @Override
    public void notifyCallRelease() {
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void notifySpeakerChanged(int isSpeakerOut) {
    }

    @Override
    public void warning(String msg) {
    }

    @Override
    public void callFail(SVSDK_ERR_DEF errCode, String errorInfo) {
    }

    @Override
    public void loginFail(SVSDK_ERR_DEF errCode) {
    }

    @Override
    public void callSuccess(CallInfo callinfo) {
    }

    @Override
    public void notifyCallin(CallInfo callinfo) {
    }

    @Override
    public void acceptSuccess() {
    }

    @Override
    public void acceptFail(SVSDK_ERR_DEF errCode) {
    }

    @Override
    public void hangupSuccess() {
    }

    @Override
    public void hangupFail(SVSDK_ERR_DEF errCode) {
    }

    @Override
    public void notifyCallStateChanged(CALL_STATE before, CALL_STATE after) {
    }

    @Override
    public void sendDtmfSuccess() {
    }

    @Override
    public void sendDtmfFail(SVSDK_ERR_DEF errCode) {
    }

    @Override
    public void onGetLocalCallLog(ArrayList<LocalCallLog> inCallogs) {
    }

    @Override
    public void SDKLog(SVSDK_LOG_LEVEL level, String tag, String message) {
    }
}
