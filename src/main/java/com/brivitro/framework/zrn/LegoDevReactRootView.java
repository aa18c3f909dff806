package com.brivitro.framework.zrn;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * 调试模式下的 RN 视图：与 {@link LegoReactRootView} 相同，地址带 debugHost 参数时改用该开发服务
 */
public class LegoDevReactRootView extends LegoReactRootView {

    public LegoDevReactRootView(Context context) {
        super(context);
    }

    @Override
    protected void onDownloadScriptSuccess(@Nullable RnVersionResult rnVersionResult) {
        super.onDownloadScriptSuccess(rnVersionResult);
        String host = mLaunchOption.getString(LegoDevReactActivity.KEY_DEBUG_HOST, null);
        if (!TextUtils.isEmpty(host)) {
            setDebugServerHost(host);
        }
    }
}
