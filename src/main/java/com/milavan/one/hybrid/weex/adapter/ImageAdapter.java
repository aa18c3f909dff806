/*
 * Loads images for Weex image components into ImageViews. setImage moves to the UI thread through
 * the Weex SDK manager. There it clears the view for an empty address, and otherwise hands the
 * address to parseUrl. parseUrl picks a source by prefix: network addresses, named drawables,
 * files, inline base64 bitmaps, or a plain file path as the fallback. Picasso, bound to the Weex
 * application context, loads every source except the inline bitmap, which is decoded and set
 * directly.
 */
package com.milavan.one.hybrid.weex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.milavan.one.hybrid.common.utils.Base64;
import com.milavan.one.hybrid.common.utils.Log;
import com.squareup.picasso.Picasso;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import java.io.File;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ImageAdapter implements IWXImgLoaderAdapter {

    public static final String PREFIX_BITMAP = "bitmap://";
    public static final String PREFIX_FILE = "file://";
    private static final String PREFIX_DRAWABLE = "local://";
    /**
     * Matches protocol-relative addresses such as "//host/a.png", which parseUrl completes with
     * "http:".
     */
    private static final String PREFIX_HTTP = "//";

    public static final String TAG = "ImageAdapter";

    public ImageAdapter() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, WXImageStrategy strategy) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Posting with a 0 ms delay keeps all view access on the UI thread, whichever thread calls
        // setImage.
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }

            @Override
            public void run() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                Log.e(TAG,"image url=" + url);

                // TextUtils.isEmpty also treats null as empty, so a missing address clears any
                // image the view already shows.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                } else if (view.getLayoutParams().width > 0 &&
                        view.getLayoutParams().height > 0) {
                    // Loading happens only when both layout dimensions are positive. MATCH_PARENT
                    // (-1) and WRAP_CONTENT (-2) are negative, so a view sized that way gets
                    // neither a new image nor a cleared one.
                    parseUrl(view, url);
                }

            }
        },0L);

    }

    private void parseUrl(ImageView view, String url) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Uri.parse(url);

        if (url.startsWith(PREFIX_HTTP)) {
            url = "http:" + url;

            Picasso.with(WXEnvironment.getApplication())
                    .load(url)
                    .into(view);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {

            Picasso.with(WXEnvironment.getApplication())
                    .load(url)
                    .into(view);
        } else if (url.startsWith(PREFIX_DRAWABLE)) {
            url = url.replace(PREFIX_DRAWABLE, "");
            // 可设置本地资源drawable，图片名称不带后缀
            int dot = url.lastIndexOf(".");
            String picName = dot < 0 ? url : url.substring(0, dot);

            int drawableId = getDrawableId(picName);
            // An id of 0 means no drawable has that name, and in that case the view is left as it
            // was.
            if (drawableId != 0) {
                Picasso.with(WXEnvironment.getApplication())
                        .load(drawableId)
                        .into(view);
            }
        } else if (url.startsWith(PREFIX_FILE)) {
            url = url.replace(PREFIX_FILE, "");

            File file = new File(url);
            Picasso.with(WXEnvironment.getApplication())
                    .load(file)
                    .into(view);
        } else if (url.startsWith(PREFIX_BITMAP)) {
            // The payload is whatever follows the first "base64,". Without that marker nothing is
            // shown.
            String[] parts = url.split("base64,");
            if (parts.length > 1) {
                // Only parts[1] is decoded, so any text after a second "base64," is dropped.
                view.setImageBitmap(Base64.stringtoBitmap(parts[1]));
            }

        } else {
            // 最后尝试作为普通本地文件
            File file = new File(url);
            // Any other string, including a relative path, is handed to Picasso as a File.
            Picasso.with(WXEnvironment.getApplication())
                    .load(file)
                    .into(view);
        }
    }

    /**
     * 根据图片名字获取res/drawable 资源图片id
     *
     * @param imageName 可设置本地资源drawable，图片名称不带后缀
     */
    public int getDrawableId(String imageName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Names resolve against the Weex application's own package, so only drawables of that
        // package are found.
        Context context = WXEnvironment.getApplication();
        int resId = 0;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable has that name. An exception also leaves
            // resId at 0, so callers treat 0 as "not found".
            resId = resources.getIdentifier(imageName, "drawable", context.getPackageName());
        } catch (Exception e) {
            Log.e(TAG,"drawable  not\u3000found: name:+"+imageName+"\uff01");
        }
        return resId;
    }
}
