/*
 * Operations a smart-conversion view exposes. It reads and sets the text to parse, asks before
 * parsing, shows progress and toasts, and receives parse results. It also drives image input, from
 * the photo choice through camera or gallery to cropping. The host must forward its
 * activity-result and permission callbacks here.
 */
package com.brivitro.ztohand.customer.smart;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

public interface SmartConvertView {

    /**
     * 初始化方法
     */
    void init(boolean isUpdate);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void release();

    String getConvertText();

    void confirmParse(String convert);

    void showProgress(String msg, boolean isSingle);

    void hideProgress();

    void showToast(String msg);

    void prepare();

    void setConvertText(String fromAppParam);

    void onConvertResult(ResponseZhiNeng responseZhiNeng);

    /**
     * 选择照片
     */
    void showPhotoChoice();

    void cropImage(Uri cameraUri);

    void pickImage();

    void takePhoto();
}
