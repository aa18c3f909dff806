package com.brivitro.ztohand.smartwrite;

import android.net.Uri;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

/**
 * 智能填写页：输入框追加文字、确认退出/解析、选图拍照裁剪，以及带回识别结果
 */
public interface SmartWriteView extends IBaseView {

    /** 追加到输入框 */
    void insertText(String textStr);

    /** 有内容时确认是否放弃返回 */
    void confirmExit();

    /** 询问是否立即解析这段内容（如剪贴板里的） */
    void confirmParse(String content);

    void showPicturePopup();

    void takePhoto();

    void pickImage();

    void startCrop(Uri uri);

    /** 带回识别结果（null 为取消）并关闭 */
    void finishWithResult(ResponseZhiNeng result);
}
