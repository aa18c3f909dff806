package com.brivitro.iamaccount;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 宿主可定制的行为：注册地址、打开网页、客服。默认用系统浏览器打开网页，没有客服。
 */
public class CommonCallback {

    /**
     * 注册页地址；configUrl 为服务端配置的地址（可为 null）
     */
    public String getRegisterUrl(String configUrl) {
        return configUrl;
    }

    public boolean hasSupportRegister(String registerUrl) {
        return !TextUtils.isEmpty(registerUrl);
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no browser: nothing to open it with
        }
    }

    /**
     * 是否有客服入口；fromLogin 为登录页调用
     */
    public boolean hasSupport(boolean fromLogin) {
        return false;
    }

    public void startSupport(Context context) {
        throw new UnsupportedOperationException("no support page: hasSupport() is false");
    }
}
