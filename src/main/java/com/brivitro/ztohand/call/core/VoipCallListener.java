package com.brivitro.ztohand.call.core;

/**
 * 语音拔打监听
 */
public interface VoipCallListener {

    /**
     * 开启通话
     */
    void onCallStart();

    /**
     * 扬声器变化
     */
    void onSpeakerChanged(int code);

    /**
     * 电话状态改变回调
     */
    void onCallStateChanged(int code, String result);

    /**
     * 通话接通
     */
    void onCallConnected(int code, String result);

    /**
     * 通话结束
     */
    void onCallEnded(int code, String message);

}
