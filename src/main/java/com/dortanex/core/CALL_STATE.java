package com.dortanex.core;

/**
 * 通话状态：空闲、呼出中（对方振铃）、来电振铃、通话中
 */
public enum CALL_STATE {
    IDLE,
    CALLING,
    RINGING,
    TALKING
}
