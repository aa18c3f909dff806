package com.brivitro.framework.photo.callback;

import com.brivitro.framework.photo.type.ErrorType;

/**
 * 选择中出现的问题；返回 true 表示已自行提示，否则由选择器提示
 */
public interface PhotoErrorCallback {
    boolean onError(ErrorType errorType);
}
