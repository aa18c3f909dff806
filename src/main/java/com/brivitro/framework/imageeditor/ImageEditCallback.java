package com.brivitro.framework.imageeditor;

/**
 * 图片编辑结果：编辑完成（已保存到输出路径），或出错/取消
 */
public interface ImageEditCallback {
    void onError(int errorCode, String errorMsg);

    void onEditFinished();
}
