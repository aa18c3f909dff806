/*
 * Callback interface with one method that receives an error description as text.
 */
package com.brivitro.framework.upgrade.listener;

import android.support.annotation.Keep;

@Keep
public interface OnErrorListener {
    /**
     * 发生错误回调
     *
     * @param error 错误描述
     */
    void onError(String error);
}
