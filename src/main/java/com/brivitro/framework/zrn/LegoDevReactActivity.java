package com.brivitro.framework.zrn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * 调试模式下的 RN 页面：与 {@link LegoReactActivity} 相同，地址带 debugHost 参数时改用该开发服务
 */
public class LegoDevReactActivity extends LegoReactActivity {

    public static final String KEY_DEBUG_HOST = "debugHost";

    public static Intent newIntent(@NonNull Context context, @NonNull String loadUrl, @Nullable RnVersionResult result, @Nullable OpenOption openOption) {
        Intent intent = LegoReactActivity.newIntent(context, loadUrl, result, openOption);
        intent.setClass(context, LegoDevReactActivity.class);
        return intent;
    }

    @Override
    protected void onDownloadScriptSuccess(@Nullable RnVersionResult rnVersionResult) {
        super.onDownloadScriptSuccess(rnVersionResult);
        String host = mLaunchOption.getString(KEY_DEBUG_HOST, null);
        if (!TextUtils.isEmpty(host)) {
            setDebugServerHost(host);
        }
    }
}
