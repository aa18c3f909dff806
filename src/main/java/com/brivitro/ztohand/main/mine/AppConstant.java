package com.brivitro.ztohand.main.mine;

/**
 * 我的页用到的开关名
 */
final class AppConstant {
    /** 意见反馈走 H5 页（关时用原生反馈页） */
    static final String SWITCH_KEY_FEEDBACK_H5 = "feedback_h5_client_switch";

    private AppConstant() {
    }
}
