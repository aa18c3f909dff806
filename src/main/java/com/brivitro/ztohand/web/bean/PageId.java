/*
 * Two named int constants, shared by name instead of raw numbers.
 */
package com.brivitro.ztohand.web.bean;

/**
 * 某些特定的Code，指定打开某些界面进行处理
 */

public interface PageId {
    public static final int CODE_WRONG_LOOK_BACK = 11;
    public static final int CODE_MSG_BOARD = 41;
}
