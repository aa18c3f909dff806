package com.brivitro.image.library.core.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片库的 Glide 入口（Glide 的注解处理器为应用生成的 GlideApp；这里没有注解处理，请求直接交给 Glide）
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * 跟随 context 生命周期的请求管理
     */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
