package com.brivitro.ztohand.messagecenter;

import com.brivitro.base.message.MessageCenterApi;

/**
 * 消息中心：扫描页的“查看原因”打开上传失败的数据（数据上传页的对应页签），同 MessageCenterApi
 */
public class MessageCenter {

    private MessageCenter() {
    }

    /**
     * scanType：扫描类型码（如 04 派件、05 签收、07 问题件）
     */
    public static void openUploadErrors(String scanType) {
        MessageCenterApi.lookUploadError(scanType);
    }
}
