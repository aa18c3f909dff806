/*
 * React Native view manager exposed as "AvatarImage" that shows a rounded avatar picture. It
 * creates a ReactImageView backed by a Fresco controller builder. When JavaScript sets the params
 * prop, it reads the "avatar" string and loads it with Glide, rounding the corners by 16 dp
 * converted to pixels.
 */
package com.brivitro.framework.zrn.components;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.image.ReactImageView;
import com.brivitro.framework.tools.DisplayUtil;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

/**
 * 头像组件
 *
 */
public class RNAvatarImage extends LegoRNViewManager {

    @Override
    @NonNull
    protected ReactImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactImageView(reactContext, Fresco.newDraweeControllerBuilder(), null, reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "AvatarImage";
    }

    @ReactProp(name = "params")
    public void setParams(ReactImageView imageView, ReadableMap map) {
        LRNLog.d("RNAvatarImage, params data=" + (map != null ? ReadableMapUtil.toJson(map) : ""));
        // A null map only logs an empty string and leaves the current image untouched.
        if (map != null) {
            String avatar = ReadableMapUtil.getString(map, "avatar");
            Glide.with(imageView)
                    .load(avatar)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dp2px(16f))))
                    .into(imageView);
        }
    }
}
