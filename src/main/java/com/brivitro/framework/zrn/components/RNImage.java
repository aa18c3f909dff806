/*
 * React Native view manager exposed as "ZImage" that loads an image from one of several sources
 * given in the source prop. It first maps the resize mode to a scale type, then loads the uri with
 * Glide. Only when uri is empty does it try base64 data and a local file path, and every load
 * shows a circular progress placeholder.
 */
package com.brivitro.framework.zrn.components;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.image.ReactImageView;
import com.brivitro.framework.tools.Base64ConvertUtils;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.io.File;

public class RNImage extends LegoRNViewManager {
    @NonNull
    @Override
    protected ReactImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactImageView(reactContext, Fresco.newDraweeControllerBuilder(), null, reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZImage";
    }

    @ReactProp(name = "source")
    public void setSource(ReactImageView imageView, ReadableMap map) {
        LRNLog.d("RNImage, source data=" + (map != null ? ReadableMapUtil.toJson(map) : ""));
        if (map != null) {
            //优化显示风格
            switch (ReadableMapUtil.getString(map, "resize", "cover")) {
                case "cover":
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "contain":
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case "stretch":
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
            }
            String uri = ReadableMapUtil.getString(map, "uri");
            // A non-empty uri wins, and base64 and local are not read in that case.
            if (!TextUtils.isEmpty(uri)){
                Glide.with(imageView)
                        .load(uri)
                        .placeholder(new CircularProgressDrawable(imageView.getContext()))
                        .into(imageView);
            } else{
                String base64 = ReadableMapUtil.getString(map, "base64");
                if (!TextUtils.isEmpty(base64)){
                    Bitmap bitmap = Base64ConvertUtils.base64ToBitmap(base64);
                    // The decoded bitmap goes through Glide rather than being set directly, so it
                    // gets the same placeholder path as the uri branch.
                    Glide.with(imageView)
                            .load(bitmap)
                            .placeholder(new CircularProgressDrawable(imageView.getContext()))
                            .into(imageView);
                }
                String local = ReadableMapUtil.getString(map, "local");
                // Checked whether or not base64 was present; a file that exists is turned into a
                // file Uri for Glide.
                if (FileUtil.isFileExists(local)){
                    File localImageFile = new File(local);
                    Uri localUri = Uri.fromFile(localImageFile);
                    Glide.with(imageView)
                            .load(localUri)
                            .placeholder(new CircularProgressDrawable(imageView.getContext()))
                            .into(imageView);
                }
            }
        }
    }
}
