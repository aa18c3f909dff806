package com.brivitro.base.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitro.base.app.BaseApp;

/**
 * 消息中心的跳转：查看上传失败的数据（数据上传页的对应页签）
 */
public class MessageCenterApi {
    /** 数据上传页（由类名打开，base 不依赖 app 模块） */
    static final String UPLOAD_PAGE = "com.brivitro.ztohand.upload.DataUploadActivity";
    /** 数据上传页选页签的 extra（DataUploadActivity.PAGE_INDEX_KEY） */
    static final String EXTRA_PAGE_INDEX = "page_index";

    private MessageCenterApi() {
    }

    /**
     * scanType：扫描类型码，05 签收、07 问题件；其它打开第一个页签
     */
    public static void lookUploadError(String scanType) {
        int tab;
        if ("05".equals(scanType)) {
            tab = 3;
        } else if ("07".equals(scanType)) {
            tab = 5;
        } else {
            tab = 0;
        }
        Activity top = BaseApp.getInstance().getTopActivity();
        Context context = top != null ? top : BaseApp.getInstance();
        Intent intent = new Intent().setClassName(context, UPLOAD_PAGE).putExtra(EXTRA_PAGE_INDEX, tab);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
