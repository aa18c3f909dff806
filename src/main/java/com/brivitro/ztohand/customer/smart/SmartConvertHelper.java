package com.brivitro.ztohand.customer.smart;

import android.content.Intent;

import android.support.annotation.NonNull;

/**
 * 页面持有的智能识别面板：输入框内容、展开收起，并把拍照/选图/权限结果转交给面板
 */
public interface SmartConvertHelper {

    String getInputText();

    void setExpanded(boolean expanded);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void release();
}
