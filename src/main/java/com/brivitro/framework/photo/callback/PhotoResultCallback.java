package com.brivitro.framework.photo.callback;

import java.util.List;

/**
 * 选择结果：本地文件路径，fromChoicePhoto 为从相册选择（而非拍摄）
 */
public interface PhotoResultCallback {
    void onResult(List<String> list, boolean fromChoicePhoto);
}
